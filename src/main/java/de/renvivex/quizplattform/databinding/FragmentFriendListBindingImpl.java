/*
 * Maps the friend-list layout's root frame, web view and splash image. The web view and the splash
 * image are found by resource id through sViewsWithIds, not by binding tags. No view receives
 * values: setModel only stores the model, and executeBindings does nothing but clear the pending
 * flags.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentFriendListBindingImpl extends FragmentFriendListBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps R.id.web_view to index 1 and R.id.splash_image to index 2 of the array that
        // mapBindings fills. Index 0 is the root frame.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.renvivex.quizplattform.R.id.web_view, 1);
        sViewsWithIds.put(de.renvivex.quizplattform.R.id.splash_image, 2);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentFriendListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentFriendListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three views are mapped but only one observable slot, 0, is declared, matching the single
        // case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (de.renvivex.webcontainer.views.MultiTouchDisabledWebView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation; 0x1 is the model bit that onChangeModel sets.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is routed to setModel; any other id returns false.
        if (5 == variableId) {
            setModel((de.renvivex.quizplattform.presenter.FriendListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(de.renvivex.quizplattform.presenter.FriendListPresenter Model) {
        // Stores the reference only, with no registration and no rebind; executeBindings reads
        // nothing from the model.
        this.mModel = Model;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.renvivex.quizplattform.presenter.FriendListPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.renvivex.quizplattform.presenter.FriendListPresenter Model, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout is bound; only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
