/*
 * Routes view clicks from the guest-restrictions screen to one of three static handlers on
 * GuestRestrictionsFragment, passing the stored fragment and the clicked view.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.view.View;

public final class GuestRestrictionsClickListener implements View.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;
    public final GuestRestrictionsFragment fragment;

    public GuestRestrictionsClickListener(GuestRestrictionsFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Selector 0 runs the navigation handler and 1 the convert handler; any other value is
        // treated as the cancel button.
        switch (selector) {
            case 0:
                GuestRestrictionsFragment.onNavigationClick(fragment, v);
                return;
            case 1:
                GuestRestrictionsFragment.onConvertButtonClick(fragment, v);
                return;
            default:
                GuestRestrictionsFragment.onCancelButtonClick(fragment, v);
        }
    }
}
