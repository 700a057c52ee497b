/*
 * Routes a view click to one of two static handlers chosen by kind. Kind 0 passes the owner and
 * item to the game-show handler of GameShowsParticipationListView, and any other kind passes them
 * to the dynamic menu handler of MenuDrawer. The owner and item are cast only when a click
 * happens, so they must match the kind or the cast throws.
 */
package de.renvivex.quizplattform.ui.views;

import android.view.View;
import android.view.ViewGroup;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewGroup owner;
    public final Object item;

    public DispatchingClickListener(ViewGroup owner, int kind, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                GameShowsParticipationListView.dispatchGameShowClick((GameShowsParticipationListView) this.owner, (GameShowsParticipationListView.GameShowViewModel) this.item, view);
                return;
            default:
                MenuDrawer.handleDynamicMenuClick((MenuDrawer) this.owner, (MenuDrawer.DynamicMenuItem) this.item, view);
                return;
        }
    }
}
