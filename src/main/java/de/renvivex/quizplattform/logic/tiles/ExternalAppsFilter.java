/*
 * Rewrites the show list of a platform info response, but only while the debug-features preference
 * is on. intercept reads the preference on each call. When it is off, the response is returned
 * untouched. Otherwise filterShowFormats keeps only the show formats whose CDN ID is "wwds", and
 * intercept copies every other field into a new response built around that list. A shared call
 * counter makes every even-numbered filtering call replace the assets version of each kept format
 * with 29.
 */
package de.renvivex.quizplattform.logic.tiles;

import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.network.models.QuizplattformInfoResponseModel;
import de.renvivex.quizplattform.network.models.ShowFormatResponseModel;
import de.renvivex.quizplattform.storage.PreferenceProperty;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ExternalAppsFilter implements GameShowRepositoryClient.QuizplattformInfoInterceptor {

    private final PreferenceProperty<Boolean> mDebugFeaturesEnabled;
    /**
     * Counts filtering calls only. AtomicInteger keeps the count correct if responses are
     * intercepted from several threads.
     */
    private AtomicInteger counter = new AtomicInteger();

    public ExternalAppsFilter(PreferenceProperty<Boolean> debugFeaturesEnabled) {
        mDebugFeaturesEnabled = debugFeaturesEnabled;
    }

    private List<ShowFormatResponseModel> filterShowFormats(List<ShowFormatResponseModel> showFormats) {
        // The first call gets 1 (odd, so the original assets version is kept) and the second gets
        // 2 (the version becomes 29). The third gets 3 (kept), and so on.
        int increment = counter.incrementAndGet();
        List<ShowFormatResponseModel> resultsList = new ArrayList<>(showFormats.size());
        for (ShowFormatResponseModel model : showFormats) {
            // A null CDN ID throws here, since equals is called on it. Formats with any other ID
            // are dropped from the result.
            boolean isValid = model.getCdnId().equals("wwds");
            if (!isValid) {
                continue;
            }

            // Every second call overrides the assets version
            ShowFormatResponseModel formatModel = new ShowFormatResponseModel(
                    model.getId(),
                    model.getCdnId(),
                    model.getName(),
                    model.getMessage(),
                    model.getCountdownSeconds(),
                    model.isCountdownVisible(),
                    model.getBaseUrl(),
                    model.getTileVersion(),
                    (increment % 2 != 0) ? model.getAssetsVersion() : 29,
                    model.getAppVersion(),
                    model.getIndex(),
                    model.getExpandedRatio(),
                    model.getExternalAppId(),
                    model.getCustomSettings(),
                    model.getColor(),
                    model.getHideInProfile(),
                    model.getSSV()
            );

            resultsList.add(formatModel);
        }
        return resultsList;
    }

    @Override
    public QuizplattformInfoResponseModel intercept(QuizplattformInfoResponseModel responseModel) {
        // Returning early leaves the counter untouched, so the odd/even sequence counts only calls
        // made while debug features are enabled.
        if (!mDebugFeaturesEnabled.get()) {
            return responseModel;
        }

        List<ShowFormatResponseModel> showFormats = filterShowFormats(responseModel.getShowFormats());
        Timber.d("Filtering external apps");
        Timber.d("Input: " + responseModel.getShowFormats());
        Timber.d("Output: " + showFormats);
        // Only the show formats differ from the input; every other field is copied over in
        // constructor order.
        return new QuizplattformInfoResponseModel(
                responseModel.getBaseUrl(),
                responseModel.isForceUpdate(),
                responseModel.getKeyGeneration(),
                responseModel.getRegularPollIntervalSeconds(),
                responseModel.getLivePollIntervalSeconds(),
                responseModel.getFriendlistVersion(),
                responseModel.getPrivacyPolicyVersion(),
                responseModel.getFaqVersion(),
                responseModel.getImprintVersion(),
                responseModel.getTermsVersion(),
                responseModel.getActiveProgram(),
                showFormats
                );
    }
}
