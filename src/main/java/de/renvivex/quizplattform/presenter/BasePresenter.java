package de.renvivex.quizplattform.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.mvplib.presenter.MVPPresenter;

import rx.DisposableGroup;
import rx.DisposableResource;
import rxutil.ResourceSet;

class BasePresenter extends MVPPresenter {
    @MVPExcludeFromState
    private DisposableGroup mCompositeDisposable = new DisposableGroup();

    public BasePresenter() {
    }


    @Override
    public void onHostDestroyed() {
        // Disposes all tracked subscriptions unless the group is already disposed.
        DisposableGroup disposables = this.mCompositeDisposable;
        // The unlocked read skips the lock once the group is disposed. The second read under the
        // lock catches a concurrent dispose. Resources are detached under the lock and disposed
        // outside it, so dispose callbacks never run while the lock is held.
        release: {
            if (!disposables.disposed) {
                ResourceSet resources;
                synchronized (disposables) {
                    if (disposables.disposed) {
                        break release;
                    }
                    resources = disposables.resources;
                    disposables.resources = null;
                }
                DisposableGroup.disposeAll(resources);
            }
        }
        super.onHostDestroyed();
    }

    public void subscribe(DisposableResource subscriber) {
        mCompositeDisposable.add(subscriber);
    }

    public void finish() {
        Context context = this.getContext();
        // Only an Activity host can be finished. A null or non-activity context, or an activity
        // that is already destroyed, makes this a no-op.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                activity.finish();
            }
        }
    }

    public void startActivity(Intent intent) {
        Context context = this.getContext();
        // Without a context the intent is dropped silently.
        if (context != null) {
            context.startActivity(intent);
        }
    }
}
