/*
 * Hands the launcher intent to Robolectric, then rebuilds the splash's next started intent into a
 * second controller by class name, so the chain follows whatever the manifest and the splash pick.
 * Nothing is asserted; the printed lines and the log are the output.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the host would: the launcher activity, then the activity it asks for, then
 * about 10 s of the main looper, printing the log. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void run() throws Exception {
        // Routes android.util.Log to stdout so the app's logging shows in the run.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> splash = start(intent);
        // 200 ms covers the splash's delayed start of Game; before that getNextStartedActivity
        // returns null and start would throw.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        ActivityController<? extends Activity> game = start(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println("splash finished: " + splash.get().isFinishing());
        game.pause().stop().destroy();
        splash.pause().stop().destroy();
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        // An intent without an explicit component gives a null getComponent and a
        // NullPointerException here.
        System.out.println("starting " + intent.getComponent().getClassName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }
}
