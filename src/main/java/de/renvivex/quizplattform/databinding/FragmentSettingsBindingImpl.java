/*
 * Binds a settings screen to a SettingsPresenter model in both directions. Model values flow into
 * ten switches and two text views, and user toggles on nine of those switches flow back into the
 * model's observable fields. Setting the model, or any of its twelve observable fields, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings later snapshots and clears those bits,
 * rereads only the affected fields, re-registers observers on them and pushes the values into the
 * views. Bit 0x2000 marks a full rebind, which also installs the change listeners and the single
 * click callback.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;

/**
 * Implements the click-callback Listener so that mCallback22 can route a click back into
 * _internalCallbackOnClick along with its source id.
 */
public class FragmentSettingsBindingImpl extends FragmentSettingsBinding  implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here and resolves only
     * views of this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array for views looked up by id. gameShowsContainer
     * lands in slot 14, the last of the 15 slots that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.gameShowsContainer, 14);
    }

    /**
     * Views held only by this class, each taken from the bindings slot matching its number suffix;
     * slot 0 is the root ScrollView. The base class holds the four views located in slots 9, 10,
     * 11 and 14.
     */
    private final android.widget.ScrollView mboundView0;

    /**
     * Checked state is bound to newsEnabled in both directions.
     */
    private final androidx.appcompat.widget.SwitchCompat mboundView1;
    /**
     * Shows appVersionText.
     */
    private final android.widget.TextView mboundView12;
    /**
     * Shows appSystemInfo.
     */
    private final android.widget.TextView mboundView13;
    /**
     * Its visibility depends on whether gameShowsContainer has children, and it is recomputed only
     * on a full rebind.
     */
    private final android.widget.LinearLayout mboundView2;

    /**
     * Bound two-way to keepScreenOnEnabled.
     */
    private final androidx.appcompat.widget.SwitchCompat mboundView3;

    /**
     * Bound two-way to gameSoundsEnabled.
     */
    private final androidx.appcompat.widget.SwitchCompat mboundView4;

    /**
     * Bound two-way to streamSoundEnabled.
     */
    private final androidx.appcompat.widget.SwitchCompat mboundView5;

    /**
     * Bound two-way to isResolutionVideoSoundActive.
     */
    private final androidx.appcompat.widget.SwitchCompat mboundView6;

    /**
     * Shows the negation of isResolutionVideoActive: checked means the model value is false. Its
     * listener writes the negation back.
     */
    private final androidx.appcompat.widget.SwitchCompat mboundView7;

    /**
     * Bound two-way to liveCommentsEnabled.
     */
    private final androidx.appcompat.widget.SwitchCompat mboundView8;

    /**
     * Click listener with source id 1 that calls _internalCallbackOnClick. It is attached to
     * speechRecognitionSwitch, whose checked state is pushed from the model but never written back
     * by an inverse listener.
     */
    private final android.view.View.OnClickListener mCallback22;

    /**
     * Public entry point. mapBindings walks the root and fills 15 slots, using layout tags and the
     * id table. The private constructor then picks the views out of that array.
     */
    public FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 13 to the base class as the number of observer slots, matching localFieldId 0 to 12
     * in onFieldChange. It also hands over the views in slots 11, 14, 9 and 10 for the base
     * class's own fields.
     */
    private FragmentSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 13
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            );
        // Clears the tag that mapBindings used to locate each view, for the base class's id'd
        // views as well as for the views held here.
        this.crashlyticsSwitch.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.SwitchCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.SwitchCompat) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.SwitchCompat) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.SwitchCompat) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.SwitchCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (androidx.appcompat.widget.SwitchCompat) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.SwitchCompat) bindings[8];
        this.mboundView8.setTag(null);
        this.speechRecognitionSwitch.setTag(null);
        this.trackingSwitch.setTag(null);
        // Attaches this binding to the root view so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback22 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        // Field initializers, including the all-ones start value of mDirtyFlags and the inverse
        // listener fields, run before this body. This call therefore replaces all-ones with just
        // 0x2000, which every mask in executeBindings includes, so the first pass binds
        // everything.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2000, not every bit. Each per-field mask contains 0x2000, so all values are
     * reread. The 0x2000-only block also installs the listeners and the click callback.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending bits are replaced. Nothing is
                // lost, because 0x2000 already selects every update.
                mDirtyFlags = 8192L;
        }
        // Asks the base class to schedule executeBindings rather than binding on this call.
        requestRebind();
    }

    /**
     * Returns true while any dirty bit, including a pending full rebind, has not yet been consumed
     * by executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same monitor that writers and executeBindings use, so the check sees
            // their latest bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 5. Any other id returns false, telling the caller that this layout
     * has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5: variable id of the model
        if (5 == variableId) {
            // A value that is not a SettingsPresenter fails this cast with ClassCastException.
            // Null passes the cast and clears the model.
            setModel((de.renvivex.quizplattform.presenter.SettingsPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the model itself in observer slot 0, so its own change notifications reach
     * onChangeModel. It then sets bit 0x1, which every per-field mask contains, so all twelve
     * fields are reread and re-registered on the next bind. Passing null unregisters slot 0. The
     * next bind then pushes false or null into every view, except the inverted mboundView7, which
     * becomes checked.
     */
    @Override
    public void setModel(@Nullable de.renvivex.quizplattform.presenter.SettingsPresenter Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears mDirtyFlags under this
            // same monitor.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 5 changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Called with the observer slot that fired. Slots 0 to 12 match the updateRegistration calls
     * in setModel and executeBindings, so each cast here matches the object registered in that
     * slot. Returning true makes the base class request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the model itself, registered by setModel.
                return onChangeModel((de.renvivex.quizplattform.presenter.SettingsPresenter) object, fieldId);
            case 1 :
                // Slots 1 to 12 hold the model's fields, registered during executeBindings. Slots
                // 2 and 6 hold string fields; all the others hold ObservableBoolean.
                return onChangeModelNewsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeModelAppSystemInfo((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangeModelKeepScreenOnEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeModelSpeechRecognitionEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelIsResolutionVideoActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeModelAppVersionText((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 7 :
                return onChangeModelTrackingEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeModelIsResolutionVideoSoundActive((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeModelLiveCommentsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeModelGameSoundsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeModelCrashlyticsEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeModelStreamSoundEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An unknown slot marks nothing and returns false, so no rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0, the id reported when all properties changed, marks bit 0x1. A notification
     * naming a specific property id returns false and leaves the views as they are.
     */
    private boolean onChangeModel(de.renvivex.quizplattform.presenter.SettingsPresenter Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    /**
     * Every field handler follows this pattern with its own bit, from 0x2 for slot 1 up to 0x1000
     * for slot 12, so slot n uses bit 1 << n. Bit 0x2000 stays free for the full-rebind flag.
     */
    private boolean onChangeModelNewsEnabled(androidx.databinding.ObservableBoolean ModelNewsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeModelAppSystemInfo(de.renvivex.mvplib.util.ObservableString ModelAppSystemInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeModelKeepScreenOnEnabled(androidx.databinding.ObservableBoolean ModelKeepScreenOnEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeModelSpeechRecognitionEnabled(androidx.databinding.ObservableBoolean ModelSpeechRecognitionEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
            return false;
    }
    /**
     * Bit 0x20 drives the inverted switch mboundView7.
     */
    private boolean onChangeModelIsResolutionVideoActive(androidx.databinding.ObservableBoolean ModelIsResolutionVideoActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeModelAppVersionText(de.renvivex.mvplib.util.ObservableString ModelAppVersionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeModelTrackingEnabled(androidx.databinding.ObservableBoolean ModelTrackingEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeModelIsResolutionVideoSoundActive(androidx.databinding.ObservableBoolean ModelIsResolutionVideoSoundActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeModelLiveCommentsEnabled(androidx.databinding.ObservableBoolean ModelLiveCommentsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeModelGameSoundsEnabled(androidx.databinding.ObservableBoolean ModelGameSoundsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeModelCrashlyticsEnabled(androidx.databinding.ObservableBoolean ModelCrashlyticsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
            return false;
    }
    /**
     * The highest field bit, 0x1000, sits just below the full-rebind bit 0x2000.
     */
    private boolean onChangeModelStreamSoundEnabled(androidx.databinding.ObservableBoolean ModelStreamSoundEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
            return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, then reads the model without holding it. A
     * change arriving meanwhile sets a fresh bit and triggers another pass, so it is not lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are used when the model or a field is null: switches become unchecked and
        // text views receive null.
        boolean modelValueNewsEnabled = false;
        java.lang.String modelAppSystemInfoGet = null;
        boolean modelValueKeepScreenOnEnabled = false;
        boolean modelValueSpeechRecognitionEnabled = false;
        boolean modelIsResolutionVideoActiveValueBooleanTrueBooleanFalse = false;
        boolean modelIsResolutionVideoActiveValue = false;
        // Read once into a local so the whole pass works on one model. If setModel runs meanwhile,
        // it sets bit 0x1 again for a later pass.
        de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;
        androidx.databinding.ObservableBoolean modelNewsEnabled = null;
        androidx.databinding.ObservableBoolean modelKeepScreenOnEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> modelAppSystemInfo = null;
        androidx.databinding.ObservableBoolean modelSpeechRecognitionEnabled = null;
        androidx.databinding.ObservableBoolean modelTrackingEnabled = null;
        androidx.databinding.ObservableField<java.lang.String> modelAppVersionText = null;
        java.lang.String modelAppVersionTextGet = null;
        androidx.databinding.ObservableBoolean modelIsResolutionVideoSoundActive = null;
        boolean modelValueTrackingEnabled = false;
        boolean modelIsResolutionVideoSoundActiveValue = false;
        androidx.databinding.ObservableBoolean modelIsResolutionVideoActive = null;
        boolean modelValueLiveCommentsEnabled = false;
        boolean modelValueGameSoundsEnabled = false;
        androidx.databinding.ObservableBoolean modelLiveCommentsEnabled = null;
        androidx.databinding.ObservableBoolean modelGameSoundsEnabled = null;
        boolean modelValueCrashlyticsEnabled = false;
        androidx.databinding.ObservableBoolean modelCrashlyticsEnabled = null;
        boolean modelValueStreamSoundEnabled = false;
        androidx.databinding.ObservableBoolean modelStreamSoundEnabled = null;

        // 0x3fff covers bits 0 to 13, so any dirty bit leads into the read phase.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Each mask is the field's own bit plus 0x1 (model replaced) and 0x2000 (full rebind).
            // For example, when only newsEnabled changes, dirtyFlags is 0x2. Then 0x2 & 0x2003 is
            // nonzero while 0x2 & 0x2005 is 0, so only this block and the mboundView1 update run.
            if ((dirtyFlags & 0x2003L) != 0) {

                    // A null model leaves the field reference null, and the next line turns that
                    // into an unregistration of slot 1.
                    if (Model != null) {
                        // read Model.newsEnabled
                        modelNewsEnabled = Model.getNewsEnabled();
                    }
                    // Re-registers slot 1 on whatever object the model returns now, so a replaced
                    // ObservableBoolean is observed instead of the old one.
                    updateRegistration(1, modelNewsEnabled);


                    if (modelNewsEnabled != null) {
                        // read Model.newsEnabled.value
                        modelValueNewsEnabled = modelNewsEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x2005L) != 0) {

                    if (Model != null) {
                        // read Model.appSystemInfo
                        modelAppSystemInfo = Model.getAppSystemInfo();
                    }
                    // get() may return null, and setText later receives that null as is.
                    updateRegistration(2, modelAppSystemInfo);


                    if (modelAppSystemInfo != null) {
                        // read Model.appSystemInfo.get()
                        modelAppSystemInfoGet = modelAppSystemInfo.get();
                    }
            }
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (Model != null) {
                        // read Model.keepScreenOnEnabled
                        modelKeepScreenOnEnabled = Model.getKeepScreenOnEnabled();
                    }
                    updateRegistration(3, modelKeepScreenOnEnabled);


                    if (modelKeepScreenOnEnabled != null) {
                        // read Model.keepScreenOnEnabled.value
                        modelValueKeepScreenOnEnabled = modelKeepScreenOnEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x2011L) != 0) {

                    if (Model != null) {
                        // read Model.speechRecognitionEnabled
                        modelSpeechRecognitionEnabled = Model.getSpeechRecognitionEnabled();
                    }
                    updateRegistration(4, modelSpeechRecognitionEnabled);


                    if (modelSpeechRecognitionEnabled != null) {
                        // read Model.speechRecognitionEnabled.value
                        modelValueSpeechRecognitionEnabled = modelSpeechRecognitionEnabled.get();
                    }
            }
            // When the model or the field is null, the value stays false and its negation is true,
            // so mboundView7 ends up checked.
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (Model != null) {
                        // read Model.isResolutionVideoActive
                        modelIsResolutionVideoActive = Model.isResolutionVideoActive();
                    }
                    updateRegistration(5, modelIsResolutionVideoActive);


                    if (modelIsResolutionVideoActive != null) {
                        // read Model.isResolutionVideoActive.value
                        modelIsResolutionVideoActiveValue = modelIsResolutionVideoActive.get();
                    }


                    // read !Model.isResolutionVideoActive.value
                    modelIsResolutionVideoActiveValueBooleanTrueBooleanFalse = !(modelIsResolutionVideoActiveValue);
            }
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (Model != null) {
                        // read Model.appVersionText
                        modelAppVersionText = Model.getAppVersionText();
                    }
                    updateRegistration(6, modelAppVersionText);


                    if (modelAppVersionText != null) {
                        // read Model.appVersionText.get()
                        modelAppVersionTextGet = modelAppVersionText.get();
                    }
            }
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (Model != null) {
                        // read Model.trackingEnabled
                        modelTrackingEnabled = Model.getTrackingEnabled();
                    }
                    updateRegistration(7, modelTrackingEnabled);


                    if (modelTrackingEnabled != null) {
                        // read Model.trackingEnabled.value
                        modelValueTrackingEnabled = modelTrackingEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x2101L) != 0) {

                    if (Model != null) {
                        // read Model.isResolutionVideoSoundActive
                        modelIsResolutionVideoSoundActive = Model.isResolutionVideoSoundActive();
                    }
                    updateRegistration(8, modelIsResolutionVideoSoundActive);


                    if (modelIsResolutionVideoSoundActive != null) {
                        // read Model.isResolutionVideoSoundActive.value
                        modelIsResolutionVideoSoundActiveValue = modelIsResolutionVideoSoundActive.get();
                    }
            }
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (Model != null) {
                        // read Model.liveCommentsEnabled
                        modelLiveCommentsEnabled = Model.getLiveCommentsEnabled();
                    }
                    updateRegistration(9, modelLiveCommentsEnabled);


                    if (modelLiveCommentsEnabled != null) {
                        // read Model.liveCommentsEnabled.value
                        modelValueLiveCommentsEnabled = modelLiveCommentsEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (Model != null) {
                        // read Model.gameSoundsEnabled
                        modelGameSoundsEnabled = Model.getGameSoundsEnabled();
                    }
                    updateRegistration(10, modelGameSoundsEnabled);


                    if (modelGameSoundsEnabled != null) {
                        // read Model.gameSoundsEnabled.value
                        modelValueGameSoundsEnabled = modelGameSoundsEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (Model != null) {
                        // read Model.crashlyticsEnabled
                        modelCrashlyticsEnabled = Model.getCrashlyticsEnabled();
                    }
                    updateRegistration(11, modelCrashlyticsEnabled);


                    if (modelCrashlyticsEnabled != null) {
                        // read Model.crashlyticsEnabled.value
                        modelValueCrashlyticsEnabled = modelCrashlyticsEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x3001L) != 0) {

                    if (Model != null) {
                        // read Model.streamSoundEnabled
                        modelStreamSoundEnabled = Model.getStreamSoundEnabled();
                    }
                    updateRegistration(12, modelStreamSoundEnabled);


                    if (modelStreamSoundEnabled != null) {
                        // read Model.streamSoundEnabled.value
                        modelValueStreamSoundEnabled = modelStreamSoundEnabled.get();
                    }
            }
        }
        // Write phase: each view is touched only when its mask matches. The masks repeat those of
        // the read phase, so no view receives a default value that was not recomputed in this
        // pass.
        if ((dirtyFlags & 0x2801L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.crashlyticsSwitch, modelValueCrashlyticsEnabled);
        }
        // Runs only on a full rebind. It installs the inverse listeners and the click callback,
        // and sets mboundView2's visibility from gameShowsContainer's child count at this moment.
        // Adding children later, or replacing the model, does not update that visibility until the
        // next invalidateAll.
        if ((dirtyFlags & 0x2000L) != 0) {

            // The null argument means no plain OnCheckedChangeListener is added. The inverse
            // listener writes the switch state back into the model.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.crashlyticsSwitch, null, crashlyticsSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView1, null, mboundView1androidCheckedAttrChanged);
            // With no children the boolean passed here is false.
            this.mboundView2.setVisibility(de.renvivex.quizplattform.utils.ViewBindings.convertBooleanToVisibility(this.gameShowsContainer.getChildCount() > 0));
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView3, null, mboundView3androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, null, mboundView4androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView5, null, mboundView5androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView6, null, mboundView6androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView7, null, mboundView7androidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView8, null, mboundView8androidCheckedAttrChanged);
            // This switch gets a click listener instead of an inverse listener, so its state is
            // never written back directly. The model field changes only through
            // onToggleSpeechRecognitionClicked or other model code.
            this.speechRecognitionSwitch.setOnClickListener(mCallback22);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.trackingSwitch, null, trackingSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, modelValueNewsEnabled);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            // Both text views receive null when the model or their field is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, modelAppVersionTextGet);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, modelAppSystemInfoGet);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView3, modelValueKeepScreenOnEnabled);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, modelValueGameSoundsEnabled);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView5, modelValueStreamSoundEnabled);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, modelIsResolutionVideoSoundActiveValue);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            // Inverted value: a true isResolutionVideoActive leaves mboundView7 unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView7, modelIsResolutionVideoActiveValueBooleanTrueBooleanFalse);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView8, modelValueLiveCommentsEnabled);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            // Pushed from the model only, as no listener writes this switch's state back.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.speechRecognitionSwitch, modelValueSpeechRecognitionEnabled);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.trackingSwitch, modelValueTrackingEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Model
        de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;
        // Model != null
        boolean ModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback22, with id 1, is the only callback. The null
        // check and the call use a single read of mModel.
        ModelJavaLangObjectNull = (Model) != (null);
        if (ModelJavaLangObjectNull) {




            // With no model set, the click does nothing.
            Model.onToggleSpeechRecognitionClicked();
        }
    }
    // callbacks
    private androidx.databinding.InverseBindingListener crashlyticsSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs whenever the switch's checked state changes, including changes made by setChecked
        // during a bind. Writing the same value back does not loop, because ObservableBoolean.set
        // notifies only when the value differs.
        @Override
        public void onChange() {
            // Inverse of Model.crashlyticsEnabled.value
            //         is Model.crashlyticsEnabled.set((boolean) callbackArg_0)
            // Model
            de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;
            // Model.crashlyticsEnabled
            androidx.databinding.ObservableBoolean modelCrashlyticsEnabled = null;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.crashlyticsEnabled != null
            boolean modelCrashlyticsEnabledJavaLangObjectNull = false;
            // Model.crashlyticsEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = crashlyticsSwitch.isChecked();



            // With no model or no field, the switch state is dropped; nothing is kept for a later
            // retry.
            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                modelCrashlyticsEnabled = Model.getCrashlyticsEnabled();

                modelCrashlyticsEnabledJavaLangObjectNull = (modelCrashlyticsEnabled) != (null);
                if (modelCrashlyticsEnabledJavaLangObjectNull) {




                    modelCrashlyticsEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same write-back pattern, storing mboundView1's state into newsEnabled.
     */
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Model.newsEnabled.value
            //         is Model.newsEnabled.set((boolean) callbackArg_0)
            // Model
            de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;
            // Model.newsEnabled
            androidx.databinding.ObservableBoolean modelNewsEnabled = null;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.newsEnabled != null
            boolean modelNewsEnabledJavaLangObjectNull = false;
            // Model.newsEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView1.isChecked();



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                modelNewsEnabled = Model.getNewsEnabled();

                modelNewsEnabledJavaLangObjectNull = (modelNewsEnabled) != (null);
                if (modelNewsEnabledJavaLangObjectNull) {




                    modelNewsEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores mboundView3's state into keepScreenOnEnabled.
     */
    private androidx.databinding.InverseBindingListener mboundView3androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Model.keepScreenOnEnabled.value
            //         is Model.keepScreenOnEnabled.set((boolean) callbackArg_0)
            // Model
            de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;
            // Model.keepScreenOnEnabled
            androidx.databinding.ObservableBoolean modelKeepScreenOnEnabled = null;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.keepScreenOnEnabled != null
            boolean modelKeepScreenOnEnabledJavaLangObjectNull = false;
            // Model.keepScreenOnEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView3.isChecked();



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                modelKeepScreenOnEnabled = Model.getKeepScreenOnEnabled();

                modelKeepScreenOnEnabledJavaLangObjectNull = (modelKeepScreenOnEnabled) != (null);
                if (modelKeepScreenOnEnabledJavaLangObjectNull) {




                    modelKeepScreenOnEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores mboundView4's state into gameSoundsEnabled.
     */
    private androidx.databinding.InverseBindingListener mboundView4androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Model.gameSoundsEnabled.value
            //         is Model.gameSoundsEnabled.set((boolean) callbackArg_0)
            // Model
            de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;
            // Model.gameSoundsEnabled
            androidx.databinding.ObservableBoolean modelGameSoundsEnabled = null;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.gameSoundsEnabled != null
            boolean modelGameSoundsEnabledJavaLangObjectNull = false;
            // Model.gameSoundsEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView4.isChecked();



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                modelGameSoundsEnabled = Model.getGameSoundsEnabled();

                modelGameSoundsEnabledJavaLangObjectNull = (modelGameSoundsEnabled) != (null);
                if (modelGameSoundsEnabledJavaLangObjectNull) {




                    modelGameSoundsEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores mboundView5's state into streamSoundEnabled.
     */
    private androidx.databinding.InverseBindingListener mboundView5androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Model.streamSoundEnabled.value
            //         is Model.streamSoundEnabled.set((boolean) callbackArg_0)
            // Model
            de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;
            // Model.streamSoundEnabled
            androidx.databinding.ObservableBoolean modelStreamSoundEnabled = null;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.streamSoundEnabled != null
            boolean modelStreamSoundEnabledJavaLangObjectNull = false;
            // Model.streamSoundEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView5.isChecked();



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                modelStreamSoundEnabled = Model.getStreamSoundEnabled();

                modelStreamSoundEnabledJavaLangObjectNull = (modelStreamSoundEnabled) != (null);
                if (modelStreamSoundEnabledJavaLangObjectNull) {




                    modelStreamSoundEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores mboundView6's state into isResolutionVideoSoundActive. The model is read after the
     * switch, which does not change the result.
     */
    private androidx.databinding.InverseBindingListener mboundView6androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Model.isResolutionVideoSoundActive
            //         is Model.isResolutionVideoSoundActive.set((boolean) callbackArg_0)
            // Model.isResolutionVideoSoundActive
            androidx.databinding.ObservableBoolean modelIsResolutionVideoSoundActive = null;
            // Model.isResolutionVideoSoundActive != null
            boolean modelIsResolutionVideoSoundActiveJavaLangObjectNull = false;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.isResolutionVideoSoundActive.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView6.isChecked();
            // Model
            de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                modelIsResolutionVideoSoundActive = Model.isResolutionVideoSoundActive();

                modelIsResolutionVideoSoundActiveJavaLangObjectNull = (modelIsResolutionVideoSoundActive) != (null);
                if (modelIsResolutionVideoSoundActiveJavaLangObjectNull) {




                    modelIsResolutionVideoSoundActive.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The only inverted write-back: checked stores false and unchecked stores true. This mirrors
     * executeBindings, so a bind followed by this listener stores back the value that was read.
     */
    private androidx.databinding.InverseBindingListener mboundView7androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Model.isResolutionVideoActive
            //         is Model.isResolutionVideoActive.set(!(boolean) callbackArg_0)
            // Model.isResolutionVideoActive
            androidx.databinding.ObservableBoolean modelIsResolutionVideoActive = null;
            // Model.isResolutionVideoActive != null
            boolean modelIsResolutionVideoActiveJavaLangObjectNull = false;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.isResolutionVideoActive.set(!(boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView7.isChecked();
            // Model
            de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                modelIsResolutionVideoActive = Model.isResolutionVideoActive();

                modelIsResolutionVideoActiveJavaLangObjectNull = (modelIsResolutionVideoActive) != (null);
                if (modelIsResolutionVideoActiveJavaLangObjectNull) {




                    // For example, checked = true stores false, which the next executeBindings
                    // turns back into checked = true.
                    modelIsResolutionVideoActive.set(!((boolean) (callbackArg_0)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView8androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Model.liveCommentsEnabled.value
            //         is Model.liveCommentsEnabled.set((boolean) callbackArg_0)
            // Model
            de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;
            // Model.liveCommentsEnabled
            androidx.databinding.ObservableBoolean modelLiveCommentsEnabled = null;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.liveCommentsEnabled != null
            boolean modelLiveCommentsEnabledJavaLangObjectNull = false;
            // Model.liveCommentsEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = mboundView8.isChecked();



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                modelLiveCommentsEnabled = Model.getLiveCommentsEnabled();

                modelLiveCommentsEnabledJavaLangObjectNull = (modelLiveCommentsEnabled) != (null);
                if (modelLiveCommentsEnabledJavaLangObjectNull) {




                    modelLiveCommentsEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Stores trackingSwitch's state into trackingEnabled.
     */
    private androidx.databinding.InverseBindingListener trackingSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of Model.trackingEnabled.value
            //         is Model.trackingEnabled.set((boolean) callbackArg_0)
            // Model
            de.renvivex.quizplattform.presenter.SettingsPresenter Model = mModel;
            // Model.trackingEnabled
            androidx.databinding.ObservableBoolean modelTrackingEnabled = null;
            // Model != null
            boolean ModelJavaLangObjectNull = false;
            // Model.trackingEnabled != null
            boolean modelTrackingEnabledJavaLangObjectNull = false;
            // Model.trackingEnabled.set((boolean) callbackArg_0)
            boolean callbackArg_0 = trackingSwitch.isChecked();



            ModelJavaLangObjectNull = (Model) != (null);
            if (ModelJavaLangObjectNull) {




                modelTrackingEnabled = Model.getTrackingEnabled();

                // A null field is skipped silently, as in every inverse listener here.
                modelTrackingEnabledJavaLangObjectNull = (modelTrackingEnabled) != (null);
                if (modelTrackingEnabledJavaLangObjectNull) {




                    modelTrackingEnabled.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
