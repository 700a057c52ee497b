/*
 * Carries two untyped values and casts them for one of two handlers: the guest-deletion
 * confirmation in AMSSignInFragment or the rate-and-dismiss action in GameShowFragment.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.content.Context;
import android.content.DialogInterface;

import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel;
import de.renvivex.quizplattform.storage.AppPreferences;

public final class LoginResponseClickListener implements DialogInterface.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;
    /**
     * first and second have no fixed type; their meaning depends on the selector, being
     * (AMSSignInFragment, LoginResponseModel) for 0 and (Context, AppPreferences) for every other
     * value.
     */
    public final Object first;
    public final Object second;

    public LoginResponseClickListener(int selector, Object first, Object second) {
        this.selector = selector;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (selector) {
            case 0:
                AMSSignInFragment.confirmGuestDeletion((AMSSignInFragment) first, (LoginResponseModel) second, dialog, which);
                return;
            default:
                GameShowFragment.rateAppAndDismiss((Context) first, (AppPreferences) second, dialog, which);
        }
    }
}
