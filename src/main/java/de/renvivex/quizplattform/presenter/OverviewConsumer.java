package de.renvivex.quizplattform.presenter;

import callbacks.ValueConsumer;

import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.models.GameShowMetadata;

/**
 * Routes the consumed value by id: GameShowMetadata for 0, String for 1, Boolean for 2, and
 * GameShowRepositoryClient.Error for any other id. A value of another type throws
 * ClassCastException.
 */
public final class OverviewConsumer implements ValueConsumer {

    public final int id;
    public final OverviewPresenter presenter;

    public OverviewConsumer(OverviewPresenter presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        switch (id) {
            case 0:
                OverviewPresenter.updateGameShow(presenter, (GameShowMetadata) value);
                break;
            case 1:
                OverviewPresenter.removeGameShow(presenter, (String) value);
                break;
            case 2:
                OverviewPresenter.onRefreshResult(presenter, (Boolean) value);
                break;
            default:
                OverviewPresenter.onForceRefreshError(presenter, (GameShowRepositoryClient.Error) value);
                break;
        }
    }
}
