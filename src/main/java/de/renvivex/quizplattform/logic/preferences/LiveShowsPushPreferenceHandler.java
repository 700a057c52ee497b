/*
 * Reconciles the stored per-show push settings with the show formats in each server info response,
 * then passes the response on unchanged. intercept adds an entry for each new format, fills in
 * missing titles and collapses entries whose ids differ only in letter case. It turns the global
 * live-shows switch on each time it runs. If the set changed, it saves the set and enqueues
 * RegistrationIntentService so that push subscriptions follow the new set.
 */
package de.renvivex.quizplattform.logic.preferences;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.network.models.QuizplattformInfoResponseModel;
import de.renvivex.quizplattform.network.models.ShowFormatResponseModel;
import de.renvivex.quizplattform.services.fcm.RegistrationIntentService;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.models.LiveShowPushState;

import java.util.Set;
import java.util.stream.Collectors;

public class LiveShowsPushPreferenceHandler implements GameShowRepositoryClient.QuizplattformInfoInterceptor {

    private final Context mContext;
    private final AppPreferences mAppPreferences;

    public LiveShowsPushPreferenceHandler(Context context, AppPreferences appPreferences) {
        super();
        this.mContext = context;
        this.mAppPreferences = appPreferences;
    }

    /**
     * Public target for the method reference in intercept; it delegates to the private
     * lowerCaseId.
     */
    public static String toLowerCaseId(LiveShowPushState liveShowPushState) {
        return LiveShowsPushPreferenceHandler.lowerCaseId(liveShowPushState);
    }

    /**
     * Matches ids ignoring case and returns the first hit in set iteration order, or null if there
     * is none.
     */
    private LiveShowPushState findLiveShowPushStateForId(Set<LiveShowPushState> liveShows, String id) {
        for (LiveShowPushState liveShowPushState : liveShows) {
            if (liveShowPushState.getId().equalsIgnoreCase(id)) {
                return liveShowPushState;
            }
        }
        return null;
    }

    private static String lowerCaseId(LiveShowPushState liveShowPushState) {
        return liveShowPushState.getId().toLowerCase();
    }

    @Override
    public QuizplattformInfoResponseModel intercept(QuizplattformInfoResponseModel QuizplattformInfoResponseModel) {
        // Entries are added to and removed from this set below, and it is written back only when
        // needsUpdate is true.
        Set<LiveShowPushState> liveShows = mAppPreferences.liveShows().get();
        Boolean liveShowsEnabled = mAppPreferences.liveShowsEnabled().get();
        boolean needsUpdate = false;

        for (ShowFormatResponseModel showFormatResponseModel : QuizplattformInfoResponseModel.getShowFormats()) {
            LiveShowPushState liveShowPushState = findLiveShowPushStateForId(liveShows, showFormatResponseModel.getId());

            if (liveShowPushState == null) {
                // A new show takes the current global live-shows switch as its enabled flag and
                // starts out not activated.
                liveShows.add(new LiveShowPushState(showFormatResponseModel.getId(), liveShowsEnabled, false, showFormatResponseModel.getName()));
                needsUpdate = true;
            } else if (TextUtils.isEmpty(liveShowPushState.getTitle())) {
                liveShows.remove(liveShowPushState);
                liveShows.add(new LiveShowPushState(liveShowPushState.getId(), liveShowPushState.isEnabled(), liveShowPushState.isActivated(), showFormatResponseModel.getName()));
                needsUpdate = true;
            }
        }

        // Example: ids "Quiz" and "quiz" give one lower-case id, so the counts are 1 and 2 and the
        // set is rebuilt.
        Set<String> lowercaseIds = liveShows.stream().map(LiveShowsPushPreferenceHandler::toLowerCaseId).collect(Collectors.toSet());

        // Drop entries whose ids only differ in case
        if (lowercaseIds.size() != liveShows.size()) {
            final Set<LiveShowPushState> currentLiveShows = liveShows;
            // Each lower-case id maps to the first entry that matches it ignoring case, so one
            // entry per id survives; which one survives depends on iteration order.
            liveShows = lowercaseIds.stream().map(s -> findLiveShowPushStateForId(currentLiveShows, s)).collect(Collectors.toSet());
            needsUpdate = true;
        }

        // Set on every call, whether or not anything else changed.
        mAppPreferences.liveShowsEnabled().set(true);

        if (needsUpdate) {
            // Update preferences
            mAppPreferences.liveShows().set(liveShows);
            // Update subscriptions
            Intent serviceIntent = new Intent(mContext, RegistrationIntentService.class);
            RegistrationIntentService.enqueueWork(mContext, serviceIntent);
        }

        return QuizplattformInfoResponseModel;
    }
}
