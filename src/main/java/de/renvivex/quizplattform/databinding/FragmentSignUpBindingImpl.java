/*
 * Binds the sign-up layout to a SignUpPresenter. It shows the presenter's username, email and
 * password error texts on the three input layouts and passes privacy check box changes to the
 * presenter. Each source of change owns a bit in mDirtyFlags. setPresenter and the observed
 * ObservableFields set bits and request a rebind. executeBindings then takes the bits, reads only
 * what they cover and writes only the matching views. Observable slots are 0 username error, 1
 * presenter, 2 email error and 3 password error.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.generated.callback.OnCheckedChangeListener;
import de.renvivex.quizplattform.presenter.SignUpPresenter;
import de.renvivex.quizplattform.ui.views.TextInput;
import de.renvivex.quizplattform.utils.ViewBindings;

public class FragmentSignUpBindingImpl extends FragmentSignUpBinding implements OnCheckedChangeListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds id-to-slot entries for views found by id (slots 5 to 9). Slots 0 to 4 are the
     * ScrollView root, the three input layouts and the check box, which the layout binds
     * expressions to.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.username, 5);
        sViewsWithIds.put(R.id.email, 6);
        sViewsWithIds.put(R.id.password, 7);
        sViewsWithIds.put(R.id.privacy_check_box_text, 8);
        sViewsWithIds.put(R.id.sign_up_btn, 9);
    }
    // views
    private final ScrollView mboundView0;
    // listeners
    private final CompoundButton.OnCheckedChangeListener mCallback4;

    public FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, indexes 0 to 9, which match every index the constructor below casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (TextInput) bindings[6]
            , (TextInputLayout) bindings[2]
            , (TextInput) bindings[7]
            , (TextInputLayout) bindings[3]
            , (CheckBox) bindings[4]
            , (TextView) bindings[8]
            , (Button) bindings[9]
            , (TextInput) bindings[5]
            , (TextInputLayout) bindings[1]
            );
        // Clears the binding tags on the tagged views after they are captured, then records this
        // binding on the root.
        this.emailInputLayout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordInputLayout.setTag(null);
        this.privacyCheckBox.setTag(null);
        this.usernameInputLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnCheckedChangeListener(this, 1);
        // Starts with flag 4 only. That bit is in every mask, so the first pass reads all error
        // fields and installs the check box listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x10. Every mask tested in executeBindings contains
                // 0x10, so no other bit is needed for a full refresh.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so pending work is exactly a nonzero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id but 4. A non-SignUpPresenter value for id 4 fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // 4 is the id of the "presenter" variable
        if (4 == variableId) {
            setPresenter((SignUpPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(SignUpPresenter Presenter) {
        // Puts the presenter in observable slot 1, releasing the listener on the previous one, so
        // whole-object changes on it reach onChangePresenter.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x2 is part of the 0x13, 0x16 and 0x1a masks, so all three error texts are refreshed
            // for the new presenter.
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateRegistration. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterUsernameError((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePresenter((SignUpPresenter) object, fieldId);
            case 2 :
                return onChangePresenterEmailError((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePresenterPasswordError((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterUsernameError(androidx.databinding.ObservableField<String> PresenterUsernameError, int fieldId) {
        // Only fieldId 0, a whole-object change such as ObservableField.set sends, marks this
        // field dirty. Other ids return false and trigger nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(SignUpPresenter Presenter, int fieldId) {
        // A presenter change for a single property id is ignored. Only a notification for the
        // whole object sets 0x2.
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
        // Takes and resets the flags atomically, so bits set during view updates survive for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterEmailErrorGet = null;
        java.lang.String presenterPasswordErrorGet = null;
        java.lang.String presenterUsernameErrorGet = null;
        // Reads the presenter once. A null presenter leaves all three fields and texts null.
        de.renvivex.quizplattform.presenter.SignUpPresenter presenter = mPresenter;
        androidx.databinding.ObservableField<java.lang.String> presenterUsernameError = null;
        androidx.databinding.ObservableField<java.lang.String> presenterEmailError = null;
        androidx.databinding.ObservableField<java.lang.String> presenterPasswordError = null;

        // Skips all reads when none of the five bits is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 = 0x1 | 0x2 | 0x10. For example, ObservableField.set on the username error
            // gives 0x1, and 0x1 & 0x13 = 0x1, while 0x1 & 0x16 = 0, so only the username text is
            // reread.
            if ((dirtyFlags & 0x13L) != 0) {
                    // read presenter.usernameError
                presenterUsernameError = (presenter != null) ? presenter.getUsernameError() : null;
                // Re-registers slot 0 on the current field, detaching the old presenter's field.
                // Null detaches it entirely.
                updateRegistration(0, presenterUsernameError);


                if ((dirtyFlags & 0x13L) != 0) {
                        // read presenter.usernameError.get()
                    presenterUsernameErrorGet = (presenterUsernameError != null) ? presenterUsernameError.get() : null;
                }
            }
            // 0x16 covers presenter, emailError 0x4 and full invalidate.
            if ((dirtyFlags & 0x16L) != 0) {
                    // read presenter.emailError
                presenterEmailError = (presenter != null) ? presenter.getEmailError() : null;
                updateRegistration(2, presenterEmailError);


                if ((dirtyFlags & 0x16L) != 0) {
                        // read presenter.emailError.get()
                    presenterEmailErrorGet = (presenterEmailError != null) ? presenterEmailError.get() : null;
                }
            }
            // 0x1a covers presenter, passwordError 0x8 and full invalidate.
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
        // Each write reuses its read mask, so no view is set from a value skipped in this pass.
        if ((dirtyFlags & 0x16L) != 0) {

            ViewBindings.setErrorMessage(this.emailInputLayout, presenterEmailErrorGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindings.setErrorMessage(this.passwordInputLayout, presenterPasswordErrorGet);
        }
        // The listener is set only when flag 4 is present: at construction and after
        // invalidateAll. No two-way change listener is passed.
        if ((dirtyFlags & 0x10L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.privacyCheckBox, mCallback4, null);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            ViewBindings.setErrorMessage(this.usernameInputLayout, presenterUsernameErrorGet);
        }
    }
    // callback impl
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean checked) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.renvivex.quizplattform.presenter.SignUpPresenter presenter = mPresenter;



        // Reads mPresenter into a local once, so a concurrent setPresenter(null) cannot cause a
        // null call between test and use. sourceId is ignored because only one callback exists.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {




            // If no presenter is set, the change is silently dropped.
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
