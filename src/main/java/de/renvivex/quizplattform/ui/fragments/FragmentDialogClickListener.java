/*
 * Forwards a dialog button click to one of three static handlers, each of which receives the
 * stored target cast to the type that handler expects.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.content.DialogInterface;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;
    /**
     * Held as Object so one class can carry different fragment types; the selector must match the
     * real type, because a mismatch throws ClassCastException when the button is clicked.
     */
    public final Object target;

    public FragmentDialogClickListener(int selector, Object target) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                GameShowFragmentListener.onIncorrectVersionDialogClick((GameShowFragmentListener) target, dialog, which);
                return;
            case 1:
                AMSChooseAccountFragment.confirmUpgrade((AMSChooseAccountFragment) target, dialog, which);
                return;
            default:
                SettingsFragment.openSystemSettingsFromDialog((SettingsFragment) target, dialog, which);
        }
    }
}
