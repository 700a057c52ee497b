/*
 * Binds the profile toolbar to a ProfileActivity. The save button's visibility follows the
 * activity's saveButtonVisible observable, and the cancel and save clicks call back into the
 * activity. setActivity, a change in that observable and invalidateAll each set their own bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the flags under the lock,
 * re-reads the observable, registers it as local field 0 and applies the visibility. Click
 * listeners are attached only on a full invalidation and dispatch through _internalCallbackOnClick
 * by source id.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.generated.callback.OnClickListener;
import de.renvivex.quizplattform.ui.activities.ProfileActivity;
import de.renvivex.quizplattform.utils.ViewBindings;

/**
 * Implementing OnClickListener.Listener lets the two listener objects, built with this and a
 * source id, reach _internalCallbackOnClick.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * mCallback9 carries source id 2 (save) and mCallback8 source id 1 (cancel). Both are created
     * once in the constructor and reused on every rebind.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;

    /**
     * The bits are 0x1 for an observable change, 0x2 for an activity change and 0x4 for a full
     * invalidation; -1 starts with all of them set.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // view ids mapped to their index in the bindings array
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.action_bar, 4);
        sViewsWithIds.put(R.id.toolbarTitle, 5);
    }

    public ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot used for saveButtonVisible.
        super(bindingComponent, root, 1
            , (Toolbar) bindings[4]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        // Clears the binding tags on the three tagged views once mapping has used them.
        this.root.setTag(null);
        this.toolbarCancel.setTag(null);
        this.toolbarSave.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit is set. It also falls inside the 0x7 mask, so the
                // next pass both attaches listeners and recomputes visibility.
                mDirtyFlags = 0x4L;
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
        // variable id 1 is the "activity" variable
        if (1 == variableId) {
            setActivity((de.renvivex.quizplattform.ui.activities.ProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(de.renvivex.quizplattform.ui.activities.ProfileActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The activity bit lies inside the 0x7 mask, so the next executeBindings reads the new
            // activity's observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.quizplattform.ui.activities.ProfileActivity activity = mActivity;
        boolean saveButtonVisibleValue = false;
        int saveButtonVisibility = 0;
        ObservableBoolean saveButtonVisible = null;

        // Example: after a setActivity call the flags are 0x2, so this block runs but the listener
        // block (0x4) does not. With a null activity or observable, the value stays false and the
        // visibility is computed from false.
        if ((dirtyFlags & 0x7L) != 0) {



                if (activity != null) {
                    // read activity.saveButtonVisible
                    saveButtonVisible = activity.getSaveButtonVisible();
                }
                // This runs even when saveButtonVisible is null, so an observable registered for
                // an earlier activity is released.
                updateRegistration(0, saveButtonVisible);


                if (saveButtonVisible != null) {
                    // read activity.saveButtonVisible.get()
                    saveButtonVisibleValue = saveButtonVisible.get();
                }


                saveButtonVisibility = ViewBindings.convertBooleanToVisibility(saveButtonVisibleValue);
        }
        // The listeners read mActivity only at click time, so a later setActivity does not need
        // them re-attached.
        if ((dirtyFlags & 0x4L) != 0) {
            this.toolbarCancel.setOnClickListener(mCallback8);
            this.toolbarSave.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.toolbarSave.setVisibility(saveButtonVisibility);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the registration made in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeActivitySaveButtonVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActivitySaveButtonVisible(ObservableBoolean activitySaveButtonVisible, int fieldId) {
        // field id 0 means all properties changed
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Source 2 is the save view and source 1 the cancel view. Each case copies mActivity into
        // a local once and skips the call when no activity is set.
        switch(sourceId) {
            case 2: {
                de.renvivex.quizplattform.ui.activities.ProfileActivity activity = mActivity;
                if ((activity) != null) {
                    activity.onSaveChangesClicked();
                }
                break;
            }
            case 1: {
                de.renvivex.quizplattform.ui.activities.ProfileActivity activity = mActivity;
                if ((activity) != null) {
                    activity.onBackPressed();
                }
                break;
            }
        }
    }
}
