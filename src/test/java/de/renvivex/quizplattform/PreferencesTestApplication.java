/*
 * Gives tests an application whose onCreate builds only the persisted app and profile preferences,
 * without the rest of the app's setup. Guest preferences store no guest data and keep the guest
 * flag in a field of this application, so it lasts only as long as the application object.
 */
package de.renvivex.quizplattform;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.persistence.PersistentAppPreferences;
import de.renvivex.quizplattform.persistence.PersistentProfilePreferences;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.GuestUserPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.storage.models.GuestUserData;

/**
 * The application for the tests of the push, promo, tracking and web container code: only the
 * stored preferences, none of the app's other wiring.
 */
public class PreferencesTestApplication extends QuizplattformApplication {
    private AppPreferences appPreferences;
    private ProfilePreferences profilePreferences;
    /**
     * Held here rather than in the returned object, so every object from getGuestUserPreferences
     * shares one flag even though each call creates a new one.
     */
    private boolean loggedInAsGuest;

    @Override
    public void onCreate() {
        // Both getters return null until onCreate has run.
        appPreferences = new PersistentAppPreferences(this);
        profilePreferences = new PersistentProfilePreferences(this);
    }

    @Override
    public AppPreferences getAppPreferences() {
        return appPreferences;
    }

    @Override
    public ProfilePreferences getProfilePreferences() {
        return profilePreferences;
    }

    @Override
    public GuestUserPreferences getGuestUserPreferences() {
        return new GuestUserPreferences() {
            @Override
            public void setStoredGuestUserData(GuestUserData guestPlayUserData) {
            }

            @Override
            public GuestUserData getStoredGuestUserData() {
                // Always null, since setStoredGuestUserData discards what it is given.
                return null;
            }

            @Override
            public void setLoggedInAsGuest(boolean isLoggedIn) {
                loggedInAsGuest = isLoggedIn;
            }

            @Override
            public boolean isLoggedInAsGuest() {
                return loggedInAsGuest;
            }
        };
    }
}
