/*
 * Runnable that calls one of two static GameShowPresenter$1 methods on the stored presenter. Id 0
 * calls handleStopShow and every other id calls hideSplashAfterDelay.
 */
package de.renvivex.quizplattform.presenter;

public final class GameShowRunnable implements Runnable {

    public final int id;
    public final GameShowPresenter$1 presenter;

    public GameShowRunnable(GameShowPresenter$1 presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                GameShowPresenter$1.handleStopShow(presenter);
                break;
            default:
                GameShowPresenter$1.hideSplashAfterDelay(presenter);
                break;
        }
    }
}
