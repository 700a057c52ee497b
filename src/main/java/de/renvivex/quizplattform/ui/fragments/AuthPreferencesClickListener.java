/*
 * Forwards a dialog button click, together with the stored AppPreferences instance, to one of
 * three static handlers chosen by the fixed selector: two on AuthFragment and one on
 * GameShowFragment.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.content.DialogInterface;

import de.renvivex.quizplattform.storage.AppPreferences;

public final class AuthPreferencesClickListener implements DialogInterface.OnClickListener {

    // Chooses which handler this listener forwards to
    public final int selector;
    public final AppPreferences preferences;

    public AuthPreferencesClickListener(AppPreferences preferences, int selector) {
        this.selector = selector;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Only 0 and 1 are matched explicitly; any other selector value ends in
        // GameShowFragment.disableRateAppDialog.
        switch (selector) {
            case 0:
                AuthFragment.acceptCrashlytics(preferences, dialog, which);
                return;
            case 1:
                AuthFragment.declineCrashlytics(preferences, dialog, which);
                return;
            default:
                GameShowFragment.disableRateAppDialog(preferences, dialog, which);
        }
    }
}
