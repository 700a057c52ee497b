/*
 * A toolbar that inflates its own layout and shows the title in its own text view instead of the
 * inherited title handling. setTitle and getTitle are overridden to write and read that view, and
 * an empty title hides it. The remaining methods hide the title, make the background transparent
 * or attach a click listener to the title.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import androidx.core.content.ContextCompat;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.ViewToolbarBinding;

public class CustomToolbar extends Toolbar {
    private ViewToolbarBinding mBinding;

    public CustomToolbar(final Context context) {
        this(context, null);
    }

    public CustomToolbar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolbar(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // Every constructor ends here and passes R.style.CustomToolbarStyle as the third argument
        // in place of the received defStyleAttr.
        super(context, attrs, R.style.CustomToolbarStyle);
        init();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // Children added without layout params fill the toolbar's width.
        return new LayoutParams(LayoutParams.MATCH_PARENT);
    }

    private void init() {
        mBinding = ViewToolbarBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Goes through the override, so the title view starts hidden.
        setTitle(null);
    }

    /**
     * Returns toolbar title.
     */
    @Nullable
    @Override
    public CharSequence getTitle() {
        return mBinding.title.getText();
    }

    /**
     *  Hides toolbar title if hide is true.
     */
    public void hideTitleAndLogo(final boolean hide) {
        // Only hides the title; passing false leaves it as it is, unlike setHideTitleAndLogo.
        if (hide) {
            mBinding.title.setVisibility(View.GONE);
        }
    }

    /**
     * Sets toolbar background transparent based on isTransparent boolean.
     */
    public void isTransparent(final boolean isTransparent) {
        // Passing false does nothing, so an earlier transparent background is not restored.
        if (isTransparent) {
            mBinding.getRoot().setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        }
    }

    /**
     *  Hides toolbar title based on hide boolean.
     */
    public void setHideTitleAndLogo(final boolean hide) {
        if (hide) {
            mBinding.title.setVisibility(View.GONE);
        } else {
            // Passes the current text back through setTitle, so the title shows again only if the
            // view still holds text.
            setTitle(getTitle());
        }
    }

    /**
     * Sets toolbar title to text input.
     */
    @Override
    public void setTitle(@Nullable final CharSequence text) {
        // Null or empty input hides the view but keeps its previous text, so getTitle still
        // returns that text.
        if (TextUtils.isEmpty(text)) {
            mBinding.title.setVisibility(View.GONE);
        } else {
            mBinding.title.setVisibility(View.VISIBLE);
            mBinding.title.setText(text);
        }
    }

    /**
     * Sets toolbar title click listener.
     */
    public void setTitleClickListener(final View.OnClickListener clickListener) {
        mBinding.title.setOnClickListener(clickListener);
    }
}
