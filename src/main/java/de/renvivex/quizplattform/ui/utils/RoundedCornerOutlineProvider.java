/*
 * Supplies a view outline that covers the view's full bounds with rounded corners, the radius
 * given in dp and converted to pixels each time the outline is requested.
 */
package de.renvivex.quizplattform.ui.utils;

import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundedCornerOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    public RoundedCornerOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Converts with the view's own display metrics, so a radius of 8 becomes 16 px at density
        // 2.0; rounding gives the nearest whole pixel.
        int convertedRadius = Math.round(
                        TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, radius, view.getResources().getDisplayMetrics()
                )
        );
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), convertedRadius);
    }
}
