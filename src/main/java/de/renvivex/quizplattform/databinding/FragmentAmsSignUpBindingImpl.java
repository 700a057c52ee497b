/*
 * Binds the sign-up screen to its presenter in both directions. Presenter observables fill the
 * email and username fields, the privacy checkbox and its text, the username error, and the
 * enabled state of the sign-up button and the username field; text watchers, a checked-change
 * listener, a click listener and an editor-action listener carry user input back. Each observable
 * has a slot and a dirty bit: onFieldChange sets the bit, and executeBindings later snapshots the
 * flags, reads only the values whose bits are set and pushes them into the views. Bit 0x80, set by
 * invalidateAll, is in every mask, so a full pass refreshes everything and also attaches the
 * listeners, which read mPresenter only when they fire.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.AMSSignUpPresenter;
import de.renvivex.quizplattform.utils.ViewBindings;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class FragmentAmsSignUpBindingImpl extends FragmentAmsSignUpBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener, de.renvivex.quizplattform.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * The layout has no include tags, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have ids but no binding expressions to bindings-array slots 7 to 12; the
     * views in slots 1 to 6, which carry expressions, are found by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.illustration, 7);
        sViewsWithIds.put(R.id.headerText, 8);
        sViewsWithIds.put(R.id.infoText, 9);
        sViewsWithIds.put(R.id.emailHint, 10);
        sViewsWithIds.put(R.id.emailInputLayout, 11);
        sViewsWithIds.put(R.id.usernameHint, 12);
    }
    /**
     * The root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    private final ConstraintLayout mboundView0;
    /**
     * Click wrapper with source id 2 that routes to _internalCallbackOnClick; it is attached to
     * signUpBtn during a full pass.
     */
    private final View.OnClickListener mCallback27;
    /**
     * Checked-change wrapper with source id 1 that routes to _internalCallbackOnCheckedChanged; it
     * is attached to privacyCheckBox.
     */
    private final CompoundButton.OnCheckedChangeListener mCallback26;
    /**
     * Kept between passes so that a new presenter retargets the same listener object instead of
     * creating another.
     */
    private OnEditorActionListenerImpl mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(email);
            // localize variables for thread safety
            // presenter
            AMSSignUpPresenter presenter = mPresenter;
            // presenter.getEmail()
            androidx.databinding.ObservableField<java.lang.String> presenterEmail = null;
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter.getEmail() != null
            boolean presenterEmailJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            // With no presenter, or with a presenter whose email field is null, the typed text is
            // not stored anywhere.
            if (presenterJavaLangObjectNull) {


                presenterEmail = presenter.getEmail();

                presenterEmailJavaLangObjectNull = (presenterEmail) != (null);
                if (presenterEmailJavaLangObjectNull) {




                    presenterEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way path for username, writing into presenter.getUsername(); that sets bit 0x10,
     * which also re-evaluates the sign-up button.
     */
    private InverseBindingListener usernameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(username);
            // localize variables for thread safety
            // presenter != null
            boolean presenterJavaLangObjectNull = false;
            // presenter
            AMSSignUpPresenter presenter = mPresenter;
            // presenter.getUsername()
            androidx.databinding.ObservableField<java.lang.String> presenterUsername = null;
            // presenter.getUsername() != null
            boolean presenterUsernameJavaLangObjectNull = false;



            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {


                presenterUsername = presenter.getUsername();

                presenterUsernameJavaLangObjectNull = (presenterUsername) != (null);
                if (presenterUsernameJavaLangObjectNull) {




                    presenterUsername.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree and fills a 13-entry array, indexes 0 to 12, which the
     * private constructor splits into fields.
     */
    public FragmentAmsSignUpBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentAmsSignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots, 0 to 6, matching the cases in onFieldChange; these
        // array indexes must agree with the layout tags and sViewsWithIds.
        super(bindingComponent, root, 7
            , (de.renvivex.quizplattform.ui.views.TextInput) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (de.renvivex.quizplattform.ui.views.TextInput) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // Clears the tag mapBindings used to locate each bound view, so the tag is free again.
        this.email.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyCheckBox.setTag(null);
        this.privacyCheckBoxText.setTag(null);
        this.signUpBtn.setTag(null);
        this.username.setTag(null);
        this.usernameInputLayout.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 2);
        mCallback26 = new de.renvivex.quizplattform.generated.callback.OnCheckedChangeListener(this, 1);
        // Starts the first pass, which attaches the listeners and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them; 0x80 appears in every mask
                // below, so a full pass needs no other bit.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, because mDirtyFlags starts with
        // every bit set.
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
        // 7 is the variable id for presenter, the same id passed to notifyPropertyChanged; any
        // other id returns false as not handled.
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.AMSSignUpPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(de.renvivex.quizplattform.presenter.AMSSignUpPresenter Presenter) {
        // Slot 2 observes the presenter itself, so a change reported by it sets bit 0x4;
        // registering a different presenter in the slot drops the listener on the old one.
        updateRegistration(2, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in every mask, so a new presenter makes the next pass re-read every
            // observable and move each slot to the new presenter's fields.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the presenter variable changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Each case marks that slot's dirty
        // bit and returns true so a rebind is scheduled; any unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIsSending((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenterPrivacyPolicyAccepted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.AMSSignUpPresenter) object, fieldId);
            case 3 :
                return onChangePresenterEmail((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 4 :
                return onChangePresenterUsername((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 5 :
                return onChangePresenterPrivacyPolicyText((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 6 :
                return onChangePresenterUsernameError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterIsSending(androidx.databinding.ObservableBoolean PresenterIsSending, int fieldId) {
        // Only fieldId 0, a change of the whole value as set() on an observable reports it, marks
        // the bit; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPrivacyPolicyAccepted(androidx.databinding.ObservableBoolean PresenterPrivacyPolicyAccepted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.AMSSignUpPresenter Presenter, int fieldId) {
        // Only a whole-object change of the presenter counts; changes reported with other field
        // ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterEmail(de.renvivex.mvplib.util.ObservableString PresenterEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUsername(de.renvivex.mvplib.util.ObservableString PresenterUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPrivacyPolicyText(androidx.databinding.ObservableField<android.text.SpannableString> PresenterPrivacyPolicyText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterUsernameError(androidx.databinding.ObservableField<java.lang.String> PresenterUsernameError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reused by each block below as the presenter-not-null test.
        boolean Presenter = false;
        de.renvivex.quizplattform.presenter.AMSSignUpPresenter presenter = mPresenter;
        java.lang.String presenterEmailGet = null;
        java.lang.String presenterUsernameGet = null;
        java.lang.String presenterUsernameErrorGet = null;
        androidx.databinding.ObservableBoolean presenterPrivacyPolicyAccepted = null;
        boolean presenterPrivacyPolicyAcceptedGet = false;
        SpannableString presenterPrivacyPolicyTextGet = null;
        OnEditorActionListenerImpl presenterJavaLangObjectNullPresenterMPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener = null;
        androidx.databinding.ObservableField<java.lang.String> presenterUsername = null;
        // !presenter.isSending().get()
        boolean presenterIsSendingGetJavaLangObjectNull = false;
        // !presenter.isSending().get() && !TextUtils.isEmpty(presenter.getUsername().get())
        boolean presenterUsername1GetJavaLangObjectNull = false;
        boolean presenterPrivacyPolicyAccepted1GetJavaLangObjectNullPresenterIsSendingGet = false;

        // 0xff covers the seven observable bits and the full-pass bit.
        if ((dirtyFlags & 0xffL) != 0) {


                // 0x97 is bits 0, 1, 2, 4 and 7 (sending, policy accepted, presenter, username,
                // full pass), which are all the inputs of the sign-up button's enabled state.
                if ((dirtyFlags & 0x97L) != 0) {

                        // read presenter.isSending()
                        androidx.databinding.ObservableBoolean presenterIsSending = null;
                        boolean presenterIsSending1 = false;
                        // presenter != null
                        Presenter = (presenter) != (null);
                        if (Presenter) {


                            presenterIsSending = presenter.isSending();
                        }
                    // Moves slot 0 to the current isSending observable, or clears it when there is
                    // no presenter; a missing observable reads as not sending.
                    updateRegistration(0, presenterIsSending);
                    if (presenterIsSending != null) {
                        // read presenter.isSending().get()
                        presenterIsSending1 = presenterIsSending.get();
                    }
                    // read !presenter.isSending().get()
                    presenterIsSendingGetJavaLangObjectNull = !presenterIsSending1;
                    // Records which way the not-sending test went, 0x200 for true and 0x100 for
                    // false, so the username is read later only when it can affect the result.
                    if((dirtyFlags & 0x97L) != 0) {
                        if(presenterIsSendingGetJavaLangObjectNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                // 0x86 is bits 1, 2 and 7; the checkbox state read here feeds setChecked.
                if ((dirtyFlags & 0x86L) != 0) {

                        // read presenter.getPrivacyPolicyAccepted()
                        presenterPrivacyPolicyAccepted = null;
                        // presenter != null
                        Presenter = (presenter) != (null);
                        if (Presenter) {


                            presenterPrivacyPolicyAccepted = presenter.getPrivacyPolicyAccepted();
                        }
                    updateRegistration(1, presenterPrivacyPolicyAccepted);
                    if (presenterPrivacyPolicyAccepted != null) {
                        // read presenter.getPrivacyPolicyAccepted().get()
                        presenterPrivacyPolicyAcceptedGet = presenterPrivacyPolicyAccepted.get();
                    }
                }
                // 0x84 is bits 2 and 7, because the editor-action listener depends only on the
                // presenter reference; with no presenter the local stays null and the view's
                // listener is removed.
                if ((dirtyFlags & 0x84L) != 0) {

                        // read presenter != null
                        boolean presenterJavaLangObjectNull = (presenter) != (null);
                        if (presenterJavaLangObjectNull) {



                            if (mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) {
                                mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl();
                            }
                            presenterJavaLangObjectNullPresenterMPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener = mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener.setValue(presenter);
                        }
                }
                // 0x8c is bits 2, 3 and 7, for the email text.
                if ((dirtyFlags & 0x8cL) != 0) {

                        // read presenter.getEmail()
                        androidx.databinding.ObservableField<java.lang.String> presenterEmail = null;
                        // presenter != null
                        Presenter = (presenter) != (null);
                        if (Presenter) {


                            presenterEmail = presenter.getEmail();
                        }
                    updateRegistration(3, presenterEmail);
                    if (presenterEmail != null) {
                        // read presenter.getEmail().get()
                        presenterEmailGet = presenterEmail.get();
                    }
                }
                // 0x94 is bits 2, 4 and 7, for the username text.
                if ((dirtyFlags & 0x94L) != 0) {

                        // read presenter.getUsername()
                        presenterUsername = null;
                        // presenter != null
                        Presenter = (presenter) != (null);
                        if (Presenter) {


                            presenterUsername = presenter.getUsername();
                        }
                    updateRegistration(4, presenterUsername);
                    if (presenterUsername != null) {
                        // read presenter.getUsername().get()
                        presenterUsernameGet = presenterUsername.get();
                    }
                }
                // 0xa4 is bits 2, 5 and 7, for the privacy policy text.
                if ((dirtyFlags & 0xa4L) != 0) {

                        // read presenter.getPrivacyPolicyText()
                        androidx.databinding.ObservableField<android.text.SpannableString> presenterPrivacyPolicyText = null;
                        // presenter != null
                        Presenter = (presenter) != (null);
                        if (Presenter) {


                            presenterPrivacyPolicyText = presenter.getPrivacyPolicyText();
                        }
                    updateRegistration(5, presenterPrivacyPolicyText);
                    if (presenterPrivacyPolicyText != null) {
                        // read presenter.getPrivacyPolicyText().get()
                        presenterPrivacyPolicyTextGet = presenterPrivacyPolicyText.get();
                    }
                }
                // 0xc4 is bits 2, 6 and 7, for the username error.
                if ((dirtyFlags & 0xc4L) != 0) {

                        // read presenter.getUsernameError()
                        androidx.databinding.ObservableField<java.lang.String> presenterUsernameError = null;
                        // presenter != null
                        Presenter = (presenter) != (null);
                        if (Presenter) {


                            presenterUsernameError = presenter.getUsernameError();
                        }
                    updateRegistration(6, presenterUsernameError);
                    if (presenterUsernameError != null) {
                        // read presenter.getUsernameError().get()
                        presenterUsernameErrorGet = presenterUsernameError.get();
                    }
                }
        }
        // Runs only when not sending. It reads the username again because the 0x94 block may have
        // been skipped in this pass, then tests it for content; a null field or null text counts
        // as empty.
        if ((dirtyFlags & 0x200L) != 0) {

                if (presenter != null) {
                    // read presenter.getUsername()
                    presenterUsername = presenter.getUsername();
                }
            updateRegistration(4, presenterUsername);


            if (presenterUsername != null) {
                // read presenter.getUsername().get()
                presenterUsernameGet = presenterUsername.get();
            }
            // read !(TextUtils.isEmpty(presenter.getUsername().get()))
            presenterUsername1GetJavaLangObjectNull = !(TextUtils.isEmpty(presenterUsernameGet));
        }
        // Combines the branches. While sending, the condition is forced to false, and the result
        // is recorded as 0x800 when true and 0x400 when false.
        if ((dirtyFlags & 0x97L) != 0) {

                if (!presenterIsSendingGetJavaLangObjectNull) {
                    presenterUsername1GetJavaLangObjectNull = false;
                }
                if((dirtyFlags & 0x97L) != 0) {
                    if(presenterUsername1GetJavaLangObjectNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
        }
        else {
                // Reached when no input of the button changed; the button is then left as it was.
                presenterUsername1GetJavaLangObjectNull = false;
        }
        // The accepted flag is read again because the 0x86 block may not have run; when sending or
        // the username is empty it is never needed and is not read.
        if ((dirtyFlags & 0x800L) != 0) {

                if (presenter != null) {
                    // read presenter.getPrivacyPolicyAccepted()
                    presenterPrivacyPolicyAccepted = presenter.getPrivacyPolicyAccepted();
                }
            updateRegistration(1, presenterPrivacyPolicyAccepted);


            if (presenterPrivacyPolicyAccepted != null) {
                // read presenter.getPrivacyPolicyAccepted().get()
                presenterPrivacyPolicyAcceptedGet = presenterPrivacyPolicyAccepted.get();
            }
        }
        // Example: not sending, username "abc" and policy accepted give 0x200, then 0x800, then
        // true; an empty username gives 0x400 and false without the policy being read.
        if ((dirtyFlags & 0x97L) != 0) {

                // sign up is enabled while not sending, with a username and the privacy policy accepted
                presenterPrivacyPolicyAccepted1GetJavaLangObjectNullPresenterIsSendingGet = ((presenterUsername1GetJavaLangObjectNull) ? (presenterPrivacyPolicyAcceptedGet) : (false));
        }

        if ((dirtyFlags & 0x8cL) != 0) {

            TextViewBindingAdapter.setText(this.email, presenterEmailGet);
        }
        // Listeners and watchers are attached only on a full pass; they read mPresenter when they
        // fire, so a new presenter needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {

            // The three null hooks leave only the inverse listener, so each edit reaches
            // emailandroidTextAttrChanged.
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailandroidTextAttrChanged);
            this.privacyCheckBox.setOnCheckedChangeListener(mCallback26);
            this.signUpBtn.setOnClickListener(mCallback27);
            TextViewBindingAdapter.setTextWatcher(this.username, null, null, null, usernameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            // setChecked changes the box only when the value differs; such a change still fires
            // mCallback26, which reports the new state to the presenter.
            CompoundButtonBindingAdapter.setChecked(this.privacyCheckBox, presenterPrivacyPolicyAcceptedGet);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            TextViewBindingAdapter.setText(this.privacyCheckBoxText, presenterPrivacyPolicyTextGet);
        }
        if ((dirtyFlags & 0x97L) != 0) {

            this.signUpBtn.setEnabled(presenterPrivacyPolicyAccepted1GetJavaLangObjectNullPresenterIsSendingGet);
        }
        // 0x85 is bits 0, 2 and 7: the username field is enabled only while not sending, and also
        // when no presenter is set.
        if ((dirtyFlags & 0x85L) != 0) {

            this.username.setEnabled(presenterIsSendingGetJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x84L) != 0) {

            this.username.setOnEditorActionListener(presenterJavaLangObjectNullPresenterMPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener);
        }
        if ((dirtyFlags & 0x94L) != 0) {

            TextViewBindingAdapter.setText(this.username, presenterUsernameGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The error text, which may be null, goes to ViewBindings.setErrorMessage, which
            // decides how the layout shows it.
            ViewBindings.setErrorMessage(this.usernameInputLayout, presenterUsernameErrorGet);
        }
    }
    /**
     * sourceId is not checked because signUpBtn is the only view on this click route; the root
     * view's context is what the presenter receives.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.renvivex.quizplattform.presenter.AMSSignUpPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onSignUpClick(this.getRoot().getContext());
        }
    }
    /**
     * Forwards only the new checked state; callbackArg_0, the checkbox itself, is not used, and
     * the event is dropped when no presenter is set.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // presenter
        de.renvivex.quizplattform.presenter.AMSSignUpPresenter presenter = mPresenter;



        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onPrivacyCheckboxChanged(callbackArg_1);
        }
    }
    /**
     * Adapter that forwards editor actions from the username field to the presenter held in value.
     */
    public static class OnEditorActionListenerImpl implements android.widget.TextView.OnEditorActionListener{
        private de.renvivex.quizplattform.presenter.AMSSignUpPresenter value;
        /**
         * Returns null for a null presenter, so the caller removes the view's listener rather than
         * installing one that would dereference null.
         */
        public OnEditorActionListenerImpl setValue(de.renvivex.quizplattform.presenter.AMSSignUpPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onEditorAction(android.widget.TextView arg0, int arg1,
                android.view.KeyEvent arg2) {
            // The boolean result tells the TextView whether the presenter consumed the action.
            return value.onEditorAction(arg0, arg1, arg2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.isSending()
        flag 1 (0x2L): presenter.getPrivacyPolicyAccepted()
        flag 2 (0x4L): presenter
        flag 3 (0x8L): presenter.getEmail()
        flag 4 (0x10L): presenter.getUsername()
        flag 5 (0x20L): presenter.getPrivacyPolicyText()
        flag 6 (0x40L): presenter.getUsernameError()
        flag 7 (0x80L): null
        flag 8 (0x100L): !(presenter.isSending().get()) is false
        flag 9 (0x200L): !(presenter.isSending().get()) is true
        flag 10 (0x400L): !sending && !(TextUtils.isEmpty(presenter.getUsername().get())) is false
        flag 11 (0x800L): !sending && !(TextUtils.isEmpty(presenter.getUsername().get())) is true
    flag mapping end*/
}
