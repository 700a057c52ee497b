package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A PlaybackControlFullscreenButton is an image button of the playback controls.
 * 
 * Whenever its visibility is set to visible, it grows and fades out.
 */
public class PlaybackControlFullscreenButton extends AppCompatImageView {
    
    public PlaybackControlFullscreenButton(Context context) {
        super(context);
        init();
    }

    public PlaybackControlFullscreenButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setBackgroundColor(0x88000000);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    @Override
    public void setVisibility(int visibility) {
        // The visibility changes first; the animation only starts when the new value is VISIBLE.
        // Afterwards the button stays VISIBLE at alpha 0.
        super.setVisibility(visibility);
        
        // Resetting scale and alpha on every show keeps repeated shows from compounding. The
        // animation always goes from scale 1 to 1.5 and from alpha 0.5 to 0 over 300 ms.
        if(visibility == VISIBLE) {
            // Cancel first so a still-running animation cannot overwrite the values reset below.
            animate().cancel();
            setScaleX(1f);
            setScaleY(1f);
            setAlpha(0.5f);
            animate().scaleXBy(.5f).scaleYBy(.5f).alpha(0f).setDuration(300).start();
        }
    }
}
