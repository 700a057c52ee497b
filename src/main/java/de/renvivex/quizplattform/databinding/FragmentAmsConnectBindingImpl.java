/*
 * Binds the email and password sign-in layout to an AMSConnectPresenter. Text typed into the two
 * inputs is written back into the presenter's email and password observables. The isSending flag
 * turns the cancel button, the password field and the sign-in button on or off. The password error
 * is shown on the password input layout, and the three buttons and the keyboard action are sent to
 * presenter methods. Observable changes set bits in mDirtyFlags, and executeBindings later reads
 * only the presenter values whose bits are set and pushes them to the views.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits are 0x1 isSending, 0x2 presenter, 0x4 password, 0x8 passwordError, 0x10 email, and
 * 0x20 full invalidation.
 */
public class FragmentAmsConnectBindingImpl extends FragmentAmsConnectBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists views that have ids but no binding expressions, at binding-array slots 7 to 11,
        // after the tagged views in slots 0 to 6; together that gives the 12 slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.renvivex.quizplattform.R.id.welcomeTextView, 7);
        sViewsWithIds.put(de.renvivex.quizplattform.R.id.barr1, 8);
        sViewsWithIds.put(de.renvivex.quizplattform.R.id.emailLabel, 9);
        sViewsWithIds.put(de.renvivex.quizplattform.R.id.passwordLabel, 10);
        sViewsWithIds.put(de.renvivex.quizplattform.R.id.barr2, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listeners are built once in the constructor, each with a source id that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    // listeners
    private OnEditorActionListenerImpl mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
    /**
     * Runs when the user edits the email field and copies the text into presenter.getEmail().
     * Setting that observable reaches onFieldChange through field slot 4, which sets bit 0x10 and
     * schedules a rebind. With no presenter, or a null email observable, the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener emailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // presenter
            de.renvivex.quizplattform.presenter.AMSConnectPresenter presenter = mPresenter;
            // presenter.email
            androidx.databinding.ObservableField<java.lang.String> presenterEmail = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterEmail = presenter.getEmail();

                if (presenterEmail != null) {
                    ((presenterEmail)).set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * The same write-back for the password field, into presenter.getPassword(), which is
     * registered at field slot 2 and so sets bit 0x4.
     */
    private androidx.databinding.InverseBindingListener passwordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(password);
            // localize variables for thread safety
            // presenter.password
            androidx.databinding.ObservableField<java.lang.String> presenterPassword = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            de.renvivex.quizplattform.presenter.AMSConnectPresenter presenter = mPresenter;

            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterPassword = presenter.getPassword();

                if (presenterPassword != null) {
                    ((presenterPassword)).set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public FragmentAmsConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the total number of view slots, tagged and id-only together.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentAmsConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, 0 to 4, matched by the cases in onFieldChange; the
        // array indices must line up with the superclass constructor's parameter order.
        super(bindingComponent, root, 5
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
        // Clears the binding tags that inflation placed on the mapped views, now that they are
        // held in fields.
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
        mCallback21 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 3);
        mCallback19 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        mCallback20 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 2);
        // Runs last, after the views and callbacks exist, so that the first executeBindings pass
        // binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the single 0x20 bit; every mask in executeBindings
                // includes 0x20, so all blocks run on the next pass.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked; this layout has no included child
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 7 is the presenter, the same id that setPresenter notifies; any other id returns
     * false so the caller knows it was not consumed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.AMSConnectPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.renvivex.quizplattform.presenter.AMSConnectPresenter Presenter) {
        // Registers the presenter at slot 1, in place of any earlier one at that slot, so its
        // whole-object change notifications reach onChangePresenter.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is part of every presenter-reading mask, so a new presenter refreshes all
            // bound values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 isSending, 1 presenter, 2 password,
     * 3 passwordError, 4 email.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIsSending((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.AMSConnectPresenter) object, fieldId);
            case 2 :
                return onChangePresenterPassword((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 3 :
                return onChangePresenterPasswordError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangePresenterEmail((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterIsSending(androidx.databinding.ObservableBoolean PresenterIsSending, int fieldId) {
        // Plain observable holders notify with BR._all when set, so they land here; a notification
        // for one specific property id returns false and marks nothing.
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.AMSConnectPresenter Presenter, int fieldId) {
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPassword(de.renvivex.mvplib.util.ObservableString PresenterPassword, int fieldId) {
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPasswordError(androidx.databinding.ObservableField<java.lang.String> PresenterPasswordError, int fieldId) {
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterEmail(de.renvivex.mvplib.util.ObservableString PresenterEmail, int fieldId) {
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the flags and clears them under the lock, so a change that arrives during binding
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterPasswordGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterPassword = null;
        java.lang.String presenterPasswordErrorGet = null;
        java.lang.String presenterEmailGet = null;
        androidx.databinding.ObservableField<java.lang.String> presenterPasswordError = null;
        androidx.databinding.ObservableField<java.lang.String> presenterEmail = null;
        androidx.databinding.ObservableBoolean presenterIsSending = null;
        // localize variables for thread safety
        // presenter.isSending.get()
        boolean presenterIsSendingGet = false;
        // !presenter.isSending.get()
        boolean presenterIsSendingGetPresenterIsSending11PresenterIsSendingGet = false;
        android.widget.TextView.OnEditorActionListener presenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
        // presenter
        de.renvivex.quizplattform.presenter.AMSConnectPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        // 0x3f covers all six bits, so this whole read phase is skipped when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is isSending, presenter or full invalidation; for example, toggling isSending
            // sets only 0x1, so this block and the enable block below run and the text blocks are
            // skipped.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (presenter != null) {
                        // read presenter.isSending
                        presenterIsSending = presenter.isSending();
                    }
                // Called even with null, so that a removed presenter also drops the listener on
                // the old isSending observable.
                updateRegistration(0, presenterIsSending);


                    if (presenterIsSending != null) {
                        // read presenter.isSending.get()
                        presenterIsSendingGet = presenterIsSending.get();
                    }


                    // read !presenter.isSending.get()
                    presenterIsSendingGetPresenterIsSending11PresenterIsSendingGet = !presenterIsSendingGet;
            }
            if ((dirtyFlags & 0x22L) != 0) {



                    // read presenter != null
                    presenterJavaLangObjectNull = (presenter) != (null);
                if(presenterJavaLangObjectNull) {




                    if (mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) {
                        mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl();
                    }
                    // Only reached with a non-null presenter; without one the local listener stays
                    // null and the password field's editor listener is cleared.
                    presenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener = mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener.setValue(presenter);
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {

                    if (presenter != null) {
                        // read presenter.password
                        presenterPassword = presenter.getPassword();
                    }
                // Registering the current password observable at slot 2 is what lets the inverse
                // listener's writes come back as bit 0x4.
                updateRegistration(2, presenterPassword);

                    if (presenterPassword != null) {
                        // read presenter.password.get()
                        presenterPasswordGet = presenterPassword.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (presenter != null) {
                        // read presenter.email
                        presenterEmail = presenter.getEmail();
                    }
                updateRegistration(4, presenterEmail);

                    if (presenterEmail != null) {
                        // read presenter.email.get()
                        presenterEmailGet = presenterEmail.get();
                    }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (presenter != null) {
                        // read presenter.passwordError
                        presenterPasswordError = presenter.getPasswordError();
                    }
                // Slot 3 watches the error observable, so setting a new error message sets bit 0x8
                // and redraws only the input layout's error.
                updateRegistration(3, presenterPasswordError);

                    if (presenterPasswordError != null) {
                        // read presenter.passwordError.get()
                        presenterPasswordErrorGet = presenterPasswordError.get();
                    }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.cancelBtn.setEnabled(presenterIsSendingGetPresenterIsSending11PresenterIsSendingGet);
            this.password.setEnabled(presenterIsSendingGetPresenterIsSending11PresenterIsSendingGet);
            this.signInBtn.setEnabled(presenterIsSendingGetPresenterIsSending11PresenterIsSendingGet);
        }
        // Bit 0x20 is set only by invalidateAll, so the click listeners and text watchers are
        // attached once per full invalidation rather than on every value change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback21);
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.password, null, null, null, passwordandroidTextAttrChanged);
            this.passwordReset.setOnClickListener(mCallback19);
            this.signInBtn.setOnClickListener(mCallback20);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Receives null when there is no presenter or no email observable.
            TextViewBindingAdapter.setText(this.email, presenterEmailGet);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.password.setOnEditorActionListener(presenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            TextViewBindingAdapter.setText(this.password, presenterPasswordGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // The error string may be null when there is no presenter or no error observable.
            de.renvivex.quizplattform.utils.ViewBindings.setErrorMessage(this.passwordInputLayout, presenterPasswordErrorGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter
                de.renvivex.quizplattform.presenter.AMSConnectPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onPasswordResetClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter
                de.renvivex.quizplattform.presenter.AMSConnectPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    // Login gets the Context of the bound root view.
                    presenter.onLoginClick(getRoot().getContext());
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // presenter
                de.renvivex.quizplattform.presenter.AMSConnectPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onCancelClick();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private de.renvivex.quizplattform.presenter.AMSConnectPresenter value;
        public OnEditorActionListenerImpl setValue(de.renvivex.quizplattform.presenter.AMSConnectPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the view is given no listener rather than one
            // that would dereference null in onEditorAction.
            return value == null ? null : this;}
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1, android.view.KeyEvent arg2) {
            // Relies on setValue having stored a non-null presenter; the listener is only handed
            // out in that case.
            return value.onEditorAction(arg0, arg1, arg2);
        }}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
