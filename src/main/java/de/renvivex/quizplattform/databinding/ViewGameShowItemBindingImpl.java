/*
 * Binds a GameShowViewModel to a game show item layout with a GameShowItemLayout root: a
 * background image, a progress bar, a message text, a countdown view and a download-error frame.
 * Each of the model's nine observable fields owns one bit of mDirtyFlags (0x1 up to 0x100), a new
 * model sets 0x200 and invalidateAll sets 0x400. setModel and the onChange handlers only set bits
 * and ask for a rebind; executeBindings later takes and clears the bits, then re-reads and
 * re-registers only the affected observables before writing to the views. Every mask there
 * includes 0x600, so a new model or a full invalidation refreshes every view.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.BR;
import de.renvivex.quizplattform.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ViewGameShowItemBindingImpl extends ViewGameShowItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only liveBtn is found by resource id, landing in slot 6 of the bindings array; slots 0
        // to 5 are the views the constructor reads and un-tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.liveBtn, 6);
    }
    // views
    @NonNull
    private final de.renvivex.quizplattform.ui.views.GameShowItemLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final de.renvivex.quizplattform.ui.views.CountdownTimerView mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    // variables
    private long mDirtyFlags = -1L;

    public ViewGameShowItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once and collects 7 views into an array indexed by slot, which the
        // private constructor then casts into fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewGameShowItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of observable slots, matching localFieldId 0 to 8 in onFieldChange;
        // bindings[1] becomes the background ImageView and bindings[6] the liveBtn TextView held
        // by the base class.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        // Clearing each tag removes the layout's binding marker from that view; setRootTag then
        // marks the root with this binding instead.
        this.background.setTag(null);
        this.mboundView0 = (de.renvivex.quizplattform.ui.views.GameShowItemLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (de.renvivex.quizplattform.ui.views.CountdownTimerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with only the 0x400 bit, which is enough for the first
        // executeBindings to run every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is safe because 0x400 is part of every mask in
                // executeBindings, so any bits it overwrites would have been covered anyway.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, including the 0x400 set in the constructor, means the views are
            // stale until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 5 is the id routed to setModel, the same id passed to notifyPropertyChanged
        // there; any other id changes nothing and returns false.
        if (5 == variableId) {
            setModel((de.renvivex.quizplattform.presenter.models.GameShowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable de.renvivex.quizplattform.presenter.models.GameShowViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x200 marks the model itself as replaced; since it is in every mask, all nine
            // observables are re-read from the new model and their registrations moved to it.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so slot
        // 0 is countdownVisible, 1 message, 2 enabled and so on up to 8 loadingProgress; each cast
        // must match the type registered at that slot. An unknown slot returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModelCountdownVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeModelMessage((ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeModelEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeModelBackgroundImageUrl((ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeModelProgressBarVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeModelCountdownSeconds((androidx.databinding.ObservableLong) object, fieldId);
            case 6 :
                return onChangeModelDownloadErrorVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeModelExpandedRatio((androidx.databinding.ObservableFloat) object, fieldId);
            case 8 :
                return onChangeModelLoadingProgress((androidx.databinding.ObservableFloat) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelCountdownVisible(androidx.databinding.ObservableBoolean Model, int fieldId) {
        // These observable types report a change of their own value with BR._all, so only that id
        // sets the bit; returning true tells the base class a rebind is needed, and false leaves
        // the views alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelMessage(ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelEnabled(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelBackgroundImageUrl(ObservableField<java.lang.String> Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgressBarVisible(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelCountdownSeconds(androidx.databinding.ObservableLong Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDownloadErrorVisible(androidx.databinding.ObservableBoolean Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelExpandedRatio(androidx.databinding.ObservableFloat Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelLoadingProgress(androidx.databinding.ObservableFloat Model, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while the views
        // are being written sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or an observable is null: false, null, 0 and 0f, so
        // with no model the text is cleared, the countdown and visibility flags are false and the
        // background turns grayscale.
        boolean modelCountdownVisibleGet = false;
        java.lang.String modelMessageGet = null;
        androidx.databinding.ObservableBoolean modelCountdownVisible = null;
        de.renvivex.quizplattform.presenter.models.GameShowViewModel model = mModel;
        java.lang.String modelBackgroundImageUrlGet = null;
        boolean grayscaleBackgroundModelEnabledGet = false;
        androidx.databinding.ObservableBoolean modelProgressBarVisible = null;
        long modelCountdownSecondsGet = 0;
        boolean modelDownloadErrorVisibleGet = false;
        float modelExpandedRatioGet = 0f;
        int modelLoadingProgressPercent = 0;
        androidx.databinding.ObservableBoolean modelDownloadErrorVisible = null;
        androidx.databinding.ObservableFloat modelExpandedRatio = null;
        androidx.databinding.ObservableFloat modelLoadingProgress = null;
        androidx.databinding.ObservableLong modelCountdownSeconds = null;
        java.lang.String contentDescription = null;
        androidx.databinding.ObservableBoolean modelEnabled = null;
        boolean modelEnabledGet = false;
        boolean modelProgressBarVisibleGet = false;
        ObservableField<java.lang.String> modelMessage = null;
        ObservableField<java.lang.String> modelBackgroundImageUrl = null;
        float modelLoadingProgressGet = 0f;

        // Mask 0x601 is countdownVisible's own bit 0x1 plus the model bit 0x200 and the
        // full-refresh bit 0x400; each block below uses the same pattern with its own bit.
        if ((dirtyFlags & 0x601L) != 0) {


                if (model != null) {
                    // read model.countdownVisible
                    modelCountdownVisible = model.getCountdownVisible();
                }
                // Moves the listener at slot 0 onto the current observable, dropping the one on
                // any previous object; with no model, null is passed and the slot is left
                // unwatched.
                updateRegistration(0, modelCountdownVisible);


                if (modelCountdownVisible != null) {
                    // read model.countdownVisible.get()
                    modelCountdownVisibleGet = modelCountdownVisible.get();
                }
        }
        if ((dirtyFlags & 0x602L) != 0) {


                if (model != null) {
                    // read model.message
                    modelMessage = model.getMessage();
                }
                updateRegistration(1, modelMessage);


                if (modelMessage != null) {
                    // read model.message.get()
                    modelMessageGet = modelMessage.get();
                }
        }
        // The background is grayscale exactly when enabled is false: enabled true gives false, and
        // a missing model or observable reads enabled as false, so grayscale is on.
        if ((dirtyFlags & 0x604L) != 0) {


                if (model != null) {
                    // read model.enabled
                    modelEnabled = model.getEnabled();
                }
                updateRegistration(2, modelEnabled);


                if (modelEnabled != null) {
                    // read model.enabled.get()
                    modelEnabledGet = modelEnabled.get();
                }


                // read !model.enabled.get()
                grayscaleBackgroundModelEnabledGet = !modelEnabledGet;
        }
        // name comes from a plain getter and is not observed, so the content description only
        // refreshes when the model is replaced or everything is invalidated (mask 0x600).
        if ((dirtyFlags & 0x600L) != 0) {


                if (model != null) {
                    // read model.name
                    contentDescription = model.getName();
                }
        }
        if ((dirtyFlags & 0x610L) != 0) {


                if (model != null) {
                    // read model.progressBarVisible
                    modelProgressBarVisible = model.getProgressBarVisible();
                }
                updateRegistration(4, modelProgressBarVisible);


                if (modelProgressBarVisible != null) {
                    // read model.progressBarVisible.get()
                    modelProgressBarVisibleGet = modelProgressBarVisible.get();
                }
        }
        if ((dirtyFlags & 0x608L) != 0) {


                if (model != null) {
                    // read model.backgroundImageUrl
                    modelBackgroundImageUrl = model.getBackgroundImageUrl();
                }
                updateRegistration(3, modelBackgroundImageUrl);


                if (modelBackgroundImageUrl != null) {
                    // read model.backgroundImageUrl.get()
                    modelBackgroundImageUrlGet = modelBackgroundImageUrl.get();
                }
        }
        if ((dirtyFlags & 0x620L) != 0) {


                if (model != null) {
                    // read model.countdownSeconds
                    modelCountdownSeconds = model.getCountdownSeconds();
                }
                updateRegistration(5, modelCountdownSeconds);


                if (modelCountdownSeconds != null) {
                    // read model.countdownSeconds.get()
                    modelCountdownSecondsGet = modelCountdownSeconds.get();
                }
        }
        if ((dirtyFlags & 0x640L) != 0) {


                if (model != null) {
                    // read model.downloadErrorVisible
                    modelDownloadErrorVisible = model.getDownloadErrorVisible();
                }
                updateRegistration(6, modelDownloadErrorVisible);


                if (modelDownloadErrorVisible != null) {
                    // read model.downloadErrorVisible.get()
                    modelDownloadErrorVisibleGet = modelDownloadErrorVisible.get();
                }
        }
        if ((dirtyFlags & 0x680L) != 0) {


                if (model != null) {
                    // read model.expandedRatio
                    modelExpandedRatio = model.getExpandedRatio();
                }
                updateRegistration(7, modelExpandedRatio);


                if (modelExpandedRatio != null) {
                    // read model.expandedRatio.get()
                    modelExpandedRatioGet = modelExpandedRatio.get();
                }
        }
        // loadingProgress is treated as a fraction of 1 and the percent is truncated by the int
        // cast, so 0.5f gives 50 and 0.999f gives 99.
        if ((dirtyFlags & 0x700L) != 0) {


                if (model != null) {
                    // read model.loadingProgress
                    modelLoadingProgress = model.getLoadingProgress();
                }
                updateRegistration(8, modelLoadingProgress);


                if (modelLoadingProgress != null) {
                    // read model.loadingProgress.get()
                    modelLoadingProgressGet = modelLoadingProgress.get();
                }


                // loading progress as a percentage
                modelLoadingProgressPercent = (int) (100.0F * modelLoadingProgressGet);
        }
        // batch finished
        if ((dirtyFlags & 0x608L) != 0) {
            // api target 1

            de.renvivex.quizplattform.utils.ViewBindings.setImageUrl(this.background, modelBackgroundImageUrlGet);
        }
        // All reads finish before any view is written, and each write uses the same mask as the
        // read that produced its value, so a view whose observable did not change is left
        // untouched.
        if ((dirtyFlags & 0x604L) != 0) {
            // api target 1

            de.renvivex.quizplattform.utils.ViewBindings.setGrayscale(this.background, grayscaleBackgroundModelEnabledGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                // The content description is only set when the build SDK level is 4 or higher.
                this.mboundView0.setContentDescription(contentDescription);
            }
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // api target 1

            this.mboundView0.setExpandedRatio(modelExpandedRatioGet);
        }
        // The progress bar receives the integer percent computed above, not the raw fraction.
        if ((dirtyFlags & 0x700L) != 0) {
            // api target 1

            this.mboundView2.setProgress(modelLoadingProgressPercent);
        }
        // convertBooleanToVisibility turns the flag into a visibility value for the progress bar;
        // the error frame below is handled the same way.
        if ((dirtyFlags & 0x610L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(de.renvivex.quizplattform.utils.ViewBindings.convertBooleanToVisibility(modelProgressBarVisibleGet));
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView3, modelMessageGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // api target 1

            this.mboundView4.setCountdownSeconds(modelCountdownSecondsGet);
        }
        // The countdown view gets its seconds and its visibility in separate calls, seconds first
        // whenever both bits are set.
        if ((dirtyFlags & 0x601L) != 0) {
            // api target 1

            this.mboundView4.setCountdownVisible(modelCountdownVisibleGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(de.renvivex.quizplattform.utils.ViewBindings.convertBooleanToVisibility(modelDownloadErrorVisibleGet));
        }
    }
}
