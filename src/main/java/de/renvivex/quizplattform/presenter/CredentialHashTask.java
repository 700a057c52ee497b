/*
 * Passes the stored context and password to one of three presenter tasks, chosen by index, and
 * returns that task's result. Index 0 logs in an AMS user, 1 performs a password reset, and any
 * other index requests a probe account. A NoSuchAlgorithmException from the task is thrown out of
 * doInBackground.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.mvplib.async.AsyncOperation;

import java.security.NoSuchAlgorithmException;

public final class CredentialHashTask implements AsyncOperation.IDoInBackground {

    // each int represents a different callback from each anonymous class in each presenter
    public final int index;

    public final Context context;
    public final String password;

    public CredentialHashTask(int index, Context context, String password) {
        this.index = index;
        this.context = context;
        this.password = password;
    }

    @Override
    public final Object doInBackground() throws NoSuchAlgorithmException {
        switch (index) {
            case 0: return AMSSignInPresenter.loginAsAMSUserTask(context, password);
            case 1: return PasswordResetPresenter.performPasswordReset(context, password);
            default: return ProbeAccountPresenter.requestProbe(context, password);
        }
    }
}
