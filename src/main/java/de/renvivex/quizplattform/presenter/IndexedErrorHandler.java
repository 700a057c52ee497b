package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;

/**
 * Generic {@link AsyncOperation.IOnError} dispatcher parameterized by an integer opcode
 * so multiple anonymous fields can share a single synthetic class.
 */
public final class IndexedErrorHandler implements AsyncOperation.IOnError {

    // each int represents a different callback from each anonymous class in each presenter
    public final int index;

    /**
     * The index selects which error handler runs; nothing checks its range.
     */
    public IndexedErrorHandler(int index) {
        this.index = index;
    }

    @Override
    public final void onError(Exception e) {
        // Any index other than 0, 1 or 2 falls through to the settings handler, so a new callback
        // needs its own case before the default.
        switch (index) {
            case 0: AMSChooseAccountPresenter.onFetchAccountError(e); break;
            case 1: DebugCacheFilePresenter.logFileError(e); break;
            case 2: ProfilePresenter.logUserDataError(e); break;
            default: SettingsPresenter.logDebugModeException(e); break;
        }
    }
}
