/*
 * Closes the host activity once the profile's user token is set to a new non-null value. It waits
 * SuccessOverlay.DURATION_MILLIS plus 300 ms before closing. init looks up the profile
 * preferences, keeps them, and registers the observer on their userToken property. onHostDestroyed
 * removes that same observer instance from the same property. Both steps rely on the stored
 * profilePreferences and on the observer being one final object. The public static methods are
 * entry points that forward to the private implementations.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import androidx.loader.app.LoaderManager;

import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.PreferenceProperty;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.ui.views.SuccessOverlay;

import kotlin.jvm.internal.Intrinsics;

public final class AuthPresenter extends BasePresenter {
    @MVPExcludeFromState
    private ProfilePreferences profilePreferences;
    @MVPExcludeFromState
    private final PreferenceProperty.PreferencePropertyObserver<String> userTokenObserver = new PreferenceChangeObserver(this, 0);

    public static void runFinish(AuthPresenter presenter) {
        finishOnTokenClearedImpl(presenter);
    }

    public static void onUserTokenChanged(AuthPresenter presenter, PreferenceProperty property, String value) {
        onUserTokenChangedImpl(presenter, property, value);
    }

    private static final void onUserTokenChangedImpl(AuthPresenter authPresenter, PreferenceProperty<String> preferenceProperty, String newValue) {
        // A cleared token (null) and a presenter that has lost its context are both ignored. Only
        // a new non-null value while a context exists schedules the close.
        if (authPresenter.getContext() == null || newValue == null)
            return;
        // The delay is the overlay duration plus 300 ms. Each qualifying change schedules its own
        // close.
        authPresenter.runDelayed(SuccessOverlay.DURATION_MILLIS+300, () -> finishOnTokenClearedImpl(authPresenter));
    }

    private static final void finishOnTokenClearedImpl(AuthPresenter authPresenter) {
        authPresenter.finish();
    }

    @Override
    public void init(Context context, LoaderManager loaderManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(loaderManager, "loaderManager");

        super.init(context, loaderManager);

        ProfilePreferences preferences = QuizplattformApplication.getApplication(context).getProfilePreferences();
        // Kept so that onHostDestroyed can unregister from the same preferences without looking
        // them up again.
        this.profilePreferences = preferences;
        if (preferences != null) {
            PreferenceProperty<String> userToken = preferences.userToken();
            if (userToken != null) {
                userToken.addObserver(userTokenObserver);
            }
        }
    }

    @Override
    public void onHostDestroyed() {
        PreferenceProperty<String> userToken;
        // If init never ran or found no preferences, this field is null and unregistering is
        // skipped.
        ProfilePreferences preferences = this.profilePreferences;
        if (preferences != null) {
            userToken = preferences.userToken();
            if (userToken != null) {
                userToken.removeObserver(userTokenObserver);
            }
        }
        // The observer is removed before the base cleanup runs.
        super.onHostDestroyed();
    }
}
