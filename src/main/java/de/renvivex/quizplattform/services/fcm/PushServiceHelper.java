/*
 * Builds the list of push subscription tags from the user's profile and app preferences, and folds
 * that configuration into one int fingerprint. RegistrationIntentService compares the fingerprint
 * with the one it stored, so it registers again only when the token or the configuration changed.
 */
package de.renvivex.quizplattform.services.fcm;

import de.renvivex.quizplattform.presenter.models.ProfilePreferencesFedStateValue;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.storage.models.LiveShowPushState;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

class PushServiceHelper {


	/**
	 * Generate hash value from users selected topics, the current state and the last registered user
	 */
	public static int getConfigHash(AppPreferences appPreferences, ProfilePreferences profilePreferences) {
		List<String> tags = getPushTags(appPreferences, profilePreferences);
		// List.hashCode depends on element order, so the tags are sorted to make the same tags
		// always give the same hash, with any null tag placed first.
		tags.sort(Comparator.nullsFirst(Comparator.naturalOrder()));

		// Uses the 31-multiplier scheme of List.hashCode to chain the user id, the news flag, the
		// live-show flag, each push-allowed live show, the sorted tags and the token.
		int hashcode = profilePreferences.userId().get().hashCode();
		hashcode = 31 * hashcode + appPreferences.newsEnabled().get().hashCode();
		hashcode = 31 * hashcode + appPreferences.liveShowsEnabled().get().hashCode();

		Set<LiveShowPushState> liveShows = appPreferences.liveShows().get();
		for (LiveShowPushState liveShow : liveShows) {
			if (liveShow.isPushAllowed()) {
				hashcode = 31 * hashcode + liveShow.hashCode();
			}
		}

		hashcode = 31 * hashcode + tags.hashCode();
		String userToken = profilePreferences.userToken().get();
		// A null token adds 0 rather than throwing.
		hashcode = 31 * hashcode + (userToken != null ? userToken.hashCode() : 0);

		return hashcode;
	}

	/**
	 * Build a list of all tags with notifications are enabled from appPreferences
	 */
	public static List<String> getPushTags(AppPreferences appPreferences, ProfilePreferences profilePreferences) {
		List<String> tags = new ArrayList<>();

		// "silent" is added unconditionally, so the list is never empty.
		tags.add("silent");

		// Only a positive user id becomes a tag, e.g. 42 gives "42", while 0 adds nothing.
		if (profilePreferences.userId().get() > 0) {
			tags.add(String.valueOf(profilePreferences.userId().get()));
		}

		Set<LiveShowPushState> liveShows = appPreferences.liveShows().get();
		for (LiveShowPushState userLiveShowState : liveShows) {
			if (userLiveShowState.isPushAllowed()) {
				tags.add(userLiveShowState.getId());
			}
		}

		if (appPreferences.newsEnabled().get()) {
			tags.add("news");
		}

		final String state = profilePreferences.state().get();
		// An empty state adds no tag, and any other state is first passed through migratedToV1.
		if (!state.isEmpty()) {
			//migrate to V1
			final String newState = ProfilePreferencesFedStateValue.migratedToV1(state);
			tags.add(newState);
		}

		return tags;
	}
}
