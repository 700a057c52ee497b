/*
 * Backs the guest-restrictions screen, which embeds an included connect-button binding next to a
 * toolbar, three texts, a logo and a cancel button. The constructor maps eight slots and casts
 * them into the base fields. It then links the included binding to this one and starts a full pass
 * through invalidateAll. Invalidation, pending checks and the lifecycle owner are each passed on
 * to that included binding so the two stay in step. executeBindings applies only fixed values,
 * once per full invalidation; the presenter is stored but not read there.
 */
package de.renvivex.quizplattform.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import de.renvivex.quizplattform.BR;
import de.renvivex.quizplattform.R;

@SuppressWarnings("unchecked")
public class FragmentGuestRestrictionsBindingImpl extends FragmentGuestRestrictionsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots: 0 the root, 1 the toolbar, 2 the included button, and 3 to 7 the id-only
        // views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        // The view_ams_connect_button layout included directly in the root (index 0) goes into
        // slot 2, which the constructor casts to ViewAmsConnectButtonBinding.
        sIncludes.setIncludes(0
            , new String[]{"view_ams_connect_button"}
            , new int[]{2}
            , new int[]{R.layout.view_ams_connect_button});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.headerText, 4);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.restrictionsText, 6);
        sViewsWithIds.put(R.id.cancelButton, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentGuestRestrictionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentGuestRestrictionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 for the presenter and 1 for the included button, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (de.renvivex.quizplattform.ui.views.CustomToolbar) bindings[1]
                , (android.widget.Button) bindings[7]
                , (de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
        );
        this.actionBar.setTag(null);
        // Links the included binding to this one as its container, so it is driven as part of this
        // binding.
        setContainedBinding(this.convertButton);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. The included binding is invalidated next because its
            // dirty state is kept separately.
            mDirtyFlags = 0x4L;
        }
        convertButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending included binding also counts, since executeBindings drives it during this
        // binding's pass.
        if (convertButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only variable id 7; other ids return false.
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.GuestRestrictionsPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(de.renvivex.quizplattform.presenter.GuestRestrictionsPresenter Presenter) {
        // Only stores the presenter, with no registration or dirty bit, so a new presenter does
        // not trigger a rebind.
        this.mPresenter = Presenter;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        convertButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangePresenter((de.renvivex.quizplattform.presenter.GuestRestrictionsPresenter) object, fieldId);
            case 1:
                return onChangeConvertButton((de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.GuestRestrictionsPresenter Presenter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeConvertButton(de.renvivex.quizplattform.databinding.ViewAmsConnectButtonBinding ConvertButton, int fieldId) {
        // Only whole-object notifications count; other field ids return false and leave the flags
        // unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and resetting under the lock means a change that arrives mid-pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit applies these fixed settings, so a presenter-only (0x1) or
        // child-only (0x2) change skips them. Example: right after invalidateAll the flags are
        // 0x4, so the toolbar and both button texts are set once.
        if ((dirtyFlags & 0x4L) != 0) {
                this.actionBar.hideTitleAndLogo(true);
                this.actionBar.isTransparent(true);
                this.convertButton.setLeftText(getRoot().getContext().getString(R.string.ams_info_sign_up_button_left));
                this.convertButton.setRightText(getRoot().getContext().getString(R.string.ams_info_sign_up_button_right));
        }
        // Runs on every pass, whatever the flags, so the included binding applies its own pending
        // work after this binding's settings.
        executeBindingsOn(convertButton);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): convertButton
        flag 2 (0x4L): null
    flag mapping end*/
}
