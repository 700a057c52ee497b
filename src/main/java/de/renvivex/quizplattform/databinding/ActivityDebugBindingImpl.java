/*
 * Connects a debug screen's views to a DebugPresenter in both directions. Presenter observables
 * fill an info text, two URL edit fields, three switches and a country spinner. Switch and spinner
 * changes are written back through inverse listeners, and button clicks and URL edits reach the
 * presenter through small listener stubs. One dirty-flag bitmask is shared by all paths: setModel,
 * onFieldChange and invalidateAll set bits under the object lock. executeBindings then takes a
 * snapshot of the bits, clears them, and refreshes only the views whose mask overlaps the
 * snapshot.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.InverseBindingListener;

import de.renvivex.quizplattform.utils.ViewBindings;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class ActivityDebugBindingImpl extends ActivityDebugBinding  {

    /**
     * Both are null, so mapBindings has no included layouts and no id-only view table. All eleven
     * views come from the layout's binding tags.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.ScrollView mboundView0;
    /**
     * The number in each view field's name is its index in the bindings array from mapBindings;
     * mboundView10, for example, is bindings[10].
     */
    private final android.widget.TextView mboundView1;
    private final de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner mboundView10;
    private final androidx.appcompat.widget.SwitchCompat mboundView5;
    private final androidx.appcompat.widget.SwitchCompat mboundView6;
    private final androidx.appcompat.widget.SwitchCompat mboundView8;
    // variables
    private OnClickListenerImpl mModelOnShowCacheFilesClickedAndroidViewViewOnClickListener;
    /**
     * Listener stubs are cached per binding and created only once, in executeBindings. A rebind
     * reuses the same object and only swaps its presenter through setValue.
     */
    private OnClickListenerImpl1 mModelOnUploadLogsClickedAndroidViewViewOnClickListener;
    private OnTextChangedImpl mModelOnDebugWebViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnClickListenerImpl2 mModelOnClearWebViewCacheClickedAndroidViewViewOnClickListener;
    private OnTextChangedImpl1 mModelOnDebugFriendListViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    /**
     * Attached to the spinner at 596 together with the selection. When the user picks a value, it
     * is read through ViewBindings.captureSelectedValue and stored into
     * model.countryIsoCodes.displayValue. If the model, the list or its display field is null, the
     * value is silently dropped.
     */
    private InverseBindingListener mboundView10selectedValueAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.countryIsoCodes.displayValue.get()
            //         is model.countryIsoCodes.displayValue.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = ViewBindings.captureSelectedValue(mboundView10);
            // localize variables for thread safety
            // model.countryIsoCodes.displayValue
            androidx.databinding.ObservableField<java.lang.String> modelCountryIsoCodesDisplayValue = null;
            // model
            de.renvivex.quizplattform.presenter.DebugPresenter model = mModel;
            // model.countryIsoCodes
            de.renvivex.quizplattform.ui.views.vo.BindValueList modelCountryIsoCodes = null;
            // model.countryIsoCodes != null
            boolean modelCountryIsoCodesJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelCountryIsoCodes = model.getCountryIsoCodes();

                modelCountryIsoCodesJavaLangObjectNull = (modelCountryIsoCodes) != (null);
                if (modelCountryIsoCodesJavaLangObjectNull) {




                    // That set() notifies the observable registered in slot 6, which marks flag
                    // 0x40 and schedules a pass that pushes the same selection back to the
                    // spinner.
                    modelCountryIsoCodesDisplayValue = modelCountryIsoCodes.getDisplayValue();

                    if (modelCountryIsoCodesDisplayValue != null) {
                        // read model.countryIsoCodes.displayValue.set((java.lang.String) callbackArg_0)
                        modelCountryIsoCodesDisplayValue.set((java.lang.String) callbackArg_0);

                    }
                }
            }
        }
    };
    /**
     * Writes the staging switch's checked state into model.stagingEnabled. That observable's
     * change sets flag 0x10, and the next pass calls setChecked with the value the switch already
     * shows. Because ObservableBoolean only notifies on a real change, the round trip ends there.
     */
    private InverseBindingListener mboundView5androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.stagingEnabled.get()
            //         is model.stagingEnabled.set((boolean) mboundView5.isChecked())
            boolean callbackArg_0 = mboundView5.isChecked();
            // localize variables for thread safety
            // model
            de.renvivex.quizplattform.presenter.DebugPresenter model = mModel;
            // model.stagingEnabled
            androidx.databinding.ObservableBoolean modelStagingEnabled = null;
            // model.stagingEnabled != null
            boolean modelStagingEnabledJavaLangObjectNull = false;
            // model != null
            boolean modelJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                // The presenter's getter is called again on every toggle rather than cached. A
                // field replaced on the presenter is therefore still found.
                modelStagingEnabled = model.getStagingEnabled();

                modelStagingEnabledJavaLangObjectNull = (modelStagingEnabled) != (null);
                if (modelStagingEnabledJavaLangObjectNull) {
                    // read model.stagingEnabled.set((boolean) mboundView5.isChecked())
                    modelStagingEnabled.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip as the staging switch, for mboundView6 and model.debugWebViewUrlEnabled
     * (slot 7, flag 0x80).
     */
    private InverseBindingListener mboundView6androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.debugWebViewUrlEnabled.get()
            //         is model.debugWebViewUrlEnabled.set((boolean) mboundView6.isChecked())
            boolean callbackArg_0 = mboundView6.isChecked();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            de.renvivex.quizplattform.presenter.DebugPresenter model = mModel;
            // model.debugWebViewUrlEnabled
            androidx.databinding.ObservableBoolean modelDebugWebViewUrlEnabled = null;
            // model.debugWebViewUrlEnabled != null
            boolean modelDebugWebViewUrlEnabledJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelDebugWebViewUrlEnabled = model.getDebugWebViewUrlEnabled();

                modelDebugWebViewUrlEnabledJavaLangObjectNull = (modelDebugWebViewUrlEnabled) != (null);
                if (modelDebugWebViewUrlEnabledJavaLangObjectNull) {
                    // read model.debugWebViewUrlEnabled.set((boolean) mboundView6.isChecked())
                    modelDebugWebViewUrlEnabled.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same round trip for mboundView8 and model.debugFriendListViewUrlEnabled (slot 5, flag 0x20).
     */
    private InverseBindingListener mboundView8androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.debugFriendListViewUrlEnabled.get()
            //         is model.debugFriendListViewUrlEnabled.set((boolean) mboundView8.isChecked())
            boolean callbackArg_0 = mboundView8.isChecked();
            // localize variables for thread safety
            // model != null
            boolean modelJavaLangObjectNull = false;
            // model
            de.renvivex.quizplattform.presenter.DebugPresenter model = mModel;
            // model.debugFriendListViewUrlEnabled
            androidx.databinding.ObservableBoolean modelDebugFriendListViewUrlEnabled = null;
            // model.debugFriendListViewUrlEnabled != null
            boolean modelDebugFriendListViewUrlEnabledJavaLangObjectNull = false;



            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {


                modelDebugFriendListViewUrlEnabled = model.getDebugFriendListViewUrlEnabled();

                modelDebugFriendListViewUrlEnabledJavaLangObjectNull = (modelDebugFriendListViewUrlEnabled) != (null);
                if (modelDebugFriendListViewUrlEnabledJavaLangObjectNull) {
                    // read model.debugFriendListViewUrlEnabled.set((boolean) mboundView8.isChecked())
                    modelDebugFriendListViewUrlEnabled.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the 11 tagged views under root into an array indexed 0 to 10, and
        // the private constructor then picks them apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 8 is the number of observable slots, ids 0 to 7, used by updateRegistration
        // and onFieldChange. Indices 2, 3 and 4 are the three buttons, and 7 and 9 are the two URL
        // edit fields.
        super(bindingComponent, root, 8
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        // Tags are cleared once the views are mapped, so the binding markers do not remain on the
        // views.
        this.clearWebViewCache.setTag(null);
        this.debugFriendListViewUrl.setTag(null);
        this.debugWebViewUrl.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.SwitchCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.SwitchCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.SwitchCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.showCache.setTag(null);
        this.uploadLogs.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled even before
        // any model update arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which also replaces the all-ones starting value
                // with flag 8 alone. Every mask in executeBindings includes 0x100, so this single
                // bit forces every section, including the one-time switch listeners at 602.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed. Reading under the lock keeps this consistent
            // with the writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted and routed to setModel. Any other id leaves the binding
        // untouched and reports false.
        if (5 == variableId) {
            setModel((de.renvivex.quizplattform.presenter.DebugPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(de.renvivex.quizplattform.presenter.DebugPresenter Model) {
        // The presenter itself is observed as slot 0 before it is stored. Passing a null model
        // drops the listener on the previous presenter.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Flag 0x1 is in every mask of executeBindings, so a new model re-reads every
            // observable and rebinds every listener stub. The switch listeners at 602 are the only
            // exception, since they need 0x100.
            mDirtyFlags |= 0x1L;
        }
        // Raises a change for property id 5 on this binding, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Slot 4, for example, is
        // model.stagingEnabled and maps to flag 0x10. An unknown slot returns false, so nothing is
        // rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.renvivex.quizplattform.presenter.DebugPresenter) object, fieldId);
            case 1 :
                return onChangeModelDebugWebViewUrl((androidx.databinding.ObservableField) object, fieldId);
            case 2 :
                return onChangeModelDebugFriendListViewUrl((androidx.databinding.ObservableField) object, fieldId);
            case 3 :
                return onChangeModelDebugInfo((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangeModelStagingEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelDebugFriendListViewUrlEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelCountryIsoCodesDisplayValue((androidx.databinding.ObservableField) object, fieldId);
            case 7 :
                return onChangeModelDebugWebViewUrlEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.renvivex.quizplattform.presenter.DebugPresenter Model, int fieldId) {
        // fieldId 0 stands for a change to the whole object. A notification for any other property
        // id on the presenter returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each handler below follows the same pattern: a whole-value change (fieldId 0) ORs in one
     * flag bit, with the slot id equal to that bit's position. For example, slot 1 maps to 0x2.
     */
    private boolean onChangeModelDebugWebViewUrl(androidx.databinding.ObservableField<java.lang.String> ModelDebugWebViewUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDebugFriendListViewUrl(androidx.databinding.ObservableField<java.lang.String> ModelDebugFriendListViewUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDebugInfo(de.renvivex.mvplib.util.ObservableString ModelDebugInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelStagingEnabled(androidx.databinding.ObservableBoolean ModelStagingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDebugFriendListViewUrlEnabled(androidx.databinding.ObservableBoolean ModelDebugFriendListViewUrlEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCountryIsoCodesDisplayValue(androidx.databinding.ObservableField<java.lang.String> ModelCountryIsoCodesDisplayValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDebugWebViewUrlEnabled(androidx.databinding.ObservableBoolean ModelDebugWebViewUrlEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared in one locked step. A change that arrives during
        // binding sets fresh bits and triggers another pass instead of being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelDebugWebViewUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDebugWebViewUrl = null;
        java.lang.String modelDebugFriendListViewUrlGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDebugFriendListViewUrl = null;
        java.lang.String modelDebugInfoGet = null;
        // mModel is read once. Every section of this pass therefore works on the same presenter,
        // even if setModel runs on another thread meanwhile.
        de.renvivex.quizplattform.presenter.DebugPresenter model = mModel;
        androidx.databinding.ObservableBoolean modelStagingEnabled = null;
        boolean modelStagingEnabledGet = false;
        java.lang.String[] modelCountryIsoCodesDisplayValues = null;
        androidx.databinding.ObservableBoolean modelDebugFriendListViewUrlEnabled = null;
        boolean modelDebugFriendListViewUrlEnabledGet = false;
        androidx.databinding.ObservableField<java.lang.String> modelCountryIsoCodesDisplayValue = null;
        java.lang.String modelCountryIsoCodesDisplayValueGet = null;
        androidx.databinding.ObservableField<java.lang.String> modelDebugInfo = null;
        androidx.databinding.ObservableBoolean modelDebugWebViewUrlEnabled = null;
        boolean modelDebugWebViewUrlEnabledGet = false;
        de.renvivex.quizplattform.ui.views.vo.BindValueList modelCountryIsoCodes = null;
        OnClickListenerImpl modelOnShowCacheFilesClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelOnUploadLogsClickedAndroidViewViewOnClickListener = null;
        OnTextChangedImpl modelOnDebugWebViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;
        OnClickListenerImpl2 modelOnClearWebViewCacheClickedAndroidViewViewOnClickListener = null;
        OnTextChangedImpl1 modelOnDebugFriendListViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = null;

        // 0x1ff covers all nine flags. With an empty snapshot, the whole read phase is skipped,
        // and every view block below is skipped as well.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x103 is flag 8, flag 1 and flag 0. Example: if only debugWebViewUrl changed,
            // dirtyFlags is 0x2. Then 0x2 & 0x103 is nonzero and this URL is re-read, while 0x2 &
            // 0x105 is 0, so the friend-list URL is skipped.
            if ((dirtyFlags & 0x103L) != 0) {

                        // model != null
                        boolean modelJavaLangObjectNull = false;



                        modelJavaLangObjectNull = (model) != (null);
                        if (modelJavaLangObjectNull) {


                            modelDebugWebViewUrl = model.getDebugWebViewUrl();
                        }


                        // Re-points slot 1 at whichever field the current model returns. With a
                        // null model the field is null, which stops observing the old field and
                        // leaves the text at null.
                        updateRegistration(1, modelDebugWebViewUrl);


                        if (modelDebugWebViewUrl != null) {
                            // read model.debugWebViewUrl.get()
                            modelDebugWebViewUrlGet = modelDebugWebViewUrl.get();
                        }
            }
            if ((dirtyFlags & 0x105L) != 0) {

                        // model != null
                        boolean modelJavaLangObjectNull = false;



                        modelJavaLangObjectNull = (model) != (null);
                        if (modelJavaLangObjectNull) {


                            modelDebugFriendListViewUrl = model.getDebugFriendListViewUrl();
                        }


                        // The same slot refresh for the friend-list URL field, in slot 2 (flag
                        // 0x4).
                        updateRegistration(2, modelDebugFriendListViewUrl);


                        if (modelDebugFriendListViewUrl != null) {
                            // read model.debugFriendListViewUrl.get()
                            modelDebugFriendListViewUrlGet = modelDebugFriendListViewUrl.get();
                        }
            }
            if ((dirtyFlags & 0x109L) != 0) {

                        // model != null
                        boolean modelJavaLangObjectNull = false;



                        modelJavaLangObjectNull = (model) != (null);
                        if (modelJavaLangObjectNull) {


                            modelDebugInfo = model.getDebugInfo();
                        }


                        // Slot 3 observes the debug info text behind mboundView1.
                        updateRegistration(3, modelDebugInfo);


                        if (modelDebugInfo != null) {
                            // read model.debugInfo.get()
                            modelDebugInfoGet = modelDebugInfo.get();
                        }
            }
            // Listener stubs depend only on which model is set, so they are rebuilt only for flag
            // 0 or flag 8, never for a single field change.
            if ((dirtyFlags & 0x101L) != 0) {



                    // model != null
                    boolean modelJavaLangObjectNull = false;



                    modelJavaLangObjectNull = (model) != (null);
                    if (modelJavaLangObjectNull) {




                        // The ternary creates the stub on first use and stores it in the field.
                        // Every later pass reuses it, and setValue returns null for a null model,
                        // so the view then gets a null listener.
                        modelOnShowCacheFilesClickedAndroidViewViewOnClickListener = ((mModelOnShowCacheFilesClickedAndroidViewViewOnClickListener == null) ? (mModelOnShowCacheFilesClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnShowCacheFilesClickedAndroidViewViewOnClickListener).setValue(model);
                        modelOnUploadLogsClickedAndroidViewViewOnClickListener = ((mModelOnUploadLogsClickedAndroidViewViewOnClickListener == null) ? (mModelOnUploadLogsClickedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnUploadLogsClickedAndroidViewViewOnClickListener).setValue(model);
                        modelOnDebugWebViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = ((mModelOnDebugWebViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mModelOnDebugWebViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : mModelOnDebugWebViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(model);
                        modelOnClearWebViewCacheClickedAndroidViewViewOnClickListener = ((mModelOnClearWebViewCacheClickedAndroidViewViewOnClickListener == null) ? (mModelOnClearWebViewCacheClickedAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClearWebViewCacheClickedAndroidViewViewOnClickListener).setValue(model);
                        modelOnDebugFriendListViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = ((mModelOnDebugFriendListViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mModelOnDebugFriendListViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : mModelOnDebugFriendListViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged).setValue(model);
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {

                        // model != null
                        boolean modelJavaLangObjectNull = false;



                        modelJavaLangObjectNull = (model) != (null);
                        if (modelJavaLangObjectNull) {


                            modelStagingEnabled = model.getStagingEnabled();
                        }


                        updateRegistration(4, modelStagingEnabled);


                        if (modelStagingEnabled != null) {
                            // read model.stagingEnabled.get()
                            modelStagingEnabledGet = modelStagingEnabled.get();
                        }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                        // model != null
                        boolean modelJavaLangObjectNull = false;



                        modelJavaLangObjectNull = (model) != (null);
                        if (modelJavaLangObjectNull) {


                            modelDebugFriendListViewUrlEnabled = model.getDebugFriendListViewUrlEnabled();
                        }


                        updateRegistration(5, modelDebugFriendListViewUrlEnabled);


                        if (modelDebugFriendListViewUrlEnabled != null) {
                            // read model.debugFriendListViewUrlEnabled.get()
                            modelDebugFriendListViewUrlEnabledGet = modelDebugFriendListViewUrlEnabled.get();
                        }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                        // model != null
                        boolean modelJavaLangObjectNull = false;



                        modelJavaLangObjectNull = (model) != (null);
                        if (modelJavaLangObjectNull) {


                            // countryIsoCodes itself is not observed, so a replaced list is picked
                            // up only on a model or full rebind.
                            modelCountryIsoCodes = model.getCountryIsoCodes();
                        }


                        // The display value list is read only when flag 0 or flag 8 is set. A
                        // change to the selected value alone (0x40) keeps the spinner's existing
                        // entries.
                        if ((dirtyFlags & 0x101L) != 0) {


                            if (modelCountryIsoCodes != null) {
                                // read model.countryIsoCodes.displayValues
                                modelCountryIsoCodesDisplayValues = (java.lang.String[]) modelCountryIsoCodes.getDisplayValues();
                            }
                        }


                        if (modelCountryIsoCodes != null) {
                            // read model.countryIsoCodes.displayValue
                            modelCountryIsoCodesDisplayValue = modelCountryIsoCodes.getDisplayValue();
                        }


                        // Slot 6 watches the selected display value. This is what makes a change
                        // to the presenter's selection move the spinner.
                        updateRegistration(6, modelCountryIsoCodesDisplayValue);


                        if (modelCountryIsoCodesDisplayValue != null) {
                            // read model.countryIsoCodes.displayValue.get()
                            modelCountryIsoCodesDisplayValueGet = modelCountryIsoCodesDisplayValue.get();
                        }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                        // model != null
                        boolean modelJavaLangObjectNull = false;



                        modelJavaLangObjectNull = (model) != (null);
                        if (modelJavaLangObjectNull) {


                            modelDebugWebViewUrlEnabled = model.getDebugWebViewUrlEnabled();
                        }


                        // Slot 7 observes the web-view URL switch state (flag 0x80).
                        updateRegistration(7, modelDebugWebViewUrlEnabled);


                        if (modelDebugWebViewUrlEnabled != null) {
                            // read model.debugWebViewUrlEnabled.get()
                            modelDebugWebViewUrlEnabledGet = modelDebugWebViewUrlEnabled.get();
                        }
            }
        }
        // On a model or full rebind, every click and text listener is re-attached. With a null
        // model each one receives null, which removes the old handler.
        if ((dirtyFlags & 0x101L) != 0) {

            this.clearWebViewCache.setOnClickListener(modelOnClearWebViewCacheClickedAndroidViewViewOnClickListener);
            // Only the on-text-changed callback is supplied, and the before and after callbacks
            // stay null. The callback carries the CharSequence and the three indices straight
            // through to the presenter.
            TextViewBindingAdapter.setTextWatcher(this.debugFriendListViewUrl, null, modelOnDebugFriendListViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, null, null);
            TextViewBindingAdapter.setTextWatcher(this.debugWebViewUrl, null, modelOnDebugWebViewUrlChangedAndroidxDatabindingAdaptersTextViewBindingAdapterOnTextChanged, null, null);
            // Within one pass, the value list reaches the spinner here, before the selected value
            // is applied at 596.
            this.mboundView10.setValues(modelCountryIsoCodesDisplayValues);
            this.showCache.setOnClickListener(modelOnShowCacheFilesClickedAndroidViewViewOnClickListener);
            this.uploadLogs.setOnClickListener(modelOnUploadLogsClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // The text watchers are attached earlier in this same pass. A text push here that
            // changes the field's content therefore also reaches the presenter's change callback.
            TextViewBindingAdapter.setText(this.debugFriendListViewUrl, modelDebugFriendListViewUrlGet);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            TextViewBindingAdapter.setText(this.debugWebViewUrl, modelDebugWebViewUrlGet);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, modelDebugInfoGet);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            // Pushes the selected value and hands over the inverse listener in one call. Spinner
            // picks flow back through mboundView10selectedValueAttrChanged.
            ViewBindings.bindProfilePreferenceSpinnerData(this.mboundView10, modelCountryIsoCodesDisplayValueGet, mboundView10selectedValueAttrChanged);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Refreshes on model, full, or stagingEnabled (0x10) changes.
            CompoundButtonBindingAdapter.setChecked(this.mboundView5, modelStagingEnabledGet);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // Runs only on full invalidation, with flag 8. The inverse listeners read mModel when
            // they fire, so a later setModel needs no re-attachment. The checked-change listener
            // argument stays null.
            CompoundButtonBindingAdapter.setListeners(this.mboundView5, null, mboundView5androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView6, null, mboundView6androidCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.mboundView8, null, mboundView8androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Refreshes on model, full, or debugWebViewUrlEnabled (0x80) changes.
            CompoundButtonBindingAdapter.setChecked(this.mboundView6, modelDebugWebViewUrlEnabledGet);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Refreshes on model, full, or debugFriendListViewUrlEnabled (0x20) changes.
            CompoundButtonBindingAdapter.setChecked(this.mboundView8, modelDebugFriendListViewUrlEnabledGet);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.renvivex.quizplattform.presenter.DebugPresenter value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowCacheFilesClicked(arg0);
        }

        /**
         * The stub is stored with the presenter either way. The call returns null for a null
         * presenter, so the caller sets no click listener at all.
         */
        public OnClickListenerImpl setValue(de.renvivex.quizplattform.presenter.DebugPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the upload-logs button to the presenter's onUploadLogsClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private de.renvivex.quizplattform.presenter.DebugPresenter value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUploadLogsClicked(arg0);
        }

        public OnClickListenerImpl1 setValue(de.renvivex.quizplattform.presenter.DebugPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards edits of the web-view URL field to onDebugWebViewUrlChanged, passing the text,
     * start, before and count unchanged.
     */
    public static class OnTextChangedImpl implements TextViewBindingAdapter.OnTextChanged{
        private de.renvivex.quizplattform.presenter.DebugPresenter value;
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onDebugWebViewUrlChanged(arg0, arg1, arg2, arg3);
        }

        public OnTextChangedImpl setValue(de.renvivex.quizplattform.presenter.DebugPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards clicks on the clear-cache button to onClearWebViewCacheClicked.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private de.renvivex.quizplattform.presenter.DebugPresenter value;
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClearWebViewCacheClicked(arg0);
        }

        public OnClickListenerImpl2 setValue(de.renvivex.quizplattform.presenter.DebugPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    /**
     * Forwards edits of the friend-list URL field to onDebugFriendListViewUrlChanged, with the
     * same four arguments.
     */
    public static class OnTextChangedImpl1 implements TextViewBindingAdapter.OnTextChanged{
        private de.renvivex.quizplattform.presenter.DebugPresenter value;
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onDebugFriendListViewUrlChanged(arg0, arg1, arg2, arg3);
        }

        public OnTextChangedImpl1 setValue(de.renvivex.quizplattform.presenter.DebugPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.debugWebViewUrl
        flag 2 (0x4L): model.debugFriendListViewUrl
        flag 3 (0x8L): model.debugInfo
        flag 4 (0x10L): model.stagingEnabled
        flag 5 (0x20L): model.debugFriendListViewUrlEnabled
        flag 6 (0x40L): model.countryIsoCodes.displayValue
        flag 7 (0x80L): model.debugWebViewUrlEnabled
        flag 8 (0x100L): null
    flag mapping end*/
}
