/*
 * Adjusts a view's visibility or its layer around an animation, in one of two modes that share the
 * restoreLayer flag. In type 0, start makes the view VISIBLE only when the flag is set, and end
 * hides it unless the flag is set. In type 1, start adds a hardware layer when the view has
 * overlapping rendering and no layer, and sets the flag. On end, type 1 calls M_2.c with 1.0f and
 * removes that layer only if start added it.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.transition.M_2;

import compat.ViewSupport;

public final class ViewVisibilityListener extends AnimatorListenerAdapter
{
    /**
     * Not final because type 1 sets it on start to remember that it added the layer.
     */
    public boolean restoreLayer;
    public final View view;
    public final int type;

    public ViewVisibilityListener(final View view, final boolean restoreLayert) {
        this.type = 0;
        this.restoreLayer = restoreLayert;
        this.view = view;
    }
    public ViewVisibilityListener(final View view) {
        this.type = 1;
        this.restoreLayer = false;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (type) {
            // This branch handles type 0; 4 is View.INVISIBLE, which keeps the view's layout
            // space.
            default: {
                if (!restoreLayer) {
                    ((View)view).setVisibility(4);
                }
                return;
            }
            case 1: {
                M_2.c((View)view, 1.0f);
                if (restoreLayer) {
                    // 0 is LAYER_TYPE_NONE, undoing only the layer this listener added.
                    view.setLayerType(0, null);
                }
                return;
            }
        }
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        final int type = this.type;
        final View view = this.view;
        switch (type) {
            // This branch handles type 1; the layer is added only when the type is 0 (none), so
            // end never strips a layer the caller set up. 2 is LAYER_TYPE_HARDWARE.
            default: {
                int overScrollMode = ViewSupport.OVER_SCROLL_ALWAYS;
                if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
                    restoreLayer = true;
                    view.setLayerType(2, null);
                }
                return;
            }
            case 0: {
                if (restoreLayer) {
                    view.setVisibility(0);
                }
                return;
            }
        }
    }
}
