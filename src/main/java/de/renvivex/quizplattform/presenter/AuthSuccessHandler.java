/*
 * Dispatches a successful async result to one of seven static authentication callbacks spread over
 * several presenters. Each branch casts the three untyped fields to what its callback needs, so
 * their meaning shifts with kind. For example, first is a String in kinds 3 to 5 but the
 * application in kinds 0 and 2 and in the default branch. The result is cast to UserApiResult
 * everywhere except kind 0, where it is a Boolean.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;
import de.renvivex.quizplattform.logic.user.profile.AvatarManager;

/**
 * Forwards authentication results to the handler selected by {@link #kind}.
 */
public final class AuthSuccessHandler implements AsyncOperation.IOnSuccess {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public AuthSuccessHandler(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets kind to 2 and puts the application in first and the login response in second, the order
     * in which the guest-account-deleted branch casts them.
     */
    public AuthSuccessHandler(QuizplattformApplication quizplattformApplication, AMSSignInPresenter presenter, LoginResponseModel loginResponseModel) {
        this.kind = 2;
        this.first = quizplattformApplication;
        this.target = presenter;
        this.second = loginResponseModel;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 0:
                // Second is cast to the same interface type that AccountSupplier implements, so an
                // AccountSupplier can be passed through here as the completion step.
                AMSBasePresenter.sendAvatarVersionAndComplete((AvatarManager) target, (QuizplattformApplication) first, (o3.a_2) second, (Boolean) obj);
                return;
            case 1:
                AMSConnectPresenter.onConnectResult((AMSConnectPresenter) target, (LoginResponseModel) first, (Context) second, (UserApiResult) obj);
                return;
            case 2:
                AMSSignInPresenter.onGuestAccountDeleted((QuizplattformApplication) first, (AMSSignInPresenter) target, (LoginResponseModel) second, (UserApiResult) obj);
                return;
            case 3:
                GuestSignUpPresenter.onSignUpResult((GuestSignUpPresenter) target, (String) first, (Context) second, (UserApiResult) obj);
                return;
            case 4:
                PasswordResetPresenter.onResetResult((PasswordResetPresenter) target, (String) first, (Context) second, (UserApiResult) obj);
                return;
            case 5:
                ProbeAccountPresenter.onProbeResult((ProbeAccountPresenter) target, (String) first, (Context) second, (UserApiResult) obj);
                return;
            default:
                SignInPresenter.onSignInResult((SignInPresenter) target, (QuizplattformApplication) first, (Context) second, (UserApiResult) obj);
                return;
        }
    }
}
