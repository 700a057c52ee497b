/*
 * Shows the directory name of a DebugDirectoryItemPresenter in the row's TextView and keeps it
 * current. It observes two things, the item in slot 0 and its mDirectoryName field in slot 1, and
 * records their changes as bits in mDirtyFlags. executeBindings re-reads the name and sets the
 * text whenever any bit is set. The flags are swapped under the object's lock, so a notification
 * arriving mid-pass is kept for the next one.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.BR;

public class ItemDebugFileBindingImpl extends ItemDebugFileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id lookups: both views come from the layout's binding markers.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Bits: 0x1 item replaced, 0x2 name changed, 0x4 full refresh; the constructor replaces the
     * initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemDebugFileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two array slots: the LinearLayout root at 0 and the TextView at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemDebugFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for the item, 1 for its mDirectoryName field.
        super(bindingComponent, root, 2
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the item variable is accepted; other ids return false and change nothing.
        if (BR.item == variableId) {
            setItem((de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter Item) {
        // Slot 0 now watches the new item, replacing the registration on the previous one.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot id falls through and returns false, marking nothing dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeItem(((de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter) object), fieldId);
            case 1 :
                return onChangeItemMDirectoryName(((de.renvivex.mvplib.util.ObservableString) object), fieldId);
        }
        return false;
    }
    private boolean onChangeItem(de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter Item, int fieldId) {
        // Only a fieldId equal to BR._all sets the item bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMDirectoryName(de.renvivex.mvplib.util.ObservableString ItemMDirectoryName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so concurrent notifications set bits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter item = mItem;
        androidx.databinding.ObservableField<java.lang.String> itemMDirectoryName = null;
        java.lang.String itemMDirectoryNameGet = null;

        // Every bit affects the single text, so the one mask 0x7 covers all. Example: setItem sets
        // 0x1, and 0x1 & 0x7 is non-zero, so slot 1 is re-pointed at the new item's mDirectoryName
        // and its value is read.
        if ((dirtyFlags & 0x7L) != 0) {
                // read item.mDirectoryName
                itemMDirectoryName = (item != null) ? item.mDirectoryName : null;
                updateRegistration(1, itemMDirectoryName);
            if (itemMDirectoryName != null) {
                // read item.mDirectoryName.get()
                itemMDirectoryNameGet = itemMDirectoryName.get();
            }
        }
        // Same mask again: the text is written exactly when the name was re-read.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemMDirectoryNameGet);
        }
    }
}
