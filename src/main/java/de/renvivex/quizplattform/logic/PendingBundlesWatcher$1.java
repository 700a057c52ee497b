/*
 * Attach-state listener that starts a non-forced pending-bundle flush once the web container
 * leaves the window.
 */
package de.renvivex.quizplattform.logic;

import android.view.View;

import de.renvivex.logging.ExceptionLogger;

class PendingBundlesWatcher$1 implements View.OnAttachStateChangeListener {
    final PendingBundlesWatcher watcher;

    public PendingBundlesWatcher$1(PendingBundlesWatcher watcher) {
        this.watcher = watcher;
    }

    public static void invokeDetachHandler(PendingBundlesWatcher$1 listener) {
        listener.handleDetach();
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        ExceptionLogger.log("PendingBundlesWatcher detects that user has left the web view");
        // Posting defers the flush to a later pass of the view's message queue instead of running
        // it inside the detach callback.
        v.post(new DelegatingRunnable(1, this));
    }

    private void handleDetach() {
        PendingBundlesWatcher.onWebViewDetached(watcher);
    }
}
