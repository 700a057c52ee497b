/*
 * A TextInputEditText whose getBackground always returns a new white ColorDrawable. Only the value
 * handed to callers of getBackground is replaced, and each call creates a fresh instance.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import androidx.core.content.ContextCompat;

public class TextInput extends TextInputEditText {

    public TextInput(Context context) {
        super(context);
    }

    public TextInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Drawable getBackground() {
        return new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.white));
    }
    
}
