package de.renvivex.quizplattform.logic.notifications.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import de.renvivex.quizplattform.ui.activities.SplashActivity;
import de.renvivex.quizplattform.ui.activities.WebViewActivity;

import java.io.File;

import timber.log.Timber;

/**
 * Handles taps on and removals of a video push notification. The video URL is either the stream
 * URL or the absolute path of the downloaded file (see VideoPushWorker).
 */
public class VideoPushNotificationBroadcastReceiver extends BroadcastReceiver {
	private static final String ACTION_NOTIFICATION_CLICKED = "de.renvivex.quizplattform.VIDEO_PUSH_CLICKED";
	private static final String ACTION_NOTIFICATION_DELETED = "de.renvivex.quizplattform.VIDEO_PUSH_DELETED";
	private static final String EXTRA_VIDEO_URL = "videoUrl";
	private static final String EXTRA_PUSH = "push";

	/**
	 * surveyId and deepLink are accepted for the caller's sake; nothing in the app consumes them
	 * yet, so the tap only plays the video.
	 */
	public static Intent createNotificationClickedIntent(Context context, String videoUrl, String surveyId, String deepLink) {
		return new Intent(context, VideoPushNotificationBroadcastReceiver.class)
				.setAction(ACTION_NOTIFICATION_CLICKED)
				.putExtra(EXTRA_VIDEO_URL, videoUrl);
	}

	public static Intent createNotificationDeletedIntent(Context context, String videoUrl) {
		return new Intent(context, VideoPushNotificationBroadcastReceiver.class)
				.setAction(ACTION_NOTIFICATION_DELETED)
				.putExtra(EXTRA_VIDEO_URL, videoUrl);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String videoUrl = intent.getStringExtra(EXTRA_VIDEO_URL);
		if (videoUrl == null) {
			return;
		}
		File videoFile = new File(videoUrl);
		if (ACTION_NOTIFICATION_CLICKED.equals(intent.getAction())) {
			// Like a regular push: the splash screen at the bottom of the stack, the video on top.
			String url = videoFile.isAbsolute() ? Uri.fromFile(videoFile).toString() : videoUrl;
			Timber.d("Video notification clicked: %s", url);
			context.startActivities(new Intent[]{
					SplashActivity.createLaunchIntent(context).putExtra(EXTRA_PUSH, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
					WebViewActivity.createLaunchIntent(context, url).putExtra(EXTRA_PUSH, true)
			});
		} else if (ACTION_NOTIFICATION_DELETED.equals(intent.getAction()) && videoFile.isAbsolute()) {
			// A dismissed notification no longer needs its downloaded video.
			Timber.d("Video notification deleted, removing %s", videoFile);
			videoFile.delete();
		}
	}
}
