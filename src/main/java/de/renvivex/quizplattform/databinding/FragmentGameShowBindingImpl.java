/*
 * Connects the game-show fragment layout to its two views and a GameShowPresenter model. The
 * public constructor maps the inflated tree, and the private one casts slot 0 to the FrameLayout
 * container and slot 1 to the splash ImageView. It then calls invalidateAll to schedule a first
 * pass. The change handler and invalidateAll set bits in mDirtyFlags, and executeBindings clears
 * them. No view in this binding is written from the model.
 */
package de.renvivex.quizplattform.databinding;

import android.view.View;

import de.renvivex.quizplattform.BR;
import de.renvivex.quizplattform.R;

@SuppressWarnings("unchecked")
public class FragmentGameShowBindingImpl extends FragmentGameShowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // splashImage goes into binding slot 1. This index must match the ImageView cast in the
        // private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.splashImage, 1);
    }

    public FragmentGameShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size 2 covers slot 0, the container, and slot 1, the splash image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentGameShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only field 0, the model, is handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit from the flag mapping below, and it replaces any pending
            // bits.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5 is accepted; any other id returns false, which tells the caller this
        // layout has no such variable.
        if (5 == variableId) {
            setModel((de.renvivex.quizplattform.presenter.GameShowPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(de.renvivex.quizplattform.presenter.GameShowPresenter Model) {
        // Only stores the model, with no registration, dirty bit or rebind request, so setting it
        // schedules no pass.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModel((de.renvivex.quizplattform.presenter.GameShowPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(de.renvivex.quizplattform.presenter.GameShowPresenter Model, int fieldId) {
        // Only a whole-object notification marks bit 0x1; a notification for a single property id
        // returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Updates no views; it only consumes the pending flags, so hasPendingBindings turns
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
