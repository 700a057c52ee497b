/*
 * Shows or hides the splash screen's TextView according to the presenter's connectionDelayVisible
 * ObservableBoolean. setModel and onFieldChange only set bits in mDirtyFlags. executeBindings then
 * takes those bits under the lock, re-reads the observable, re-registers it in observer slot 1 and
 * updates the visibility. Bit 0x1 means a new model, 0x2 a change in connectionDelayVisible and
 * 0x4 a full rebind.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import de.renvivex.quizplattform.utils.ViewBindings;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id alone, so both views are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    public ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two array entries: the root LinearLayout at 0 and the TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the model and 1 for connectionDelayVisible.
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
                // Only the full-rebind bit is set, and the 0x7 masks in executeBindings include
                // it.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the id that setModel reports through notifyPropertyChanged; any other id returns
        // false.
        if (5 == variableId) {
            setModel((de.renvivex.quizplattform.presenter.SplashPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(de.renvivex.quizplattform.presenter.SplashPresenter Model) {
        // Moves slot 0 to the new presenter, so _all notifications from it mark bit 0x1.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.renvivex.quizplattform.presenter.SplashPresenter) object, fieldId);
            case 1 :
                return onChangeModelConnectionDelayVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.renvivex.quizplattform.presenter.SplashPresenter Model, int fieldId) {
        // Only _all notifications schedule a rebind; a single-property notification returns false.
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelConnectionDelayVisible(androidx.databinding.ObservableBoolean ModelConnectionDelayVisible, int fieldId) {
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    // Bit 0x2 alone triggers the same path as a new model, because there is only
                    // one observable to read.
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
            // The bits are taken and cleared inside the lock, so changes that arrive during the
            // update set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.quizplattform.presenter.SplashPresenter model = mModel;
        boolean modelConnectionDelayVisibleGet = false;
        androidx.databinding.ObservableBoolean modelConnectionDelayVisible = null;

        // 0x7 covers a new model, a changed observable and a full rebind, so every pending change
        // re-reads the value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.connectionDelayVisible
                    modelConnectionDelayVisible = model.getConnectionDelayVisible();
                }
                // Registers the current observable, or null when there is no model, so slot 1
                // follows whichever presenter is set.
                updateRegistration(1, modelConnectionDelayVisible);


                if (modelConnectionDelayVisible != null) {
                    // read model.connectionDelayVisible.get()
                    modelConnectionDelayVisibleGet = modelConnectionDelayVisible.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no observable, false is passed to
            // ViewBindings.convertBooleanToVisibility.
            this.mboundView1.setVisibility(ViewBindings.convertBooleanToVisibility(modelConnectionDelayVisibleGet));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.connectionDelayVisible
        flag 2 (0x4L): null
    flag mapping end*/
}
