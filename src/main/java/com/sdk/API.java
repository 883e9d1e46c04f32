/*
 * Forwards SDK requests to the main activity's handler as empty messages numbered 0 to 6. Any
 * arguments are stored in public static fields before the message is sent, so the handler has to
 * read them back from this class.
 */
package com.sdk;

import android.util.Log;

import com.GardaVex.pphy.MainActivity;

public class API {
    //关于SDK的接入:初始化、登录(登出)、支付、事件、游戏中心、广告.
    // 这里只要实现对应方法的发送消息即可(【消息关系耦合】)
    public static class PayDta{
        public int Num;
        public int OderId;
        public PayDta(int num, int orderId){
            Num=num;
            OderId=orderId;
        }
    }
    public static void Init(int did){

        MainActivity.myHandler.sendEmptyMessage(0);

    }

    public static void Login(){
        MainActivity.myHandler.sendEmptyMessage(1);
    }
    public static void LogOut(){
        MainActivity.myHandler.sendEmptyMessage(2);
    }

    public static String ProductID;
    /**
     * The product is stored before message 3 is sent, so a second call made before the handler
     * runs replaces it.
     */
    public static void Pay(String  productId){
        ProductID=productId;
        MainActivity.myHandler.sendEmptyMessage(3);

    }

    public static String EventString;
    public static void SendEvent(String s){
        Log.e("SendEventSendEventS",s);
        EventString=s;
        MainActivity.myHandler.sendEmptyMessage(4);
    }

    public static void GameCenter(){
        MainActivity.myHandler.sendEmptyMessage(5);
    }
    static public int adType;
    static public int adIndex;
    /**
     * Both fields are set before message 6 is sent, so the handler reads a matching pair.
     */
    public static void ShowAd(int type,int index){
        adType=type;
        adIndex=index;
        MainActivity.myHandler.sendEmptyMessage(6);
    }

}
