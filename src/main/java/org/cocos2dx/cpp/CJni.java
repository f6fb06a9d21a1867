package org.cocos2dx.cpp;

import android.app.Activity;

/**
 * References that the Java layer hands between its parts: co_Quality is the running Game, which
 * tick 3 passes to Cocos2dxHelper.init; co_TellReference is the ad layer that shows the start ad.
 */
public class CJni {
    public static Activity co_Quality = null;
    public static AdsActivity co_TellReference = null;
}
