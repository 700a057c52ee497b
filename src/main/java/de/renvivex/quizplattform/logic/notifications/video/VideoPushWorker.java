/*
 * Prepares a video push in the background and posts its notification once the media is ready.
 * schedule packs the push fields into WorkManager input data and enqueues one unique job per video
 * ID; the job needs a network connection and starts after a random delay. doWork fetches the
 * thumbnail, then picks either the small remote MP4 URL (off WiFi) or a downloaded local copy of
 * the large MP4 (on WiFi). It hands the result to VideoPushNotification. Any exception makes
 * WorkManager retry the job with exponential backoff, while a missing video ID fails it for good.
 */
package de.renvivex.quizplattform.logic.notifications.video;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.work.Constraints;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.bumptech.glide.Glide;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.ConnectivityStatusProvider;
import app.webcontainer.NetworkType;

import kotlin.Pair;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

final public class VideoPushWorker extends Worker {
	/**
	 * These keys are written by schedule and read back by doWork.
	 */
	private static final String EXTRA_VIDEO_ID = "videoId";
	private static final String EXTRA_MESSAGE = "message";
	private static final String EXTRA_TITLE = "title";
	private static final String EXTRA_SURVEY_ID = "surveyId";
	private static final String EXTRA_DEEPLINK = "deepLink";

	public VideoPushWorker(@NonNull Context context, @NonNull WorkerParameters params) {
		super(context, params);
	}

	/**
	 * Blocks the worker thread until Glide has fetched and decoded the thumbnail at 600x400; a
	 * failed load surfaces as ExecutionException.
	 */
	private @NonNull Bitmap loadImage(@NonNull String videoId) throws InterruptedException, ExecutionException {
		String imgUrl = baseUrl() + videoId + ".jpg";
		Timber.d("Loading video thumbnail: %s", imgUrl);
		return Glide.with(getApplicationContext())
				.load(imgUrl)
				.asBitmap()
				.into(600, 400)
				.get();
	}

	/**
	 * Returns either a remote URL or a local file path, and the caller treats both alike as
	 * videoUrl. Any network type other than WiFi gets the small remote file; for example, ID abc
	 * gives the base URL plus "abcs.mp4".
	 */
	private @NonNull String loadVideo(@NonNull String videoId) throws IOException {
		NetworkType currentNetworkType = ConnectivityStatusProvider.getCurrentNetworkType(getApplicationContext());
		if (currentNetworkType != NetworkType.TYPE_WIFI) {
			String url = baseUrl() + videoId + "s.mp4";
			Timber.d("We are not on WIFI -> Returning video url: %s", url);
			return url;
		} else {
			String url = baseUrl() + videoId + "l.mp4";
			Timber.d("Loading video: %s", url);
			OkHttpClient okHttpClient = QuizplattformApplication.getApplication(getApplicationContext())
					.getOkHttpClient();
			Request request = new Request.Builder()
					.url(url)
					.build();
			// The request runs synchronously on the worker thread.
			final Response response = okHttpClient.newCall(request).execute();

			if (!response.isSuccessful()) {
				response.close();
				throw new IOException("Can not download video: " + url + ", response code: " + response.code());
			}

			ResponseBody body = response.body();
			if (body == null) {
				throw new IOException("Can not download video: " + url + ", body is empty, response code: " + response.code());
			}

			File cachedVideoFile = VideoPushFileUtils.getCachedVideoFile(getApplicationContext(), url);
			// An existing cache file is reused. FileOutputStream truncates it, so a repeated run
			// rewrites it from the start.
			if (!cachedVideoFile.exists() && !cachedVideoFile.createNewFile()) {
				body.close();
				throw new IOException("Can not create cached video file: " + cachedVideoFile);
			}

			byte[] buffer = new byte[4096];
			int read;
			try (FileOutputStream fos = new FileOutputStream(cachedVideoFile);
				 InputStream is = body.byteStream()) {
				while ((read = is.read(buffer)) != -1) {
					fos.write(buffer, 0, read);
				}
			}
			// The notification ID is the hash of this path. The same video shown once on WiFi and
			// once off WiFi therefore gets two different IDs.
			return cachedVideoFile.getAbsolutePath();
		}
	}

	@NonNull
	@Override
	public Result doWork() {
		Data inputData = getInputData();
		String videoId = inputData.getString(EXTRA_VIDEO_ID);
		// Retrying cannot supply a missing ID, so the job ends here without a retry.
		if (videoId == null) {
			return Result.failure();
		}

		try {
			// The image loads before the video. A failure in either one retries the whole job,
			// which repeats both loads.
			Bitmap bitmap = loadImage(videoId);
			String videoPath = loadVideo(videoId);
			// The remaining extras may be null; VideoPushNotification checks only the title for
			// null.
			String message = inputData.getString(EXTRA_MESSAGE);
			String title = inputData.getString(EXTRA_TITLE);
			String surveyId = inputData.getString(EXTRA_SURVEY_ID);
			String deepLink = inputData.getString(EXTRA_DEEPLINK);
			VideoPushNotification.showNotification(getApplicationContext(), bitmap, videoPath, message, title, surveyId, deepLink);
		} catch (Exception e) {
			Timber.e(e);
			return Result.retry(); // Retry
		}

		return Result.success();
	}

	static private final String BASE_URL = "https://cdn.example/pushcontent/videos/";

	/**
	 * The system property quizplattform.videoBaseUrl overrides BASE_URL, so that runs and tests
	 * point the worker at a server on this machine.
	 */
	private static String baseUrl() {
		return System.getProperty("quizplattform.videoBaseUrl", BASE_URL);
	}

	public static final void schedule(@NonNull Context context, int maxRandomSeconds, @NonNull String videoId, String message, String title, String surveyId, String deepLink) {
		Data.Builder dataBuilder = new Data.Builder();
		Pair<String, ?>[] datas = new Pair[]{
				create(EXTRA_VIDEO_ID, videoId),
				create(EXTRA_MESSAGE, message),
				create(EXTRA_TITLE, title),
				create(EXTRA_SURVEY_ID, surveyId),
				create(EXTRA_DEEPLINK, deepLink)
		};
		for (Pair<String, ?> pair : datas) {
			dataBuilder.put(pair.getFirst(), pair.getSecond());
		}

		WorkManager workManager = WorkManager.getInstance(context);
		Data data = dataBuilder.build();

		Constraints constraints = new Constraints.Builder()
				.setRequiredNetworkType(androidx.work.NetworkType.CONNECTED)
				.build();

		// Math.random() returns a value in [0, 1). With maxRandomSeconds 60, the truncated delay
		// is 0 to 59 seconds.
		long initialDelay = 0;
		if (maxRandomSeconds != 0) {
			initialDelay = (long) (Math.random() * (double) maxRandomSeconds);
		}
		OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(VideoPushWorker.class)
				.setInputData(data)
				.setInitialDelay(initialDelay, TimeUnit.SECONDS)
				.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
				.setConstraints(constraints)
				.build();
		// The video ID is the unique work name. Scheduling the same video again cancels any
		// pending or running job for it and enqueues the new one.
		workManager.enqueueUniqueWork(videoId, ExistingWorkPolicy.REPLACE, workRequest);
	}

	/**
	 * Pairs let one array hold values of different types before they go into the Data builder.
	 */
	private static Pair<String, ?> create(@NonNull String key, Object value) {
		return new Pair<>(key, value);
	}
}
