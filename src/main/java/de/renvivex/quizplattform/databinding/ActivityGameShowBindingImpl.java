/*
 * Binds the game-show layout, which has no variables, to its views. The static map puts three ids
 * in slots 1 to 3, and mapBindings places the root container in slot 0 of a four-slot array. The
 * private constructor passes these to the parent in its own order: content, drawer, root, then the
 * extra frame. Dirty state is a single flag under the instance lock; invalidateAll sets it and
 * executeBindings clears it without touching any view.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import de.renvivex.quizplattform.R;

public class ActivityGameShowBindingImpl extends ActivityGameShowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * A value of -1 sets all bits, so hasPendingBindings is true even before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(R.id.drawerLayout, 1);
        sViewsWithIds.put(R.id.content_container, 2);
        sViewsWithIds.put(R.id.menuDrawerBehindSurfaceViewFix, 3);
    }

    public ActivityGameShowBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGameShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[2]
            , (DrawerLayout) bindings[1]
            , (FrameLayout) bindings[0]
            , (FrameLayout) bindings[3]
            );
        // Clears the binding tag that mapBindings used to find the root container.
        this.gameShowRootContainer.setTag(null);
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
        // Nothing was registered (the field count is 0), so every change returns false and no
        // rebind is scheduled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

}
