/*
 * Keeps the sign-in views in step with a SignInPresenter. It watches the presenter and its
 * observable isSending, password and passwordError fields, and records which of them changed as
 * bits in mDirtyFlags. On executeBindings it re-reads only the parts those bits touch and writes
 * them to the views. Text typed into the password field flows back into presenter.password through
 * an inverse-binding listener. Clicks on the reset link and on the sign-in and cancel buttons
 * reach the presenter through _internalCallbackOnClick, keyed by a numeric source id. Dirty bits
 * change only under the object's lock, while view updates run outside it.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.BR;
import de.renvivex.quizplattform.R;

public class FragmentSignInBindingImpl extends FragmentSignInBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found only by id go into array slots 7 to 11; slots 0 to 6 hold the root and the
        // views the layout marks for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.info_text, 8);
        sViewsWithIds.put(R.id.email_hint, 9);
        sViewsWithIds.put(R.id.email_input_layout, 10);
        sViewsWithIds.put(R.id.password_hint, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private de.renvivex.quizplattform.databinding.FragmentSignInBindingImpl.OnEditorActionListenerImpl editorActionListenerImpl;
    // OnClickListener
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener passwordTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the typed password back into presenter.password
            java.lang.String passwordText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(FragmentSignInBindingImpl.this.password);
            de.renvivex.quizplattform.presenter.SignInPresenter presenter = FragmentSignInBindingImpl.this.mPresenter;
            if (presenter != null) {
                de.renvivex.mvplib.util.ObservableString presenterPassword = presenter.getPassword();
                if (presenterPassword != null) {
                    presenterPassword.set(passwordText);
                }
            }
        }
    };
    /**
     * Pending-update bits: 0x1 isSending, 0x2 presenter, 0x4 password, 0x8 passwordError, 0x10
     * full refresh. The constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    private long mDirtyFlags = -1L;

    public FragmentSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: index 0 is the root ConstraintLayout, 1 to 6 the bound views, and 7 to 11
        // the id-only views listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots used with updateRegistration: ids 0 isSending, 1
        // presenter, 2 password, 3 passwordError.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[6]
            , (de.renvivex.quizplattform.ui.views.TextInput) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (de.renvivex.quizplattform.ui.views.TextInput) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        // Clears the tags by which these views were located, so the views keep no binding marker.
        this.cancelBtn.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.password.setTag(null);
        this.passwordInputLayout.setTag(null);
        this.passwordReset.setTag(null);
        this.signInBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 2);
        mCallback16 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        mCallback18 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 3);
        // Ensures the first pass attaches the listeners and writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x10 alone matches every mask tested in
                // executeBindings.
                mDirtyFlags = 0x10L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter variable is accepted; any other id changes nothing and returns false.
        if (BR.presenter == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.SignInPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.renvivex.quizplattform.presenter.SignInPresenter Presenter) {
        // Points observable slot 1 at the new presenter before storing it, replacing any
        // registration on the previous one.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 makes the next pass re-read every value derived from the presenter.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from a registered slot to the handler that sets its dirty bit. An
        // unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIsSending(((androidx.databinding.ObservableBoolean) object), fieldId);
            case 1 :
                return onChangePresenter(((de.renvivex.quizplattform.presenter.SignInPresenter) object), fieldId);
            case 2 :
                return onChangePresenterPassword(((de.renvivex.mvplib.util.ObservableString) object), fieldId);
            case 3 :
                return onChangePresenterPasswordError(((androidx.databinding.ObservableField<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangePresenterIsSending(androidx.databinding.ObservableBoolean PresenterIsSending, int fieldId) {
        // Only a fieldId equal to BR._all sets the bit; any other fieldId returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.SignInPresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPassword(de.renvivex.mvplib.util.ObservableString PresenterPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPasswordError(androidx.databinding.ObservableField<java.lang.String> PresenterPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during the view updates sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local, so every view in this pass sees the same
        // instance.
        de.renvivex.quizplattform.presenter.SignInPresenter presenter = mPresenter;
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenterIsSending = false;
        boolean presenterIsSendingGet = false;
        java.lang.String presenterEmail = null;
        androidx.databinding.ObservableBoolean presenterIsSending = null;
        de.renvivex.mvplib.util.ObservableString presenterPassword = null;
        java.lang.String presenterPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterPasswordError = null;
        java.lang.String presenterPasswordTextViewError = null;
        de.renvivex.quizplattform.databinding.FragmentSignInBindingImpl.OnEditorActionListenerImpl presenterJavaLangObjectNullPresenterAndroidWidgetTextViewTandroidViewKeyEventE = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 covers a presenter swap, an isSending notification or a full refresh. Slot 0 is
            // re-registered to follow the current isSending object. With a null presenter or a
            // null field, the flag stays false, so the controls end up enabled.
            if ((dirtyFlags & 0x13L) != 0) {
                    // read presenter.isSending
                    presenterIsSending = (presenter != null) ? presenter.isSending() : null;
                    updateRegistration(0, presenterIsSending);
                if (presenterIsSending != null) {
                    // read presenter.isSending.get()
                    presenterIsSendingGet = presenterIsSending.get();
                }

                    // the inputs are enabled only while nothing is being sent
                    androidxDatabindingViewDataBindingSafeUnboxPresenterIsSending = !presenterIsSendingGet;
            }
            // The email text and the editor listener depend only on the presenter reference, mask
            // 0x12. With a null presenter both locals stay null, which clears the email text and
            // removes the editor listener. One wrapper instance is reused and only repointed.
            if ((dirtyFlags & 0x12L) != 0 && presenter != null) {
                    if (editorActionListenerImpl == null) {
                        editorActionListenerImpl = new de.renvivex.quizplattform.databinding.FragmentSignInBindingImpl.OnEditorActionListenerImpl();
                    }
                    presenterJavaLangObjectNullPresenterAndroidWidgetTextViewTandroidViewKeyEventE = editorActionListenerImpl.setValue(presenter);

                    // read presenter.email
                    presenterEmail = presenter.getEmail();
            }
            // Example: a presenter swap sets 0x2, and 0x2 & 0x16 is non-zero, so slot 2 is
            // re-pointed at the new password observable and its value is read.
            if ((dirtyFlags & 0x16L) != 0) {

                    // read presenter.password
                    presenterPassword = (presenter != null) ? presenter.getPassword() : null;
                    updateRegistration(2, presenterPassword);
                if (presenterPassword != null) {
                    // read presenter.password.get()
                    presenterPasswordGet = presenterPassword.get();
                }
            }
            // Same pattern for passwordError in slot 3 under mask 0x1a; a null presenter or field
            // leaves the error string null.
            if ((dirtyFlags & 0x1aL) != 0) {

                    // read presenter.passwordError
                    presenterPasswordError = (presenter != null) ? presenter.getPasswordError() : null;
                    updateRegistration(3, presenterPasswordError);
                if (presenterPasswordError != null) {
                    // read presenter.passwordError.get()
                    presenterPasswordTextViewError = presenterPasswordError.get();
                }
            }
        }
        // While sending, cancel, the password field and sign in are disabled; the email field's
        // enabled state is not touched.
        if ((dirtyFlags & 0x13L) != 0) {

            this.cancelBtn.setEnabled(androidxDatabindingViewDataBindingSafeUnboxPresenterIsSending);
            this.password.setEnabled(androidxDatabindingViewDataBindingSafeUnboxPresenterIsSending);
            this.signInBtn.setEnabled(androidxDatabindingViewDataBindingSafeUnboxPresenterIsSending);
        }
        // Listeners that never change are attached only on a full refresh, not on each presenter
        // change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback18);
            // reports password edits through passwordTextAttrChanged
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, passwordTextAttrChanged);
            this.passwordReset.setOnClickListener(mCallback16);
            this.signInBtn.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, presenterEmail);
            this.password.setOnEditorActionListener(presenterJavaLangObjectNullPresenterAndroidWidgetTextViewTandroidViewKeyEventE);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.password, presenterPasswordGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when there is no presenter, no passwordError field, or no error value.
            de.renvivex.quizplattform.utils.ViewBindings.setErrorMessage(this.passwordInputLayout, presenterPasswordTextViewError);
        }
    }
    /**
     * Dispatches by the source id each listener was created with. The presenter is read into a
     * local once, so the null check and the call use the same instance; with no presenter a click
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
            // presenter
            de.renvivex.quizplattform.presenter.SignInPresenter presenter = mPresenter;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;



            switch(sourceId) {
                case 1: {
                    // presenter != null
                    presenterJavaLangObjectNull = (presenter) != null;
                    if (presenterJavaLangObjectNull) {
                        presenter.onPasswordResetClick();
                    }
                    break;
                }
                case 2: {
                    // presenter != null
                    presenterJavaLangObjectNull = (presenter) != null;
                    if (presenterJavaLangObjectNull) {
                        // Sign in also receives the Context of the root view.
                        presenter.onSignInClick(getRoot().getContext());
                    }
                    break;
                }
                case 3: {
                    // presenter != null
                    presenterJavaLangObjectNull = (presenter) != null;
                    if (presenterJavaLangObjectNull) {
                        presenter.onCancelClick();
                    }
                    break;
                }
            }
    }
    /**
     * Adapts the presenter's onEditorAction to TextView.OnEditorActionListener, so one instance
     * can be repointed when the presenter changes.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private de.renvivex.quizplattform.presenter.SignInPresenter value;
        /**
         * Returns null for a null presenter, so the result can be handed to
         * setOnEditorActionListener to clear the listener.
         */
        public OnEditorActionListenerImpl setValue(de.renvivex.quizplattform.presenter.SignInPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards all three arguments and returns the presenter's answer on whether the action
         * was consumed.
         */
        public boolean onEditorAction(android.widget.TextView arg0,int arg1,android.view.KeyEvent arg2) {
            return value.onEditorAction(arg0, arg1, arg2);
        }
    }
}
