package de.renvivex.mvplib.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * An activity driven by a presenter. The presenter outlives a recreation for a configuration
 * change; otherwise it is created anew and gets back the state saved with the activity.
 */
public abstract class MVPActivity<T extends MVPPresenter> extends AppCompatActivity {

    protected T mPresenter;

    public abstract T createPresenter();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPresenter = PresenterHolder.obtain(this, this::createPresenter, savedInstanceState);

        // Runs for every new host, so the presenter sets up again what onHostDestroyed undid.
        mPresenter.init(this, LoaderManager.getInstance(this));
        mPresenter.initLoaders();
        mPresenter.onPresenterCreated();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mPresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    protected void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mPresenter.onStop();
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        mPresenter.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The presenter ends with the activity, unless a new one takes it over.
        if (!isChangingConfigurations()) {
            mPresenter.onDestroy();
        }
        mPresenter.onHostDestroyed();
        super.onDestroy();
    }
}
