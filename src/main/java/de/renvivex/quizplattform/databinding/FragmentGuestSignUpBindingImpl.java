/*
 * Ties the guest sign-up screen to a GuestSignUpPresenter. It observes the presenter and three of
 * its observables (isSending, privacyPolicyAccepted and privacyPolicyText) and reflects them in
 * the sign-up button, the privacy checkbox and its label. setPresenter and the change handlers set
 * bits in mDirtyFlags. executeBindings takes and clears those bits, re-reads and re-registers only
 * the observables the bits call for, and updates only the views that depend on them. User actions
 * travel the other way, through two listener objects built in the constructor with this binding as
 * their listener. Those calls are forwarded to whichever presenter is current.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import de.renvivex.quizplattform.BR;
import de.renvivex.quizplattform.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

@SuppressWarnings("unchecked")
public class FragmentGuestSignUpBindingImpl extends FragmentGuestSignUpBinding implements de.renvivex.quizplattform.generated.callback.OnCheckedChangeListener.Listener, de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 are id-only views; slots 1 to 4 are the views with bound attributes, whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.logo, 5);
        sViewsWithIds.put(R.id.headerText, 6);
        sViewsWithIds.put(R.id.restrictionsText, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentGuestSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentGuestSignUpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed local fields: 0 isSending, 1 privacyPolicyAccepted, 2 privacyPolicyText
        // and 3 the presenter. These match onFieldChange and the flag bits 0x1 to 0x8.
        super(bindingComponent, root, 4
                , (de.renvivex.quizplattform.ui.views.CustomToolbar) bindings[1]
                , (android.widget.Button) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.CheckBox) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
        );
        this.actionBar.setTag(null);
        this.guestSignUpBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.privacyCheckBox.setTag(null);
        this.privacyCheckBoxText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new de.renvivex.quizplattform.generated.callback.OnCheckedChangeListener(this, 1);
        // Both listeners exist before invalidateAll so the first pass can attach them. Each is
        // built with this binding as its listener and its own id, 1 or 2.
        mCallback2 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. Every mask tested in executeBindings except 0x40
            // includes it, so a full pass refreshes every bound view and attaches the listeners.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.GuestSignUpPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(de.renvivex.quizplattform.presenter.GuestSignUpPresenter Presenter) {
        // Moves the observation at field 3 to the new presenter; passing null only drops the old
        // one.
        updateRegistration(3, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            // 0x8 is part of masks 0x1b, 0x1a, 0x1c and 0x19, so a new presenter re-reads all
            // three observables and refreshes every bound view except the listeners.
            mDirtyFlags |= 0x8L;
        }
        // Announces the change under the same id that setVariable accepts.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenterIsSending((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangePresenterPrivacyPolicyAccepted((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangePresenterPrivacyPolicyText((androidx.databinding.ObservableField<android.text.SpannableString>) object, fieldId);
            case 3:
                return onChangePresenter((de.renvivex.quizplattform.presenter.GuestSignUpPresenter) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenterIsSending(androidx.databinding.ObservableBoolean PresenterIsSending, int fieldId) {
        // Only whole-object notifications count, which is what ObservableBoolean and
        // ObservableField send when set; other ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPrivacyPolicyAccepted(androidx.databinding.ObservableBoolean PresenterPrivacyPolicyAccepted, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterPrivacyPolicyText(androidx.databinding.ObservableField<android.text.SpannableString> PresenterPrivacyPolicyText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.GuestSignUpPresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        boolean presenterPrivacyPolicyAccepted = false;
        boolean guestSignUpEnabled = false;
        boolean presenterIsSendingInverse = false;
        androidx.databinding.ObservableBoolean presenterPrivacyPolicyAccepted1 = null;
        android.text.SpannableString presenterPrivacyPolicyText = null;
        androidx.databinding.ObservableBoolean presenterIsSending = null;
        // Read once, so the whole pass works on this snapshot of the presenter.
        de.renvivex.quizplattform.presenter.GuestSignUpPresenter presenter = mPresenter;
        androidx.databinding.ObservableField<android.text.SpannableString> presenterPrivacyPolicyText1 = null;
        boolean presenterIsSendingGet = false;
        synchronized (this) {
            // Swapped under the lock so that bits set by observers during this pass survive to the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1b covers isSending, privacyPolicyAccepted, the presenter and a full rebind. Each
            // of these can change the button's enabled state, so isSending is read.
            if ((dirtyFlags & 0x1bL) != 0) {
                    if (presenter != null) {
                        // read presenter.isSending
                        presenterIsSending = presenter.isSending();
                    }
                    // Re-registered on each read, so a replaced observable is watched and the old
                    // one dropped; null just unregisters.
                    updateRegistration(0, presenterIsSending);


                    if (presenterIsSending != null) {
                        // read presenter.isSending.get()
                        presenterIsSendingGet = presenterIsSending.get();
                    }
                // Records the outcome in local bits above the five stored flags: 0x20 when sending
                // and 0x40 when not. Only 0x40 is used later, to decide whether
                // privacyPolicyAccepted must be read.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(presenterIsSendingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read !presenter.isSending.get()
                    presenterIsSendingInverse = !presenterIsSendingGet;
            }

            // 0x1a covers privacyPolicyAccepted, the presenter and a full rebind; a change to
            // isSending alone skips this read.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (presenter != null) {
                        // read presenter.privacyPolicyAccepted
                        presenterPrivacyPolicyAccepted1 = presenter.getPrivacyPolicyAccepted();
                    }
                    updateRegistration(1, presenterPrivacyPolicyAccepted1);


                    if (presenterPrivacyPolicyAccepted1 != null) {
                        // read presenter.privacyPolicyAccepted.get()
                        presenterPrivacyPolicyAccepted = presenterPrivacyPolicyAccepted1.get();
                    }
            }

            // 0x1c covers the text itself, the presenter and a full rebind.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (presenter != null) {
                        // read presenter.privacyPolicyText
                        presenterPrivacyPolicyText1 = presenter.getPrivacyPolicyText();
                    }
                    updateRegistration(2, presenterPrivacyPolicyText1);


                    if (presenterPrivacyPolicyText1 != null) {
                        // read presenter.privacyPolicyText.get()
                        presenterPrivacyPolicyText = presenterPrivacyPolicyText1.get();
                    }
            }
        }
        // When not sending, the enabled state depends on privacyPolicyAccepted even if only
        // isSending changed. Example: flags 0x1 with isSending now false become 0x41. The 0x1a
        // block is skipped, so acceptance is read here, and the button becomes enabled exactly
        // when it is true.
        if ((dirtyFlags & 0x40L) != 0) {


                if (presenter != null) {
                    // read presenter.privacyPolicyAccepted
                    presenterPrivacyPolicyAccepted1 = presenter.getPrivacyPolicyAccepted();
                }
                updateRegistration(1, presenterPrivacyPolicyAccepted1);


                if (presenterPrivacyPolicyAccepted1 != null) {
                    // read presenter.privacyPolicyAccepted.get()
                    presenterPrivacyPolicyAccepted = presenterPrivacyPolicyAccepted1.get();
                }
        }

        // Enabled only when not sending and the policy is accepted. While sending, the value is
        // false without needing the acceptance value.
        if ((dirtyFlags & 0x1bL) != 0) {

                // read !presenter.isSending.get() ? presenter.privacyPolicyAccepted.get() : false
                guestSignUpEnabled = (presenterIsSendingInverse) ? (presenterPrivacyPolicyAccepted) : (false);
        }
        // Only a full rebind attaches the listeners and sets up the toolbar. The callbacks read
        // mPresenter at event time, so a later presenter change does not require re-attaching
        // them.
        if ((dirtyFlags & 0x10L) != 0) {

                this.actionBar.hideTitleAndLogo(true);
                this.guestSignUpBtn.setOnClickListener(mCallback2);
                this.privacyCheckBox.setOnCheckedChangeListener(mCallback1);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            this.guestSignUpBtn.setEnabled(guestSignUpEnabled);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null presenter or observable leaves the value false, so the checkbox shows
            // unchecked.
            CompoundButtonBindingAdapter.setChecked(this.privacyCheckBox, presenterPrivacyPolicyAccepted);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // 0x19 leaves out the acceptance bit, because the checkbox's enabled state depends
            // only on whether a send is in progress.
            this.privacyCheckBox.setEnabled(presenterIsSendingInverse);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null presenter or field results in null text.
            TextViewBindingAdapter.setText(this.privacyCheckBoxText, presenterPrivacyPolicyText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // Reads the current presenter when the event fires; with none set, the check change is
        // dropped.
        de.renvivex.quizplattform.presenter.GuestSignUpPresenter presenter = mPresenter;



        if (presenter != null) {
            // presenter.onPrivacyCheckboxChanged(callbackArg_1)

            presenter.onPrivacyCheckboxChanged(callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Likewise for the button: with no presenter set, the click does nothing.
        de.renvivex.quizplattform.presenter.GuestSignUpPresenter presenter = mPresenter;



        if (presenter != null) {
            // presenter.onGuestSignUpClick()

            presenter.onGuestSignUpClick();
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter.isSending
        flag 1 (0x2L): presenter.privacyPolicyAccepted
        flag 2 (0x4L): presenter.privacyPolicyText
        flag 3 (0x8L): presenter
        flag 4 (0x10L): null
    flag mapping end*/
}
