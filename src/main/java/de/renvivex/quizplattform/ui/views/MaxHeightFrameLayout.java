/*
 * A frame layout that caps its measured height at 500 dp unless the parent demands an exact
 * height. For any other height spec it first measures with no height limit and then clamps the
 * result.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

public class MaxHeightFrameLayout extends FrameLayout {

    private final int MAX_HEIGHT_DP = 500;
    private int mMaxHeight;

    public MaxHeightFrameLayout(Context context) {
        super(context);
        init();
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaxHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Converted once at construction, for example to 1000 px at density 2.0; the cast drops
        // any fraction.
        mMaxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_HEIGHT_DP, getResources().getDisplayMetrics());
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {

        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        if (heightMode == View.MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // Measuring as UNSPECIFIED lets the children report their full height, even beyond an
            // AT_MOST limit from the parent, so only the 500 dp cap below bounds the result.
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int newHeight = getMeasuredHeight();

            if (getMeasuredHeight() > mMaxHeight) {
                newHeight = mMaxHeight;
            }
            // The children keep their unclamped measurement; only this layout's own height is
            // reduced.
            setMeasuredDimension(getMeasuredWidth(), newHeight);
        }
    }
}
