/*
 * Connects the game to IronSource and AdMob ads. init starts IronSource, sends each rewarded-video
 * reward to onVideoComplete, and stores this instance in CJni.co_AdsActivity. Every show method
 * first checks that an ad is available, so calling it with nothing loaded does nothing. The AdMob
 * interstitial lives in one field: loadAdmobAds fills it asynchronously and showAdmobInterstitial
 * uses it up, so a load has to complete before each show.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * The ad layer: IronSource rewarded video, offerwall and interstitial, and the AdMob
 * interstitial. Interstitial and start ads are not shown once AppConfig.co_NoAds is set.
 */
public class AdsActivity extends RewardAdActivity {

    /**
     * Holds at most one loaded AdMob interstitial; null means nothing is ready to show.
     */
    private InterstitialAd co_AdmobInterstitial = null;

    public void init() {
        IronSource.init(this, AppConfig.co_IronSourceAppKey);
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                onVideoComplete();
            }
        });
        // This is set last, so the reference stored in CJni appears only after IronSource is
        // initialised and the reward listener is attached.
        CJni.co_AdsActivity = this;
    }

    public boolean isVideoAdReady() {
        return IronSource.isRewardedVideoAvailable();
    }

    public boolean isOfferwallReady() {
        return IronSource.isOfferwallAvailable();
    }

    public void showVideoAd() {
        if (IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        }
    }

    public void showInterstitialAd() {
        if (AppConfig.co_NoAds) return;
        if (IronSource.isInterstitialReady()) {
            IronSource.showInterstitial();
        }
    }

    public void showAdmobInterstitial() {
        if (AppConfig.co_NoAds) return;
        if (co_AdmobInterstitial != null) {
            co_AdmobInterstitial.show(this);
            // Cleared after showing so each loaded ad is shown at most once; later calls do
            // nothing until loadAdmobAds delivers a new one.
            co_AdmobInterstitial = null;
        }
    }

    public void loadAdmobAds() {
        InterstitialAd.load(this, AppConfig.co_AdmobInterstitialUnit, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Runs asynchronously; until it fires the field stays null. A failed load leaves
                // the field unchanged, because only onAdLoaded is overridden.
                co_AdmobInterstitial = interstitialAd;
            }
        });
    }

    public void showMore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppConfig.co_MoreGamesPackage)));
    }

    /**
     * The start ad is the IronSource interstitial, when one is ready.
     */
    public void showStartAd() {
        showInterstitialAd();
    }
}
