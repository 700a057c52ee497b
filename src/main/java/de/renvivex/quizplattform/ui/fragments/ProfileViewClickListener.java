/*
 * Routes clicks on profile-screen views to one of five static ProfileFragment handlers: account
 * deletion, avatar picking, crop accept, crop cancel and onAmsConnectClicked.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.view.View;

public final class ProfileViewClickListener implements View.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;
    public final ProfileFragment fragment;

    public ProfileViewClickListener(ProfileFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Selectors 0 to 3 are matched one by one; 4 and any other value, including negatives, run
        // onAmsConnectClicked.
        switch (selector) {
            case 0:
                ProfileFragment.onDeleteAccountClicked(fragment, v);
                return;
            case 1:
                ProfileFragment.onAvatarPickRequested(fragment, v);
                return;
            case 2:
                ProfileFragment.onCropAcceptClicked(fragment, v);
                return;
            case 3:
                ProfileFragment.onCropCancelClicked(fragment, v);
                return;
            default:
                ProfileFragment.onAmsConnectClicked(fragment, v);
        }
    }
}
