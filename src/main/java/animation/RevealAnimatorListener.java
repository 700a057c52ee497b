/*
 * Relays animator start and end events according to a type code fixed at construction. Type 0
 * installs extra as the circular-reveal overlay drawable on start and clears it on end. Type 1
 * adds the animator to the transition's o collection on start. On end, type 1 removes the animator
 * from both that collection and the map. Any other type acts on end only, passing extra as a View
 * to the target's q method.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.transition.Transition;

import collection.ArrayBackedMap;

import reveal.RevealWidget;

public final class RevealAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int type;
    public final Object extra;

    /**
     * Fixes type 1, with the map as target and the transition as extra, matching the casts in the
     * type-1 branches.
     */
    public RevealAnimatorListener(final Transition metadata, final ArrayBackedMap animators) {
        this.type = 1;
        this.extra = metadata;
        this.target = animators;
    }

    public RevealAnimatorListener(final int type, final Object target, final Object extra) {
        this.type = type;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        final int type = this.type;
        final Object target = this.target;
        // The casts in each branch depend on target and extra matching the type; a mismatch throws
        // ClassCastException when the callback runs.
        switch (type) {
            default: {
                ((androidx.core.view.inputmethod.d_2)target).q((View)extra);
                return;
            }
            case 1: {
                ((ArrayBackedMap)target).remove(animator);
                ((Transition)extra).o.remove(animator);
                return;
            }
            case 0: {
                ((RevealWidget)target).setCircularRevealOverlayDrawable(null);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        switch (type) {
            default: {
                super.onAnimationStart(animator);
                return;
            }
            case 1: {
                ((Transition)extra).o.add(animator);
                return;
            }
            case 0: {
                ((RevealWidget)target).setCircularRevealOverlayDrawable((Drawable)extra);
                return;
            }
        }
    }
}
