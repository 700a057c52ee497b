/*
 * Lets splash presenter steps be passed wherever a Runnable is needed. Kind 0 runs the scheduled
 * init, kind 1 the scheduled navigation, and any other kind launches the splash screen.
 */
package de.renvivex.quizplattform.presenter;

/**
 * Runs one of the splash presenter's deferred steps, selected by {@link #kind}.
 */
public final class SplashRunnable implements Runnable {
    public final int kind;
    public final SplashPresenter presenter;

    public SplashRunnable(SplashPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SplashPresenter.runScheduledInit(presenter);
                return;
            case 1:
                SplashPresenter.runScheduledNavigation(presenter);
                return;
            default:
                SplashPresenter.runLaunchSplashScreen(presenter);
                return;
        }
    }
}
