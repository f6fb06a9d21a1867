// Stand-in for the AdMob SDK (not served by the registries reached here): a load hands a loaded
// interstitial for the unit to the callback; showing it only logs it under "AdMob".
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {

    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Succeeds synchronously; real loads run over the network and may fail.
        callback.onAdLoaded(new InterstitialAd(adUnitId));
    }

    public void show(Activity activity) {
        Log.i("AdMob", "show interstitial " + adUnitId);
    }
}
