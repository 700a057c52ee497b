/*
 * Applies each animation frame's value to a view, with the type code picking the effect. Type 4
 * and any unknown type scale a TextView on both axes. Type 3 passes the float to the
 * TextInputLayout's c0.l, and type 2 scrolls a TabLayout horizontally. Type 1 sets a
 * CollapsingToolbarLayout's scrim alpha, and type 0 only invalidates the view.
 */
package animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class SwitchAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int type;

    public SwitchAnimatorUpdateListener(final int type, final View target) {
        this.type = type;
        this.view = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        // The animator's value type must match the branch: Float for types 4 and 3, Integer for 2
        // and 1, or the cast throws on the first frame. For example, a frame value of 0.5f halves
        // the text size on both axes.
        switch (type) {
            default:
            // Scale X and Y read the same frame value, so the text scales uniformly.
            case 4: {
                ((TextView)view).setScaleX((float)(Float)valueAnimator.getAnimatedValue());
                ((TextView)view).setScaleY((float)(Float)valueAnimator.getAnimatedValue());
                return;
            }
            case 3: {
                ((TextInputLayout)view).c0.l((float)(Float)valueAnimator.getAnimatedValue());
                return;
            }
            case 2: {
                ((TabLayout)view).scrollTo((int)(Integer)valueAnimator.getAnimatedValue(), 0);
                return;
            }
            case 1: {
                ((CollapsingToolbarLayout)view).setScrimAlpha((int)(Integer)valueAnimator.getAnimatedValue());
                return;
            }
            case 0: {
                view.invalidate();
                return;
            }
        }
    }
}
