/*
 * Holds an untyped target and, based on the selector, casts it for one of five static click
 * handlers across the overview, delete-account, guest sign-up and password-reset screens.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.view.View;

public final class ViewDispatchClickListener implements View.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;
    /**
     * Must be an instance of the type that the selected handler casts to; otherwise onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ViewDispatchClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                OverviewFragmentListener.onStoreButtonClick((OverviewFragmentListener) target, v);
                return;
            case 1:
                DeleteAccountDialogFragment.onDeleteClick((DeleteAccountDialogFragment) target, v);
                return;
            case 2:
                GuestSignUpFragment.onToolbarBackClick((GuestSignUpFragment) target, v);
                return;
            case 3:
                OverviewFragment.onScrollIndicatorClick((OverviewFragment) target, v);
                return;
            default:
                PasswordResetDialogFragment.onSubmitClick((PasswordResetDialogFragment) target, v);
        }
    }
}
