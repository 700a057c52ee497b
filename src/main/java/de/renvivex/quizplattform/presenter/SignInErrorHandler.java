/*
 * Routes an async error to one of three AMSSignInPresenter failure handlers by index: 0 for login,
 * 1 for connect and any other index for guest deletion. Each handler receives the stored presenter
 * together with the exception.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;

public final class SignInErrorHandler implements AsyncOperation.IOnError {

    // each int represents a different callback from each anonymous class in each presenter
    public final int index;

    public final AMSSignInPresenter presenter;

    public SignInErrorHandler(AMSSignInPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void onError(Exception e) {
        switch (index) {
            case 0: AMSSignInPresenter.onLoginFailure(presenter, e); break;
            case 1: AMSSignInPresenter.onConnectFailure(presenter, e); break;
            default: AMSSignInPresenter.onDeleteGuestFailure(presenter, e); break;
        }
    }
}
