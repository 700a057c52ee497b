/*
 * Takes a successful asynchronous result, casts it to UserApiResult and passes it, with the stored
 * presenter, login response and context, to one of two static callbacks on the choose-account
 * presenter.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;

/**
 * Forwards account results to the choose-account presenter; {@link #kind} selects the handler.
 */
public final class AccountSuccessHandler implements AsyncOperation.IOnSuccess {
    public final int kind;
    public final AMSChooseAccountPresenter presenter;
    public final LoginResponseModel loginResponseModel;
    public final Context context;

    public AccountSuccessHandler(AMSChooseAccountPresenter aMSChooseAccountPresenter, LoginResponseModel loginResponseModel, Context context, int kind) {
        this.kind = kind;
        this.presenter = aMSChooseAccountPresenter;
        this.loginResponseModel = loginResponseModel;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Only kind 0 selects the delete-current callback, and any other value runs the
        // delete-and-connect-other callback. A result that is not a UserApiResult throws
        // ClassCastException before either callback runs.
        switch (kind) {
            case 0:
                AMSChooseAccountPresenter.onDeleteCurrentResult(presenter, loginResponseModel, context, (UserApiResult) obj);
                return;
            default:
                AMSChooseAccountPresenter.onDeleteAndConnectOtherResult(presenter, loginResponseModel, context, (UserApiResult) obj);
                return;
        }
    }
}
