/*
 * Binds a reminder screen's two switches to a ReminderPresenter. Each switch's checked state
 * follows one of the presenter's ObservableBoolean fields, and a click on either switch is passed
 * back to the presenter. Changes come in through setModel or through observer callbacks in
 * onFieldChange, and each one sets bits in mDirtyFlags. executeBindings later takes and clears
 * those bits under the lock and updates only the views whose bits are set. Observer slots 0, 1 and
 * 2 hold the model, calendarEnabled and pushEnabled, matching flag bits 0x1, 0x2 and 0x4, while
 * bit 0x8 means a full rebind.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import de.renvivex.quizplattform.R;

public class ActivityReminderBindingImpl extends ActivityReminderBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that are looked up only by id get array indices 3 to 5, after the root at 0 and
        // the two switches at 1 and 2.
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.gameShowsGroupDivider, 4);
        sViewsWithIds.put(R.id.notificationsGroupDivider, 5);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final androidx.appcompat.widget.SwitchCompat mboundView1;
    private final androidx.appcompat.widget.SwitchCompat mboundView2;
    // listeners
    private final View.OnClickListener mCallback28;
    private final View.OnClickListener mCallback29;

    public ActivityReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array needs 6 entries because the highest index used, 5, is the
        // notificationsGroupDivider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots, which must cover ids 0 to 2 used by
        // updateRegistration below.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that mapBindings used to find this view, so the tag does not stay on the
        // view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.SwitchCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.SwitchCompat) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        mCallback29 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 2);
        // Runs last so the first executeBindings sees the full-rebind bit and attaches listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is set, but both read masks (0xb and 0xd) include it, so a full
                // pass still follows. For example, 0x8 & 0xb is 0x8, which is nonzero.
                mDirtyFlags = 0x8L;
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
        // 5 is the same id that setModel passes to notifyPropertyChanged. Any other id leaves the
        // binding unchanged and returns false.
        if (5 == variableId) {
            setModel((de.renvivex.quizplattform.presenter.ReminderPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(de.renvivex.quizplattform.presenter.ReminderPresenter Model) {
        // Moves slot 0 from the old presenter to the new one, so later _all notifications from the
        // old presenter no longer mark this binding dirty.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is in both 0xb and 0xd, so a new model re-reads both observables and
            // re-registers slots 1 and 2 on the new model's fields.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was passed to updateRegistration for the object now
        // reporting a change.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.renvivex.quizplattform.presenter.ReminderPresenter) object, fieldId);
            case 1 :
                return onChangeModelCalendarEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelPushEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.renvivex.quizplattform.presenter.ReminderPresenter Model, int fieldId) {
        // Only an _all notification sets the bit. A change reported for a single property id
        // returns false and schedules nothing.
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCalendarEnabled(androidx.databinding.ObservableBoolean ModelCalendarEnabled, int fieldId) {
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPushEnabled(androidx.databinding.ObservableBoolean ModelPushEnabled, int fieldId) {
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared inside the lock, so a change that arrives while
            // views are updating sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.quizplattform.presenter.ReminderPresenter model = mModel;
        boolean modelPushEnabledGet1 = false;
        androidx.databinding.ObservableBoolean modelGetPushEnabled = null;
        boolean modelCalendarEnabledGet1 = false;
        androidx.databinding.ObservableBoolean modelCalendarEnabled = null;

        // 0xf is all four bits, so any pending change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is 0x8, 0x2 and 0x1: a full rebind, a calendarEnabled change or a new model.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (model != null) {
                        // read model.calendarEnabled
                        modelCalendarEnabled = model.getCalendarEnabled();
                    }
                    // Registers whatever observable is current, which may be null when the model
                    // is null, so slot 1 always tracks the present model's field.
                    updateRegistration(1, modelCalendarEnabled);


                    if (modelCalendarEnabled != null) {
                        // read model.calendarEnabled.get()
                        modelCalendarEnabledGet1 = modelCalendarEnabled.get();
                    }
            }
            // 0xd is 0x8, 0x4 and 0x1: a full rebind, a pushEnabled change or a new model.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (model != null) {
                        // read model.getPushEnabled
                        modelGetPushEnabled = model.getPushEnabled();
                    }
                    updateRegistration(2, modelGetPushEnabled);


                    if (modelGetPushEnabled != null) {
                        // read model.getPushEnabled.get()
                        modelPushEnabledGet1 = modelGetPushEnabled.get();
                    }
            }
        }
        // The first switch shows pushEnabled. With no model or no observable, the value is still
        // false and the switch is unchecked.
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView1, modelPushEnabledGet1);
        }
        // Listeners are attached only on a full rebind, because the callbacks read mModel when
        // clicked rather than capturing it.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback28);
            this.mboundView2.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // The second switch shows calendarEnabled, and it is unchecked when either the model
            // or its observable is null.
            CompoundButtonBindingAdapter.setChecked(this.mboundView2, modelCalendarEnabledGet1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Case 1 comes from mCallback28 on the first switch (push), and case 2 comes from
        // mCallback29 on the second switch (calendar).
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // model
                de.renvivex.quizplattform.presenter.ReminderPresenter model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    // A click with no model set does nothing.
                    model.pushClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // model
                de.renvivex.quizplattform.presenter.ReminderPresenter model = mModel;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {



                    model.calendarClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.calendarEnabled
        flag 2 (0x4L): model.getPushEnabled
        flag 3 (0x8L): null
    flag mapping end*/
}
