/*
 * Presenter that adds no state or behaviour to MVPPresenter; its constructor only calls the
 * superclass.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.presenter.MVPPresenter;

public final class GuestRestrictionsPresenter extends MVPPresenter {
    public GuestRestrictionsPresenter() {
        super();
    }
}
