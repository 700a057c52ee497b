package de.renvivex.quizplattform.services.fcm;

import parser.ConnectionStringParser;

import util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;

import com.google.firebase.iid.FirebaseInstanceId;
import com.microsoft.windowsazure.messaging.NotificationHub;
import com.microsoft.windowsazure.messaging.n_2;
import com.microsoft.windowsazure.messaging.s_2;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;

import provider.ContextProvider;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.util.AbstractMap;
import java.util.List;
import java.util.Set;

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
	 * Builds the hub by hand from fixed settings. Each value is checked before it is assigned, and
	 * an empty or unparsable value throws IllegalArgumentException.
	 */
	private static NotificationHub getNotificationHub(Context context) {
		//initialize azure notification hub
		SharedPreferences settingsSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
		NotificationHub notificationHub = new NotificationHub();
		notificationHub.d = false;
		if (StringUtils.isEmpty("Endpoint = sb://namespace.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>")) {
			throw new IllegalArgumentException("connectionString");
		}

		try {
			ConnectionStringParser.parse("Endpoint = sb://namespace.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>");
		} catch (Exception e) {
			throw new IllegalArgumentException("connectionString", e);
		}

		notificationHub.b = "Endpoint = sb://namespace.example/;SharedAccessKeyName=DefaultListenSharedAccessSignature;SharedAccessKey=<SHARED_ACCESS_KEY>";

		if (StringUtils.isEmpty("<NOTIFICATION_HUB_NAME>")) {
			throw new IllegalArgumentException("notificationHubPath");
		}
		notificationHub.a = "<NOTIFICATION_HUB_NAME>";

		if (settingsSharedPreferences == null) {
			throw new IllegalArgumentException("sharedPreferences cannot be null");
		}
		notificationHub.c = settingsSharedPreferences;

		// Any stored "__NH_" entries are wiped unless the storage version is "1.0.0". commit runs
		// synchronously even when nothing was removed.
		String version = settingsSharedPreferences.getString("__NH_STORAGE_VERSION", "");
		SharedPreferences.Editor edit = settingsSharedPreferences.edit();
		if (!version.equals("1.0.0")) {
			// Remove any older values from the preference
			Set<String> sharedPreferencesKeys = settingsSharedPreferences.getAll().keySet();
			for (String key : sharedPreferencesKeys) {
				if (key.startsWith("__NH_")) {
					edit.remove(key);
				}
			}
		}
		edit.commit();

		notificationHub.d = true;
		return notificationHub;
	}

	private static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	private static void setLastConfigHash(SharedPreferences sharedPreferences, int configHash) {
		sharedPreferences.edit().putInt(KEY_CONFIG_HASH, configHash).apply();
	}

	public static void start(Context context) {
		context.startService(new Intent(context, RegistrationIntentService.class));
	}

	private static void storeTokens(String registrationId, String fcmToken, SharedPreferences sharedPreferences) {
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(KEY_REGISTRATION_ID, registrationId);
		editor.putString(KEY_FCM_TOKEN, fcmToken);
		editor.apply();
	}

	/**
	 * The local registration entry is removed only after the DELETE call returns without throwing,
	 * so a failed call keeps the entry for a later attempt. The hash is reset even when no
	 * registration was stored.
	 */
	public static void unregister(Context context) throws n_2, s_2, IOException, InvalidKeyException {
		NotificationHub notificationHub = getNotificationHub(context);
		// first unregister from notification hub
		String registrationId = notificationHub.c.getString("__NH_REG_NAME_$Default", null);
		if (!StringUtils.isEmpty(registrationId)) {
			com.microsoft.windowsazure.messaging.e httpRequest = new com.microsoft.windowsazure.messaging.e(notificationHub.b);

			// "If-Match: *" lets the DELETE match whatever version of the registration currently
			// exists.
			httpRequest
					.a(
							notificationHub.a + "/Registrations/" + registrationId,
							null,
							"DELETE",
							null,
							new AbstractMap.SimpleEntry<>("If-Match", "*"));

			//after successfully removing it from azure we can remove it from local storage
			SharedPreferences sharedPreferences = notificationHub.c;
			SharedPreferences.Editor editor = sharedPreferences.edit();
			editor.remove("__NH_REG_NAME_$Default");
			editor.commit();
		}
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
			String FCM_token = FirebaseInstanceId.getInstance(ContextProvider.get()).getToken();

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
				String regID = hub.b(tags.toArray(new String[tags.size()]), FCM_token).a;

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
