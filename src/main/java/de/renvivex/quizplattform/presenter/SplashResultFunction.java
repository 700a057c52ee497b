/*
 * Forwards a single value to a splash failure handler or to the settings tracking toggle. Target
 * is read per kind: a SplashPresenter for kinds 0 and 1 and a Context otherwise.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.quizplattform.GameShowRepositoryClient;

/**
 * Result callback for splash and settings presenters; {@link #kind} selects the handler.
 */
public final class SplashResultFunction implements o3.l_2 {
    public final int kind;
    public final Object target;

    public SplashResultFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object h(Object t) {
        // Kind 1 expects a repository client Error rather than a Throwable; the default branch
        // expects a Boolean.
        switch (kind) {
            case 0:
                return (SplashPresenter.onInitFailure((SplashPresenter) target, (Throwable) t));
            case 1:
                return (SplashPresenter.onConnectionFailure((SplashPresenter) target, (GameShowRepositoryClient.Error) t));
            default:
                return SettingsPresenter.onTrackingEnabledChanged((Context) target, (Boolean) t);
        }
    }
}
