/*
 * Gives the app's presenters shared helpers. Rx subscriptions handed to subscribe are collected in
 * one CompositeDisposable and disposed when the host is destroyed. finish and startActivity act
 * through the presenter's current context and do nothing when that context is missing.
 */
package de.renvivex.quizplattform.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.mvplib.presenter.MVPPresenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter extends MVPPresenter {
    @MVPExcludeFromState
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter() {
    }


    @Override
    public void onHostDestroyed() {
        // Disposes all tracked subscriptions; the group stays open for the next host.
        mCompositeDisposable.clear();
        // The subscriptions are cleared before the base class handles host destruction.
        super.onHostDestroyed();
    }

    public void subscribe(Disposable subscriber) {
        // The caller hands the disposable over. It is disposed at the next onHostDestroyed unless
        // it is disposed earlier.
        mCompositeDisposable.add(subscriber);
    }

    public void finish() {
        Context context = this.getContext();
        // A context that is not an Activity, such as an application context, or no context at all,
        // makes this a no-op. An already destroyed activity is also left alone.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    public void startActivity(Intent intent) {
        Context context = this.getContext();
        // Without a context the intent is silently dropped.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
