/*
 * Adapts an int selector to an RxJava Consumer, so one class can serve as several stream
 * callbacks: kind 0 prints a Throwable's stack trace, kind 1 forwards a Boolean and any other kind
 * forwards an error.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.GameShowRepositoryClient;
import io.reactivex.functions.Consumer;

public final class DispatchingConsumer implements Consumer<Object> {
    public final int kind;

    public DispatchingConsumer(int kind) {
        this.kind = kind;
    }

    // The kind passed at construction selects the action for each value.
    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                ((Throwable) value).printStackTrace();
                return;
            case 1:
                OverviewPresenter.onPollRequestCompleted((Boolean) value);
                return;
            // Any kind other than 0 or 1 lands here, so the value must be a
            // GameShowRepositoryClient.Error or the cast fails.
            default:
                OverviewPresenter.onConnectionErrorHandled((GameShowRepositoryClient.Error) value);
                return;
        }
    }
}
