/*
 * Pairs an avatar manager and a string with a kind. Its doInBackground passes both to the
 * avatar-fetching static method of the base, profile or sign-in presenter and returns what that
 * method returns.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.logic.user.profile.AvatarManager;

/**
 * Background avatar fetch; {@link #kind} selects the presenter doing it.
 */
public final class AvatarTask implements AsyncOperation.IDoInBackground {
    public final int kind;
    public final AvatarManager avatarManager;
    public final String value;

    public AvatarTask(AvatarManager avatarManager, String str, int kind) {
        this.kind = kind;
        this.avatarManager = avatarManager;
        this.value = str;
    }

    @Override
    public final Object doInBackground() {
        // Only 0 and 1 are named, and any other kind uses the sign-in presenter's fetch. The
        // stored string is passed unchanged in every branch.
        switch (kind) {
            case 0:
                return AMSBasePresenter.fetchAvatarInBackground(avatarManager, value);
            case 1:
                return ProfilePresenter.fetchOnlineAvatar(avatarManager, value);
            default:
                return SignInPresenter.fetchOnlineAvatar(avatarManager, value);
        }
    }
}
