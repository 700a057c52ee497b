/*
 * Routes a successful async result to one of six static callbacks across the choose-account,
 * sign-in, delete-account and settings presenters. Target and argument are untyped and read
 * differently per kind; for example, target is the application in kind 4 and an avatar manager in
 * the default branch. Five branches cast the result to UserApiResult, and the default branch casts
 * it to Boolean.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;
import de.renvivex.quizplattform.logic.user.profile.AvatarManager;
import de.renvivex.quizplattform.storage.ProfilePreferences;

/**
 * Forwards user API results to the handler selected by {@link #kind}.
 */
public final class LoginResultHandler implements AsyncOperation.IOnSuccess {
    public final int kind;
    public final Object target;
    public final Object argument;

    public LoginResultHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0:
                AMSChooseAccountPresenter.onOtherConnectResult((AMSChooseAccountPresenter) target, (Context) argument, (UserApiResult) obj);
                return;
            case 1:
                // In this branch the argument is profile preferences rather than a context.
                AMSChooseAccountPresenter.onFetchAccountResult((AMSChooseAccountPresenter) target, (ProfilePreferences) argument, (UserApiResult) obj);
                return;
            case 2:
                AMSSignInPresenter.onLoginResult((AMSSignInPresenter) target, (Context) argument, (UserApiResult) obj);
                return;
            case 3:
                DeleteAccountPresenter.onDeleteAccountResult((DeleteAccountPresenter) target, (Context) argument, (UserApiResult) obj);
                return;
            case 4:
                SettingsPresenter.onDebugUserDataLoaded((QuizplattformApplication) target, (Context) argument, (UserApiResult) obj);
                return;
            default:
                // Here argument is the application and the result is a Boolean. Any kind outside 0
                // to 4 must therefore be given an avatar manager and an application, not a
                // presenter and a context.
                SignInPresenter.sendProfileImageVersion((AvatarManager) target, (QuizplattformApplication) argument, (Boolean) obj);
                return;
        }
    }
}
