/*
 * Reuses the profile edit-text layout as a read-only display. Every constructor ends with init,
 * which disables the inner field, turns off its focusability and hides the hint line.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A UsernamePreferenceText shows a value that cannot be edited
 * and has no hint.
 */
public class UsernamePreferenceText extends ProfilePreferenceEditText {

    public UsernamePreferenceText(Context context) {
        super(context);
        init();
    }

    public UsernamePreferenceText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UsernamePreferenceText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    /**
     * Runs after the parent constructor has already set the value and hint from XML. A later
     * setEnabled(true) on the outer view would re-enable the field, since the parent forwards it,
     * but focusability stays off.
     */
    private void init() {
        mTextView.setEnabled(false);
        mTextView.setFocusable(false);
        mTextView.setFocusableInTouchMode(false);
        mHintTextView.setVisibility(GONE);
    }

}
