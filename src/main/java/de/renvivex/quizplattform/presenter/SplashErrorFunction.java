/*
 * Stateless callback that sends its input to one of three splash handlers: received metadata for
 * kind 0, an initialization error for kind 1 and a ready-step error for any other kind. It returns
 * that handler's result.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.models.GameShowMetadata;

/**
 * Splash callback; {@link #kind} selects the handler.
 */
public final class SplashErrorFunction implements o3.l_2 {
    public final int kind;

    public SplashErrorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object h(Object t) {
        switch (kind) {
            case 0:
                return SplashPresenter.onMetadataReceived((GameShowMetadata) t);
            case 1:
                return SplashPresenter.logInitError((Throwable) t);
            default:
                return SplashPresenter$init$1.logReadyError((Throwable) t);
        }
    }
}
