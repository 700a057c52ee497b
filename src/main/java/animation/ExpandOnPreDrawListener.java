/*
 * Defers a single call into an expandable behavior until the next draw. On its first pre-draw
 * callback it unregisters itself from the anchor's view tree observer. If the behavior's field a
 * still equals the target state captured at construction, it calls the behavior's s method with
 * the component, the anchor, the component's q.a value and false.
 */
package animation;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import expandable.ExpandableComponent;

public final class ExpandOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ExpandableBehavior behavior;
    public final ExpandableComponent fab;
    public final View anchor;
    public final int targetState;

    public ExpandOnPreDrawListener(final ExpandableBehavior behavior, final View dependency, final int targetState, final ExpandableComponent expandedComponent) {
        this.behavior = behavior;
        this.anchor = dependency;
        this.targetState = targetState;
        this.fab = expandedComponent;
    }
    @Override
    public final boolean onPreDraw() {
        // Removing itself before anything else makes the listener fire once; left registered, it
        // would repeat the call before every frame.
        anchor.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener) this);
        final ExpandableBehavior behavior = this.behavior;
        // If the behavior's state has changed since the listener was posted, the call is skipped.
        if (behavior.a == targetState) {
            final ExpandableComponent fab = this.fab;
            behavior.s((View) fab, anchor, ((FloatingActionButton) fab).q.a, false);
        }
        // Returning false cancels the current drawing pass.
        return false;
    }
}
