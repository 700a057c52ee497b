/*
 * Routes an asynchronous operation's error to one of three static error handlers on the
 * choose-account presenter, chosen by kind, passing the stored presenter and the exception.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;

/**
 * Forwards errors to the choose-account presenter; {@link #kind} selects the handler.
 */
public final class AccountErrorHandler implements AsyncOperation.IOnError {
    public final int kind;
    public final AMSChooseAccountPresenter presenter;

    public AccountErrorHandler(AMSChooseAccountPresenter aMSChooseAccountPresenter, int kind) {
        this.kind = kind;
        this.presenter = aMSChooseAccountPresenter;
    }

    @Override
    public final void onError(Exception ex) {
        // Kinds 0 and 1 pick specific handlers. Every other value, including negatives, reaches
        // onOtherDeleteError.
        switch (kind) {
            case 0:
                AMSChooseAccountPresenter.onDeleteAndConnectOtherError(presenter, ex);
                return;
            case 1:
                AMSChooseAccountPresenter.onDeleteCurrentError(presenter, ex);
                return;
            default:
                AMSChooseAccountPresenter.onOtherDeleteError(presenter, ex);
                return;
        }
    }
}
