/*
 * Forwards a screen reader on/off change to the presenter given at construction. Kind 0 means the
 * friend list and any other kind means the game show.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.logic.AccessibilityServiceWatcher;

// Forwards accessibility changes to the presenter type selected by kind.
public final class PresenterChangeListener implements AccessibilityServiceWatcher.OnChangeListener {
    public final int kind;
    public final BasePresenter presenter;

    public PresenterChangeListener(BasePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(boolean enabled) {
        // The presenter is cast to match the kind, so a mismatched pair fails with a
        // ClassCastException when the change arrives.
        switch (kind){
            case 0:
                FriendListPresenter.onScreenReaderChanged((FriendListPresenter) presenter, enabled);
                break;
            default:
                GameShowPresenter.onScreenReaderChanged((GameShowPresenter) presenter, enabled);
                break;
        }

    }
}
