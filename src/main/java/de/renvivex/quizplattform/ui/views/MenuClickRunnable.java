/*
 * Defers a call to one fixed MenuClickListener callback, chosen by kind. Kinds 0 to 9 each map to
 * one callback, and any other value, negatives included, calls onPrivacyClick.
 */
package de.renvivex.quizplattform.ui.views;

public final class MenuClickRunnable implements Runnable {
    public final int kind;
    public final MenuDrawer.MenuClickListener listener;

    public MenuClickRunnable(MenuDrawer.MenuClickListener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void run() {
        // This numbering differs from MenuDrawerClickListener, where 0 is debug and 10 or more is
        // imprint, so a kind value from one class means a different entry in the other.
        switch (this.kind) {
            case 0:
                this.listener.onImprintClick();
                return;
            case 1:
                this.listener.onHomeClick();
                return;
            case 2:
                this.listener.onFriendListClick();
                return;
            case 3:
                this.listener.onLogoutClicked();
                return;
            case 4:
                this.listener.onFaqClick();
                return;
            case 5:
                this.listener.onProfileClick();
                return;
            case 6:
                this.listener.onAGBClick();
                return;
            case 7:
                this.listener.onDebugClick();
                return;
            case 8:
                this.listener.onMenuTitleClick();
                return;
            case 9:
                this.listener.onSettingsClick();
                return;
            default:
                this.listener.onPrivacyClick();
                return;
        }
    }
}
