/*
 * Passes the exception of a failed async operation to one of seven presenter handlers, chosen by
 * kind. For kinds 0 and 1 the payload is cast to l_2; for kinds 2 to 5 and the default it is cast
 * to Context. The presenter is cast to the class that matches the kind. A presenter or payload of
 * the wrong type for its kind fails with a ClassCastException instead of reaching a handler.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import com.google.gson.l_2;

import de.renvivex.mvplib.async.AsyncOperation;

// Routes an async error to the presenter handler selected by kind.
public final class ErrorHandler implements AsyncOperation.IOnError {
    public final int kind;
    public final Object presenter;
    public final Object extra;

    public ErrorHandler(int kind, Object presenter, Object payload) {
        this.kind = kind;
        this.presenter = presenter;
        this.extra = payload;
    }


    @Override
    public final void onError(Exception exception) {
        // Kinds 0 to 5 are mapped one to one. Any other value, negative or above 5, goes to
        // SignInPresenter.
        switch (kind){
            case 0:
                FriendListPresenter$1.runSetUserDataFailure(
                        (FriendListPresenter$1) this.presenter,
                        (l_2) this.extra,
                        exception
                );
                return;
            case 1:
                GameShowPresenter$1.reportUserDataError(
                        (GameShowPresenter$1) this.presenter,
                        (l_2) this.extra,
                        exception
                );
                return;
            case 2:
                AMSConnectPresenter.onSignInFailure(
                        (AMSConnectPresenter) this.presenter,
                        (Context) this.extra,
                        exception
                );
                return;
            case 3:
                DeleteAccountPresenter.onDeleteAccountError(
                        (DeleteAccountPresenter) this.presenter,
                        (Context) this.extra,
                        exception
                );
                return;
            case 4:
                GuestSignUpPresenter.onSignUpError(
                        (GuestSignUpPresenter) this.presenter,
                        (Context) this.extra,
                        exception
                );
                return;
            case 5:
                PasswordResetPresenter.onResetError(
                        (PasswordResetPresenter) this.presenter,
                        (Context) this.extra,
                        exception
                );
                return;
            // The default branch covers every kind not listed above, not only 6.
            default:
                SignInPresenter.onSignInFailure(
                        (SignInPresenter) this.presenter, (Context) this.extra, exception
                );
                return;
        }
    }
}
