/*
 * Refreshes whatever the callback refers to once a font has loaded, choosing by mode: mode 0
 * treats it as a Chip, any other mode as a ChipContentDrawable.
 */
package app.chip;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import app.font.FontCallback;

import com.google.android.material.chip.Chip;

public final class ChipFontCallback extends FontCallback {
    public final int mode;
    public final Drawable.Callback callback;

    /**
     * The mode must match the callback's real type, since onFontRetrieved casts by mode and a
     * mismatch throws ClassCastException.
     */
    public ChipFontCallback(final Drawable.Callback drawable, final int value) {
        super();
        mode = value;
        callback = drawable;
    }

    @Override
    public void onFontRetrievalFailed(final int p0) {
        // Failure is ignored in every mode and nothing is refreshed.
        switch(this.mode) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public void onFontRetrieved(final Typeface nameModel) {
        switch(this.mode) {
            case 0: {
                Chip chip = (Chip) this.callback;
                // Setting the same text again makes the chip apply it anew before layout is
                // requested and the view redrawn.
                chip.setText(chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            }
            default: {
                ChipContentDrawable drawable;
                drawable = (ChipContentDrawable) this.callback;
                // The flag is set before onSizeChange is called, so it is already in place while
                // the size change runs.
                drawable.textWidthDirty = true;
                drawable.onSizeChange();
                drawable.invalidateSelf();
                break;
            }
        }
    }

    private void resetState(final int value) {
    }

    private void updateState(final int value) {
    }
}
