/*
 * Routes a view click to one of three targets chosen by the mode given at construction: 0 calls
 * onAcceptClicked on a BaseAgreementActivity, 1 opens a MenuDrawerDelegate, and any other value
 * shows a ProfilePreferenceSpinner's options dialog for the clicked view. The target is cast to
 * the type its mode expects, so a mismatched pair throws ClassCastException only when the click
 * happens.
 */
package de.renvivex.quizplattform.ui.activities;

import android.view.View;

import de.renvivex.quizplattform.ui.views.MenuDrawerDelegate;
import de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner;

public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActivityClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((BaseAgreementActivity) this.target).onAcceptClicked();
                return;
            case 1:
                ((MenuDrawerDelegate) this.target).open();
                return;
            default:
                ProfilePreferenceSpinner.showOptionsDialog((ProfilePreferenceSpinner) this.target, view);
                return;
        }
    }
}
