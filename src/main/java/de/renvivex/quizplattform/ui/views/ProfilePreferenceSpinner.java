/*
 * A vertical LinearLayout that shows a selected value, a hint and an error line. A click on the
 * value opens an AlertDialog listing the array given to setValues. Picking an entry stores it,
 * shows it and notifies an optional listener. setValues must be called before the first click,
 * because the dialog adapter is built from that array each time.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.activities.ActivityClickListener;

/**
 * A ProfilePreferenceSpinner is an abstraction, which usually holds a value,
 * which can be selected by an option dialog
 */
public class ProfilePreferenceSpinner extends LinearLayout {
    public interface OnItemSelectedListener {
        void onItemSelected(String newValue);
    }    

	protected final TextView mTextView;
	protected final TextView mHintTextView;
    protected final TextView mErrorTextView;
    
	/**
	 * Kept apart from the shown text: the XML value only fills the text view, so getSelectedValue
	 * returns null until a value is set in code or picked.
	 */
	private String mSelectedItem;
	private String[] mValues;

	private OnItemSelectedListener mOnItemSelectedListener;

	public ProfilePreferenceSpinner(Context context) {
		this(context, null);
	}

	public ProfilePreferenceSpinner(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProfilePreferenceSpinner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		inflate(getContext(), R.layout.view_profile_spinner, this);
		mTextView = (TextView) findViewById(R.id.value);
		mHintTextView = (TextView) findViewById(R.id.hint);
        mErrorTextView = (TextView) findViewById(R.id.error);

		setOrientation(VERTICAL);

        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ProfilePreferenceSpinner, 0, 0);

        try {
			mTextView.setText(a.getString(R.styleable.ProfilePreferenceSpinner_value));
			mHintTextView.setText(a.getString(R.styleable.ProfilePreferenceSpinner_hint));
        } finally {
            a.recycle();
        }
        
		initPopupMenu();
	}

	/**
	 * Static entry point used by the click listener set in initPopupMenu. The view it receives is
	 * passed on but not used to build the dialog.
	 */
	public static void showOptionsDialog(ProfilePreferenceSpinner spinner, View view) {
		spinner.showOptionsDialogInternal(view);
	}

	/**
	 * Static bridge called by the dialog listener, where which is the index of the tapped row.
	 */
	public static void onOptionSelected(ProfilePreferenceSpinner spinner, DialogInterface dialog, int which) {
		spinner.onOptionSelectedInternal(dialog, which);
	}
	
	private void initPopupMenu() {
        // a click on the value opens the options dialog
        mTextView.setOnClickListener(new ActivityClickListener(2, this));
	}

	/**
     * Set error message if not empty, hide error if the message is empty.
     */
    public void setError(String error) {
        if (!TextUtils.isEmpty(error)) {
            mErrorTextView.setText(error);
            mErrorTextView.setVisibility(VISIBLE);
        } else {
            mErrorTextView.setVisibility(GONE);
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    /**
     * Writes the shown text and the stored value together, so they stay equal after each call. A
     * null value clears the text.
     */
    public void setSelectedValue(String value) {
        mTextView.setText(value);
        mSelectedItem = value;
    }

    /**
     * The array is stored as given, not copied, so later changes to it appear the next time the
     * dialog opens.
     */
    public void setValues(String[] values) {
        mValues = values;
    }

    public String getSelectedValue() {
        return mSelectedItem;
    }

    public String[] getValues() {
        return mValues;
    }

    private void showOptionsDialogInternal(View scrollContentView) {
        // A new adapter and dialog are built on every click, so the list always reflects the
        // current mValues.
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(getContext(), R.layout.select_dialog_item_material, mValues);

        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // a click on an option selects it
        final DialogInterface.OnClickListener listener = (dialog, which) -> onOptionSelected(this, dialog, which);
        // the dialog lists the values and reports the clicked one
        builder.setAdapter(adapter, listener);
        builder.show();
    }

    private void onOptionSelectedInternal(DialogInterface dialog, int which) {
        // which indexes the same mValues the adapter was built from. For values {a, b, c}, tapping
        // the second row gives which 1 and selects b.
        setSelectedValue(mValues[which]);
        // The listener runs after the value is stored, so calling getSelectedValue inside the
        // callback returns the new value.
        if(mOnItemSelectedListener != null) {
            mOnItemSelectedListener.onItemSelected(getSelectedValue());
        }
    }

}
