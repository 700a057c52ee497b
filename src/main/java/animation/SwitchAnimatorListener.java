/*
 * Routes animator callbacks to one of several targets, chosen by a type code. Type 7 relays start,
 * end and cancel to an AnimationCallback. Type 5 records a running animator and its state on a
 * floating-action-button object. Type 6 clears a ContextBuilder's payload, and type 1 resets two
 * overlay-layout fields on end or cancel. Types 0 and 4 clear a field on their behavior, type 3
 * notifies a transition once, and type 2 unclips a view. Type and target are final, so one
 * instance serves only one purpose.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import compat.AnimationCallback;
import compat.ViewSupport;

import transport.ContextBuilder;

public final class SwitchAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public SwitchAnimatorListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }
    public final int type;
    /**
     * Fixes type 7 and stores only the callback; receivingView is not kept.
     */
    public SwitchAnimatorListener(final AnimationCallback transitionListenerAdapterWrapper, final View receivingView) {
        this.type = 7;
        this.target = transitionListenerAdapterWrapper;
    }
    @Override
    public void onAnimationCancel(final Animator animator) {
        // Only types 7 and 1 react to cancel. Android calls onAnimationEnd after
        // onAnimationCancel, so a cancelled type-7 animation reports onCancel and then onEnd.
        switch (type) {
            default: {
                super.onAnimationCancel(animator);
                return;
            }
            case 7: {
                ((AnimationCallback)target).onCancel();
                return;
            }
            case 1: {
                final ActionBarOverlayLayout actionBarOverlayLayout2 = (ActionBarOverlayLayout)target;
                actionBarOverlayLayout2.y_3 = null;
                actionBarOverlayLayout2.l = false;
                return;
            }
        }
    }
    @Override
	public final void onAnimationEnd(final Animator animator) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            case 6: {
                final ContextBuilder batchAnimatorListener = (ContextBuilder)target;
                // The payload is compared by reference, so it is cleared only if it still holds
                // this animator; a newer animator stored since then stays in place.
                if (((ValueAnimator)batchAnimatorListener.payload) == animator) {
                    batchAnimatorListener.payload = null;
                }
                return;
            }
            case 5: {
                final com.google.android.material.floatingactionbutton.d_2 floatingActionButton$Behavior = (com.google.android.material.floatingactionbutton.d_2)target;
                // Pairs with the start branch: a is 2 and b holds the animator only while it runs,
                // and both are reset here.
                floatingActionButton$Behavior.a = 0;
                floatingActionButton$Behavior.b = null;
                return;
            }
            case 4: {
                ((HideBottomViewOnScrollBehavior)target).c = null;
                return;
            }
            case 3: {

                ((Transition)target).p();
                // Detaching after calling p means a restart of the same animator does not call p
                // again.
                animator.removeListener(this);
                return;
            }
            case 2: {
                final View view = (View)target;
                int overScrollMode = ViewSupport.OVER_SCROLL_ALWAYS;
                // Passing null removes the clip rectangle, so the whole view draws again.
                view.setClipBounds(null);
                return;
            }
            case 1: {
                final ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout)target;
                actionBarOverlayLayout.y_3 = null;
                actionBarOverlayLayout.l = false;
                return;
            }
            case 0: {

                ((ExpandableTransformationBehavior)target).b = null;
                return;
            }
            // Unknown types also land here, so their target must be an AnimationCallback or the
            // cast throws.
            default:
            case 7: {
                ((AnimationCallback)this.target).onEnd();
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
            case 7: {
                ((AnimationCallback)target).onStart();
                return;
            }
            case 5: {
                final com.google.android.material.floatingactionbutton.d_2 floatingActionButton$Behavior = (com.google.android.material.floatingactionbutton.d_2)target;
                // The object's s is updated with 0 and false before the state moves to 2 and the
                // animator is recorded.
                floatingActionButton$Behavior.s.a(0, false);
                floatingActionButton$Behavior.a = 2;
                floatingActionButton$Behavior.b = animator;
                return;
            }
        }
    }
}
