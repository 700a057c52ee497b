/*
 * Binds the info screen to an AMSInfoPresenter. From the presenter it reads an email and a Mode
 * that gives the visibilities of the email, header and logo, the info text, and the left and right
 * labels of the included continue button. Clicks on that button and on cancel are sent to the
 * presenter. Invalidation, the pending-work check, the lifecycle owner and each binding pass are
 * passed on to the included ViewAmsConnectButtonBinding. Dirty bits are 0x1 presenter, 0x2
 * included binding changed, and 0x4 full invalidation.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentAmsInfoBindingImpl extends FragmentAmsInfoBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven view slots; the include at root index 0 puts the view_ams_connect_button binding
        // at slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"view_ams_connect_button"},
            new int[] {6},
            new int[] {de.renvivex.quizplattform.R.layout.view_ams_connect_button});
        // There are no id-only views, so nothing is mapped by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Source ids: 1 is continue, 2 is cancel.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public FragmentAmsInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentAmsInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 holds the presenter and 1 holds the included button binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[5]
            , (de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.cancelBtn.setTag(null);
        // Marks the included binding as contained by this one, so that its rebinding is driven
        // from this parent's passes.
        setContainedBinding(this.continueButton);
        this.email.setTag(null);
        this.headerText.setTag(null);
        this.infoText.setTag(null);
        this.logo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        mCallback24 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only 0x4; both masks in executeBindings include it, so a full
                // invalidation refreshes the values and also reattaches the listeners.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so that a full rebind also covers the included layout.
        continueButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending for this one.
        if (continueButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the presenter; any other id returns false.
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.AMSInfoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable de.renvivex.quizplattform.presenter.AMSInfoPresenter Presenter) {
        // Slot 0 watches the presenter's whole-object change notifications.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner, so that any lifecycle-aware
        // observation in it follows this screen.
        continueButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.AMSInfoPresenter) object, fieldId);
            case 1 :
                return onChangeContinueButton((de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.AMSInfoPresenter Presenter, int fieldId) {
        // Only whole-object change notifications (BR._all) mark the presenter dirty; a specific
        // property id returns false.
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContinueButton(de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding ContinueButton, int fieldId) {
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes the flags and clears them under the lock, so changes made during the pass set
            // fresh bits.
            mDirtyFlags = 0;
        }
        java.lang.String presenterModeRightButtonTextPresenterMode13NullPresenterLeftButtonTextPresenterMode14Null = null;
        int presenterModeEmailVisibilityPresenterMode61 = 0;
        java.lang.String presenterModeLeftButtonTextPresenterMode140 = null;
        int presenterModeLogoVisibilityPresenterMode81 = 0;
        java.lang.String presenterEmail = null;
        int presenterModeHeaderVisibilityPresenterMode31 = 0;
        java.lang.String presenterModeInfoTextPresenterMode10 = null;
        de.renvivex.quizplattform.presenter.AMSInfoPresenter.Mode presenterMode = null;
        de.renvivex.quizplattform.presenter.AMSInfoPresenter presenter = mPresenter;

        // 0x5 is the presenter or full invalidation; for example, setPresenter sets 0x1 and runs
        // this block, but not the listener block guarded by 0x4.
        if ((dirtyFlags & 0x5L) != 0) {




                if (presenter != null) {
                    // read presenter.getEmail()
                    presenterEmail = presenter.getEmail();
                    // read presenter.getMode()
                    presenterMode = presenter.getMode();
                }


            if ((dirtyFlags & 0x5L) != 0) {

                    // With a null presenter or null Mode, the visibilities stay 0 (View.VISIBLE)
                    // and every text stays null.
                    if (presenterMode != null) {
                        // read presenter.getMode().getEmailVisibility()
                        presenterModeEmailVisibilityPresenterMode61 = presenterMode.getEmailVisibility();
                        // read presenter.getMode().rightButtonText(getRoot().getContext())
                        presenterModeRightButtonTextPresenterMode13NullPresenterLeftButtonTextPresenterMode14Null = presenterMode.rightButtonText(getRoot().getContext());
                        // read presenter.getMode().getLogoVisibility()
                        presenterModeLogoVisibilityPresenterMode81 = presenterMode.getLogoVisibility();
                        // read presenter.getMode().leftButtonText(getRoot().getContext())
                        presenterModeLeftButtonTextPresenterMode140 = presenterMode.leftButtonText(getRoot().getContext());
                        // read presenter.getMode().getHeaderVisibility()
                        presenterModeHeaderVisibilityPresenterMode31 = presenterMode.getHeaderVisibility();
                        // read presenter.getMode().infoText(getRoot().getContext())
                        presenterModeInfoTextPresenterMode10 = presenterMode.infoText(getRoot().getContext());
                    }
            }
        }
        // The listeners are attached only after a full invalidation, not on every presenter
        // change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancelBtn.setOnClickListener(mCallback24);
            // Passes the click listener as a variable of the included binding, which sets it on
            // its own view.
            this.continueButton.setOnClick(mCallback23);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The labels are set as variables on the child; they reach its views when
            // executeBindingsOn runs below.
            this.continueButton.setLeftText(presenterModeLeftButtonTextPresenterMode140);
            this.continueButton.setRightText(presenterModeRightButtonTextPresenterMode13NullPresenterLeftButtonTextPresenterMode14Null);
            TextViewBindingAdapter.setText(this.email, presenterEmail);
            this.email.setVisibility(presenterModeEmailVisibilityPresenterMode61);
            this.headerText.setVisibility(presenterModeHeaderVisibilityPresenterMode31);
            TextViewBindingAdapter.setText(this.infoText, presenterModeInfoTextPresenterMode10);
            this.logo.setVisibility(presenterModeLogoVisibilityPresenterMode81);
        }
        // Runs the child's pending bindings at the end of every pass, so values just set on it are
        // applied in the same frame.
        androidx.databinding.ViewDataBinding.executeBindingsOn(continueButton);
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                de.renvivex.quizplattform.presenter.AMSInfoPresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onContinueClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                de.renvivex.quizplattform.presenter.AMSInfoPresenter presenter = mPresenter;


                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
