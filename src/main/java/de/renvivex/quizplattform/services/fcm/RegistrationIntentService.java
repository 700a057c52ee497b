package de.renvivex.quizplattform.services.fcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.microsoft.windowsazure.messaging.NotificationHub;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;

import java.util.List;

/*
 * The RegistrationIntentService class extends JobIntentService. It implements an onHandleWork method used
 * to register with FCM and NotificationHubs. The RegistrationIntentService will be started by the InstanceIdService
 * when a token is refreshed.
 */

/**
 * JobIntentService  to handle the asynchronous registration with FCM and
 * Azure Notification Hub. It also stores the registration ID and the FCM token in the
 * default shared preferences. It also stores the state of all user selected notification in a hash,
 * in case it needs to regenerate this registration
 */

public class RegistrationIntentService extends JobIntentService {

	private static final String TAG = "RegistrationIntentService";
	/**
	 * JobIntentService needs the same job id for every enqueue of this class.
	 */
	private static final int JOB_ID = 1000;

	private static final String KEY_REGISTRATION_ID = "registrationId";
	private static final String KEY_FCM_TOKEN = "fcmToken";
	private static final String KEY_CONFIG_HASH = "configHash";

	public static void enqueueWork(Context context, Intent work) {
		enqueueWork(context, RegistrationIntentService.class, JOB_ID, work);
	}

	/**
	 * Returns 0 if nothing is stored. unregister also writes 0, which forces the next run to
	 * register again unless the new hash is itself 0.
	 */
	private static int getLastConfigHash(SharedPreferences sharedPreferences) {
		return sharedPreferences.getInt(KEY_CONFIG_HASH, 0);
	}

	/**
	 * Builds the hub from the fixed hub name and connection string.
	 */
	private static NotificationHub getNotificationHub(Context context) {
		//initialize azure notification hub
		return new NotificationHub("<NOTIFICATION_HUB_NAME>", "Endpoint = sb://namespace.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>", context);
	}

	private static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static void setLastConfigHash(SharedPreferences sharedPreferences, int configHash) {
		sharedPreferences.edit().putInt(KEY_CONFIG_HASH, configHash).apply();
	}

	public static void start(Context context) {
		enqueueWork(context, new Intent(context, RegistrationIntentService.class));
	}

	private static void storeTokens(String registrationId, String fcmToken, SharedPreferences sharedPreferences) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_REGISTRATION_ID, registrationId);
		editor.putString(KEY_FCM_TOKEN, fcmToken);
		editor.apply();
	}

	/**
	 * The hash is reset only after the hub's unregister returns without throwing, so a failed call
	 * leaves everything as it was for a later attempt.
	 */
	public static void unregister(Context context) throws Exception {
		NotificationHub notificationHub = getNotificationHub(context);
		// first unregister from notification hub
		notificationHub.unregister();
		// then reset last push config hash
		setLastConfigHash(getSharedPreferences(context), 0);
	}

	@Override
	public void onHandleWork(Intent intent) {
		SharedPreferences sharedPreferences = getSharedPreferences(this);

		QuizplattformApplication application = QuizplattformApplication.getApplication(getApplicationContext());
		ProfilePreferences profilePreferences = application.getProfilePreferences();
		AppPreferences appPreferences = application.getAppPreferences();

		try {
			String FCM_token = Tasks.await(FirebaseMessaging.getInstance().getToken());

			ExceptionLogger.log("FCM Registration Token: " + FCM_token);
			// Skip the registration when token and push configuration are unchanged
			String oldRegistrationId = sharedPreferences.getString(KEY_REGISTRATION_ID, null);
			// With the "" default, a null or first-time token never matches, so a registration
			// follows.
			String oldRegistrationToken = sharedPreferences.getString(KEY_FCM_TOKEN, "");

			final int newConfigHash = PushServiceHelper.getConfigHash(appPreferences, profilePreferences);

			// The hub is skipped only when an earlier registration id exists, the token is
			// unchanged and the settings hash matches.
			if (oldRegistrationId != null && oldRegistrationToken.equals(FCM_token) &&
					newConfigHash == getLastConfigHash(sharedPreferences)) {
				ExceptionLogger.log("Previously Registered Successfully - RegId : " + oldRegistrationId);
			} else {
				NotificationHub hub = getNotificationHub(this);
				List<String> tags = PushServiceHelper.getPushTags(appPreferences, profilePreferences);
				ExceptionLogger.log("Attempting a new registration with NH using FCM token : " + FCM_token + " and tags: " + tags);
				String regID = hub.register(FCM_token, tags.toArray(new String[tags.size()])).getRegistrationId();

				ExceptionLogger.log("New NH Registration Successfully - RegId : " + regID);

				// The id, token and hash are saved only after registration returns. If it throws,
				// the old values stay and the next run tries again.
				storeTokens(regID, FCM_token, sharedPreferences);

				setLastConfigHash(sharedPreferences, newConfigHash);
			}
		} catch (Exception e) {
			ExceptionLogger.logError(e);
		}
	}

}
