/*
 * Fills the update-info text from the presenter and sends clicks on the continue button to the
 * presenter. One observer slot holds the presenter. Bit 0x1 in mDirtyFlags marks a new or fully
 * changed presenter, and 0x2 marks a full rebind. executeBindings takes and clears the bits under
 * the lock, recomputes the text for either bit and attaches the click listener only on a full
 * rebind. The click handler reads mPresenter at click time, so a presenter set after the listener
 * is attached still receives clicks.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import de.renvivex.quizplattform.R;

public class ActivityUpdateInfoBindingImpl extends ActivityUpdateInfoBinding implements de.renvivex.quizplattform.generated.callback.OnClickListener.Listener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views looked up only by id take indices 3 to 6, after the root at 0, infoText at 1 and
        // continueButton at 2, which are found by tags.
        sViewsWithIds.put(R.id.bgImageView, 3);
        sViewsWithIds.put(R.id.center_dummy, 4);
        sViewsWithIds.put(R.id.header_text_1, 5);
        sViewsWithIds.put(R.id.header_text_2, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback13;

    public ActivityUpdateInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 entries cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is continueButton and bindings[1] is infoText. Swapping them would fail the
        // casts, because the types differ.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // Only the views that bound expressions update get their lookup tags cleared.
        this.continueButton.setTag(null);
        this.infoText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new de.renvivex.quizplattform.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, because both masks in executeBindings (0x3 and 0x2) contain
                // it.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 7 matches the id passed to notifyPropertyChanged in setPresenter; other ids return
        // false.
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.UpdateInfoPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(de.renvivex.quizplattform.presenter.UpdateInfoPresenter Presenter) {
        // Moves slot 0 to the new presenter, so its _all notifications mark bit 0x1.
        updateRegistration(0, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.UpdateInfoPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.UpdateInfoPresenter Presenter, int fieldId) {
        // Only _all notifications refresh the text; a notification for a single property id
        // returns false.
        if (fieldId == de.renvivex.quizplattform.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        SpannableString presenterInfoTextAndroidContentContextContextGetD = null;
        de.renvivex.quizplattform.presenter.UpdateInfoPresenter presenter = mPresenter;

        // 0x3 means a new presenter or a full rebind; either one recomputes the text.
        if ((dirtyFlags & 0x3L) != 0) {




                if (presenter != null) {
                    // read presenter.infoText(context)
                    presenterInfoTextAndroidContentContextContextGetD = presenter.infoText(getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind; the listener itself does not depend on which
            // presenter is set.
            this.continueButton.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // With no presenter, the text value stays null and is passed to the adapter as null.
            TextViewBindingAdapter.setText(this.infoText, presenterInfoTextAndroidContentContextContextGetD);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        de.renvivex.quizplattform.presenter.UpdateInfoPresenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // mPresenter is copied to a local first, so the check and the call see the same presenter;
        // a click with none set does nothing.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {



            presenter.onContinueClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
