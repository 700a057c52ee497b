/*
 * Reports a dialog button click back to the owning GameShowDialogFragment as either a positive or
 * a negative result, depending on the selector.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.content.DialogInterface;

public final class GameShowDialogClickListener implements DialogInterface.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;
    public final GameShowFragment.GameShowDialogFragment dialog;

    public GameShowDialogClickListener(GameShowFragment.GameShowDialogFragment dialog, int selector) {
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(selector) {
            case 0:
                // this.dialog is the stored fragment; the parameter named dialog shadows it and is
                // the DialogInterface that is passed through.
                this.dialog.notifyPositiveResult(dialog, which);
                return;
            default:
                this.dialog.notifyNegativeResult(dialog, which);
        }
    }
}
