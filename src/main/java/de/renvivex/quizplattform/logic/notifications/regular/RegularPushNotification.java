/*
 * Builds and posts the notification for a push that is not a video push. buildNotification fills
 * in icons, text, title and colour, and getPendingIntent decides what a tap opens. That is a back
 * stack that always starts with SplashActivity, followed by a web page for a URL, the friend list
 * for the "friendlist" format, or a game show that is installed and passes the integrity check.
 * The message's hashCode is both the notification id and the PendingIntent request code, so
 * messages with the same hash code replace each other's notification.
 */
package de.renvivex.quizplattform.logic.notifications.regular;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.notifications.NotificationUtils;
import de.renvivex.quizplattform.services.fcm.PushMessage;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;
import de.renvivex.quizplattform.ui.activities.SplashActivity;
import de.renvivex.quizplattform.ui.activities.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Class responsible for building and displaying push notifications which should be handled in a regular way
 * (opening {@link SplashActivity} and depending page)
 */
public class RegularPushNotification {
    /**
     * Set to true on every launched intent, so the activities can tell they were opened from a
     * push.
     */
    private static final String EXTRA_PUSH = "push";
    private static final String FRIEND_LIST_FORMAT_ID = "friendlist";

    private static Notification buildNotification(final Context context, PushMessage requestMessage) {
        // Always uses the APPLICATION channel; NotificationUtils.notify creates that channel on
        // demand.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtils.NotificationChannelInfo.APPLICATION.getId());
        // The message text is both the collapsed content text and the expanded big-text body;
        // auto-cancel removes the notification once it is tapped.
        builder.setSmallIcon(R.drawable.ic_launcher_notification).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_notification_image))
            .setAutoCancel(true).setStyle(new NotificationCompat.BigTextStyle().bigText(requestMessage.getMessage())).setContentText(requestMessage.getMessage())
            .setDefaults(Notification.DEFAULT_ALL);
        // PRIORITY_MAX applies to devices before O; from O on, the channel's IMPORTANCE_HIGH
        // governs instead.
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        if (requestMessage.getTitle() != null) {
            builder.setContentTitle(requestMessage.getTitle());
        }

        PendingIntent pendingIntent = getPendingIntent(context, requestMessage);
        // A null PendingIntent leaves the notification without a tap action.
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        return builder.build();
    }

    @Nullable
    private static PendingIntent getPendingIntent(final Context context, final PushMessage pushMessage) {
        List<Intent> intentList = new ArrayList<>();
        // The splash intent comes first, so it sits at the bottom of the back stack and the target
        // page opens on top of it; with no target, a tap opens only the splash.
        intentList.add(SplashActivity.createLaunchIntent(context).putExtra(EXTRA_PUSH, true));
        // A URL takes priority over a format id.
        if (pushMessage.getUrl() != null) {
            intentList.add(WebViewActivity.createLaunchIntent(context, pushMessage.getUrl()).putExtra(EXTRA_PUSH, true));
        } else if (pushMessage.getFormatId() != null) {
            String formatId = pushMessage.getFormatId();
            if (FRIEND_LIST_FORMAT_ID.equals(formatId)) {
                intentList.add(FriendListActivity.createLaunchIntent(context, pushMessage).putExtra(EXTRA_PUSH, true));
            } else {
                QuizplattformStorage quizplattformStorage = QuizplattformApplication.getApplication(context).getGameShowRepositoryClient().getQuizplattformStorage();
                // An installed id is used exactly as given; otherwise the upper-cased form is
                // tried, so "abc" that is not installed becomes "ABC".
                String id = quizplattformStorage.getInstalledGameShowIds().contains(formatId) ? formatId : formatId.toUpperCase();
                // A show that fails the integrity check gets no intent of its own, so a tap opens
                // only the splash.
                if (quizplattformStorage.checkIntegrity(id, false) == GameShowIntegrityChecker.IntegrityCheckResult.OK) {
                    intentList.add(GameShowActivity.createLaunchIntent(context, id, pushMessage).putExtra(EXTRA_PUSH, true));
                }
            }
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, and FLAG_IMMUTABLE keeps other apps from filling in or changing the
        // intents.
        return PendingIntent.getActivities(context, pushMessage.hashCode(), intentList.toArray(new Intent[0]), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void showNotification(final Context context, PushMessage requestMessage) {
        Notification notification = buildNotification(context, requestMessage);
        NotificationUtils.notify(context, requestMessage.hashCode(), notification);
    }
}
