/*
 * Runs one of two deferred actions chosen by kind. Kind 0 hands the argument, a dynamic menu item,
 * to the target menu click listener. Any other kind fades out the target SuccessOverlay against
 * the argument root group, and SuccessOverlay.show posts this runnable with kind 1.
 */
package de.renvivex.quizplattform.ui.views;

import android.view.ViewGroup;

public final class DispatchingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchingRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((MenuDrawer.MenuClickListener) this.target).onDynamicMenuClick((MenuDrawer.DynamicMenuItem) this.argument);
                return;
            default:
                SuccessOverlay.fadeOut((SuccessOverlay) this.target, (ViewGroup) this.argument);
                return;
        }
    }
}
