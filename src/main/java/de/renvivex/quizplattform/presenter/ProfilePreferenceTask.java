/*
 * Serves the profile presenter in two roles. As a background task it saves profile data when kind
 * is 1 and loads user data otherwise. As a preference listener it forwards every change to
 * onPreferenceChanged whatever the kind.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;

/**
 * Background task and preference listener for the profile presenter; {@link #kind} selects the task.
 */
public final class ProfilePreferenceTask implements ProfilePresenter.PreferenceValueChangeListener, AsyncOperation.IDoInBackground {
    public final int kind;
    public final ProfilePresenter presenter;

    public ProfilePreferenceTask(ProfilePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object doInBackground() {
        // There is no case 0, so kind 0 and every value except 1 reach the load branch.
        switch (kind) {
            case 1:
                return ProfilePresenter.saveProfileData(presenter);
            default:
                return ProfilePresenter.loadUserData(presenter);
        }
    }

    @Override
    public void onPropertyChanged(ProfilePresenter.PreferenceValueWatcher t) {
        ProfilePresenter.onPreferenceChanged(presenter, t);
    }
}
