// Stand-in for the IronSource ad SDK (not served by the registries reached here): after init the
// rewarded video and the offerwall are available; showing an ad only logs it under "IronSource".
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    private static final String TAG = "IronSource";
    private static boolean initialized = false;
    private static boolean interstitialReady = false;
    private static RewardedVideoListener rewardedVideoListener;

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init " + appKey);
        initialized = true;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static boolean isRewardedVideoAvailable() {
        return initialized;
    }

    public static void showRewardedVideo() {
        Log.i(TAG, "showRewardedVideo");
        if (rewardedVideoListener != null) {
            // Rewards at once on showing; the real SDK rewards after the video is watched.
            rewardedVideoListener.onRewardedVideoAdRewarded(new Placement());
        }
    }

    public static boolean isOfferwallAvailable() {
        return initialized;
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void loadInterstitial() {
        // Ready at once; a real load is asynchronous.
        interstitialReady = true;
    }

    public static void showInterstitial() {
        Log.i(TAG, "showInterstitial");
        interstitialReady = false;
    }
}
