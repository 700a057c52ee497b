/*
 * Forwards an async error to one of four presenter error handlers chosen by index. Index 0 handles
 * a connect failure, 1 a guest login error, 2 a probe error, and any other index a profile save
 * error.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.mvplib.presenter.MVPPresenter;

public final class PresenterErrorHandler implements AsyncOperation.IOnError {
    public final int index;

    public final MVPPresenter presenter;

    public PresenterErrorHandler(MVPPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void onError(Exception e) {
        // The stored presenter is cast to the class of the chosen handler, so a mismatch throws
        // ClassCastException, for example index 2 with a ProfilePresenter.
        switch (index) {
            case 0: AMSConnectPresenter.onConnectFailure((AMSConnectPresenter)presenter, e); break;
            case 1: GuestSignUpPresenter.onLoginError((GuestSignUpPresenter)presenter, e); break;
            case 2: ProbeAccountPresenter.onProbeError((ProbeAccountPresenter)presenter, e); break;
            default: ProfilePresenter.showSaveChangesError((ProfilePresenter)presenter, e); break;
        }
    }
}
