/*
 * Binds the friend-list layout, which declares no variables, to typed view references. The static
 * block maps four view ids to slots 1 to 4 of the bindings array, and mapBindings fills a
 * five-slot array from the root view. The private constructor then hands those slots to the parent
 * in the parent's parameter order and marks everything dirty. Dirty state lives in mDirtyFlags
 * under the instance lock: invalidateAll sets it, executeBindings only clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.views.CustomToolbar;

public class ActivityFriendListBindingImpl extends ActivityFriendListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(R.id.drawerLayout, 1);
        sViewsWithIds.put(R.id.root, 2);
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.action_bar, 4);
    }

    public ActivityFriendListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFriendListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the root container. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (CustomToolbar) bindings[4]
            , (FrameLayout) bindings[3]
            , (DrawerLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[2]
            );
        // Clears the tag that mapBindings used to find this view, now that mapping has consumed
        // it.
        this.friendListRootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the local field count is 0), so no change ever asks for a
        // rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
