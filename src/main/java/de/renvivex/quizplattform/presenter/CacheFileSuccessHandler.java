/*
 * Routes an async success result to DebugCacheFilePresenter by index. Index 0 takes the result as
 * loaded file content, and any other index takes it as the Boolean outcome of a delete.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.mvplib.async.AsyncOperation;

public final class CacheFileSuccessHandler implements AsyncOperation.IOnSuccess {
    public final int index;
    public final DebugCacheFilePresenter presenter;

    public CacheFileSuccessHandler(DebugCacheFilePresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void onSuccess(Object result) {
        // A result of the wrong type for the index throws ClassCastException at the cast.
        switch (index) {
            case 0: DebugCacheFilePresenter.onFileContentLoaded(presenter, (String)result); break;
            default: DebugCacheFilePresenter.onDeleteDone(presenter, (Boolean)result); break;
        }
    }
}
