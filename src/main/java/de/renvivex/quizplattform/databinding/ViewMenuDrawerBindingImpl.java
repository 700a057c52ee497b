/*
 * Fills the menu drawer binding's view references without binding any data. The layout has more
 * than one root, so views are collected from an array of roots into 15 slots: slots 2 to 14 are
 * found by resource id and passed to the base constructor, while slots 0 and 1, a ScrollView and a
 * LinearLayout, are kept privately. With no variables and no observable fields, executeBindings
 * only clears the single pending bit set by invalidateAll.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;

public class ViewMenuDrawerBindingImpl extends ViewMenuDrawerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id is pinned to a fixed slot, and the constructor reads the same slot numbers when
        // casting, so the two must change together.
        sViewsWithIds.put(R.id.menu_items_container, 2);
        sViewsWithIds.put(R.id.shows, 3);
        sViewsWithIds.put(R.id.profile, 4);
        sViewsWithIds.put(R.id.friendlist, 5);
        sViewsWithIds.put(R.id.faq, 6);
        sViewsWithIds.put(R.id.settings, 7);
        sViewsWithIds.put(R.id.logout, 8);
        sViewsWithIds.put(R.id.dynamic_menu_header, 9);
        sViewsWithIds.put(R.id.agb, 10);
        sViewsWithIds.put(R.id.privacy, 11);
        sViewsWithIds.put(R.id.imprint, 12);
        sViewsWithIds.put(R.id.debug_spacing, 13);
        sViewsWithIds.put(R.id.debug, 14);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    private long mDirtyFlags = -1L;

    public ViewMenuDrawerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 15 is one more than the highest slot used, 14.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 15, sIncludes, sViewsWithIds));
    }
    private ViewMenuDrawerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root, and 0 observable slots are declared because no
        // field is watched.
        super(bindingComponent, roots[0], 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (de.renvivex.quizplattform.ui.views.MenuEntry) bindings[6]
            , (de.renvivex.quizplattform.ui.views.MenuEntry) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (de.renvivex.quizplattform.ui.views.MenuEntry) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (de.renvivex.quizplattform.ui.views.MenuEntry) bindings[4]
            , (de.renvivex.quizplattform.ui.views.MenuEntry) bindings[7]
            , (de.renvivex.quizplattform.ui.views.MenuEntry) bindings[3]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing these tags drops the layout's binding markers; setRootTag then marks every root
        // with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 only records that a pass is pending, so hasPendingBindings reports true
                // until executeBindings runs.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no change can trigger a rebind from here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no views to write, so clearing the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
