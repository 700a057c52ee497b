/*
 * Binds activity_ams_promo to an AMSPromoPresenter. The constructor maps twelve view slots, links
 * the included connect-button binding as a child, creates two click callbacks and marks everything
 * dirty. Bits in mDirtyFlags record what changed, and executeBindings consumes them: the
 * full-invalidate bit attaches the callbacks and button texts, and then the child binding is
 * executed. Clicks on either button reach _internalCallbackOnClick, which reads the presenter at
 * click time.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.BR;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.generated.callback.OnClickListener;

@SuppressWarnings("unchecked")
public class ActivityAmsPromoBindingImpl extends ActivityAmsPromoBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots in all. Slot 0, the ConstraintLayout, includes view_ams_connect_button,
        // whose binding lands in slot 2. Slot 1 is cancelBtn, and slots 3 to 11 come from the id
        // map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"view_ams_connect_button"},
            new int[] {2},
            new int[] {R.layout.view_ams_connect_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.headerText, 4);
        sViewsWithIds.put(R.id.infoText, 5);
        sViewsWithIds.put(R.id.checkmark1, 6);
        sViewsWithIds.put(R.id.bulletText1, 7);
        sViewsWithIds.put(R.id.checkmark2, 8);
        sViewsWithIds.put(R.id.bulletText2, 9);
        sViewsWithIds.put(R.id.checkmark3, 10);
        sViewsWithIds.put(R.id.bulletText3, 11);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bit 0x1 marks a presenter change, 0x2 a change reported by the connect button binding, and
     * 0x4 a full invalidation. Only 0x4 leads to view updates in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityAmsPromoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityAmsPromoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 means slot 0 watches the presenter and slot 1 the connect
        // button binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            );
        this.cancelBtn.setTag(null);
        setContainedBinding(this.continueButton);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4l;
        }
        // Also invalidates the child registered by setContainedBinding, so a full rebind refreshes
        // the included button too.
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
        if (continueButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 7, which this binding treats as the presenter, is accepted. Any other id returns
        // false, so the caller knows it was not applied.
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.AMSPromoPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(de.renvivex.quizplattform.presenter.AMSPromoPresenter Presenter) {
        // Swaps the object observed in field slot 0, so a replaced presenter stops feeding
        // onFieldChange and the new one starts.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // Example: if the first pass has already run, setPresenter leaves the flags at 0x1. The
        // next executeBindings sees no 0x4 bit and changes no view, which is enough because the
        // callbacks read mPresenter when fired.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.AMSPromoPresenter) object, fieldId);
            case 1 :
                return onChangeContinueButton((de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.AMSPromoPresenter Presenter, int fieldId) {
        // Only a whole-object change (BR._all) marks the presenter dirty. Notices about single
        // properties return false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContinueButton(de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding ContinueButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.cancelBtn.setOnClickListener(mCallback4);
            this.continueButton.setOnClick(mCallback3);
            // The texts come from string resources through the root view's context and are set
            // only on a full invalidation.
            this.continueButton.setLeftText(this.getRoot().getContext().getString(R.string.ams_connect_button_left));
            this.continueButton.setRightText(this.getRoot().getContext().getString(R.string.ams_connect_button_right));
        }
        // Runs the child's pending bindings after its variables were set above.
        ViewDataBinding.executeBindingsOn(continueButton);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // presenter
                de.renvivex.quizplattform.presenter.AMSPromoPresenter presenterConnect = mPresenter;
                // presenter != null
                boolean presenterConnectJavaLangObjectNull = false;

                // With a null presenter the click does nothing instead of throwing a
                // NullPointerException.
                presenterConnectJavaLangObjectNull = (presenterConnect) != (null);
                if (presenterConnectJavaLangObjectNull) {
                    presenterConnect.onConnectClick();
                }
                break;
            }
            case 2: {
                // presenter
                de.renvivex.quizplattform.presenter.AMSPromoPresenter presenterCancel = mPresenter;
                // presenter != null
                boolean presenterCancelJavaLangObjectNull = false;

                presenterCancelJavaLangObjectNull = (presenterCancel) != (null);
                if (presenterCancelJavaLangObjectNull) {
                    presenterCancel.onCancelClick();
                }
                break;
            }
        }
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included button binding observes with the same lifecycle.
        continueButton.setLifecycleOwner(lifecycleOwner);
    }
}
