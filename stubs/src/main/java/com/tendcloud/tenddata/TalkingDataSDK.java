// Stand-in for the TalkingData analytics SDK (not served by the registries reached here): it logs
// what it gets under "TalkingData" instead of sending it.
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class TalkingDataSDK {

    private static final String TAG = "TalkingData";

    /** The device's advertising id; here its ANDROID_ID. */
    public static String getOAID(Context context) {
        String oaid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i(TAG, "getOAID " + oaid);
        return oaid;
    }

    public static void onPay(String profileId, String orderId, int amount, String currencyType,
                             String paymentType, String itemId, int itemCount) {
        Log.i(TAG, "onPay " + profileId + " " + orderId + " " + amount + " " + currencyType + " "
                + paymentType + " " + itemId + " " + itemCount);
    }
}
