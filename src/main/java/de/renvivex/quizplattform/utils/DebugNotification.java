/*
 * Posts a notification that opens the debug activity when tapped, on the application notification
 * channel.
 */
package de.renvivex.quizplattform.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.logic.notifications.NotificationUtils;
import de.renvivex.quizplattform.ui.activities.DebugActivity;

public class DebugNotification {
    public static void show(Context context) {


        Intent appsListIntent = DebugActivity.createLaunchIntent(context);
        // Tapping the notification starts the activity from outside any existing task, so it needs
        // a new-task flag.
        appsListIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        NotificationUtils.NotificationChannelInfo channelInfo = NotificationUtils.NotificationChannelInfo.APPLICATION;
        // Auto-cancel is off, so the notification stays after it is tapped.
        NotificationCompat.Builder dialogNotificationBuilder = new NotificationCompat.Builder(context, channelInfo.getId())
                .setSmallIcon(R.drawable.ic_notification)
                .setAutoCancel(false)
                .setContentTitle("Tap to open debug view")
                .setContentIntent(PendingIntent.getActivity(context, 0x65, appsListIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));


        // The fixed id means a repeated call replaces the earlier notification instead of adding
        // another.
        NotificationUtils.notify(context, 0x65, dialogNotificationBuilder.build());
    }
}
