/*
 * Wraps a presenter and one extra argument so that a Boolean value can be forwarded to one of
 * three settings handlers or to the splash ready-event handler. The incoming value is cast to
 * Boolean in every branch.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;

import de.renvivex.quizplattform.network.models.QuizplattformInfoResponseModel;

/**
 * Boolean callback for settings and splash presenters; {@link #kind} selects the handler.
 */
public final class PresenterFunction implements o3.l_2 {
    public final int kind;
    public final BasePresenter presenter;
    public final Object argument;

    public PresenterFunction(BasePresenter basePresenter, Object argument, int kind) {
        this.kind = kind;
        this.presenter = basePresenter;
        this.argument = argument;
    }

    @Override
    public final Object h(Object t) {
        // Kinds 0 to 2 all need a SettingsPresenter with a Context argument. Any other kind
        // expects a SplashPresenter and a QuizplattformInfoResponseModel.
        switch (kind) {
            case 0:
                return SettingsPresenter.onResolutionVideoSoundActiveChanged((SettingsPresenter) presenter, (Context) argument, (Boolean) t);
            case 1:
                return SettingsPresenter.onResolutionVideoActiveChanged((SettingsPresenter) presenter, (Context) argument, (Boolean) t);
            case 2:
                return SettingsPresenter.onLiveCommentsEnabledChanged((SettingsPresenter) presenter, (Context) argument, (Boolean) t);
            default:
                return SplashPresenter$init$1.onReadyEvent((SplashPresenter) presenter, (QuizplattformInfoResponseModel) argument, (Boolean) t);
        }
    }
}
