/*
 * Performs the background step of an async operation for one of two presenters, chosen by the
 * integer kind. The three other fields are passed unchanged to the chosen request method, and its
 * return value becomes the operation's result. All fields are public, final and set once in the
 * constructor.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.logic.user.profile.ProfileManager;
import de.renvivex.quizplattform.storage.ProfilePreferences;

// Runs the user data request of the presenter selected by kind.
public final class BackgroundTask implements AsyncOperation.IDoInBackground {
    public final int kind;
    public final ProfileManager profileManager;
    public final ProfilePreferences preferences;
    public final String value;

    public BackgroundTask(ProfileManager profileManager, ProfilePreferences preferences, String value, int kind) {
        this.kind = kind;
        this.profileManager = profileManager;
        this.preferences = preferences;
        this.value = value;
    }

    @Override
    public final Object doInBackground() {
        // Only kind 0 selects the friend list request. Kind 1 and every other value, including
        // negatives, fall to the game show update, so an unknown kind raises no error.
        switch (kind){
            case 0:
                return FriendListPresenter$1.requestUserData(this.profileManager, this.preferences, this.value);

            case 1:
            default:
                return GameShowPresenter$1.requestUserDataUpdate(this.profileManager, this.preferences, this.value);

        }

    }
}
