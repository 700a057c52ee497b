package de.renvivex.quizplattform.ui.activities;

import android.content.ContextWrapper;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.view.MVPActivity;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.PreferenceProperty;

/**
 * The BaseActivity every Activity might extend to get access to common
 * logic for all activities.
 */
public abstract class BaseActivity<T extends MVPPresenter> extends MVPActivity<T> {

    private AppPreferences mAppPreferences;

    /**
     * Listener for change on keep screen enabled. Updates the keep screen on flag
     * on window, to make sure that the power manager doesn't turn it off due to inactivity.
     * The observer is removed in onDestroy.
     */
    private final PreferenceProperty.PreferencePropertyObserver<Boolean> mKeepScreenOnPropertyObserver =
            (observed, value) -> updateKeepScreenOnState();

    @Override
    public void attachBaseContext(final Context base) {
        // Every activity's context is wrapped before anything else reads it.
        super.attachBaseContext(new ContextWrapper(base));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppPreferences = QuizplattformApplication.getApplication(this).getAppPreferences();
        // Must come after mAppPreferences is set, because the observer reads it when the
        // preference changes.
        mAppPreferences.keepScreenOnEnabled().addObserver(mKeepScreenOnPropertyObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAppPreferences is only set in onCreate, so this relies on onCreate having run.
        mAppPreferences.keepScreenOnEnabled().removeObserver(mKeepScreenOnPropertyObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Depending on the "keep screen on" preference, the current windows flags are updated to
     * prevent the device from locking the display. This prevents the device from going to sleep.
     */
    private void updateKeepScreenOnState() {
        final Window window = getWindow();
        if (mAppPreferences.keepScreenOnEnabled().get()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Every focus change re-applies the flag, so the window follows the current preference
        // even when the preference has not changed.
        updateKeepScreenOnState();
    }
}
