/*
 * Wires the auth screen's two buttons to the fragment. A full pass attaches two click wrappers,
 * and each click reads mFragment at that moment and calls onOkClick or onGuestSignUpClick on it.
 * Nothing is observed, so onFieldChange handles no slot and the only bit executeBindings acts on
 * is 0x2 from invalidateAll. setFragment marks 0x1, which executeBindings never tests, yet a new
 * fragment still takes effect on the next click because the handlers read the field at click time.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;

public class FragmentAuthBindingImpl extends FragmentAuthBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions go to slots 3 and 4; the buttons in slots 1 and 2 are
        // found by their layout tags.
        sViewsWithIds.put(R.id.illustration, 3);
        sViewsWithIds.put(R.id.infoText, 4);
    }
    private final ConstraintLayout mboundView0;
    /**
     * Source id 1, attached to okBtn.
     */
    private final View.OnClickListener mCallback10;
    /**
     * Source id 2, attached to guestAccountBtn.
     */
    private final View.OnClickListener mCallback11;

    public FragmentAuthBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since the layout binds no observable value.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[1]
            );
        this.guestAccountBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.okBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 2);
        mCallback10 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-pass bit and the only bit executeBindings tests.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id for fragment, the same id sent to notifyPropertyChanged; any other
        // id returns false.
        if (2 == variableId) {
            setFragment((de.renvivex.quizplattform.ui.fragments.AuthFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(de.renvivex.quizplattform.ui.fragments.AuthFragment Fragment) {
        // No updateRegistration call: the fragment is not observed, so its own changes never
        // trigger a rebind.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no slots registered, every field change returns false and schedules nothing.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Attaches both listeners on a full pass; a later fragment swap needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.guestAccountBtn.setOnClickListener(mCallback11);
            this.okBtn.setOnClickListener(mCallback10);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id given to each wrapper picks the handler, 2 for the guest button and 1 for
        // OK; a click is dropped when no fragment is set.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                de.renvivex.quizplattform.ui.fragments.AuthFragment fragment = mFragment;



                if (fragment != null) {


                    fragment.onGuestSignUpClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                de.renvivex.quizplattform.ui.fragments.AuthFragment fragment = mFragment;



                if (fragment != null) {


                    fragment.onOkClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
