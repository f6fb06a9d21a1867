/*
 * Base Cocos2d-x activity that supplies default answers for reward-video and ad-readiness queries.
 * Every query returns false and onVideoComplete only logs, so a subclass must override whichever
 * ones it backs with real ad logic. Game overrides onVideoComplete so that it also notifies native
 * code.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BaseActivity extends Cocos2dxActivity {

    private final String TAG = BaseActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onVideoComplete(){
        Log.e("", "onVideoComplete");
    }

    /**
     * The three tiers (plain, Low and Mid) all report false here, meaning no reward ad was shown.
     */
    public boolean tryShowBringRewardWsdl(){return false;}
    public boolean tryShowBringRewardWsdlLow(){return false;}
    public boolean tryShowBringRewardWsdlMid(){return false;}

    public boolean DecisionShowLadyAd(){
        return false;
    }

    public boolean DecisionShowLadyAdLow(){
        return false;
    }

    public boolean DecisionShowLadyAdMid(){
        return false;
    }

    public boolean UnknownFacebookVideoPeReady(){
        return false;
    }

    public boolean RetrieveInnerVideoReady(){
        return false;
    }

    public boolean isRegisterVideoWonderfulReady(){
        return false;
    }

}
