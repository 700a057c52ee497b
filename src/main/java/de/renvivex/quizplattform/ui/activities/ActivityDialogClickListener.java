/*
 * Forwards a dialog button click, with the dialog and the pressed button, to one of two static
 * handlers chosen by mode: 0 goes to DebugActivity$1.handleLogIdDialogClick and every other value
 * goes to AuthActivity.handleGuestLoginDialogClick.
 */
package de.renvivex.quizplattform.ui.activities;

import android.content.DialogInterface;

public final class ActivityDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;

    public ActivityDialogClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                DebugActivity$1.handleLogIdDialogClick(dialogInterface, which);
                return;
            default:
                AuthActivity.handleGuestLoginDialogClick(dialogInterface, which);
                return;
        }
    }
}
