/*
 * Runnable that carries a presenter and one value and, when run, passes both to a static
 * OverviewPresenter method chosen by id. Id 0 calls reinstallGameShow with a String, 1 calls
 * handleUpdateEvent with an assets updater event, and any other id calls checkModelIntegrity with
 * a view model. The value's type must match the id, or run throws ClassCastException.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterEvent;
import de.renvivex.quizplattform.presenter.models.GameShowViewModel;

public final class OverviewRunnable implements Runnable {

    public final int id;
    public final OverviewPresenter presenter;
    public final Object value;

    public OverviewRunnable(OverviewPresenter presenter, Object value, int id) {
        this.id = id;
        this.presenter = presenter;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                OverviewPresenter.reinstallGameShow(presenter, (String) value);
                break;
            case 1:
                OverviewPresenter.handleUpdateEvent(presenter, (GameShowAssetsUpdaterEvent) value);
                break;
            default:
                OverviewPresenter.checkModelIntegrity(presenter, (GameShowViewModel) value);
                break;
        }
    }
}
