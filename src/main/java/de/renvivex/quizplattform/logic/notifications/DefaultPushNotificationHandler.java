/*
 * Receives a broadcast carrying a PushMessage under the extra "extraRemoteMessage" and drops it if
 * the message text is empty or if the user has switched off the matching category. A message with
 * a non-empty format id counts as a live-show push and is gated by the live-shows preference; any
 * other message is gated by the news preference. Messages that pass are shown in one of two ways:
 * video pushes are handed to VideoPushWorker.schedule, and all other pushes are built and posted
 * straight away through RegularPushNotification.
 */
package de.renvivex.quizplattform.logic.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.notifications.regular.RegularPushNotification;
import de.renvivex.quizplattform.logic.notifications.video.VideoPushWorker;
import de.renvivex.quizplattform.services.fcm.PushMessage;
import de.renvivex.quizplattform.storage.AppPreferences;

public class DefaultPushNotificationHandler extends BroadcastReceiver {

    private void handleRegularPush(Context context, PushMessage requestMessage) {
        RegularPushNotification.showNotification(context, requestMessage);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences appPreferences = QuizplattformApplication.getApplication(context).getAppPreferences();
        final PushMessage requestMessage = intent.getParcelableExtra("extraRemoteMessage");
        if (!TextUtils.isEmpty(requestMessage.getMessage())) {
            boolean isLiveShowPush = !TextUtils.isEmpty(requestMessage.getFormatId());
            // Example: format id "quiz" with live shows switched off returns here, while an empty
            // format id with news switched on carries on.
            if ((isLiveShowPush && !appPreferences.liveShowsEnabled().get()) ||
                (!isLiveShowPush && !appPreferences.newsEnabled().get())) {
                return;
            }
            // A video push is shown once its thumbnail and video are loaded; the message has no
            // survey id.
            if (!requestMessage.isVideoPush()) {
                handleRegularPush(context, requestMessage);
            } else {
                VideoPushWorker.schedule(context, requestMessage.getMaxFetchDelay(), requestMessage.getVideoId(),
                        requestMessage.getMessage(), requestMessage.getTitle(), null, requestMessage.getDeepLink());
            }
        }
    }
}
