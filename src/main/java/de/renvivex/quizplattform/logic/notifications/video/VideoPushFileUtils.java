package de.renvivex.quizplattform.logic.notifications.video;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Where downloaded push videos are kept: one file per video URL in the app's cache.
 */
public class VideoPushFileUtils {
	private static final String VIDEO_DIRECTORY = "pushVideos";

	/**
	 * The file is named after the last path segment of the URL, e.g. ".../abcl.mp4" gives
	 * "abcl.mp4". The directory is created when missing; the file itself is not.
	 */
	public static File getCachedVideoFile(Context context, String url) {
		File directory = new File(context.getCacheDir(), VIDEO_DIRECTORY);
		directory.mkdirs();
		return new File(directory, Uri.parse(url).getLastPathSegment());
	}
}
