/*
 * Launches the promo activity when the app returns to the foreground, working from two sources of
 * events. The registered activity callbacks record the started activity in currentActivity and
 * clear it on stop. The observer's onStart then tries to launch the promo on that activity. If the
 * activity is one of the excluded screens, it sets a flag instead, and the next start of a
 * non-excluded activity launches the promo. onStop clears the flag, so a missed event never
 * carries over into a later foreground. Each launch also needs a qualifying user and an expired
 * repeat interval.
 */
package de.renvivex.quizplattform.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import de.renvivex.quizplattform.BuildConfig;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.ui.activities.AMSActivity;
import de.renvivex.quizplattform.ui.activities.AMSPromoActivity;
import de.renvivex.quizplattform.ui.activities.AuthActivity;
import de.renvivex.quizplattform.ui.activities.SplashActivity;

import java.util.Date;

/**
 * Shows the AMS-Promo-Screen when the app comes back to foreground and all of the relevant conditions are met.
 */

public final class AMSPromoHelper implements DefaultLifecycleObserver {

    private final QuizplattformApplication application;
    /**
     * The activity most recently started and not yet stopped, or null.
     */
    private Activity currentActivity;
    /**
     * Set when a foreground event hit an excluded screen, and consumed by the next non-excluded
     * activity start.
     */
    private boolean unhandledForegroundEvent;

    public AMSPromoHelper(QuizplattformApplication application) {
        this.application = application;

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Recorded before the pending check, so a later onStart of the observer sees this
                // activity.
                currentActivity = activity;
                // handle missed foreground events
                if (unhandledForegroundEvent && !isForbiddenActivity(activity)) {
                    unhandledForegroundEvent = false;
                    showAMSPromo(activity);
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                currentActivity = null;
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }


    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        // A null currentActivity is not excluded, since instanceof is false for null, so no flag
        // is set and showAMSPromo launches nothing.
        if (isForbiddenActivity(currentActivity)) {
            unhandledForegroundEvent = true;
            return;
        }
        showAMSPromo(currentActivity);
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        unhandledForegroundEvent = false;
    }

    private boolean shouldUserSeeAMSPromo() {
        ProfilePreferences profilePreferences = application.getProfilePreferences();
        String userToken = profilePreferences.userToken().get();
        Boolean isConnectedToAMS = profilePreferences.isConnectedToAms().get();
        boolean isGuest = application.getGuestUserPreferences().isLoggedInAsGuest();
        // Requires a stored user token, a non-guest login and no existing AMS connection.
        return userToken != null && !isGuest && !isConnectedToAMS;
    }

    private boolean amsPromoRepeatIntervalReached() {
        Date lastShown = application.getAppPreferences().amsPromoShownDate().get();
        long now = new Date().getTime();
        // Integer division truncates to whole seconds, so a gap of 90,500 ms counts as 90 seconds,
        // and the interval is read as seconds. The check is strict, so a gap exactly equal to the
        // interval does not qualify.
        long secondsPassed = ((now - lastShown.getTime()) / 1000);
        return secondsPassed > BuildConfig.AMS_PROMO_REPEAT_INTERVAL;
    }

    private void showAMSPromo(Activity activity) {
        if (shouldUserSeeAMSPromo() && amsPromoRepeatIntervalReached()) {
            // The conditions are checked first; a null activity then skips the launch silently.
            if (activity != null) {
                activity.startActivity(AMSPromoActivity.Companion.createLaunchIntent(activity));
            }
        }
    }

    private boolean isForbiddenActivity(Activity activity) {
        return  activity instanceof SplashActivity ||
                activity instanceof AuthActivity ||
                activity instanceof AMSActivity ||
                activity instanceof AMSPromoActivity;
    }
}
