/*
 * Builds and posts a high-priority big-picture notification for a video push, with the bitmap as
 * both the large icon and the expanded image. showNotification is the only public entry point. It
 * logs the push, builds the notification and posts it through NotificationUtils under an ID equal
 * to videoUrl.hashCode(). The same hash is the request code for the click and delete
 * PendingIntents, which broadcast to VideoPushNotificationBroadcastReceiver. A later push with the
 * same videoUrl therefore replaces the earlier notification.
 */
package de.renvivex.quizplattform.logic.notifications.video;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.logic.notifications.NotificationUtils;

import timber.log.Timber;

public class VideoPushNotification {
	/**
	 * The message is used as both the content text and the summary text. The title is set only
	 * when one is given.
	 */
	private static Notification buildNotification(Context context, Bitmap bitmap, String videoUrl, String message, String title, String surveyId, String deepLink) {
		// The custom layout is prepared but not attached to the notification
		RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.view_video_notification);
		notificationLayout.setImageViewBitmap(R.id.image, bitmap);

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtils.NotificationChannelInfo.APPLICATION.getId());
		builder.setSmallIcon(R.drawable.ic_push_white);
		builder.setLargeIcon(bitmap);
		builder.setContentText(message);
		builder.setAutoCancel(true);

		NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
		style.bigPicture(bitmap);
		style.bigLargeIcon(bitmap);
		style.setSummaryText(message);
		builder.setStyle(style);

		// These defaults and the priority govern sound, vibration and heads-up display only before
		// Android O; from O on, the APPLICATION channel's settings decide.
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setPriority(Notification.PRIORITY_HIGH);
		// Swiping the notification away fires the delete broadcast. Tapping it fires the content
		// broadcast, and auto-cancel then removes the notification.
		builder.setDeleteIntent(createDeleteIntent(context, videoUrl));
		builder.setContentIntent(createContentIntent(context, videoUrl, surveyId, deepLink));

		if (title != null) {
			builder.setContentTitle(title);
		}

		return builder.build();
	}

	/**
	 * videoUrl must not be null, because its hashCode is used as the request code.
	 */
	private static PendingIntent createContentIntent(Context context, String videoUrl, String surveyId, String deepLink) {
		Intent intent = VideoPushNotificationBroadcastReceiver.createNotificationClickedIntent(context, videoUrl, surveyId, deepLink);
		// FLAG_IMMUTABLE exists only from API 23, so older versions pass no flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return PendingIntent.getBroadcast(context, videoUrl.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
		} else {
			return PendingIntent.getBroadcast(context, videoUrl.hashCode(), intent, 0);
		}
	}

	private static PendingIntent createDeleteIntent(Context context, String videoUrl) {
		Intent intent = VideoPushNotificationBroadcastReceiver.createNotificationDeletedIntent(context, videoUrl);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return PendingIntent.getBroadcast(context, videoUrl.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE);
		} else {
			return PendingIntent.getBroadcast(context, videoUrl.hashCode(), intent, 0);
		}
	}

	public static void showNotification(Context context, Bitmap bitmap, String videoUrl, String message, String title, String surveyId, String deepLink) {
		Timber.d("Showing video notification: url %s, message %s, title %s, surveyId %s, deep link %s", videoUrl, message, title, surveyId, deepLink);
		Notification notification = buildNotification(context, bitmap, videoUrl, message, title, surveyId, deepLink);
		NotificationUtils.notify(context, videoUrl.hashCode(), notification);
	}
}
