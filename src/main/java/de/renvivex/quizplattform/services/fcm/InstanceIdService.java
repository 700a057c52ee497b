package de.renvivex.quizplattform.services.fcm;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

/*
 * The InstanceIdService extends FirebaseInstanceIdService to handle refreshed registration tokens.
 *
 * The onTokenRefresh callback fires whenever a new token is generated.
 */
public class InstanceIdService extends FirebaseInstanceIdService {



	/**
	 * Each refreshed token is handed to the registration job, which registers again only if the
	 * token or push settings changed.
	 */
	@Override
	public void onTokenRefresh() {
		// Get a new registration with Azure Notification Hubs...
		RegistrationIntentService.enqueueWork(this, new Intent(this, RegistrationIntentService.class));

	}


}
