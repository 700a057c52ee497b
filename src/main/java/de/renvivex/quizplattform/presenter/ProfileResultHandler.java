/*
 * Casts a successful async result to the type one of four profile presenter callbacks expects and
 * calls it. The result is a Uri for the temporary avatar, a Boolean after an avatar fetch, and a
 * UserApiResult for save and user-data results.
 */
package de.renvivex.quizplattform.presenter;

import android.net.Uri;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;

/**
 * Forwards async results to the profile presenter callback selected by {@link #kind}.
 */
public final class ProfileResultHandler implements AsyncOperation.IOnSuccess {
    public final int kind;
    public final ProfilePresenter presenter;

    public ProfileResultHandler(ProfilePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Kind 3 and any value outside 0 to 2 go to the user-data handler.
        switch (kind) {
            case 0:
                ProfilePresenter.applyTempAvatar(presenter, (Uri) obj);
                break;
            case 1:
                ProfilePresenter.initAvatarAfterFetch(presenter, (Boolean) obj);
                break;
            case 2:
                ProfilePresenter.handleSaveResult(presenter, (UserApiResult) obj);
                break;
            default:
                ProfilePresenter.handleUserDataResult(presenter, (UserApiResult) obj);
                break;
        }
    }
}
