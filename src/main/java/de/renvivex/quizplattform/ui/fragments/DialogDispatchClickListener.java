/*
 * Maps one integer selector to one of thirteen static dialog-click handlers spread over several
 * fragments, so a single listener class serves every dialog whose handler needs no captured
 * object. The dialog and button index are passed through exactly as received, and the selector
 * never changes after construction.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.content.DialogInterface;

public final class DialogDispatchClickListener implements DialogInterface.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;

    /**
     * No range check happens here; the switch in onClick alone decides what an out-of-range value
     * does.
     */
    public DialogDispatchClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Values 0 to 11 each map to exactly one handler; any value outside that range, including
        // negatives, runs SignInFragment.onErrorDialogOk instead of failing.
        switch (selector) {
            case 0:
                OverviewFragmentListener.onEmptyDialogClick(dialog, which);
                return;
            case 1:
                AMSChooseAccountFragment.dismissConfirmation(dialog, which);
                return;
            case 2:
                AMSChooseAccountFragment.dismissError(dialog, which);
                return;
            case 3:
                AMSConnectFragment.dismissError(dialog, which);
                return;
            case 4:
                AMSSignUpFragment.dismissDialog(dialog, which);
                return;
            case 5:
                DeleteAccountDialogFragment.ignoreClick(dialog, which);
                return;
            case 6:
                DeleteAccountDialogFragment.dismissDialog(dialog, which);
                return;
            case 7:
                GameShowFragment.dismissDialog(dialog, which);
                return;
            case 8:
                PasswordResetDialogFragment.ignoreClick(dialog, which);
                return;
            case 9:
                PasswordResetDialogFragment.dismissDialog(dialog, which);
                return;
            case 10:
                ProbeAccountFragment.onErrorDialogOk(dialog, which);
                return;
            case 11:
                SettingsFragment.cancelMicrophoneDialog(dialog, which);
                return;
            default:
                SignInFragment.onErrorDialogOk(dialog, which);
        }
    }
}
