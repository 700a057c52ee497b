/*
 * Runnable whose id selects one of four static presenter methods and the type its target is cast
 * to. Id 0 calls FriendListPresenter$1.stopShow, 1 calls AuthPresenter.finishOnTokenCleared, 2
 * calls OverviewPresenter.showForceUpdateDialog, and any other id calls
 * ProfilePresenter.hideSuccessOverlay. A target of another type makes run throw
 * ClassCastException.
 */
package de.renvivex.quizplattform.presenter;

public final class PresenterRunnable implements Runnable {

    public final int id;
    public final Object target;

    public PresenterRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                FriendListPresenter$1.stopShow((FriendListPresenter$1) target);
                break;
            case 1:
                AuthPresenter.finishOnTokenCleared((AuthPresenter) target);
                break;
            case 2:
                OverviewPresenter.showForceUpdateDialog((OverviewPresenter) target);
                break;
            default:
                ProfilePresenter.hideSuccessOverlay((ProfilePresenter) target);
                break;
        }
    }
}
