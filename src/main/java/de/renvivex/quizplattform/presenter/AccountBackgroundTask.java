/*
 * Bundles a context, a target and an argument with an integer kind so that one class can run six
 * different account background jobs and also act as an integrity-check callback. doInBackground
 * switches on kind and casts the stored objects to the types that branch expects. It then hands
 * them to a static method on the matching presenter and returns that method's result. The fields
 * are untyped, so each caller must pair kind with matching object types, or the cast throws
 * ClassCastException.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;

/**
 * Account background work and integrity check callback; {@link #kind} selects the task.
 */
public final class AccountBackgroundTask implements AsyncOperation.IDoInBackground, GameShowIntegrityChecker.IntegrityCheckResultCallback {
    public final int kind;
    public final Context context;
    /**
     * For kind 2 this holds a String, passed as runLogin's second string, rather than a presenter.
     */
    public final Object target;
    public final Object argument;

    public AccountBackgroundTask(Context context, MVPPresenter presenter, String value, int kind) {
        this.kind = kind;
        this.context = context;
        this.target = presenter;
        this.argument = value;
    }

    public AccountBackgroundTask(Context context, Object argument, Object target, int kind) {
        this.kind = kind;
        this.context = context;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Sets kind to 5 and stores the overview presenter as target, which is the type
     * onIntegrityCheckResult casts target to.
     */
    public AccountBackgroundTask(OverviewPresenter overviewPresenter, Context context, String value) {
        this.kind = 5;
        this.target = overviewPresenter;
        this.context = context;
        this.argument = value;
    }

    @Override
    public Object doInBackground() {
        // Any kind outside 0 to 4 falls to the default branch, so kind 5 and unexpected values
        // alike run the sign-in call.
        switch (kind) {
            case 0:
                return AMSChooseAccountPresenter.runFetchAccountData(context, (String) argument, (AMSChooseAccountPresenter) target);
            case 1:
                return AMSChooseAccountPresenter.runDeleteAndConnectOther(context, (LoginResponseModel) argument, (AMSChooseAccountPresenter) target);
            case 2:
                return AMSConnectPresenter.runLogin((QuizplattformApplication) context, (String) argument, (String) target);
            case 3:
                return AMSConnectPresenter.runConnect(context, (LoginResponseModel) argument, (AMSConnectPresenter) target);
            case 4:
                return AMSSignUpPresenter.runSignUp(context, (AMSSignUpPresenter) target, (String) argument);
            default:
                return SignInPresenter.runSignIn((QuizplattformApplication) context, (SignInPresenter) target, (String) argument);
        }
    }

    @Override
    public void onIntegrityCheckResult(GameShowIntegrityChecker.IntegrityCheckResult integrityCheckResult) {
        // Ignores kind. Target and argument are always cast to OverviewPresenter and String, so
        // only an instance built with that pairing can take this callback without a
        // ClassCastException.
        OverviewPresenter.launchGameShowIfValid((OverviewPresenter) target, context, (String) argument, integrityCheckResult);
    }
}
