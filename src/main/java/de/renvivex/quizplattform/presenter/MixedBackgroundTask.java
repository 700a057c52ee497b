/*
 * Carries an untyped target and argument plus a kind. In doInBackground it hands them to one of
 * five static routines: loading a profile, deleting a cache file tree, a guest login, creating a
 * temporary avatar from a bitmap, or fetching user data for the splash presenter. It returns
 * whatever that routine returns.
 */
package de.renvivex.quizplattform.presenter;

import android.graphics.Bitmap;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.user.profile.ProfileManager;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.storage.models.GuestUserData;

import java.io.File;

/**
 * Background work for several presenters; {@link #kind} selects the task.
 */
public final class MixedBackgroundTask implements AsyncOperation.IDoInBackground {
    public final int kind;
    public final Object target;
    public final Object argument;

    public MixedBackgroundTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object doInBackground() {
        // The casts are checked only when a branch runs, so a mismatched kind and target throw
        // ClassCastException here rather than at construction.
        switch (kind) {
            case 0:
                return AMSChooseAccountPresenter.loadProfile((ProfileManager) target, (ProfilePreferences) argument);
            case 1:
                return DebugCacheFilePresenter.deleteRecursively((DebugCacheFilePresenter) target, (File) argument);
            case 2:
                return GuestSignUpPresenter.performGuestLogin((QuizplattformApplication) target, (GuestUserData) argument);
            case 3:
                return ProfilePresenter.createTempAvatar((ProfilePresenter) target, (Bitmap) argument);
            default:
                return SplashPresenter.getUserData((ProfileManager) target, (String) argument);
        }
    }
}
