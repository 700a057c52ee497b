package de.renvivex.mvplib.view;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.loader.app.LoaderManager;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * A dialog fragment driven by a presenter. The presenter is there from onCreate on. It outlives a
 * recreation for a configuration change; otherwise it is created anew and gets back the state
 * saved with the dialog fragment.
 */
public abstract class MVPDialogFragment<T extends MVPPresenter> extends DialogFragment {

    protected T mPresenter;

    public abstract T createPresenter();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = PresenterHolder.obtain(this, this::createPresenter, savedInstanceState);

        // Runs for every new host, so the presenter sets up again what onHostDestroyed undid.
        mPresenter.init(getContext(), LoaderManager.getInstance(this));
        mPresenter.initLoaders();
        mPresenter.onPresenterCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        // The presenter ends with the dialog fragment, unless a new one takes it over.
        if (!requireActivity().isChangingConfigurations()) {
            mPresenter.onDestroy();
        }
        mPresenter.onHostDestroyed();
        super.onDestroy();
    }
}
