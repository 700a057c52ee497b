package de.renvivex.mvplib.view;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * A fragment driven by a presenter. The presenter is there from onCreate on. It outlives a
 * recreation for a configuration change; otherwise it is created anew and gets back the state
 * saved with the fragment.
 */
public abstract class MVPFragment<T extends MVPPresenter> extends Fragment {

    protected T mPresenter;

    public abstract T createPresenter();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = PresenterHolder.obtain(this, this::createPresenter, savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs for every new host, so the presenter sets up again what onHostDestroyed undid. It
        // comes after onCreateView, which hands the presenter its view's parts (the web container),
        // and after onViewCreated, where the views observe what init sets (the game show's splash).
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
        // The presenter ends with the fragment, unless a new one takes it over.
        if (!requireActivity().isChangingConfigurations()) {
            mPresenter.onDestroy();
        }
        mPresenter.onHostDestroyed();
        super.onDestroy();
    }
}
