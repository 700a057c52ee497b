/*
 * Connects the account conversion layout to an AccountConversionPresenter. It finds the views
 * once, shows the presenter's username, email and password error texts on their input layouts, and
 * forwards privacy check box changes to the presenter. Pending work is kept as bits in
 * mDirtyFlags: setPresenter and the observed error fields set bits, requestRebind schedules
 * executeBindings, and executeBindings consumes the bits, rereading only the affected values and
 * writing only the matching views. Four observable slots are used: 0 username error, 1 presenter,
 * 2 email error, 3 password error.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.generated.callback.OnCheckedChangeListener;
import de.renvivex.quizplattform.presenter.AccountConversionPresenter;
import de.renvivex.quizplattform.ui.views.CustomToolbar;
import de.renvivex.quizplattform.ui.views.TextInput;
import de.renvivex.quizplattform.utils.ViewBindings;

public class FragmentAccountConversionBindingImpl extends FragmentAccountConversionBinding implements OnCheckedChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array that mapBindings fills. Slots 0 to 4 are absent: they
     * hold the root and the views the layout binds expressions to (the three input layouts and the
     * check box).
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 5);
        sViewsWithIds.put(R.id.quizLogo, 6);
        sViewsWithIds.put(R.id.conversionHintText, 7);
        sViewsWithIds.put(R.id.userName, 8);
        sViewsWithIds.put(R.id.userNameHintText, 9);
        sViewsWithIds.put(R.id.email, 10);
        sViewsWithIds.put(R.id.password, 11);
        sViewsWithIds.put(R.id.privacy_check_box_text, 12);
        sViewsWithIds.put(R.id.convertAccountButton, 13);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCallback11;

    public FragmentAccountConversionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 is the slot count. Indexes 0 to 13 cover every view the constructor below reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentAccountConversionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (CustomToolbar) bindings[5]
            , (TextView) bindings[7]
            , (Button) bindings[13]
            , (TextInput) bindings[10]
            , (TextInputLayout) bindings[2]
            , (TextInput) bindings[11]
            , (TextInputLayout) bindings[3]
            , (CheckBox) bindings[4]
            , (TextView) bindings[12]
            , (ImageView) bindings[6]
            , (TextInput) bindings[8]
            , (TextView) bindings[9]
            , (TextInputLayout) bindings[1]
            );
        // Clears the layout tags on the tagged views once they are captured. setRootTag then
        // records this binding on the root view.
        this.emailInputLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInputLayout.setTag(null);
        this.privacyCheckBox.setTag(null);
        this.userNameInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnCheckedChangeListener(this, 1);
        // Leaves only flag 4 set, replacing the all-ones initial value. Flag 4 alone makes the
        // first executeBindings read every value and install the check box listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Flag 4 appears in every mask executeBindings tests
                // (0x13, 0x16, 0x1a, 0x10), so other bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so only this binding's own flags decide.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than 4 returns false with no effect. For id 4, a value of another type
        // throws ClassCastException at the cast.
        boolean variableSet = true;
        // 4 is the id of the "presenter" variable
        if (4 == variableId) {
            setPresenter((AccountConversionPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(AccountConversionPresenter Presenter) {
        // Registers the presenter in observable slot 1 and drops the listener on any previous
        // presenter. Its change notifications then reach onChangePresenter.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is in the username, email and password masks, so a new presenter rereads all
            // three error fields. The check box listener is not reinstalled because the callback
            // reads mPresenter when it fires.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. An unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterUsernameError((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePresenter((AccountConversionPresenter) object, fieldId);
            case 2 :
                return onChangePresenterEmailError((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePresenterPasswordError((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterUsernameError(androidx.databinding.ObservableField<String> PresenterUsernameError, int fieldId) {
        // fieldId 0 means the whole observable changed, which is what ObservableField.set reports.
        // Any other property id returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(AccountConversionPresenter Presenter, int fieldId) {
        // Only a whole-object notification on the presenter marks it dirty. A change to a single
        // property id is ignored here.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterEmailError(androidx.databinding.ObservableField<String> PresenterEmailError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPasswordError(androidx.databinding.ObservableField<String> PresenterPasswordError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change arriving while views are updated
        // then sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterEmailErrorGet = null;
        java.lang.String presenterPasswordErrorGet = null;
        java.lang.String presenterUsernameErrorGet = null;
        // Reads the presenter once. When it is null, every field and error text below stays null.
        de.renvivex.quizplattform.presenter.AccountConversionPresenter presenter = mPresenter;
        androidx.databinding.ObservableField<java.lang.String> presenterUsernameError = null;
        androidx.databinding.ObservableField<java.lang.String> presenterEmailError = null;
        androidx.databinding.ObservableField<java.lang.String> presenterPasswordError = null;

        // 0x1f is the union of all five flags, so the reads are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is usernameError 0x1, presenter 0x2 and full invalidate 0x10. For example,
            // after setPresenter only 0x2 is set, and 0x2 & 0x13 = 0x2, so the username field is
            // fetched from the new presenter.
            if ((dirtyFlags & 0x13L) != 0) {
                    // read presenter.usernameError
                presenterUsernameError = (presenter != null) ? presenter.getUsernameError() : null;
                // Moves slot 0 onto the field now reached through the presenter, so a replaced
                // presenter's old field stops triggering rebinds. A null field removes the
                // listener.
                updateRegistration(0, presenterUsernameError);


                if ((dirtyFlags & 0x13L) != 0) {
                        // read presenter.usernameError.get()
                    presenterUsernameErrorGet = (presenterUsernameError != null) ? presenterUsernameError.get() : null;
                }
            }
            // 0x16 is presenter, emailError 0x4 and full invalidate.
            if ((dirtyFlags & 0x16L) != 0) {
                    // read presenter.emailError
                presenterEmailError = (presenter != null) ? presenter.getEmailError() : null;
                updateRegistration(2, presenterEmailError);


                if ((dirtyFlags & 0x16L) != 0) {
                        // read presenter.emailError.get()
                    presenterEmailErrorGet = (presenterEmailError != null) ? presenterEmailError.get() : null;
                }
            }
            // 0x1a is presenter, passwordError 0x8 and full invalidate. A password error set alone
            // gives 0x8 & 0x1a = 0x8, while 0x8 & 0x16 and 0x8 & 0x13 are 0, so only the password
            // layout is touched.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read presenter.passwordError
                presenterPasswordError = (presenter != null) ? presenter.getPasswordError() : null;
                updateRegistration(3, presenterPasswordError);


                if ((dirtyFlags & 0x1aL) != 0) {
                        // read presenter.passwordError.get()
                    presenterPasswordErrorGet = (presenterPasswordError != null) ? presenterPasswordError.get() : null;
                }
            }
        }
        // Each view write repeats the mask that guarded its read, so a view is written only when
        // its value was read in this pass.
        if ((dirtyFlags & 0x16L) != 0) {

            ViewBindings.setErrorMessage(this.emailInputLayout, presenterEmailErrorGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindings.setErrorMessage(this.passwordInputLayout, presenterPasswordErrorGet);
        }
        // Only flag 4 installs the listener, which happens on the first bind and after
        // invalidateAll. The null argument means no two-way change listener is attached.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.privacyCheckBox, mCallback11, null);
        }
        // Written last, but it depends only on the username value read above, so the order of
        // these writes does not matter.
        if ((dirtyFlags & 0x13L) != 0) {

            ViewBindings.setErrorMessage(this.userNameInputLayout, presenterUsernameErrorGet);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean checked) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.renvivex.quizplattform.presenter.AccountConversionPresenter presenter = mPresenter;



        // Copies mPresenter to a local before the null test, so a concurrent setPresenter(null)
        // cannot land between test and call. sourceId is not consulted because this binding has a
        // single callback.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // With no presenter set, the check change is dropped.
            presenter.onPrivacyCheckedChanged(checked);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.usernameError
        flag 1 (0x2L): presenter
        flag 2 (0x4L): presenter.emailError
        flag 3 (0x8L): presenter.passwordError
        flag 4 (0x10L): null
    flag mapping end*/
}
