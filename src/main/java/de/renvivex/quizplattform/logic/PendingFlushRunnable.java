/*
 * Runnable bridging two watcher triggers: kind 0, the web container finish callback, forces a
 * flush, and any other kind, the run-state listener, makes a normal attempt.
 */
package de.renvivex.quizplattform.logic;

public final class PendingFlushRunnable implements Runnable {
    public final int kind;
    public final PendingBundlesWatcher watcher;

    public PendingFlushRunnable(PendingBundlesWatcher watcher, int kind) {
        this.kind = kind;
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                PendingBundlesWatcher.forceFlushPendingUpdates(watcher);
                return;
            default:
                PendingBundlesWatcher.onApplicationStateChanged(watcher);
                return;
        }
    }
}
