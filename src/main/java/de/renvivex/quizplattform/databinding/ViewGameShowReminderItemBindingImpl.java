/*
 * Binds a GameShowReminderViewModel to a single SwitchCompat that is also the root: the model's
 * title becomes the switch text, its observable enabled flag drives the checked state, and clicks
 * go to the model's onClick. mDirtyFlags uses 0x1 for enabled, 0x2 for a new model and 0x4 for a
 * full invalidation; setModel and the change handler only set bits, and executeBindings consumes
 * them. The click listener is attached only on the full-invalidation pass that follows
 * construction.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.BR;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class ViewGameShowReminderItemBindingImpl extends ViewGameShowReminderItemBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView0;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback25;

    public ViewGameShowReminderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects a single slot, the switch itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewGameShowReminderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, used for model.enabled.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.appcompat.widget.SwitchCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback25 is created, so the first executeBindings can attach it;
        // mDirtyFlags already holds its all-ones initializer here, because field initializers run
        // before the rest of the constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every mask in executeBindings and is the only bit that attaches
                // the click listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is routed to setModel; any other id changes nothing and returns
        // false.
        if (5 == variableId) {
            setModel((de.renvivex.quizplattform.presenter.models.GameShowReminderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.renvivex.quizplattform.presenter.models.GameShowReminderViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x2 re-reads the title and re-registers enabled against the new model, but leaves
            // the click listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableBoolean Model, int fieldId) {
        // Only BR._all counts as a change of the boolean's value; returning true asks the base
        // class for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        boolean modelEnabledGet = false;
        de.renvivex.quizplattform.presenter.models.GameShowReminderViewModel model = mModel;
        java.lang.String modelTitle = null;
        androidx.databinding.ObservableBoolean modelEnabled = null;

        // title is not observable, so it is only read when the model is replaced or on a full
        // refresh (mask 0x6).
        if ((dirtyFlags & 0x6L) != 0) {


                if (model != null) {
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        // Mask 0x7 also contains enabled's own bit, so a flip of enabled re-reads only the checked
        // state, not the title.
        if ((dirtyFlags & 0x7L) != 0) {


                if (model != null) {
                    // read model.enabled
                    modelEnabled = model.getEnabled();
                }
                updateRegistration(0, modelEnabled);


                if (modelEnabled != null) {
                    // read model.enabled.get()
                    modelEnabledGet = modelEnabled.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            CompoundButtonBindingAdapter.setChecked(this.mboundView0, modelEnabledGet);
        }
        // The listener reads mModel at click time, so it stays correct across model changes
        // without being set again.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.mboundView0.setOnClickListener(mCallback25);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView0, modelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading mModel at the moment of the click means a click after setModel(null) does
        // nothing and a click after a model swap reaches the new model; sourceId is not checked
        // because only the callback with id 1 exists.
        de.renvivex.quizplattform.presenter.models.GameShowReminderViewModel model = mModel;
        // model != null
        boolean modelJavaLangObjectNull = false;



        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
