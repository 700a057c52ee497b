/*
 * RxJava Consumer that forwards each emitted value to one OverviewPresenter method chosen by id.
 * Id 0 handles metadata updates, 1 handles removal by a String, 2 handles a refresh result, and
 * any other id handles a force-refresh error. The value is cast to the type that method takes, so
 * a stream of another type makes accept throw ClassCastException.
 */
package de.renvivex.quizplattform.presenter;

import io.reactivex.functions.Consumer;

import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.models.GameShowMetadata;

public final class OverviewConsumer implements Consumer {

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
                presenter.updateGameShow((GameShowMetadata) value);
                break;
            case 1:
                presenter.removeGameShow((String) value);
                break;
            case 2:
                presenter.onRefreshResult((Boolean) value);
                break;
            default:
                presenter.onForceRefreshError((GameShowRepositoryClient.Error) value);
                break;
        }
    }
}
