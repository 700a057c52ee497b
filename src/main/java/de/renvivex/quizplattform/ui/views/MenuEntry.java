/*
 * Builds a horizontal menu row from an inflated icon and text. The three-argument constructor does
 * all setup and the shorter ones delegate to it. Icon and text come from XML attributes when
 * declared; MenuDrawer creates rows in code and fills them through getIconView and getTextView.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.ViewMenuEntryBinding;

/**
 * An entry for a menu list. Has a minimum height of 48dp, an icon and a text.
 */
public class MenuEntry extends LinearLayout {

    private ViewMenuEntryBinding mBinding;

    public MenuEntry(Context context) {
        this(context, null);
    }

    public MenuEntry(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuEntry(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mBinding = ViewMenuEntryBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setOrientation(LinearLayout.HORIZONTAL);

        TypedArray attributes = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.MenuEntry, 0, 0);
        try {
            // Indices 0 and 1 follow the attribute order in R.styleable.MenuEntry; with null attrs
            // from code, resource 0 sets no image and a null string shows no text.
            mBinding.icon.setImageResource(attributes.getResourceId(0, 0));
            mBinding.text.setText(attributes.getString(1));

        } finally {
            // Recycled in finally so the TypedArray is released even if applying a value throws.
            attributes.recycle();
        }

        TypedArray itemBackgroundAttr = context.obtainStyledAttributes(
                new int[]{ R.attr.selectableItemBackground });
        try {
            // The theme's selectableItemBackground gives the row its touch feedback.
            setBackgroundResource(itemBackgroundAttr.getResourceId(
                    0 /* index */,
                    0 /* defaultResId */));

        } finally {
            itemBackgroundAttr.recycle();
        }

        // Converted by screen density and truncated by the cast; at density 2.625 this gives 126
        // px.
        int minimumHeightInPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                48 /* value */,
                getResources().getDisplayMetrics());
        setMinimumHeight(minimumHeightInPx);
    }

    public ImageView getIconView() {
        return mBinding.icon;
    }

    public TextView getTextView() {
        return mBinding.text;
    }
}
