// Stand-in for the game's native code (libcocos2dcpp), which is not part of this project: a
// Robolectric shadow of Game whose native methods log, under "native", what native code receives.
package org.cocos2dx.cpp;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Only the annotated static methods are replaced; Game's other members still run their own code.
 */
@Implements(value = Game.class, isInAndroidSdk = false)
public class ShadowGame extends ShadowActivity {

    private static final String TAG = "native";

    @Implementation
    protected static void sendVideoWatched(String unitId) {
        Log.i(TAG, "sendVideoWatched " + unitId);
    }

    @Implementation
    protected static void sendOfferwallStatus(int nStatus) {
        Log.i(TAG, "sendOfferwallStatus " + nStatus);
    }

    @Implementation
    protected static void sendVideoStatus(int nStatus) {
        Log.i(TAG, "sendVideoStatus " + nStatus);
    }

    @Implementation
    protected static void notifyOfferwallCoinsGot(int coins) {
        Log.i(TAG, "notifyOfferwallCoinsGot " + coins);
    }

    @Implementation
    protected static void notifyItemBought(int itemID) {
        Log.i(TAG, "notifyItemBought " + itemID);
    }

    @Implementation
    protected static void notifyShowOurBigAd(int nMess) {
        Log.i(TAG, "notifyShowOurBigAd " + nMess);
    }
}
