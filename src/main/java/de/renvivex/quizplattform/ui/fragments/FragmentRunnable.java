/*
 * Performs one of three deferred UI actions on a stored target, chosen by the selector, so the
 * same class can be posted for the overlay client, the overview fragment and the password-reset
 * dialog.
 */
package de.renvivex.quizplattform.ui.fragments;

public final class FragmentRunnable implements Runnable {

    // Chooses which handler this runnable forwards to
    public final int selector;
    public final Object target;

    public FragmentRunnable(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        // Selector and target type must agree; otherwise the cast throws ClassCastException when
        // the runnable executes.
        switch (selector) {
            case 0:
                OverlayWebViewClient.hideOverlay((OverlayWebViewClient) target);
                return;
            case 1:
                OverviewFragment.invalidateScrollIndicator((OverviewFragment) target);
                return;
            default:
                PasswordResetDialogFragment.runCompleteCallback((PasswordResetDialogFragment) target);
                return;
        }
    }
}
