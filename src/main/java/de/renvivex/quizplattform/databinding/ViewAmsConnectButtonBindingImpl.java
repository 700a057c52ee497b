/*
 * Implements the connect-button binding with a four-bit dirty mask. Each setter stores its value,
 * sets its own bit, notifies observers and asks for a rebind. executeBindings later takes and
 * clears the mask, then pushes only the values whose bits, or the invalidate-all bit, are set. The
 * text views and the container are mapped by tag, and only the icon is mapped by id.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewAmsConnectButtonBindingImpl extends ViewAmsConnectButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the icon is looked up by id; slots 0 to 2 are found by tag and have their tags
        // cleared below.
        sViewsWithIds.put(de.renvivex.quizplattform.R.id.connectButtonIcon, 3);
    }

    public ViewAmsConnectButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 4 covers slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewAmsConnectButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.connectBtn.setTag(null);
        this.connectBtnLeftText.setTag(null);
        this.connectBtnRightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x8. Every mask tested in executeBindings includes this bit, so a
                // full invalidation reapplies the listener and both texts.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave the value unused and make the method return false; a value of the
        // wrong type for a known id throws ClassCastException.
        if (4 == variableId) {
            setLeftText((String) variable);
        }
        else if (6 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (8 == variableId) {
            setRightText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftText(@Nullable String LeftText) {
        // The field is written before the flag, so a pass that sees the flag also reads the new
        // value.
        this.mLeftText = LeftText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // The rebind runs later, so several setters called together share one pass.
        super.requestRebind();
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setRightText(@Nullable String RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The mask is copied and reset under the lock, so a setter called during this pass sets
        // its bit again for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String leftText = mLeftText;
        android.view.View.OnClickListener onClick = mOnClick;
        java.lang.String rightText = mRightText;

        // Example: after only setLeftText the mask is 0x1. Then 0x1 & 0x9 is non-zero and the left
        // text is applied, while 0x1 & 0xa and 0x1 & 0xc are zero, so the listener and the right
        // text are left alone.
        boolean dataBindingTrueNullCondition0 = (dirtyFlags & 0xaL) != 0;
        boolean dataBindingTrueNullCondition1 = (dirtyFlags & 0x9L) != 0;
        boolean dataBindingTrueNullCondition2 = (dirtyFlags & 0xcL) != 0;
        if (dataBindingTrueNullCondition0) {
            // A null listener is passed on as is.
            this.connectBtn.setOnClickListener(onClick);
        }
        if (dataBindingTrueNullCondition1) {
            TextViewBindingAdapter.setText(this.connectBtnLeftText, leftText);
        }
        if (dataBindingTrueNullCondition2) {
            TextViewBindingAdapter.setText(this.connectBtnRightText, rightText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftText
        flag 1 (0x2L): onClick
        flag 2 (0x4L): rightText
        flag 3 (0x8L): null
    flag mapping end*/
}
