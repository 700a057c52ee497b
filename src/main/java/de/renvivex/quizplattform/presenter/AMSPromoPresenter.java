/*
 * Marks the promo as shown each time the screen starts, by writing the current time into a
 * preference. Cancel just closes the screen. Connect first launches the intent from
 * AuthUtils.launchAMSIntent and then closes.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.user.auth.AuthUtils;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.PreferenceProperty;

import java.util.Date;

public final class AMSPromoPresenter extends BasePresenter {
    @Override
    public void onStart() {
        super.onStart();
        QuizplattformApplication application = QuizplattformApplication.getApplication(getContext());
        // If the application, its preferences or the property is missing, nothing is recorded and
        // the start continues normally.
        AppPreferences preferences = application != null ? application.getAppPreferences() : null;
        if (preferences != null) {
            PreferenceProperty<Date> amsPromoShownDateProperty = preferences.amsPromoShownDate();

            if (amsPromoShownDateProperty != null) {
                // Overwritten at every start, so the preference always holds the most recent
                // showing.
                amsPromoShownDateProperty.set(new Date());
            }
        }
    }

    public final void onCancelClick() {
        finish();
    }

    public final void onConnectClick() {
        // startActivity does nothing without a context, but finish still runs in that case.
        startActivity(AuthUtils.launchAMSIntent());
        finish();
    }
}
