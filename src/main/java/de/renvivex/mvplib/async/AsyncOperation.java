package de.renvivex.mvplib.async;

import android.content.Context;
import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import de.renvivex.mvplib.presenter.MVPPresenter;

/**
 * Runs {@link IDoInBackground#doInBackground()} in a Loader of the presenter's LoaderManager, off
 * the main thread, and hands the result or the thrown exception to the callbacks on the main
 * thread. Being a Loader, a running operation survives the recreation of the presenter's host.
 */
public class AsyncOperation<T> {

    public interface IDoInBackground<T> {
        T doInBackground() throws Exception;
    }

    public interface IOnSuccess<T> {
        void onSuccess(T result);
    }

    public interface IOnError {
        void onError(Exception e);
    }

    private final int mLoaderID;
    private final MVPPresenter mPresenter;
    private final IDoInBackground<T> mOperation;
    private IOnSuccess<T> mOnSuccess;
    private IOnError mOnError;

    private final LoaderManager.LoaderCallbacks<Result<T>> mCallbacks = new LoaderManager.LoaderCallbacks<Result<T>>() {
        @Override
        public Loader<Result<T>> onCreateLoader(int id, Bundle args) {
            return new OperationLoader<>(mPresenter.getContext(), mOperation);
        }

        @Override
        public void onLoadFinished(Loader<Result<T>> loader, Result<T> result) {
            // The presenter forgets the operation first, so a callback may start it again.
            mPresenter.resultDelivered(loader);

            if (result.mError != null) {
                if (mOnError != null) {
                    mOnError.onError(result.mError);
                }
            } else if (mOnSuccess != null) {
                mOnSuccess.onSuccess(result.mValue);
            }
        }

        @Override
        public void onLoaderReset(Loader<Result<T>> loader) {
        }
    };

    public AsyncOperation(final int id, final MVPPresenter presenter, final IDoInBackground<T> operation) {
        mLoaderID = id;
        mPresenter = presenter;
        mOperation = operation;
    }

    /**
     * Sets the callback for the result. A later call replaces it.
     */
    public AsyncOperation<T> addOnSuccess(final IOnSuccess<T> onSuccess) {
        mOnSuccess = onSuccess;
        return this;
    }

    /**
     * Sets the callback for an exception thrown by the operation. A later call replaces it.
     */
    public AsyncOperation<T> addOnError(final IOnError onError) {
        mOnError = onError;
        return this;
    }

    public void execute() {
        mPresenter.executeAsyncOperation(this, getCallbacks());
    }

    public int getLoaderID() {
        return mLoaderID;
    }

    public LoaderManager.LoaderCallbacks getCallbacks() {
        return mCallbacks;
    }

    /**
     * Drops the callbacks, so nothing is delivered any more.
     */
    public void destroy() {
        mOnSuccess = null;
        mOnError = null;
    }

    static final class Result<T> {
        final T mValue;
        final Exception mError;

        Result(T value, Exception error) {
            mValue = value;
            mError = error;
        }
    }

    static final class OperationLoader<T> extends AsyncTaskLoader<Result<T>> {
        private final IDoInBackground<T> mOperation;
        private Result<T> mResult;
        private boolean mRunning;

        OperationLoader(Context context, IDoInBackground<T> operation) {
            super(context);
            mOperation = operation;
        }

        @Override
        public Result<T> loadInBackground() {
            try {
                return new Result<>(mOperation.doInBackground(), null);
            } catch (Exception e) {
                return new Result<>(null, e);
            }
        }

        @Override
        public void deliverResult(Result<T> result) {
            mRunning = false;
            mResult = result;
            if (isStarted()) {
                super.deliverResult(result);
            }
        }

        @Override
        protected void onStartLoading() {
            // A result that came while the host was stopped is handed over now. An operation that
            // is still running goes on and is not started a second time.
            if (mResult != null) {
                deliverResult(mResult);
            } else if (!mRunning) {
                mRunning = true;
                forceLoad();
            }
        }

        @Override
        protected void onReset() {
            cancelLoad();
            mRunning = false;
            mResult = null;
        }
    }
}
