/*
 * Turns one matching broadcast into one posted notification: the action is compared with a name
 * built from AppConfig's prefix, and the tap target is whatever activity the package manager
 * reports as the launcher.
 */
package org.cocos2dx.cpp;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the daily reminder that Game.onCreate schedules and posts a notification on the
 * app_name channel; tapping it opens the game through its launcher.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action returns before anything is built or posted.
        if (!(AppConfig.co_NotificationPrefix + "_NOTIFICATION_MESSAGE").equals(intent.getAction())) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // FLAG_IMMUTABLE satisfies the platform's rule that PendingIntents declare their
        // mutability.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String appName = context.getString(com.bytedance.R.string.app_name);
        Notification notification = new Notification.Builder(context, appName)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(appName)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // The fixed id 1 makes each reminder replace the previous one rather than stack.
        context.getSystemService(NotificationManager.class).notify(1, notification);
    }
}
