package de.renvivex.quizplattform.logic;

import android.database.ContentObserver;

/**
 * The watcher's observer of the accessibility settings. Each change runs the watcher's update on
 * the main thread 1000 ms later.
 */
class AccessibilityServiceWatcher$1 extends ContentObserver {
    final AccessibilityServiceWatcher watcher;

    public AccessibilityServiceWatcher$1(AccessibilityServiceWatcher watcher) {
        super(null);
        this.watcher = watcher;
    }

    public static void runDeferredUpdate(AccessibilityServiceWatcher$1 observer) {
        observer.watcher.updateState();
    }

    @Override
    public void onChange(boolean selfChange) {
        watcher.mHandler.postDelayed(new DelegatingRunnable(0, this), 1000);
    }
}
