/*
 * Posts notifications through the system NotificationManager after making sure, on Android O and
 * later, that the channel named in the notification exists. notify looks up the manager, calls
 * createNotificationChannel and only then posts, because newer Android versions do not show a
 * notification whose channel is missing. NotificationChannelInfo holds the known channel ids and
 * display names and maps any unknown id to APPLICATION.
 */
package de.renvivex.quizplattform.logic.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

public class NotificationUtils {

    /**
     * Creates the channel of the given notification if it does not exist yet.
     */
    private static void createNotificationChannel(NotificationManager notificationManager, @NonNull Notification notification) {
        // Notification channels exist only from API 26 (O); older versions post without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // A null or unknown channel id falls back to APPLICATION, so the "App" channel is created
        // in that case.
        NotificationChannelInfo notificationChannelInfo = NotificationChannelInfo.findById(notification.getChannelId());
        // The channel is created only when the manager does not already know it, so an existing
        // channel is left as it is.
        if (notificationManager.getNotificationChannel(notificationChannelInfo.getId()) == null) {
            notificationManager.createNotificationChannel(new NotificationChannel(notificationChannelInfo.getId(), notificationChannelInfo.getName(),
                NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static void notify(final Context context, final int id, @NonNull final Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a manager nothing is posted, and the call returns silently.
        if (notificationManager == null) {
            return;
        }
        createNotificationChannel(notificationManager, notification);
        // Posting again with the same id replaces the earlier notification.
        notificationManager.notify(id, notification);
    }

    public enum NotificationChannelInfo {
        APPLICATION("App", "App");

        private final String id;
        private String name;

        NotificationChannelInfo(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @NonNull
        public static NotificationChannelInfo findById(String id) {
            for (NotificationChannelInfo channel : values()) {
                if (channel.id.equals(id)) {
                    return channel;
                }
            }
            return NotificationChannelInfo.APPLICATION;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
