/*
 * Casts an async success result to UserApiResult and passes it, with the stored context, to the
 * stored AMSSignUpPresenter. Index 0 calls the sign-up result handler, and any other index calls
 * the guest-conversion handler. A result of another type throws ClassCastException.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;

public final class SignUpSuccessHandler implements AsyncOperation.IOnSuccess {
    public final int index;
    public final AMSSignUpPresenter presenter;
    public final Context context;

    public SignUpSuccessHandler(AMSSignUpPresenter presenter, Context context, int index) {
        this.index = index;
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (index) {
            case 0: presenter.onSignUpResult(context, (UserApiResult)result); break;
            default: presenter.onConvertGuestResult(context, (UserApiResult)result); break;
        }
    }
}
