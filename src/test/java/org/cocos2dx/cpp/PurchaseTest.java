/*
 * Runs Game and SplashActivity against the billing stub and checks what a purchase leaves behind:
 * native notifications, the analytics pay event, the no_ads preference and AppConfig.co_NoAds.
 * Paying is off unless a test turns it on, and the After hook turns it off again because the stub
 * keeps it in a static.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.GameTest.idle;
import static org.cocos2dx.cpp.GameTest.log;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

    private final SharedPreferences config =
            RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);

    @Before
    public void reset() {
        AppConfig.co_NoAds = false;
    }

    @After
    public void unpaid() {
        BillingClient.setPaying(false);
    }

    private static Game startGame() {
        return Robolectric.buildActivity(Game.class).setup().get();
    }

    @Test
    public void paidPurchaseIsConsumedAndRemovesAdsFromNextLaunch() {
        BillingClient.setPaying(true);
        Game game = startGame();
        // Three requests yield two bought items, reported in this order, and the first is also
        // logged as a pay event.
        game.buyItem(60);
        game.cppMsgSendToJava(52);
        game.cppMsgSendToJava(95);
        idle(0);

        assertEquals(Arrays.asList("notifyItemBought 2", "notifyItemBought 45"), log("native"));
        assertEquals("onPay user order2 1 USD google play coin2 1", log("TalkingData").get(0));
        assertEquals(10000, config.getInt("no_ads", 0));
        assertTrue(AppConfig.co_NoAds);

        // Clearing the flag and then launching the splash shows the removal comes from the stored
        // no_ads value, not from memory.
        AppConfig.co_NoAds = false;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AppConfig.co_NoAds);
    }

    @Test
    public void unpaidByDefault() {
        // With paying off the stub cancels, so nothing is reported or stored.
        startGame().cppMsgSendToJava(51);
        idle(0);

        assertEquals(0, log("native").size());
        assertFalse(config.contains("no_ads"));
        assertFalse(AppConfig.co_NoAds);
    }

    @Test
    public void purchaseStillOwnedIsConsumedAtStart() {
        BillingClient.setPaying(true);
        // The stub's own client buys cn37 with a listener that never consumes, leaving the
        // purchase in the static owned list; its calls run synchronously, so it is there before
        // the game starts and consumes it on start-up.
        BillingClient store = BillingClient.newBuilder(null).setListener((result, purchases) -> { }).build();
        store.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(Arrays.asList("cn37")).build(),
                (result, details) -> store.launchBillingFlow(null,
                        BillingFlowParams.newBuilder().setSkuDetails((SkuDetails) details.get(0)).build()));

        startGame();
        assertEquals(Arrays.asList("notifyItemBought 37"), log("native"));
    }

    @Test
    public void removedAdsSkipInterstitialsButNotVideos() {
        // Set before the start so the game begins with ads removed.
        AppConfig.co_NoAds = true;
        Game game = startGame();
        idle(6);
        game.cppMsgSendToJava(201);
        game.cppMsgSendToJava(9);
        game.cppMsgSendToJava(35);
        idle(21);
        game.cppMsgSendToJava(3);
        game.cppMsgSendToJava(8);
        idle(1);

        // Interstitials stay off while the rewarded video still pays out.
        assertEquals(0, log("AdMob").size());
        assertFalse(log("IronSource").contains("showInterstitial"));
        assertTrue(log("native").contains("sendVideoWatched "));
    }
}
