package de.renvivex.mvplib.view;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import de.renvivex.mvplib.presenter.MVPPresenter;

import java.util.function.Supplier;

/**
 * Keeps a view's presenter while the view is recreated for a configuration change. A new holder,
 * as after the process was restarted, has none.
 */
public class PresenterHolder extends ViewModel {
    MVPPresenter mPresenter;

    /** The view's presenter: the one kept through a recreation, else a new one given the saved state. */
    @SuppressWarnings("unchecked")
    static <T extends MVPPresenter> T obtain(final ViewModelStoreOwner view, final Supplier<T> create, final Bundle savedInstanceState) {
        final PresenterHolder holder = new ViewModelProvider(view).get(PresenterHolder.class);
        if (holder.mPresenter == null) {
            holder.mPresenter = create.get();
            holder.mPresenter.onRestoreInstance(savedInstanceState);
        }
        return (T) holder.mPresenter;
    }
}
