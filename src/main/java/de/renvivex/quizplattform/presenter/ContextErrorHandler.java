/*
 * Forwards an async error, with the stored context, to a presenter handler chosen by index. Index
 * 0 reports a log upload failure through DebugPresenter, and any other index reports an avatar
 * failure through ProfilePresenter.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.mvplib.async.AsyncOperation;

public final class ContextErrorHandler implements AsyncOperation.IOnError {

    // each int represents a different callback from each anonymous class in each presenter
    public final int index;

    public final Context context;

    public ContextErrorHandler(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final void onError(Exception e) {
        switch (index) {
            case 0: DebugPresenter.showUploadError(context, e); break;
            default: ProfilePresenter.showAvatarError(context, e); break;
        }
    }
}
