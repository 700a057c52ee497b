/*
 * Receives a game show integrity check result and hands it, together with the view model captured
 * at construction, to one of two static OverviewPresenter methods. Id 0 goes to
 * updateGameShowEnabled and every other id goes to applyIntegrityResult. The same model is used
 * for every result this callback receives.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.presenter.models.GameShowViewModel;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;

public final class IntegrityCheckCallback implements GameShowIntegrityChecker.IntegrityCheckResultCallback {

    public final int id;
    public final GameShowViewModel model;

    public IntegrityCheckCallback(int id, GameShowViewModel model) {
        this.id = id;
        this.model = model;
    }

    @Override
    public final void onIntegrityCheckResult(GameShowIntegrityChecker.IntegrityCheckResult result) {
        switch (id) {
            case 0:
                OverviewPresenter.updateGameShowEnabled(model, result);
                break;
            default:
                OverviewPresenter.applyIntegrityResult(model, result);
                break;
        }
    }
}
