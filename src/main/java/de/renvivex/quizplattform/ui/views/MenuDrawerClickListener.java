/*
 * Forwards a click to one of MenuDrawer's static per-entry handlers, passing the drawer and the
 * clicked view. Kind picks the handler: 0 debug, 1 menu title, 2 home, 3 profile, 4 friend list, 5
 * FAQ, 6 settings, 7 logout, 8 AGB, 9 privacy.
 */
package de.renvivex.quizplattform.ui.views;

import android.view.View;

public final class MenuDrawerClickListener implements View.OnClickListener {
    public final int kind;
    public final MenuDrawer drawer;

    public MenuDrawerClickListener(MenuDrawer drawer, int kind) {
        this.kind = kind;
        this.drawer = drawer;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MenuDrawer.handleDebugClick(this.drawer, view);
                return;
            case 1:
                MenuDrawer.handleMenuTitleClick(this.drawer, view);
                return;
            case 2:
                MenuDrawer.handleHomeClick(this.drawer, view);
                return;
            case 3:
                MenuDrawer.handleProfileClick(this.drawer, view);
                return;
            case 4:
                MenuDrawer.handleFriendListClick(this.drawer, view);
                return;
            case 5:
                MenuDrawer.handleFaqClick(this.drawer, view);
                return;
            case 6:
                MenuDrawer.handleSettingsClick(this.drawer, view);
                return;
            case 7:
                MenuDrawer.handleLogoutClick(this.drawer, view);
                return;
            case 8:
                MenuDrawer.handleAgbClick(this.drawer, view);
                return;
            case 9:
                MenuDrawer.handlePrivacyClick(this.drawer, view);
                return;
            // Every kind outside 0 to 9 ends up here, so an unlisted value calls the imprint
            // handler.
            default:
                MenuDrawer.handleImprintClick(this.drawer, view);
                return;
        }
    }
}
