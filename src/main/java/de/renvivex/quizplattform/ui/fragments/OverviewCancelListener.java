/*
 * Forwards a dialog cancel event to OverviewFragmentListener.onDialogCancelled together with the
 * listener instance captured at construction.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.content.DialogInterface;

public final class OverviewCancelListener implements DialogInterface.OnCancelListener {

    public final OverviewFragmentListener listener;

    public OverviewCancelListener(OverviewFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        OverviewFragmentListener.onDialogCancelled(listener, dialog);
    }
}
