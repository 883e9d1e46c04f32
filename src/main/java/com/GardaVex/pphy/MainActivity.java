/*
 * Extends the Unity player activity to show two kinds of ads, a reward video and an interstitial.
 * onCreate starts the ad SDK, builds both ad objects, preloads them and publishes a static
 * handler. Other code posts message code 6 to that handler, which reads the shared static
 * API.adIndex to pick the ad: 1 or 2 shows the reward video, 3 the interstitial. Closing either ad
 * starts a fresh load. A granted reward reports the current adIndex back to Unity through
 * SDKUtility.SendMessage.
 */
package com.GardaVex.pphy;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.sdk.API;
import com.sdk.SDKUtility;

public class MainActivity extends UnityPlayerActivity {
	
	public static final String appid = "YOUR_APP_ID";
	public static final String appKey = "YOUR_APP_KEY";


    /**
     * Static so code outside the activity can post to it; it is null until onCreate runs, and each
     * onCreate replaces it with a handler for the newest activity instance.
     */
    public static MyHandler myHandler;
    
	String BannerID = "YOUR_BANNER_PLACEMENT_ID";
	
	@Override  
	protected void onCreate(Bundle savedInstanceState) {  
	    super.onCreate(savedInstanceState);  
	    
	 
	    // Built on the main thread inside onCreate, so the no-argument Handler binds to the main
	    // Looper and handleMessage runs on the UI thread.
	    myHandler = new MyHandler();
	    
	    // Initialize app id and app key of TopOn  
	    ATSDK.init(this, appid, appKey);  
	    //Apply for an reward video ad  
	    initRewardVideoAd();
	    //Apply for an intersititial ad
	    initInterstitialAd();
	  }



    public class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 6 triggers an ad; any other message is passed to the base handler and
            // otherwise ignored.
            if (msg.what == 6) {
                Log.e("UNITY", "\u8c03\u7528\u4e86SHOWAD");
                // adIndex is read when the message is handled, not when it was posted. For
                // example, 2 shows the reward video, 3 shows the interstitial, and any other value
                // such as 0 shows nothing.
                switch(API.adIndex )
                {
                case 1:
                case 2:
                {
                    ShowRewardAD();
                }
                break;
                case 3:
                {
                    ShowInterstitialAD();
                }
                }

            }
        }
    }



	String RewardID = "YOUR_REWARD_PLACEMENT_ID";
	ATRewardVideoAd mRewardVideoAd;
	private static String RewardTAG="RewardVideoAdActivity";

	/**
	 * Creates the reward ad, attaches its listener and starts the first load. ShowRewardAD
	 * dereferences mRewardVideoAd, so this must run before any show request.
	 */
	void initRewardVideoAd()
	{

	    mRewardVideoAd = new ATRewardVideoAd(this, RewardID);

	    mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
            	//Called when ads are filled
        		Log.i(RewardTAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError errorCode) {
            	//Called when an ad request failed
        		Log.i(RewardTAG, "onRewardedVideoAdFailed error:" + errorCode.printStackTrace());

            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
            	//Called when ad starts playing
        		Log.i(RewardTAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());

            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
            	//Called when ad ends playing
        		Log.i(RewardTAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {
            	//Called if an ad fails to play
        		Log.i(RewardTAG, "onRewardedVideoAdPlayFailed error:" + errorCode.printStackTrace());

            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
            	//Called when an ad is closed
        		Log.i(RewardTAG, "onRewardedVideoAdClosed:\n" + entity.toString());
        		// Reloads as soon as the ad closes so the next show request can find a ready ad.
        		mRewardVideoAd.load();
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
            	//Called if the ad is clicked
        		Log.i(RewardTAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
            }




			@Override
            public void onReward(ATAdInfo entity) {
            	//If this callback is triggered, reward should be granted.
        		Log.e(RewardTAG, "onReward:\n" + entity.toString());

                // The reward callback switches to the UI thread before reporting back to Unity.
                MainActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ADCallBackJAVA(true);
                    }

                });

            }
        });


	    //Load an ad 
	    mRewardVideoAd.load(); 
	}

	
    
    
    /**
     * If no ad is ready, the request only starts a load and is not queued. The caller must post
     * the request again after loading finishes.
     */
    void ShowRewardAD()
    {    	
    	if (mRewardVideoAd.isAdReady()) {
    		mRewardVideoAd.show(this);
        } else {
        	mRewardVideoAd.load();
        }
	}

    void ShowInterstitialAD()
    {
    	// Same ready-or-load rule as ShowRewardAD, here applied to the interstitial, which
    	// initInterstitialAd must have created first.
    	if (mInterstitialAd.isAdReady()) {
            mInterstitialAd.show(this);
        } else {
        	mInterstitialAd.load();
        }
	}
    
    
    
    
    
  
	String InterstitialID = "YOUR_INTERSTITIAL_PLACEMENT_ID";
	ATInterstitial mInterstitialAd;
	private static String InterstitialTAG="InterstitialAdActivity";
	void initInterstitialAd()
	{
		mInterstitialAd = new ATInterstitial(this, InterstitialID);



		// Every callback logs. Only the close callback also acts, by starting the next load.
		mInterstitialAd.setAdListener(new ATInterstitialListener() {
            @Override
            public void onInterstitialAdLoaded() {
            	//Called when ads are filled
        		Log.i(InterstitialTAG, "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
            	//Called when an ad request failed
        		Log.i(InterstitialTAG, "onInterstitialAdLoadFail:\n" + adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
            	//Called if the ad is clicked
        		Log.i(InterstitialTAG, "onInterstitialAdClicked:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                //Called when an ad is displayed on the device
         		Log.i(InterstitialTAG, "onInterstitialAdShow:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
            	//Called when an ad is closed
        		Log.i(InterstitialTAG, "onInterstitialAdClose:\n" + entity.toString());
        		//Load an ad
        		mInterstitialAd.load();

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
            	//Called when ad starts playing
        		Log.i(InterstitialTAG, "onInterstitialAdVideoStart:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                //Called when ad ends playing
         		Log.i(InterstitialTAG, "onInterstitialAdVideoEnd:\n" + entity.toString());

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
            	//Called if an ad fails to play
        		Log.i(InterstitialTAG, "onInterstitialAdVideoError:\n" + adError.printStackTrace());
            }
        });
		
		// Preloads the interstitial so the first show request can succeed.
		mInterstitialAd.load();
		
	
	}
	
      
    /**
     * Sends the "AdCallBcak" message to Unity. On success it carries adIndex as a decimal string,
     * so an adIndex of 2 sends "2"; on failure it carries an empty string.
     */
    public static void ADCallBackJAVA(boolean isSuc) {

        if (isSuc)
            SDKUtility.SendMessage("AdCallBcak", "" + API.adIndex);
        else
            SDKUtility.SendMessage("AdCallBcak", "");
    }
	
	
	
}
