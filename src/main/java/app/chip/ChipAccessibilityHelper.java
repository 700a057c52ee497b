/*
 * Supplies the accessibility node for a Chip through the TouchExplorationHelper host callback.
 * When chip.b() is true, the node gets a close-icon description, bounds from Chip.a, a click
 * action and the chip's enabled state. Otherwise it gets an empty description and the Chip.t
 * bounds.
 */
package app.chip;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import app.accessibility.AccessibilityNodeWrapper;
import app.accessibility.NodeAction;
import app.touch.TouchExplorationHelper;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

public final class ChipAccessibilityHelper extends TouchExplorationHelper {
    public final Chip chip;

    /**
     * The chip whose state is read comes from the first argument, while the second is passed to
     * the superclass.
     */
    public ChipAccessibilityHelper(final Chip topSpinner, final Chip pos) {
        super(pos);
        chip = topSpinner;
    }

    @Override
    public void onPopulateNodeForHost(final AccessibilityNodeWrapper client) {
        AccessibilityNodeInfo focusRect = client.info;
        final Rect empty = Chip.t;
        Chip chip = this.chip;
        if (chip.b()) {
            CharSequence menuTitle = chip.getCloseIconContentDescription();
            if (menuTitle != null) {
                focusRect.setContentDescription(menuTitle);
            } else {
                CharSequence text = chip.getText();
                CharSequence anchorId = "";
                if (!TextUtils.isEmpty(text)) {
                    anchorId = text;
                }
                // The format string gets the chip text, or an empty string when the text is null
                // or empty; trim strips whitespace left around an empty substitution.
                focusRect.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, anchorId).trim());
            }
            client.setBoundsInParent(Chip.a(chip));
            client.addAction(NodeAction.CLICK);
            focusRect.setEnabled(chip.isEnabled());
        } else {
            focusRect.setContentDescription("");
            client.setBoundsInParent(Chip.t);
        }
    }
}
