/*
 * Binds the profile screen's views to a ProfilePresenter in both directions. Presenter observables
 * feed the text, errors, spinner choices, avatar image and visibility, and user edits in the
 * email, password and three spinner views are written back into the presenter's observable fields.
 * Each observed value has a local field id and a bit in mDirtyFlags: onFieldChange sets the bit,
 * requestRebind schedules executeBindings, and executeBindings takes and clears the bits and
 * redoes only the bindings whose masks match. The included connect-button binding is invalidated,
 * given the lifecycle owner and executed along with this one. Until setPresenter or setVariable
 * supplies a presenter, every bound value is null, false or 0.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.utils.ViewBindings;

/**
 * Also implements the click-listener interface, so clicks from the participation list, wrapped in
 * mCallback12, arrive at _internalCallbackOnGameShowClicked.
 */
public class FragmentProfileBindingImpl extends FragmentProfileBinding implements de.renvivex.quizplattform.generated.callback.ClickListener.Listener {

    /**
     * Describes 19 mapped views. The connect-button layout is included inside view index 1, and
     * its binding is stored at index 12.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding indices 13 to 18. These views are located by id and passed to the
     * superclass, but no expression in this class writes to them.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(
            1,
            new String[] {"view_ams_connect_button"},
            new int[] {12},
            new int[] {R.layout.view_ams_connect_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 13);
        sViewsWithIds.put(R.id.deleteAccountBtn, 14);
        sViewsWithIds.put(R.id.cropImageContainer, 15);
        sViewsWithIds.put(R.id.cropImageView, 16);
        sViewsWithIds.put(R.id.cropCancelBtn, 17);
        sViewsWithIds.put(R.id.cropAcceptBtn, 18);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    /**
     * Root children at indices 0 and 1; they are kept only so their tags can be cleared in the
     * constructor.
     */
    private final android.widget.LinearLayout mboundView1;
    /**
     * The spinners at indices 10, 8 and 9 carry the federal state, gender and age choices; each
     * has its own inverse listener below that writes the selection back.
     */
    private final de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner mboundView10;
    private final de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner mboundView8;
    private final de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner mboundView9;
    /**
     * Created in the constructor with id 1 and attached to participationList only when bit 0x1000
     * is set, that is, on a full invalidation.
     */
    private final de.renvivex.quizplattform.ui.views.GameShowsParticipationListView.ClickListener mCallback12;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailvalueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the email view reports a user edit. It reads the current text through
        // ViewBindings.captureValue and stores it in presenter.getEmailValue(). If the presenter
        // or that field is null, it does nothing. Setting the field notifies the registration made
        // for local field 6, which marks bit 0x40 and rebinds the email views. ObservableField.set
        // notifies only when the value differs, so writing back the same text ends the cycle.
        @Override
        public void onChange() {
            // Inverse of ViewBindings.captureValue(email)
            //         is presenter.getEmailValue().set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = ViewBindings.captureValue(email);
            // localize variables for thread safety
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.getEmailValue() != null
            boolean presenterEmailValueJavaLangObjectNull = false;
            // presenter
            de.renvivex.quizplattform.presenter.ProfilePresenter presenter = mPresenter;
            // presenter.getEmailValue()
            androidx.databinding.ObservableField presenterEmailValue = null;


            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterEmailValue = presenter.getEmailValue();

                presenterEmailValueJavaLangObjectNull = (presenterEmailValue) != (null);
                if (presenterEmailValueJavaLangObjectNull) {




                    presenterEmailValue.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView10selectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the federal state spinner's selected display string into
        // presenter.getFederalStateValue().getDisplayValue(). The write notifies local field 11,
        // bit 0x800.
        @Override
        public void onChange() {
            // Inverse of ViewBindings.captureSelectedValue(mboundView10)
            //         is presenter.getFederalStateValue().getDisplayValue().set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = ViewBindings.captureSelectedValue(mboundView10);
            // localize variables for thread safety
            // presenterFederalStateValue
            de.renvivex.quizplattform.ui.views.vo.BindValue presenterFederalStateValue = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.getFederalStateValue() != null
            boolean presenterFederalStateValueJavaLangObjectNull = false;
            // presenterFederalStateValue.getDisplayValue()
            androidx.databinding.ObservableField presenterFederalStateValueDisplayValue = null;
            // presenterFederalStateValue.getDisplayValue() != null
            boolean presenterFederalStateValueDisplayValueJavaLangObjectNull = false;
            // presenter
            de.renvivex.quizplattform.presenter.ProfilePresenter presenter = mPresenter;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterFederalStateValue = presenter.getFederalStateValue();

                presenterFederalStateValueJavaLangObjectNull = (presenterFederalStateValue) != (null);
                if (presenterFederalStateValueJavaLangObjectNull) {




                    presenterFederalStateValueDisplayValue = presenterFederalStateValue.getDisplayValue();

                    presenterFederalStateValueDisplayValueJavaLangObjectNull = (presenterFederalStateValueDisplayValue) != (null);
                    // Any null link in the chain from presenter to value object to display field
                    // drops the user's selection without an error and without a rebind.
                    if (presenterFederalStateValueDisplayValueJavaLangObjectNull) {




                        presenterFederalStateValueDisplayValue.set(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView8selectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the gender spinner's selection into presenter.getGenderValue().getDisplayValue(),
        // guarded at each level like the federal state listener. The write notifies local field 0,
        // bit 0x1.
        @Override
        public void onChange() {
            // Inverse of ViewBindings.captureSelectedValue(mboundView8)
            //         is presenter.getGenderValue().getDisplayValue().set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = ViewBindings.captureSelectedValue(mboundView8);
            // localize variables for thread safety
            // presenter.getGenderValue().getDisplayValue()
            androidx.databinding.ObservableField presenterGenderValueDisplayValue = null;
            // presenter.getGenderValue()
            de.renvivex.quizplattform.ui.views.vo.BindValue presenterGenderValue = null;
            // presenterGenderValue != null
            boolean presenterGenderValueJavaLangObjectNull = false;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenterGenderValue.getDisplayValue() != null
            boolean presenterGenderValueDisplayValueJavaLangObjectNull = false;
            // presenter
            de.renvivex.quizplattform.presenter.ProfilePresenter presenter = mPresenter;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterGenderValue = presenter.getGenderValue();

                presenterGenderValueJavaLangObjectNull = (presenterGenderValue) != (null);
                if (presenterGenderValueJavaLangObjectNull) {




                    presenterGenderValueDisplayValue = presenterGenderValue.getDisplayValue();

                    presenterGenderValueDisplayValueJavaLangObjectNull = (presenterGenderValueDisplayValue) != (null);
                    if (presenterGenderValueDisplayValueJavaLangObjectNull) {




                        presenterGenderValueDisplayValue.set(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener mboundView9selectedValueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the age spinner's selection into presenter.getAgeValue().getDisplayValue(),
        // guarded at each level. The write notifies local field 4, bit 0x10.
        @Override
        public void onChange() {
            // Inverse of ViewBindings.captureSelectedValue(mboundView9)
            //         is presenter.getAgeValue().getDisplayValue().set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = ViewBindings.captureSelectedValue(mboundView9);
            // localize variables for thread safety
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenterAgeValue != null
            boolean presenterAgeValueJavaLangObjectNull = false;
            // presenterAgeValue.getDisplayValue() != null
            boolean presenterAgeValueDisplayValueJavaLangObjectNull = false;
            // presenter.getAgeValue()
            de.renvivex.quizplattform.ui.views.vo.BindValue presenterAgeValue = null;
            // presenter.getAgeValue().getDisplayValue()
            androidx.databinding.ObservableField presenterAgeValueDisplayValue = null;
            // presenter
            de.renvivex.quizplattform.presenter.ProfilePresenter presenter = mPresenter;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterAgeValue = presenter.getAgeValue();

                presenterAgeValueJavaLangObjectNull = (presenterAgeValue) != (null);
                if (presenterAgeValueJavaLangObjectNull) {




                    presenterAgeValueDisplayValue = presenterAgeValue.getDisplayValue();

                    presenterAgeValueDisplayValueJavaLangObjectNull = (presenterAgeValueDisplayValue) != (null);
                    if (presenterAgeValueDisplayValueJavaLangObjectNull) {




                        presenterAgeValueDisplayValue.set(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordvalueAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Writes the password view's captured text into presenter.getPasswordValue() when both are
        // non-null. The write notifies local field 5, bit 0x20, which rebinds the password view.
        @Override
        public void onChange() {
            // Inverse of ViewBindings.captureValue(password)
            //         is presenter.getPasswordValue().set(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = ViewBindings.captureValue(password);
            // localize variables for thread safety
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.getPasswordValue()
            androidx.databinding.ObservableField presenterPasswordValue = null;
            // presenter.getPasswordValue() != null
            boolean presenterPasswordValueJavaLangObjectNull = false;
            // presenter
            de.renvivex.quizplattform.presenter.ProfilePresenter presenter = mPresenter;


            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterPasswordValue = presenter.getPasswordValue();

                presenterPasswordValueJavaLangObjectNull = (presenterPasswordValue) != (null);
                if (presenterPasswordValueJavaLangObjectNull) {




                    presenterPasswordValue.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    // dirty flags
    private long mDirtyFlags = -1L;

    // callback impls
    @Override
    public final void _internalCallbackOnGameShowClicked(int id, de.renvivex.quizplattform.ui.views.GameShowsParticipationListView.GameShowViewModel callbackArg_0) {
        // localize variables for thread safety
        // presenter
        de.renvivex.quizplattform.presenter.ProfilePresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;


        // The id argument, always 1 for mCallback12, is not consulted. A click that arrives while
        // no presenter is set is discarded.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onParticipationItemClicked(callbackArg_0);
        }
    }

    /**
     * Locates the 19 views under root, using sIncludes to place the included layout and
     * sViewsWithIds for the id-only views, and passes the resulting array to the private
     * constructor.
     */
    public FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 given to the superclass is the number of local observable ids, 0 through 11, that
        // updateRegistration and onFieldChange use. The array positions must match the indices in
        // the static tables.
        super(bindingComponent, root, 12
            , (de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding) bindings[12]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[17]
            , (android.widget.FrameLayout) bindings[15]
            , (com.canhub.cropper.CropImageView) bindings[16]
            , (android.widget.Button) bindings[14]
            , (de.renvivex.quizplattform.ui.views.ProfilePreferenceEditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (de.renvivex.quizplattform.ui.views.GameShowsParticipationListView) bindings[11]
            , (de.renvivex.quizplattform.ui.views.PasswordPreferenceEditText) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ScrollView) bindings[13]
            , (android.widget.TextView) bindings[3]
            );
        // Attaches the included connect-button binding to this one as its container.
        setContainedBinding(this.amsConnectButton);
        // Clears the tags the layout used to mark bound views, now that the views are held in
        // fields.
        this.email.setTag(null);
        this.emailHint.setTag(null);
        this.emailReadOnly.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (de.renvivex.quizplattform.ui.views.ProfilePreferenceSpinner) bindings[9];
        this.mboundView9.setTag(null);
        this.participationList.setTag(null);
        this.password.setTag(null);
        this.profileImage.setTag(null);
        this.username.setTag(null);
        // Stores this binding on the root view so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback12 = new de.renvivex.quizplattform.generated.callback.ClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings applies every binding, including
        // the one-time ones under bit 0x1000.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Overwrites the flags with 0x1000 instead of ORing it in. Every mask tested in
        // executeBindings includes 0x1000, so one pass rereads every presenter value and reapplies
        // every binding.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The included binding keeps its own flags, so it is invalidated separately.
        this.amsConnectButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any own bit is set or if the included binding has pending
            // work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (amsConnectButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted, and it is routed to setPresenter. Any other id returns
        // false and changes nothing. An object that is not a ProfilePresenter fails the cast with
        // a ClassCastException.
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.ProfilePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(de.renvivex.quizplattform.presenter.ProfilePresenter Presenter) {
        // Moves observation for local field 1 from the previous presenter to this one; passing
        // null only removes it.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in every mask that reads the presenter. A new presenter therefore makes
            // the next pass reread and re-register all of its observables.
            mDirtyFlags |= 0x2L;
        }
        // Notifies this binding's own observers that variable 7 changed before scheduling the
        // rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included binding uses the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        amsConnectButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches a change by the local id it was registered under: 0 gender display value, 1
        // presenter, 2 username, 3 password error, 4 age display value, 5 password, 6 email, 7
        // avatar URL, 8 connect-button binding, 9 button visibility, 10 email error, 11 federal
        // state display value. The result tells the superclass whether a rebind is needed; unknown
        // ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterGenderValueDisplayValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.ProfilePresenter) object, fieldId);
            case 2 :
                return onChangePresenterUsernameValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangePresenterPasswordError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePresenterAgeValueDisplayValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangePresenterPasswordValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangePresenterEmailValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangePresenterAvatarUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeAmsConnectButton((de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding) object, fieldId);
            case 9 :
                return onChangePresenterAmsConnectButtonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangePresenterEmailError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangePresenterFederalStateValueDisplayValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterGenderValueDisplayValue(androidx.databinding.ObservableField<java.lang.String> PresenterGenderValueDisplayValue, int fieldId) {
        // Each handler marks its bit only for field id 0, the whole-object notification that
        // ObservableField and ObservableBoolean send on set; any other id returns false. The bit
        // is always 1 << localFieldId, so id 5 gives 0x20 and id 11 gives 0x800.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.ProfilePresenter Presenter, int fieldId) {
        // For the presenter, only a whole-object notification counts. Notifications that name a
        // specific property of the presenter return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUsernameValue(androidx.databinding.ObservableField<java.lang.String> PresenterUsernameValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPasswordError(androidx.databinding.ObservableField<java.lang.String> PresenterPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterAgeValueDisplayValue(androidx.databinding.ObservableField<java.lang.String> PresenterAgeValueDisplayValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPasswordValue(androidx.databinding.ObservableField<java.lang.String> PresenterPasswordValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterEmailValue(androidx.databinding.ObservableField<java.lang.String> PresenterEmailValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterAvatarUrl(androidx.databinding.ObservableField<java.lang.String> PresenterAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAmsConnectButton(de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding AmsConnectButton, int fieldId) {
        // Bit 0x100 is outside the 0x1effL mask. A change reported only by the included binding
        // skips every presenter read and reaches only executeBindingsOn at the end.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterAmsConnectButtonVisible(androidx.databinding.ObservableBoolean PresenterAmsConnectButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterEmailError(androidx.databinding.ObservableField<java.lang.String> PresenterEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterFederalStateValueDisplayValue(androidx.databinding.ObservableField<java.lang.String> PresenterFederalStateValueDisplayValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and resets them inside one lock. A change that arrives while
        // views are being updated sets a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0, and keeps that value when its block is skipped
        // or when the presenter or field is null. Each view update below tests the same mask as
        // the read that fills its value, so it only ever pushes a value read in this pass.
        java.lang.String presenterAvatarUrlGet = null;
        int amsConnectButtonVisibleEmailHintAndroidViewViewGONEAmsConnectButtonVisibleEmailReadOnlyAndroidViewViewGONE = 0;
        int amsConnectButtonVisibleEmailPasswordAndroidViewViewGONEAmsConnectButtonVisible81920AmsConnectButtonVisible40960 = 0;
        java.lang.String presenterGenderValueDisplayValueGet = null;
        java.lang.String presenterAgeValueDisplayValueGet = null;
        de.renvivex.quizplattform.ui.views.vo.BindValueList presenterGenderValue = null;
        java.lang.String presenterPasswordValueGet = null;
        boolean amsConnectButtonVisible = false;
        androidx.databinding.ObservableField presenterUsernameValue = null;
        de.renvivex.quizplattform.ui.views.vo.BindValueList presenterAgeValue = null;
        androidx.databinding.ObservableField presenterEmailError = null;
        androidx.databinding.ObservableField presenterFederalStateValueDisplayValue = null;
        java.lang.String presenterPasswordErrorGet = null;
        java.lang.String presenterUsernameValueGet = null;
        androidx.databinding.ObservableField presenterPasswordError = null;
        androidx.databinding.ObservableField presenterGenderValueDisplayValue = null;
        androidx.databinding.ObservableField presenterAvatarUrl = null;
        de.renvivex.quizplattform.presenter.ProfilePresenter presenter = mPresenter;
        java.lang.String[] presenterFederalStateValueDisplayValues = null;
        java.lang.String[] presenterGenderValueDisplayValues = null;
        androidx.databinding.ObservableField presenterAgeValueDisplayValue = null;
        androidx.databinding.ObservableField presenterPasswordValue = null;
        de.renvivex.quizplattform.ui.views.vo.BindValueList presenterFederalStateValue = null;
        androidx.databinding.ObservableBoolean presenterAmsConnectButtonVisible = null;
        java.lang.String[] presenterAgeValueDisplayValues = null;
        java.lang.String presenterEmailValueGet = null;
        androidx.databinding.ObservableField presenterEmailValue = null;
        java.lang.String presenterEmailErrorGet = null;
        java.lang.String presenterFederalStateValueDisplayValueGet = null;

        // 0x1effL covers every bit except 0x100. For example, flags of exactly 0x100 skip this
        // whole section.
        if ((dirtyFlags & 0x1effL) != 0) {

            // Runs for a new presenter (0x2), a full invalidation (0x1000) or a change of the
            // federal state display value (0x800).
            if ((dirtyFlags & 0x1802L) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull = (presenter) != (null);
                        if (presenterJavaLangObjectNull) {
                            // read presenter.getFederalStateValue()
                            presenterFederalStateValue = presenter.getFederalStateValue();


                        }

                // The option array is reread only for a new presenter or a full invalidation. With
                // flags 0x800 alone, the array stays null, and the setValues block does not run
                // either, because it also needs 0x1002.
                if (((dirtyFlags & 0x1002L) != 0) && ((presenterFederalStateValue) != null)) {
                    // read presenter.getFederalStateValue().getDisplayValues()
                    presenterFederalStateValueDisplayValues = (java.lang.String[]) presenterFederalStateValue.getDisplayValues();
                }

                if ((presenterFederalStateValue) != null) {
                    // read presenter.getFederalStateValue().getDisplayValue()
                    presenterFederalStateValueDisplayValue = presenterFederalStateValue.getDisplayValue();
                }
                // Re-registers local field 11 on whatever display-value field is current, possibly
                // a new object or null, so that later changes notify this binding.
                updateRegistration(11, presenterFederalStateValueDisplayValue);


                if ((presenterFederalStateValueDisplayValue) != null) {
                    // read presenter.getFederalStateValue().getDisplayValue().get()
                    presenterFederalStateValueDisplayValueGet = (java.lang.String) presenterFederalStateValueDisplayValue.get();
                }
            }

            if ((dirtyFlags & 0x1006L) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull1 = (presenter) != (null);
                        if (presenterJavaLangObjectNull1) {
                            // read presenter.getUsernameValue()
                            presenterUsernameValue = presenter.getUsernameValue();


                        }
                    // Registers even when the presenter is null, passing null, so a former
                    // presenter's username field stops notifying this binding.
                    updateRegistration(2, presenterUsernameValue);

                if (presenterJavaLangObjectNull1) {
                    if ((presenterUsernameValue) != null) {
                        // read presenter.getUsernameValue().get()
                        presenterUsernameValueGet = (java.lang.String) presenterUsernameValue.get();
                    }
                }
            }

            if ((dirtyFlags & 0x100aL) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull2 = (presenter) != (null);
                        if (presenterJavaLangObjectNull2) {
                            // read presenter.getPasswordError()
                            presenterPasswordError = presenter.getPasswordError();


                        }
                    updateRegistration(3, presenterPasswordError);

                if (presenterJavaLangObjectNull2) {
                    if ((presenterPasswordError) != null) {
                        // read presenter.getPasswordError().get()
                        presenterPasswordErrorGet = (java.lang.String) presenterPasswordError.get();
                    }
                }
            }

            if ((dirtyFlags & 0x1022L) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull3 = (presenter) != (null);
                        if (presenterJavaLangObjectNull3) {
                            // read presenter.getPasswordValue()
                            presenterPasswordValue = presenter.getPasswordValue();


                        }
                    updateRegistration(5, presenterPasswordValue);

                if (presenterJavaLangObjectNull3) {
                    if ((presenterPasswordValue) != null) {
                        // read presenter.getPasswordValue().get()
                        presenterPasswordValueGet = (java.lang.String) presenterPasswordValue.get();
                    }
                }
            }

            if ((dirtyFlags & 0x1042L) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull4 = (presenter) != (null);
                        if (presenterJavaLangObjectNull4) {
                            // read presenter.getEmailValue()
                            presenterEmailValue = presenter.getEmailValue();


                        }
                    updateRegistration(6, presenterEmailValue);

                if (presenterJavaLangObjectNull4) {
                    if ((presenterEmailValue) != null) {
                        // read presenter.getEmailValue().get()
                        presenterEmailValueGet = (java.lang.String) presenterEmailValue.get();
                    }
                }
            }

            // Bit 0x1 is the gender display value itself, and bit 0x2 is the presenter. Either bit
            // rereads the selection and re-registers local field 0.
            if ((dirtyFlags & 0x1003L) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull5 = (presenter) != (null);
                        if (presenterJavaLangObjectNull5) {
                            // read presenter.getGenderValue()
                            presenterGenderValue = presenter.getGenderValue();


                        }

                if ((presenterGenderValue) != null) {
                    // read presenter.getGenderValue().getDisplayValue()
                    presenterGenderValueDisplayValue = presenterGenderValue.getDisplayValue();
                }
                updateRegistration(0, presenterGenderValueDisplayValue);


                if ((presenterGenderValueDisplayValue) != null) {
                    // read presenter.getGenderValue().getDisplayValue().get()
                    presenterGenderValueDisplayValueGet = (java.lang.String) presenterGenderValueDisplayValue.get();
                }

                if (((dirtyFlags & 0x1002L) != 0) && ((presenterGenderValue) != null)) {
                    // read presenter.getGenderValue().getDisplayValues()
                    presenterGenderValueDisplayValues = (java.lang.String[]) presenterGenderValue.getDisplayValues();
                }
            }

            if ((dirtyFlags & 0x1082L) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull6 = (presenter) != (null);
                        if (presenterJavaLangObjectNull6) {
                            // read presenter.getAvatarUrl()
                            presenterAvatarUrl = presenter.getAvatarUrl();


                        }
                    updateRegistration(7, presenterAvatarUrl);

                if (presenterJavaLangObjectNull6) {
                    if ((presenterAvatarUrl) != null) {
                        // read presenter.getAvatarUrl().get()
                        presenterAvatarUrlGet = (java.lang.String) presenterAvatarUrl.get();
                    }
                }
            }

            // Bit 0x200 is the button-visibility observable.
            if ((dirtyFlags & 0x1202L) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull7 = (presenter) != (null);
                        if (presenterJavaLangObjectNull7) {
                            // read presenter.getAmsConnectButtonVisible()
                            presenterAmsConnectButtonVisible = presenter.getAmsConnectButtonVisible();


                        }
                    updateRegistration(9, presenterAmsConnectButtonVisible);

                // If the presenter or the observable is null, amsConnectButtonVisible keeps its
                // default of false.
                if ((presenterAmsConnectButtonVisible) != null) {
                    // read presenter.getAmsConnectButtonVisible().get()
                    amsConnectButtonVisible = presenterAmsConnectButtonVisible.get();
                }

                if((dirtyFlags & 0x1202L) != 0) {
                    if(amsConnectButtonVisible) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read amsConnectButtonVisible ? View.VISIBLE : View.GONE
                    amsConnectButtonVisibleEmailPasswordAndroidViewViewGONEAmsConnectButtonVisible81920AmsConnectButtonVisible40960 = ((amsConnectButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read amsConnectButtonVisible ? View.GONE : View.VISIBLE
                    amsConnectButtonVisibleEmailHintAndroidViewViewGONEAmsConnectButtonVisibleEmailReadOnlyAndroidViewViewGONE = ((amsConnectButtonVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // Bit 0x10 is the age display value; it mirrors the gender block, using local field 4.
            if ((dirtyFlags & 0x1012L) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull8 = (presenter) != (null);
                        if (presenterJavaLangObjectNull8) {
                            // read presenter.getAgeValue()
                            presenterAgeValue = presenter.getAgeValue();


                        }

                if ((presenterAgeValue) != null) {
                    // read presenter.getAgeValue().getDisplayValue()
                    presenterAgeValueDisplayValue = presenterAgeValue.getDisplayValue();
                }
                updateRegistration(4, presenterAgeValueDisplayValue);


                if ((presenterAgeValueDisplayValue) != null) {
                    // read presenter.getAgeValue().getDisplayValue().get()
                    presenterAgeValueDisplayValueGet = (java.lang.String) presenterAgeValueDisplayValue.get();
                }

                // As with gender and federal state, the age option array is read only under
                // 0x1002.
                if (((dirtyFlags & 0x1002L) != 0) && ((presenterAgeValue) != null)) {
                    // read presenter.getAgeValue().getDisplayValues()
                    presenterAgeValueDisplayValues = (java.lang.String[]) presenterAgeValue.getDisplayValues();
                }
            }

            // Bit 0x400 is the email error observable, registered as local field 10.
            if ((dirtyFlags & 0x1402L) != 0) {
                    // read presenter != null
                    boolean presenterJavaLangObjectNull9 = (presenter) != (null);
                        if (presenterJavaLangObjectNull9) {
                            // read presenter.getEmailError()
                            presenterEmailError = presenter.getEmailError();


                        }
                    updateRegistration(10, presenterEmailError);

                if (presenterJavaLangObjectNull9) {
                    if ((presenterEmailError) != null) {
                        // read presenter.getEmailError().get()
                        presenterEmailErrorGet = (java.lang.String) presenterEmailError.get();
                    }
                }
            }
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            // When the flag is true, the connect button, email field and password field get
            // VISIBLE, and the email hint and read-only email get GONE. When it is false,
            // including when no presenter is set, the two groups swap.
            this.amsConnectButton.getRoot().setVisibility(amsConnectButtonVisibleEmailPasswordAndroidViewViewGONEAmsConnectButtonVisible81920AmsConnectButtonVisible40960);
            this.email.setVisibility(amsConnectButtonVisibleEmailPasswordAndroidViewViewGONEAmsConnectButtonVisible81920AmsConnectButtonVisible40960);
            this.emailHint.setVisibility(amsConnectButtonVisibleEmailHintAndroidViewViewGONEAmsConnectButtonVisibleEmailReadOnlyAndroidViewViewGONE);
            this.emailReadOnly.setVisibility(amsConnectButtonVisibleEmailHintAndroidViewViewGONEAmsConnectButtonVisibleEmailReadOnlyAndroidViewViewGONE);
            this.password.setVisibility(amsConnectButtonVisibleEmailPasswordAndroidViewViewGONEAmsConnectButtonVisible81920AmsConnectButtonVisible40960);
        }
        // Bit 0x1000 is set only by invalidateAll. The connect button's texts and the list's click
        // wrapper are therefore applied once per full invalidation, not on each presenter change.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.amsConnectButton.setLeftText(getRoot().getContext().getString(R.string.ams_connect_button_left));
            this.amsConnectButton.setRightText(getRoot().getContext().getString(R.string.ams_connect_button_right));
            this.participationList.setClickListener(mCallback12);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            // A null error string, which results from a missing presenter or field, is passed
            // straight to setError.
            this.email.setError(presenterEmailErrorGet);
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            // Hands emailvalueAttrChanged to ViewBindings along with the value so the view can
            // report edits back. The same email string is also shown in the read-only text view.
            ViewBindings.bindProfilePreferenceEditText(this.email, (java.lang.String)presenterEmailValueGet, (androidx.databinding.InverseBindingListener)emailvalueAttrChanged);
            TextViewBindingAdapter.setText(this.emailReadOnly, presenterEmailValueGet);
        }
        if ((dirtyFlags & 0x1002L) != 0) {

            // Option arrays are applied before the selected values in the same pass. Each array
            // may be null when the presenter or its value object is missing.
            this.mboundView10.setValues(presenterFederalStateValueDisplayValues);
            this.mboundView8.setValues(presenterGenderValueDisplayValues);
            this.mboundView9.setValues(presenterAgeValueDisplayValues);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // Sets the federal state selection and attaches its inverse listener.
            ViewBindings.bindProfilePreferenceSpinnerData(this.mboundView10, (java.lang.String)presenterFederalStateValueDisplayValueGet, (androidx.databinding.InverseBindingListener)mboundView10selectedValueAttrChanged);
        }
        // Mask 0x1003 covers the gender display value, the presenter and a full invalidation.
        if ((dirtyFlags & 0x1003L) != 0) {

            ViewBindings.bindProfilePreferenceSpinnerData(this.mboundView8, (java.lang.String)presenterGenderValueDisplayValueGet, (androidx.databinding.InverseBindingListener)mboundView8selectedValueAttrChanged);
        }
        if ((dirtyFlags & 0x1012L) != 0) {

            ViewBindings.bindProfilePreferenceSpinnerData(this.mboundView9, (java.lang.String)presenterAgeValueDisplayValueGet, (androidx.databinding.InverseBindingListener)mboundView9selectedValueAttrChanged);
        }
        if ((dirtyFlags & 0x100aL) != 0) {

            // Shows the password error, or passes null when there is none or no presenter.
            this.password.setError(presenterPasswordErrorGet);
        }
        if ((dirtyFlags & 0x1022L) != 0) {

            // Binds the password text with passwordvalueAttrChanged, so edits flow back to
            // presenter.getPasswordValue().
            ViewBindings.bindProfilePreferenceEditText(this.password, (java.lang.String)presenterPasswordValueGet, (androidx.databinding.InverseBindingListener)passwordvalueAttrChanged);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

            // The avatar URL may be null; the third argument is always passed as null.
            ViewBindings.setImageWithUrlString(this.profileImage, (java.lang.String)presenterAvatarUrlGet, null);
        }
        if ((dirtyFlags & 0x1006L) != 0) {

            TextViewBindingAdapter.setText(this.username, presenterUsernameValueGet);
        }
        // Runs the included binding's pending updates after this binding's own, on every pass,
        // whatever the flags.
        executeBindingsOn(amsConnectButton);
    }
}
