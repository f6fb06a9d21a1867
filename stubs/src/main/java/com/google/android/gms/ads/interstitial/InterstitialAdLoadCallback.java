// Stand-in for the AdMob SDK (not served by the registries reached here): a load hands a loaded
// interstitial for the unit to the callback; showing it only logs it under "AdMob".
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    /**
     * No failure callback, unlike the SDK's.
     */
    public abstract void onAdLoaded(InterstitialAd interstitialAd);
}
