/*
 * Sends an async error to the stored AMSSignUpPresenter. Index 0 goes to its sign-up error
 * handler, and any other index goes to its guest-conversion error handler.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;

public final class SignUpErrorHandler implements AsyncOperation.IOnError {
    public final int index;

    public final AMSSignUpPresenter presenter;

    public SignUpErrorHandler(AMSSignUpPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void onError(Exception e) {
        switch (index) {
            case 0: presenter.onSignUpError(e); break;
            default: presenter.onConvertGuestError(e); break;
        }
    }
}
