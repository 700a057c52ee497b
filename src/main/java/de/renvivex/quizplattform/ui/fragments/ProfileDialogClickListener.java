/*
 * Sends dialog button clicks on the profile screen to one of three static ProfileFragment
 * handlers, chosen by the selector and given the stored fragment, the dialog and the button index.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.content.DialogInterface;

public final class ProfileDialogClickListener implements DialogInterface.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;
    public final ProfileFragment fragment;

    public ProfileDialogClickListener(ProfileFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only 0 and 1 are matched; every other selector value runs onImageSourceChosen.
        switch(selector) {
            case 0:
                ProfileFragment.onLeaveWithoutSavingClicked(fragment, dialog, which);
                return;
            case 1:
                ProfileFragment.onKeepEditingClicked(fragment, dialog, which);
                return;
            default:
                ProfileFragment.onImageSourceChosen(fragment, dialog, which);
        }
    }
}
