/*
 * Runs one of three presenter tasks on the stored context, chosen by index, and returns that
 * task's result to the async operation. Index 0 deletes the current user, 1 uploads logs, and any
 * other index requests account deletion.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.mvplib.async.AsyncOperation;

public final class ContextBackgroundTask implements AsyncOperation.IDoInBackground {

    // each int represents a different callback from each anonymous class in each presenter
    public final int index;

    public final Context context;

    public ContextBackgroundTask(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object doInBackground() {
        switch (index) {
            case 0: return AMSChooseAccountPresenter.runDeleteCurrentUser(context);
            case 1: return DebugPresenter.uploadLogs(context);
            default: return DeleteAccountPresenter.requestAccountDeletion(context);
        }
    }
}
