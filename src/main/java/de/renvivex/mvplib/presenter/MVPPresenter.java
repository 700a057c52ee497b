package de.renvivex.mvplib.presenter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import androidx.databinding.BaseObservable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.mvplib.async.AsyncOperation;
import de.renvivex.mvplib.util.bundler.InstanceStateBundler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base presenter that runs AsyncOperations through a LoaderManager and keeps them keyed by loader
 * id across host recreation.
 */
public abstract class MVPPresenter extends BaseObservable {

    private LoaderManager mLoaderManager;
    private Context mContext;
    private Handler mHandler;

    /**
     * Holds operations started by executeAsyncOperation that have not yet been delivered or
     * destroyed. initLoaders reattaches these.
     */
    private SparseArray<AsyncOperation<?>> mActiveLoaders = new SparseArray<>();


    public void destroyLoader(final int loaderID) {
        // The LoaderManager may refuse to destroy the loader in its current state
        try {
            mLoaderManager.destroyLoader(loaderID);
        } catch (IllegalStateException ignored) {
        }

        // The operation is looked up before it is removed, so it can still be destroyed.
        AsyncOperation<?> operation = mActiveLoaders.get(loaderID);
        mActiveLoaders.remove(loaderID);

        if (operation != null) {
            operation.destroy();
        }
    }

    /**
     * Create or reuse a {@link AsyncOperation} for the given id.
     *
     * @param id        ID of the {@link AsyncOperation}
     * @param operation {@link AsyncOperation.IDoInBackground} Object providing the
     *                  {@link AsyncOperation.IDoInBackground#doInBackground()} function which
     *                  will execute your actual background code.
     * @return The {@link AsyncOperation}
     */
    public <T> AsyncOperation<T> doInBackground(final int id, final AsyncOperation.IDoInBackground<T> operation) {
        // If an operation is pending for this id, it is returned and the passed operation is
        // ignored. The unchecked cast fails later if the id was used with a different result type.
        AsyncOperation<T> asyncOperation = (AsyncOperation<T>) mActiveLoaders.get(id);
        if (asyncOperation == null) {
            asyncOperation = new AsyncOperation<>(id, this, operation);
        }

        return asyncOperation;
    }

    /**
     * Actually executes the passed {@link AsyncOperation}
     *
     * @param asyncOperation    The {@link AsyncOperation} to execute.
     * @param loaderCallbacks   The callback to pass the result to.
     */
    public void executeAsyncOperation(final AsyncOperation asyncOperation,
                                      final LoaderManager.LoaderCallbacks loaderCallbacks) {

        // The LoaderManager may refuse to destroy the loader in its current state
        try {
            mLoaderManager.destroyLoader(asyncOperation.getLoaderID());
        } catch (IllegalStateException ignored) {
        }

        // Registered here so initLoaders can reattach the operation after the host is recreated.
        mActiveLoaders.put(asyncOperation.getLoaderID(), asyncOperation);

        mLoaderManager.restartLoader(asyncOperation.getLoaderID(), null, loaderCallbacks);
    }


    public Context getContext() {
        return mContext;
    }


    /**
     * Must run before any loader method, since they all dereference mLoaderManager. onCreate runs
     * with the context and loader manager already set.
     */
    public void init(final Context context, final LoaderManager loaderManager) {
        mContext = context;
        mLoaderManager = loaderManager;

        onCreate();
    }

    /**
     * Call this after init on a new host, so the fresh LoaderManager gets the callbacks of
     * operations that had not finished.
     */
    public void initLoaders() {
        for(int i=0; i<mActiveLoaders.size(); i++) {
            final int id = mActiveLoaders.keyAt(i);
            AsyncOperation asyncOperation = mActiveLoaders.get(id);

            mLoaderManager.initLoader(id, null, asyncOperation.getCallbacks());
        }
    }

    public void onCreate() {}
    public void onResume() {}
    public void onPause() {}
    public void onStop() {}
    public void onDestroy() {}
    public void onStart() {}
    public void onPresenterCreated() {}


    /**
     * Clears all references to objects, which can lead to an Activity not being garbage collected.
     */
    public void onHostDestroyed() {
        mContext = null;
        mLoaderManager = null;
        mHandler = null;
        // WARNING do NOT clear mActiveLoaders here.
        // They are needed later to reattach the loaders in initLoaders().
    }

    /**
     * The duration is in milliseconds. The handler is created lazily on the main looper, so the
     * task always runs on the main thread.
     */
    public void runDelayed(final long duration, final Runnable runnable) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The task is skipped if the host is destroyed when it fires. It still runs if
                // init was called again in the meantime.
                if(mContext != null) runnable.run();
            }
        }, duration);
    }

    //
    // Loader callback
    //

    public void resultDelivered(final Loader<?> loader) {
        // The LoaderManager may refuse to destroy the loader in its current state
        try {
            mLoaderManager.destroyLoader(loader.getId());
        } catch (IllegalStateException ignored) {
        }

        // Removed so initLoaders does not restart an operation whose result was already delivered.
        // Unlike destroyLoader, this does not destroy the operation.
        mActiveLoaders.remove(loader.getId());
    }


    public void onSaveInstanceState(final Bundle outState) {
        // Only fields declared by the runtime class are saved, not inherited ones. Every
        // non-static, non-final field without MVPExcludeFromState needs a bundler, or saving
        // throws.
        for (final Field field : getClass().getDeclaredFields()) {
            if (!field.isAnnotationPresent(MVPExcludeFromState.class) &&
                !Modifier.isStatic(field.getModifiers()) &&
                !Modifier.isFinal(field.getModifiers())) {
                InstanceStateBundler.saveFieldToBundle(field, this, outState);
            }
        }
    }

    public void onRestoreInstance(final Bundle savedInstanceState) {
        // A null bundle means there is no earlier state, so every field keeps its initial value.
        if (savedInstanceState != null) {
            for (final Field field : getClass().getDeclaredFields()) {
                if (!field.isAnnotationPresent(MVPExcludeFromState.class) &&
                    !Modifier.isStatic(field.getModifiers()) &&
                    !Modifier.isFinal(field.getModifiers())) {
                    InstanceStateBundler.restoreFieldFromBundle(field, this, savedInstanceState);
                }
            }
        }
    }
}
