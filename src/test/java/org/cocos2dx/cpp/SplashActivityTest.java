/*
 * Creates SplashActivity and checks its launch bookkeeping and timing: the preferences it reads
 * into AppConfig, the counter it bumps, and when it starts Game and finishes. create() alone is
 * enough, since all of this is set going from onCreate.
 */
package org.cocos2dx.cpp;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.time.Duration;

import lll.solitaire.match.game.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final SharedPreferences config =
            RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);

    @Before
    public void reset() {
        AppConfig.co_NoAds = false;
    }

    @Test
    public void launchReadsPreferencesStartsGameAndFinishes() {
        config.edit().putInt("no_ads", 10000).putInt("start_times", 4).commit();
        // start_times is read before it is incremented: AppConfig gets 4, the stored value becomes
        // 5.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        ShadowActivity shadow = shadowOf(splash);

        assertTrue(AppConfig.co_NoAds);
        assertEquals(4, AppConfig.co_StartTimes);
        assertEquals(5, config.getInt("start_times", 0));
        assertTrue(config.contains("start_time"));

        // Back does not cancel the pending start.
        splash.onBackPressed();
        // Game starts at exactly 200 ms: nothing at 199, then the start with the fade animation at
        // 200.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(199));
        assertNull(shadow.getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Game.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.animation_fade, shadow.getPendingTransitionEnterAnimationResourceId());

        // The splash finishes at 200 + 3299 + 1 = 3500 ms after creation, not a tick earlier.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(3299));
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void broughtToFrontFinishesAtOnce() {
        // With FLAG_ACTIVITY_BROUGHT_TO_FRONT the splash finishes at once, starts nothing and
        // leaves start_times unwritten.
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();

        assertTrue(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(config.contains("start_times"));
    }
}
