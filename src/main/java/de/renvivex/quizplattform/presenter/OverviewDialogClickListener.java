/*
 * Stateless dialog click listener that passes the dialog and the clicked button index to
 * OverviewPresenter.dismissDialog.
 */
package de.renvivex.quizplattform.presenter;

import android.content.DialogInterface;

public final class OverviewDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        OverviewPresenter.dismissDialog(dialog, which);
    }
}
