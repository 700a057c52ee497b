package de.renvivex.mvplib.view;

import androidx.lifecycle.ViewModel;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * Keeps a view's presenter while the view is recreated for a configuration change. A new holder,
 * as after the process was restarted, has none.
 */
public class PresenterHolder extends ViewModel {
    MVPPresenter mPresenter;
}
