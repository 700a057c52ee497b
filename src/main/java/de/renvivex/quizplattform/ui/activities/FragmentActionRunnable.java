/*
 * Wraps an action on a fragment as a Runnable, so it can be posted and run later: mode 0 hands the
 * fragment to AMSActivity.handleSubResetPassword, and any other mode hands it to
 * AuthActivity.handleConfirmReset.
 */
package de.renvivex.quizplattform.ui.activities;

import androidx.fragment.app.Fragment;

public final class FragmentActionRunnable implements Runnable {
    public final int mode;
    public final Fragment fragment;

    public FragmentActionRunnable(Fragment frag, int mode) {
        this.mode = mode;
        this.fragment = frag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AMSActivity.handleSubResetPassword(this.fragment);
                return;
            default:
                AuthActivity.handleConfirmReset(this.fragment);
                return;
        }
    }
}
