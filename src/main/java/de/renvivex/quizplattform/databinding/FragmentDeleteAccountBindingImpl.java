/*
 * Keeps the delete-account screen in step with a DeleteAccountPresenter: an error text view and a
 * progress bar inside a root LinearLayout. Presenter changes, error changes and loading-flag
 * changes each set their own bit in mDirtyFlags. executeBindings then reads getError and
 * getLoadingViewVisible and refreshes only the view whose mask matches. Each pass registers again
 * on the current presenter's observables, so replacing the presenter moves the listeners to its
 * fields.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.utils.ViewBindings;

public class FragmentDeleteAccountBindingImpl extends FragmentDeleteAccountBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Index 1 of the mapped array: the text view that shows the presenter's error string.
     */
    private final android.widget.TextView mboundView1;
    /**
     * Bit 0x1 marks error, 0x2 the presenter, 0x4 loadingViewVisible and 0x8 a full invalidation;
     * -1 starts with every bit set.
     */
    private long mDirtyFlags = -1L;

    public FragmentDeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentDeleteAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for error, 1 for the presenter and 2 for loadingViewVisible.
        // The progress bar is index 2 of the mapped views.
        super(bindingComponent, root, 3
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

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies both masks, 0xb and 0xe, so both views are refreshed.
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

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 7 goes to setPresenter; any other id is refused with false.
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.DeleteAccountPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(de.renvivex.quizplattform.presenter.DeleteAccountPresenter Presenter) {
        // Here the presenter sits in slot 1, and its changes mark bit 0x2.
        updateRegistration(1, Presenter);
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each handler marks its bit and reports true only when fieldId is 0. Any other fieldId,
        // or an unknown slot, returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenterError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.DeleteAccountPresenter) object, fieldId);
            case 2 :
                return onChangePresenterLoadingViewVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenterError(androidx.databinding.ObservableField<java.lang.String> PresenterError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.DeleteAccountPresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterLoadingViewVisible(androidx.databinding.ObservableBoolean PresenterLoadingViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset together under the lock, so bits set during this pass stay
        // queued for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterErrorGet = null;
        de.renvivex.quizplattform.presenter.DeleteAccountPresenter presenter = mPresenter;
        androidx.databinding.ObservableField<java.lang.String> presenterError = null;
        androidx.databinding.ObservableBoolean presenterLoadingViewVisible = null;
        boolean presenterLoadingViewVisibleGet = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb covers error, the presenter and a full invalidation. Example: if only the
            // loading flag changed, the flags are 0x4; 0x4 & 0xb is 0, so the error text is
            // skipped, while 0x4 & 0xe is 4.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (presenter != null) {
                        // read presenter.error
                        presenterError = presenter.getError();
                    }
                    // Follows the current presenter's error field, so slot 0 moves whenever the
                    // presenter is replaced.
                    updateRegistration(0, presenterError);
                    if (presenterError != null) {
                        // read presenter.error.get()
                        presenterErrorGet = presenterError.get();
                    }
            }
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
        if ((dirtyFlags & 0xbL) != 0) {

            // With no presenter or no error field, the text view receives null.
            TextViewBindingAdapter.setText(this.mboundView1, presenterErrorGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // presenterLoadingViewVisibleGet stays false when there is no presenter or observable,
            // and that false is what gets converted.
            this.progressBar.setVisibility(ViewBindings.convertBooleanToVisibility(presenterLoadingViewVisibleGet));
        }
    }
}
