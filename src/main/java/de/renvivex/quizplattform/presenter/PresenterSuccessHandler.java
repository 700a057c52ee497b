/*
 * Hands an async success result to a presenter chosen by index. Index 0 stores an uploaded logs id
 * on a DebugPresenter, and any other index passes a UserApiResult to GuestSignUpPresenter.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;

public final class PresenterSuccessHandler implements AsyncOperation.IOnSuccess {
    public final int index;
    public final MVPPresenter presenter;

    public PresenterSuccessHandler(MVPPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        // Both the presenter and the result are cast, so each must match the class the index
        // expects.
        switch (index) {
            case 0: DebugPresenter.setUploadedLogsId((DebugPresenter)presenter, (String)result); break;
            default: GuestSignUpPresenter.onLoginResult((GuestSignUpPresenter)presenter, (UserApiResult)result); break;
        }
    }
}
