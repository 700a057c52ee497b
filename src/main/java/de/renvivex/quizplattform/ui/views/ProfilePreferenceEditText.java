/*
 * A vertical LinearLayout that inflates an editable value field, a hint line and an error line,
 * and fills the value and hint from XML attributes. Every text change is reported to an optional
 * listener as the full current text. Callers read or replace the text through getValue and
 * setValue, and show or hide the error line through setError.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.R;

/**
 * A ProfilePreferenceEditText is an abstraction, which usually holds a value,
 * and a way to customize this value.
 */
public class ProfilePreferenceEditText extends LinearLayout {
    public interface OnChangeListener {
        void onChanged(String newValue);
    }    
    
    protected final TextInputLayout mTextLayout;
    protected final EditText mTextView;
    protected final TextView mHintTextView;
    protected final TextView mErrorTextView;

	/**
	 * Null means text changes go unreported, and only one listener is kept, so a new one replaces
	 * the old.
	 */
	private OnChangeListener mOnChangeListener;

    
	public ProfilePreferenceEditText(Context context) {
		this(context, null);
	}

	public ProfilePreferenceEditText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProfilePreferenceEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Inflation has to come first, because the findViewById calls below look up children of
		// the inflated layout.
		inflate(getContext(), R.layout.view_profile_edit_text, this);
		mTextLayout = (TextInputLayout) findViewById(R.id.layout);
		mTextView = (EditText) findViewById(R.id.value);
		mHintTextView = (TextView) findViewById(R.id.hint);
		mErrorTextView = (TextView) findViewById(R.id.error);

		setOrientation(VERTICAL);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ProfilePreferenceEditText, 0, 0);

        // The finally block recycles the TypedArray even if a setText call throws.
        try {
			// getString returns null for an attribute left out of the XML, and setText(null) shows
			// an empty field.
			mTextView.setText(a.getString(R.styleable.ProfilePreferenceEditText_value));
			mHintTextView.setText(a.getString(R.styleable.ProfilePreferenceEditText_hint));
        } finally {
            a.recycle();
        }

		initEditText();
	}

	/**
	 * Static access to the listener field, which returns null when none is set.
	 */
	public static OnChangeListener getOnChangeListener(ProfilePreferenceEditText text) {
		return text.mOnChangeListener;
	}

	private void initEditText() {
		
		mTextView.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(mOnChangeListener != null) {
					// The listener reads the whole text instead of the changed range, so it always
					// receives the complete value. setValue also triggers this, because it goes
					// through setText.
					mOnChangeListener.onChanged(mTextView.getText().toString());
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});

	}

    public EditText getTextView() {
        return mTextView;
    }
    
	public String getValue() {
        return mTextView.getText().toString();
    }

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// LinearLayout does not pass enabled state to its children, so the inner EditText is
		// switched here as well.
		mTextView.setEnabled(enabled);
	}
	
	public void setError(String error) {
		// A null or empty message hides the error line with GONE, so it takes no space. A
		// non-empty message replaces any earlier one and makes the line visible.
		if (!TextUtils.isEmpty(error)) {
			mErrorTextView.setText(error);
			mErrorTextView.setVisibility(VISIBLE);
		} else {
			mErrorTextView.setVisibility(GONE);
		}
	}
	
	public void setOnChangeListener(OnChangeListener listener) {
		mOnChangeListener = listener;
    }
    
	public void setValue(String value) {
		mTextView.setText(value);
	}

}
