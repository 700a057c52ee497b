/*
 * Runs one of two background jobs, chosen by index, and returns its result to the async operation.
 * Index 0 deletes a guest account through AMSSignInPresenter, and any other index registers a
 * guest through GuestSignUpPresenter.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.app.QuizplattformApplication;

public final class AppStringBackgroundTask implements AsyncOperation.IDoInBackground {

    // each int represents a different callback from each anonymous class in each presenter
    public final int index;

    public final QuizplattformApplication application;
    public final String value;

    public AppStringBackgroundTask(QuizplattformApplication application, String value, int index) {
        this.index = index;
        this.application = application;
        this.value = value;
    }

    @Override
    public final Object doInBackground() {
        switch (index) {
            case 0: return AMSSignInPresenter.deleteGuestAccountTask(application, value);
            // The default branch takes every index except 0, so 1, 7 and -1 all register a guest.
            default: return GuestSignUpPresenter.registerAsGuest2(application, value);
        }
    }
}
