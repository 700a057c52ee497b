/*
 * Tracks a circular-reveal view around one animator, with the type code chosen at construction.
 * The view reference and the type never change afterward.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

/**
 * Type 0 resets the reveal radius on end; type 1 brackets the animation with buildCircularRevealCache and
 * destroyCircularRevealCache. Other types act on end only.
 */
public final class RevealEndListener extends AnimatorListenerAdapter {
    public final int type;
    public final CircularRevealWidget revealView;

    public RevealEndListener(final CircularRevealWidget revealView, final int type) {
        this.type = type;
        this.revealView = revealView;
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        switch (type) {
            // Type 0 is the only type that does not destroy the cache on end; type 1 and every
            // other type reach this branch.
            default: {
                this.revealView.destroyCircularRevealCache();
                return;
            }
            case 0: {
                final RevealInfo revealInfo = this.revealView.getRevealInfo();
                // The radius is changed on the fetched info and written back through setRevealInfo
                // so the view receives the new value.
                revealInfo.radius = Float.MAX_VALUE;
                this.revealView.setRevealInfo(revealInfo);
                return;
            }
        }
    }

    @Override
    public void onAnimationStart(final Animator animator) {
        // Only type 1 builds the cache on start; every other type falls through to the adapter's
        // empty start method.
        switch (type) {
            default: {
                super.onAnimationStart(animator);
                return;
            }
            case 1: {
                revealView.buildCircularRevealCache();
                return;
            }
        }
    }
}
