/*
 * Binds the probe-account screen to its presenter in both directions. The presenter's email text
 * is pushed into the email field and edits flow back through an inverse listener, the sending flag
 * enables or disables the field and buttons, and button clicks and editor actions are passed to
 * the presenter. Change notices from the isSending flag, the presenter and its email field set
 * bits 0x1, 0x2 and 0x4 of mDirtyFlags, with 0x8 meaning a full rebind. executeBindings consumes
 * these bits and derives two more locally, 0x10 for sending and 0x20 for not sending. Only 0x20
 * triggers the check of the email against Patterns.EMAIL_ADDRESS that decides whether the probe
 * button is enabled.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.ProbeAccountPresenter;

import java.util.regex.Matcher;

public class FragmentProbeAccountBindingImpl extends FragmentProbeAccountBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The four views found by id take slots 4 to 7, while slots 0 to 3 hold the root layout,
        // the email field, the probe button and the cancel button.
        sViewsWithIds.put(R.id.logo, 4);
        sViewsWithIds.put(R.id.infoText, 5);
        sViewsWithIds.put(R.id.hint, 6);
        sViewsWithIds.put(R.id.emailInputLayout, 7);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Both click listeners are made once in the constructor: mCallback14 reports source id 1 and
     * mCallback15 source id 2 to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Created on first use in executeBindings and reused after that; only the presenter it points
     * to is replaced.
     */
    private OnEditorActionListenerImpl mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener;
    // writes the edited text back into presenter.email
    private InverseBindingListener emailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = TextViewBindingAdapter.getTextString(email);
            de.renvivex.quizplattform.presenter.ProbeAccountPresenter presenter = mPresenter;
            ObservableField<String> presenterEmail = null;
            boolean presenterJavaLangObjectNull = false;
            boolean presenterEmailJavaLangObjectNull = false;
            // The view text is stored only when both a presenter and its email field exist;
            // otherwise the edit is dropped and the presenter keeps its old value.
            presenterJavaLangObjectNull = (presenter) != (null);
            if (presenterJavaLangObjectNull) {

                presenterEmail = presenter.getEmail();

                presenterEmailJavaLangObjectNull = (presenterEmail) != (null);
                if (presenterEmailJavaLangObjectNull) {

                    presenterEmail.set(((java.lang.String) text));
                }
            }
        }
    };

    private long mDirtyFlags = -1L;

    public FragmentProbeAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentProbeAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable slots: 0 for presenter.isSending, 1 for the presenter and 2
        // for presenter.email.
        super(bindingComponent, root, 3
            , (android.widget.Button) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.Button) bindings[2]
            );
        this.cancelBtn.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.probeBtn.setTag(null);
        setRootTag(root);
        // These are created before invalidateAll because the full rebind it requests installs them
        // on the buttons.
        mCallback15 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 2);
        mCallback14 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x8 lies inside masks 0xf, 0xb, 0xa and 0xe, and on its own it triggers the one-time
     * listener setup at the end of executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setPresenter((ProbeAccountPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(ProbeAccountPresenter Presenter) {
        // Watching the presenter at slot 1 means a presenter-wide notice sets 0x2, which rereads
        // the sending flag, the email and the editor-action target.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * For each of the three sources only field id 0 sets a bit; other ids return false and
     * schedule nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterIsSending((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.ProbeAccountPresenter) object, fieldId);
            case 2 :
                return onChangePresenterEmail((de.renvivex.mvplib.util.ObservableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterIsSending(ObservableBoolean PresenterIsSending, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.ProbeAccountPresenter Presenter, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangePresenterEmail(de.renvivex.mvplib.util.ObservableString PresenterEmail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The stored bits are taken and cleared under the lock; the 0x10 and 0x20 bits added below
        // live only in this local copy and never reach mDirtyFlags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.quizplattform.presenter.ProbeAccountPresenter presenter = mPresenter;
        boolean probeBtnEnabled = false;
        boolean presenterIsSendingInverse;
        OnEditorActionListenerImpl presenterOnEditorAction;
        ObservableField<String> presenterEmail;
        java.lang.String presenterEmailGet;

        // Any of the four stored bits causes isSending to be reread and re-registered at slot 0; a
        // missing presenter or flag counts as not sending.
        if ((dirtyFlags & 0xfL) != 0) {

                ObservableBoolean presenterIsSending;
                if (presenter != null) {
                    // read presenter.isSending
                    presenterIsSending = presenter.isSending();
                } else {
                    presenterIsSending = null;
                }
                updateRegistration(0, presenterIsSending);

                boolean presenterIsSendingGet;
                if (presenterIsSending != null) {
                    // read presenter.isSending.get()
                    presenterIsSendingGet = presenterIsSending.get();
                } else {
                    presenterIsSendingGet = false;
                }

                // read !presenter.isSending.get()
                presenterIsSendingInverse = !presenterIsSendingGet;
                // Exactly one local bit is added: 0x20 when not sending, which requests the email
                // check further down, or 0x10 when sending.
                if ((dirtyFlags & 0xfL) != 0) {
                    if (!presenterIsSendingGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // 0xa covers the presenter and a full rebind. The cached listener is pointed at
                // the current presenter, and with no presenter no listener is set.
                if ((dirtyFlags & 0xaL) != 0 && presenter != null) {
                    // read presenter::onEditorAction
                    presenterOnEditorAction = (((mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener == null) ? (mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener = new OnEditorActionListenerImpl()) : mPresenterOnEditorActionAndroidWidgetTextViewOnEditorActionListener).setValue(presenter));
                } else {
                    presenterOnEditorAction = null;
                }

                // 0xe covers the email field, the presenter and a full rebind; re-registering at
                // slot 2 lets a new presenter's field replace the old subscription.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (presenter != null) {
                            // read presenter.email
                            presenterEmail = presenter.getEmail();
                        } else {
                            presenterEmail = null;
                        }
                        updateRegistration(2, presenterEmail);

                        if (presenterEmail != null) {
                            // read presenter.email.get()
                            presenterEmailGet = (java.lang.String) presenterEmail.get();
                        } else {
                            presenterEmailGet = null;
                        }
                } else {
                    presenterEmail = null;
                    presenterEmailGet = null;
                }
        } else {
            presenterIsSendingInverse = false;
            presenterOnEditorAction = null;
            presenterEmail = null;
            presenterEmailGet = null;
        }

        // the email is only validated while nothing is being sent
        boolean presenterEmailValid;
        // Example: typing writes presenter.email through the inverse listener, and its notice sets
        // 0x4. isSending then reads false, so 0x20 is added, and here the email is read again and
        // matched. A null email counts as invalid.
        if ((dirtyFlags & 0x20L) != 0) {

                if (presenter != null) {
                    // read presenter.email
                    presenterEmail = presenter.getEmail();
                }
                updateRegistration(2, presenterEmail);

                if (presenterEmail != null) {
                    // read presenter.email.get()
                    presenterEmailGet = (java.lang.String) presenterEmail.get();
                }

                // read Patterns.EMAIL_ADDRESS.matcher(presenter.email.get()).matches()
                Matcher matcher = presenterEmailGet != null ? Patterns.EMAIL_ADDRESS.matcher(presenterEmailGet) : null;
                presenterEmailValid = matcher != null ? matcher.matches() : false;
        } else {
            presenterEmailValid = false;
        }

        // The probe button is enabled only when nothing is being sent and the email matches. It is
        // rewritten whenever any stored bit is set, since both inputs can change with each of
        // them.
        long probeBtnDirtyFlags = dirtyFlags & 0xfL;
        if (probeBtnDirtyFlags != 0 && presenterIsSendingInverse) {
            probeBtnEnabled = presenterEmailValid;
        }
        // 0xb covers the sending flag, the presenter and a full rebind; the cancel button and the
        // email field are usable only while nothing is being sent.
        if ((dirtyFlags & 0xbL) != 0) {
            this.cancelBtn.setEnabled(presenterIsSendingInverse);
            this.email.setEnabled(presenterIsSendingInverse);
        }
        // Listeners that never change are attached only on a full rebind; the text watcher carries
        // the inverse listener, so edits reach the presenter.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cancelBtn.setOnClickListener(mCallback15);
            TextViewBindingAdapter.setTextWatcher(this.email, null, null, null, emailandroidTextAttrChanged);
            this.probeBtn.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.email.setOnEditorActionListener(presenterOnEditorAction);
        }
        // The model's email is pushed into the field whenever the field, the presenter or
        // everything is dirty, which includes the pass right after the user's own edit was written
        // back.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.email, presenterEmailGet);
        }
        if (probeBtnDirtyFlags != 0) {
            this.probeBtn.setEnabled(probeBtnEnabled);
        }
    }

    /**
     * Clicks are resolved against mPresenter at click time, so a presenter set after binding
     * receives them, and with no presenter the click is ignored. Source 1 is the probe button,
     * which also passes the root view's context, and source 2 is the cancel button.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View clickedView) {
        switch(sourceId) {
            case 1: {
                de.renvivex.quizplattform.presenter.ProbeAccountPresenter presenter = mPresenter;
                // presenter.onProbeClick(root.context)
                if (presenter != null) {
                    presenter.onProbeClick(getRoot().getContext());
                }
                break;
            }
            case 2: {
                de.renvivex.quizplattform.presenter.ProbeAccountPresenter presenter = mPresenter;
                // presenter.onCancelClick()
                if (presenter != null) {
                    presenter.onCancelClick();
                }
                break;
            }
        }
    }

    /**
     * Adapts the presenter's onEditorAction to TextView.OnEditorActionListener, passing its return
     * value back as whether the action was handled.
     */
    public static class OnEditorActionListenerImpl implements TextView.OnEditorActionListener {
        private ProbeAccountPresenter value;

        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            return value.onEditorAction(view, actionId, event);
        }

        /**
         * Returns itself for a presenter and null for no presenter, so the caller then sets no
         * listener.
         */
        public OnEditorActionListenerImpl setValue(ProbeAccountPresenter value) {
            this.value = value;
            if (value == null) {
                return null;
            }
            return this;
        }
    }
}
