/*
 * Turns a ProfilePreferenceEditText into a masked password field whose existing text is wiped on
 * first focus, so a new value is typed rather than the old one edited. Each constructor calls init
 * after super, relying on mTextView and mTextLayout already being set up by the superclass. The
 * visibility toggle stays disabled while the prefilled text is shown, and both listeners remove
 * themselves after firing once.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

public class PasswordPreferenceEditText extends ProfilePreferenceEditText {

    public PasswordPreferenceEditText(Context context) {
        super(context);

        init();
    }

    public PasswordPreferenceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public PasswordPreferenceEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    private void init() {
        mTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        mTextView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mTextLayout.setPasswordVisibilityToggleEnabled(false);

        mTextView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Clearing the text notifies the watcher below with length 0, which enables the
                // toggle; this listener then removes itself so later focus changes keep the typed
                // text.
                mTextView.setText("");
                mTextView.setOnFocusChangeListener(null);
            }
        });

        mTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // After the first empty state the watcher removes itself, so the toggle stays
                // enabled from then on.
                if (s.length() == 0) {
                    mTextLayout.setPasswordVisibilityToggleEnabled(true);
                    mTextView.removeTextChangedListener(this);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not used.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not used.
            }

        });
    }
}
