package com.GardaVex.pphy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sdk.API;
import com.unity3d.player.UnityPlayer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /** Runs the calls on a thread of their own, as the game's C# does, then lets the main looper catch up. */
    static void fromGame(Runnable calls) throws Exception {
        onGameThread(calls);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the calls on a new thread and waits for it. A throw there would die with that thread,
     * so the one-element array carries it out, since a lambda cannot assign a local, and it is
     * rethrown here. Work the calls posted to the main looper stays queued.
     */
    private static void onGameThread(Runnable calls) throws Exception {
        Throwable[] failure = new Throwable[1];
        Thread game = new Thread(() -> {
            try {
                calls.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        game.start();
        game.join();
        if (failure[0] != null) {
            throw new AssertionError("game call failed", failure[0]);
        }
    }

    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static long count(String tag, String prefix) {
        return logs(tag).stream().filter(msg -> msg.startsWith(prefix)).count();
    }

    @Before
    public void launch() {
        // setup() takes the activity through its start-up lifecycle; the first test shows that the
        // ads' posted loads have completed by the time it returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launchStartsMainActivityAndLoadsBothAds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.GardaVex.pphy");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(1, count("RewardVideoAdActivity", "onRewardedVideoAdLoaded"));
        assertEquals(1, count("InterstitialAdActivity", "onInterstitialAdLoaded"));
        assertTrue(activity.mRewardVideoAd.isAdReady());
        assertTrue(activity.mInterstitialAd.isAdReady());
    }

    @Test
    public void rewardedVideoSendsItsIndexToTheGameOnceAndLoadsAgain() throws Exception {
        // The second argument picks the ad. 2 plays the rewarded video, which sends "2" to the
        // game's AdCallBcak and leaves a freshly loaded ad ready.
        fromGame(() -> API.ShowAd(0, 2));

        assertEquals(1, count("RewardVideoAdActivity", "onRewardedVideoAdPlayStart"));
        assertEquals(List.of("SDKManager.AdCallBcak(\"2\")"), logs(UnityPlayer.TAG));
        assertTrue(activity.mRewardVideoAd.isAdReady());
    }

    @Test
    public void interstitialShowsClosesAndLoadsAgainWithoutTellingTheGame() throws Exception {
        // Index 3 is the interstitial: it is shown and closed, and the game gets no message. The
        // second onInterstitialAdLoaded is the reload after closing; the first came at launch.
        fromGame(() -> API.ShowAd(0, 3));

        assertEquals(1, count("InterstitialAdActivity", "onInterstitialAdShow"));
        assertEquals(1, count("InterstitialAdActivity", "onInterstitialAdClose"));
        assertEquals(2, count("InterstitialAdActivity", "onInterstitialAdLoaded"));
        assertTrue(activity.mInterstitialAd.isAdReady());
        assertEquals(0, count("RewardVideoAdActivity", "onRewardedVideoAdPlayStart"));
        assertTrue(logs(UnityPlayer.TAG).isEmpty());
    }

    @Test
    public void requestWithNoAdReadyOnlyLoadsAndTheNextOneShows() throws Exception {
        // Both requests are handled before the first ad plays, so the second finds none ready.
        fromGame(() -> {
            API.ShowAd(0, 1);
            API.ShowAd(0, 1);
        });
        assertEquals(1, count("RewardVideoAdActivity", "onRewardedVideoAdPlayStart"));
        assertEquals(List.of("SDKManager.AdCallBcak(\"1\")"), logs(UnityPlayer.TAG));
        assertTrue(activity.mRewardVideoAd.isAdReady());

        // The first fromGame's idle also ran the reload that followed the play, so this request
        // finds an ad ready.
        fromGame(() -> API.ShowAd(0, 1));
        assertEquals(2, count("RewardVideoAdActivity", "onRewardedVideoAdPlayStart"));
        assertEquals(2, logs(UnityPlayer.TAG).size());
    }

    @Test
    public void indexOutsideOneToThreeShowsNothing() throws Exception {
        fromGame(() -> {
            // 0 and 4 lie just outside the accepted range 1 to 3, and neither plays an ad nor
            // messages the game.
            API.ShowAd(0, 0);
            API.ShowAd(0, 4);
        });

        assertEquals(0, count("RewardVideoAdActivity", "onRewardedVideoAdPlayStart"));
        assertEquals(0, count("InterstitialAdActivity", "onInterstitialAdShow"));
        assertTrue(logs(UnityPlayer.TAG).isEmpty());
    }

    @Test
    public void failureReportSendsAnEmptyString() {
        // adIndex holds a valid video index, yet the failure report sends an empty string. No
        // looper is idled, so the message goes out on the calling thread.
        API.adIndex = 2;
        MainActivity.ADCallBackJAVA(false);

        assertEquals(List.of("SDKManager.AdCallBcak(\"\")"), logs(UnityPlayer.TAG));
    }

    @Test
    public void otherApiCallsReachTheHandlerAndShowNoAd() throws Exception {
        // Uses onGameThread rather than fromGame, so the handler messages can be seen queued
        // before the main looper runs them.
        onGameThread(() -> {
            API.Init(7);
            API.Login();
            API.Pay("gold_100");
            API.SendEvent("level_up");
            API.GameCenter();
            API.LogOut();
        });
        for (int code = 0; code <= 5; code++) {
            assertTrue("code " + code, MainActivity.myHandler.hasMessages(code));
        }

        // Idling runs all six messages. Afterwards Pay has stored its product id and SendEvent has
        // logged its name, and no call showed an ad or messaged the game.
        shadowOf(Looper.getMainLooper()).idle();
        for (int code = 0; code <= 5; code++) {
            assertFalse("code " + code, MainActivity.myHandler.hasMessages(code));
        }
        assertEquals("gold_100", API.ProductID);
        assertEquals(List.of("level_up"), logs("SendEventSendEventS"));
        assertEquals(0, count("RewardVideoAdActivity", "onRewardedVideoAdPlayStart"));
        assertEquals(0, count("InterstitialAdActivity", "onInterstitialAdShow"));
        assertTrue(logs(UnityPlayer.TAG).isEmpty());
    }
}
