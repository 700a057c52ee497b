/*
 * One Runnable type that stands in for two callbacks: the deferred update of an accessibility
 * settings observer and the web view detach handler.
 */
package de.renvivex.quizplattform.logic;

public final class DelegatingRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public DelegatingRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects which listener the target is and which of its handlers runs
    @Override
    public final void run() {
        // The target is cast to the type its kind implies, so a mismatched pair throws
        // ClassCastException.
        switch (kind) {
            case 0:
                AccessibilityServiceWatcher.SettingsObserver.runDeferredUpdate((AccessibilityServiceWatcher.SettingsObserver) target);
                return;
            default:
                PendingBundlesWatcher$1.invokeDetachHandler((PendingBundlesWatcher$1) target);
                return;
        }
    }
}
