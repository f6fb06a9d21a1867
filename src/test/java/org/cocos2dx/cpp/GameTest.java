/*
 * Boots Game through Robolectric's setup() and drives it two ways: messages into cppMsgSendToJava,
 * and time moved forward on the main looper by idle. Effects are read back from log tags, from
 * shadows of started activities, alarms and notifications, and from the config preferences. A
 * message's effect is checked only after idle has run what it queued.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private Game game;

    @Before
    public void start() {
        // co_NoAds is static and PurchaseTest sets it true, so without this reset ads could stay
        // off here.
        AppConfig.co_NoAds = false;
        game = Robolectric.buildActivity(Game.class).setup().get();
    }

    /** What reached native code, in order, as the native-code stand-in logs it. */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Moves the main looper's clock forward and runs every task due by then; idle(0) runs only
     * tasks already due.
     */
    static void idle(long seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String nextStartedData() {
        return shadowOf(game).getNextStartedActivity().getDataString();
    }

    @Test
    public void startShowsImageOverEngineAndSetsUpServices() {
        ViewGroup content = game.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
        // Start-up has already asked the store for owned purchases and found none.
        assertTrue(log("87fff").contains("processPurchases: 0 purchase(s)"));
        assertTrue(game.isVideoAdReady());
        assertSame(game, CJni.co_GameActivity);
        assertSame(game, CJni.co_AdsActivity);
        assertNotNull(game.getSystemService(NotificationManager.class).getNotificationChannel("Solitaire"));
        assertTrue(game.getSharedPreferences("config", Context.MODE_PRIVATE).contains("start_time"));
    }

    @Test
    public void ticksHideImageReportStatusAndShowQueuedVideo() {
        View image = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(1);
        // At 3 s the engine init and one analytics event have happened, but the image stays until
        // the fourth second.
        idle(3);
        assertEquals(Arrays.asList("init Game"), log("Cocos2dxHelper"));
        assertEquals(1, log("TalkingData").size());
        assertEquals(View.VISIBLE, image.getVisibility());
        idle(1);
        assertEquals(View.GONE, image.getVisibility());

        // Within a second message 8 gives video status, offerwall status, then the watched call,
        // in that order; three more seconds bring the native log to 5 entries.
        game.cppMsgSendToJava(8);
        idle(1);
        assertEquals(Arrays.asList("sendVideoStatus 1", "sendOfferwallStatus 1", "sendVideoWatched "), log("native"));
        idle(3);
        assertEquals(5, log("native").size());
    }

    @Test
    public void interstitialsShareCooldownAndStartAdShows() {
        // After 6 s three requests in a row yield a single IronSource interstitial and no AdMob
        // one, so one shown ad blocks the others.
        idle(6);
        game.cppMsgSendToJava(201);
        game.cppMsgSendToJava(3);
        game.cppMsgSendToJava(9);
        idle(0);
        assertEquals(1, Collections.frequency(log("IronSource"), "showInterstitial"));
        assertEquals(0, log("AdMob").size());

        // 21 s later the block has lapsed: one more IronSource show and one AdMob show with the
        // configured unit.
        idle(21);
        game.cppMsgSendToJava(9);
        game.cppMsgSendToJava(201);
        game.cppMsgSendToJava(35);
        idle(0);
        assertEquals(Arrays.asList("show interstitial " + AppConfig.co_AdmobInterstitialUnit), log("AdMob"));
        assertEquals(2, Collections.frequency(log("IronSource"), "showInterstitial"));
    }

    @Test
    public void storeShareAndFinishMessages() {
        // Keys 0, 30 and 7 all open the same Play Store page for the game's package.
        for (int key : new int[] {0, 30, 7}) {
            game.cppMsgSendToJava(key);
            idle(0);
            assertEquals("market://details?id=lll.solitaire.match.game", nextStartedData());
        }
        game.cppMsgSendToJava(1);
        idle(0);
        // Key 1 wraps the share text in a chooser, so the share intent is read from its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Come and play Solitaire \n https://play.google.com/store/apps/details?id=lll.solitaire.match.game",
                share.getStringExtra(Intent.EXTRA_TEXT));

        game.cppMsgSendToJava(2);
        idle(0);
        assertTrue(game.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void callsForNativeCode() {
        game.openPlayTurning("com.example.other");
        assertEquals("market://details?id=com.example.other", nextStartedData());
        // From here startActivity throws for intents nothing resolves, so the second call passes
        // only if no exception leaves openPlayTurning.
        shadowOf(game.getApplication()).checkActivities(true);
        game.openPlayTurning("com.example.other");
        // At xhdpi the density is 2; 31 / 2 = 15.5, and 16 is that rounded half up.
        assertEquals(16, Game.Correct(game, 31));
        Game.DressBuyItem(5);
        Game.notifyInheritanceOfferwallDeclaration(7);
        assertEquals(Arrays.asList("notifyItemBought 5", "notifyOfferwallCoinsGot 7"), log("native"));
    }

    @Test
    public void dailyReminderIsScheduledAndPostsNotification() {
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf(game.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
        Calendar now = Calendar.getInstance();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Before hour 8 the reminder is set for 10:00, otherwise for 20:00, always on today's date
        // with zero minutes and seconds, repeating daily.
        assertEquals(now.get(Calendar.HOUR_OF_DAY) < 8 ? 10 : 20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE) + at.get(Calendar.SECOND));
        // After 20:00 that trigger lies in the past; AlarmManager delivers such an alarm at once.
        assertEquals(now.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        Intent reminder = shadowOf(alarm.operation).getSavedIntent();
        NotificationManager notifications = game.getSystemService(NotificationManager.class);
        // A broadcast with another action posts nothing, while the saved reminder intent posts one
        // notification on the Solitaire channel that opens SplashActivity.
        new NotificationReceiver().onReceive(game, new Intent("other"));
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
        new NotificationReceiver().onReceive(game, reminder);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Solitaire", notification.getChannelId());
        assertEquals("Solitaire", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
