/*
 * Keeps the password-reset screen in step with its presenter: the presenter's error text is shown
 * in the TextView and its loading flag drives the progress bar's visibility. setPresenter
 * subscribes to the presenter, and executeBindings reads and subscribes to the error field and the
 * loading flag. onFieldChange maps change notices from these three into bits of mDirtyFlags: 0x1
 * for the error, 0x2 for the presenter, 0x4 for the loading flag and 0x8 for a full rebind. Each
 * rebind touches only the views whose inputs are dirty.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.PasswordResetPresenter;
import de.renvivex.quizplattform.utils.ViewBindings;

public class FragmentPasswordResetBindingImpl extends FragmentPasswordResetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the input field is found by id, at slot 3; the root LinearLayout, the error
        // TextView and the progress bar fill slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;

    public FragmentPasswordResetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPasswordResetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are three observable slots: 0 for presenter.error, 1 for the presenter and 2 for
        // presenter.loadingViewVisible.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x8 lies inside both masks 0xb and 0xe in executeBindings, so it forces both the error text
     * and the progress bar to be rebound.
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

    /**
     * Variable id 7 is the only one this binding accepts; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (7 == variableId) {
            setPresenter((PasswordResetPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(PasswordResetPresenter Presenter) {
        // Watching the presenter at slot 1 lets a presenter-wide change notice set 0x2, which
        // rereads both the error and the loading flag.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * For each source only field id 0 sets a bit; a notice with any other id returns false and
     * schedules no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresenterError((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.PasswordResetPresenter) object, fieldId);
            case 2 :
                return onChangePresenterLoadingViewVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterError(ObservableField<String> PresenterError, int fieldId) {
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
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.PasswordResetPresenter Presenter, int fieldId) {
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
    private boolean onChangePresenterLoadingViewVisible(ObservableBoolean PresenterLoadingViewVisible, int fieldId) {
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
        // Flags are taken and cleared under the lock, so a change arriving during the update sets
        // new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.quizplattform.presenter.PasswordResetPresenter presenter = mPresenter;
        java.lang.String presenterErrorGet = null;
        ObservableField<String> presenterError = null;
        ObservableBoolean presenterLoadingViewVisible = null;
        boolean presenterLoadingViewVisibleGet = false;

        if ((dirtyFlags & 0xfL) != 0) {

                // 0xb covers the error field, the presenter and a full rebind. The field is
                // re-registered at slot 0 each time, so a new presenter's error field replaces the
                // old subscription, and a missing presenter or field leaves the text null.
                if ((dirtyFlags & 0xbL) != 0) {

                        if (presenter != null) {
                            // read presenter.error
                            presenterError = presenter.getError();
                        }
                        updateRegistration(0, presenterError);

                        if (presenterError != null) {
                            // read presenter.error.get()
                            presenterErrorGet = (java.lang.String) presenterError.get();
                        }
                }
                // 0xe covers the loading flag, the presenter and a full rebind; a missing
                // presenter or flag is read as false.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (presenter != null) {
                            // read presenter.loadingViewVisible
                            presenterLoadingViewVisible = presenter.getLoadingViewVisible();
                        }
                        updateRegistration(2, presenterLoadingViewVisible);

                        if (presenterLoadingViewVisible != null) {
                            // read presenter.loadingViewVisible.get()
                            presenterLoadingViewVisibleGet = presenterLoadingViewVisible.get();
                        }
                }
        }
        // Example: the loading flag flipping sets only 0x4. Since 0x4 & 0xb is 0, the error text
        // is left alone, while 0x4 & 0xe is not 0, so the visibility is recomputed.
        if ((dirtyFlags & 0xbL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, presenterErrorGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.progressBar.setVisibility(ViewBindings.convertBooleanToVisibility(presenterLoadingViewVisibleGet));
        }
    }
}
