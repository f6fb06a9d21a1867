/*
 * Provides the ad-loading and ad-showing methods that Game's loadTTAds calls. Their bodies are
 * empty here, and loadPlacementAd only forwards to the empty private loadRewardVideoAd. So these
 * calls do nothing unless a subclass overrides them.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

public class RewardAdActivity extends BaseActivity {

    public  String TAG= "fff";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    public void loadPlacementAd() {
        // This helper is private, so a subclass can replace loadPlacementAd but not this step.
        loadRewardVideoAd();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }
    public void SeaTTRewardAd() {

    }
    private void loadRewardVideoAd(){
    }

    public void loadAdapterAd() {
    }

    public void loadPseudoSliderVideoAd() {
    }

    //激励视频播放
    public void showFullScreenVideoAd(){
    }

    public void showGermansAd() {
    }

    void LoadTTInAd()
    {
    }
}
