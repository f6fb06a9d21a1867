/*
 * Static slots through which other classes reach the running activities; both start null, so a
 * reader running before assignment gets null.
 */
package org.cocos2dx.cpp;

import android.app.Activity;

/**
 * References that the Java layer hands between its parts: co_GameActivity is the running Game,
 * which tick 3 passes to Cocos2dxHelper.init; co_AdsActivity is the ad layer that shows the start
 * ad.
 */
public class CJni {
    public static Activity co_GameActivity = null;
    public static AdsActivity co_AdsActivity = null;
}
