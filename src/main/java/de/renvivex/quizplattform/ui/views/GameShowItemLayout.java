/*
 * A frame layout whose height is always a fraction of the height its parent offers, 0.4 by
 * default, while the width is measured as usual.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class GameShowItemLayout extends FrameLayout {

    private float mExpandedRatio = 0.4f;

    public GameShowItemLayout(final Context context) {
        super(context);
    }

    public GameShowItemLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public float getExpandedRatio() {
        return mExpandedRatio;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int screenHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        // Example: 1920 px offered at ratio 0.4 gives ceil(768.0) = 768; any fraction is rounded
        // up, and an offered size of 0 yields 0.
        final int requiredHeight = (int) Math.ceil(screenHeight * mExpandedRatio);
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(requiredHeight, View.MeasureSpec.EXACTLY));
    }

    public void setExpandedRatio(final float expandedRatio) {
        mExpandedRatio = expandedRatio;
        // Requests a new layout so the changed ratio takes effect in the next measure pass.
        requestLayout();
    }
}
