/*
 * Routes a dialog button click to one of three static handlers on AMSSignInFragment, picked by the
 * selector fixed at construction, and passes the fragment, the dialog and the clicked button index
 * on unchanged.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.content.DialogInterface;

public final class AMSSignInDialogClickListener implements DialogInterface.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;
    public final AMSSignInFragment fragment;

    public AMSSignInDialogClickListener(AMSSignInFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only selectors 0 and 1 are matched explicitly; every other value, including negatives,
        // falls through to finishAfterConnect.
        switch (selector) {
            case 0:
                AMSSignInFragment.dismissErrorAndFinish(fragment, dialog, which);
                return;
            case 1:
                AMSSignInFragment.finishOnDecline(fragment, dialog, which);
                return;
            default:
                AMSSignInFragment.finishAfterConnect(fragment, dialog, which);
        }
    }
}
