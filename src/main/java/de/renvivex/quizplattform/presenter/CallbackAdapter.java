/*
 * Routes callbacks from four unrelated interfaces to static handler methods in several presenters,
 * with one class serving all of them. The id given at construction picks the handler in whichever
 * interface method is called, and the target is cast to the type that handler expects. The id and
 * the target type must therefore be chosen together, or the cast throws ClassCastException. Each
 * method sends any id its switch does not list to its default branch.
 */
package de.renvivex.quizplattform.presenter;

import callbacks.ValueConsumer;
import app.webcontainer.ValueReceiver;

import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.services.updater.BackgroundContentUpdateJob;

import java.io.IOException;

public final class CallbackAdapter implements ValueConsumer, AsyncOperation.IDoInBackground, ValueReceiver, BackgroundContentUpdateJob.BackgroundContentUpdateJobListener {

    public final int id;
    public final Object target;

    public CallbackAdapter(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // Ids 6 to 10 pick one of the listed handlers. Every other id, for example 0 or 11,
        // reaches handleLaunchEvent with the target cast to SplashCallback.
        switch (id) {
            case 6:
                SplashPresenter.handleError((SplashCallback) target, value);
                break;
            case 7:
                SplashPresenter.handleResultOnePointTwo((SplashResultCallback) target, value);
                break;
            case 8:
                SplashPresenter.handleResultOneTwo((SplashResultCallback) target, value);
                break;
            case 9:
                SplashPresenter.handleFollowUpError((SplashCallback) target, value);
                break;
            case 10:
                SplashPresenter$init$1.handleInitResult((SplashInitCallback) target, value);
                break;
            default:
                SplashPresenter$init$1.handleLaunchEvent((SplashCallback) target, value);
                break;
        }
    }

    @Override
    public Object doInBackground() throws IOException {
        // Id 2 passes the String target to DebugCacheFilePresenter.readFileText, and any other id
        // casts the target to the application. An IOException from either handler propagates out
        // of this method.
        switch (id) {
            case 2:
                return DebugCacheFilePresenter.readFileText((String) target);
            default:
                return SettingsPresenter.fetchDebugUserData((QuizplattformApplication) target);
        }
    }


    @Override
    public void onReceiveValue(Object value) {
        // The received value is cast to Boolean, so a non-Boolean value throws ClassCastException.
        // Id 3 goes to the friend list presenter and any other id to the game show presenter.
        switch (id) {
            case 3:
                FriendListPresenter.handleBackPressed((FriendListPresenter) target, (Boolean) value);
                break;
            default:
                GameShowPresenter.handleBackConfirmation((GameShowPresenter) target, (Boolean) value);
                break;
        }
    }

    @Override
    public void onFinished(boolean result) {
        // The two branches differ only in the target type: id 0 expects FriendListPresenter$1 and
        // any other id expects GameShowPresenter$1. The boolean result is passed through
        // unchanged.
        switch (id) {
            case 0:
                FriendListPresenter$1.runBundlesUpdate((FriendListPresenter$1) target, result);
                break;
            default:
                GameShowPresenter$1.reportBundlesUpdate((GameShowPresenter$1) target, result);
                break;
        }
    }
}
