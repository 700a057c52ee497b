/*
 * Keeps the cache-files screen in step with a DebugCacheFilePresenter: the delete button, a
 * directory list and a file-content text view. setPresenter and the change handlers only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes those bits and refreshes just
 * the views whose masks match. While refreshing, it re-registers on the presenter's mFileContent,
 * mFileContentVisible and mDirectoryItems, so their later changes come back through onFieldChange.
 * The list and the text view are given opposite visibility values, and a shared
 * OnClickListenerImpl forwards button clicks to the presenter.
 */
package de.renvivex.quizplattform.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.utils.ViewBindings;

public class FragmentCacheFilesBindingImpl extends FragmentCacheFilesBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone, so each of the four views
        // is located through its binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Index 2 of the mapped array. executeBindings gives it its items, its item-click target and a
     * visibility value.
     */
    private final androidx.recyclerview.widget.RecyclerView mboundView2;
    /**
     * Index 3 of the mapped array: the text view for the file content. Its visibility value is the
     * opposite of the list's.
     */
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl mPresenterOnDeleteButtonClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks the presenter, 0x2 mFileContent, 0x4 mFileContentVisible, 0x8 mDirectoryItems
     * and 0x10 a full invalidation. The starting value of -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    public FragmentCacheFilesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 4 views, indices 0 to 3, from the inflated root; the private constructor then
        // casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCacheFilesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed here is the number of observable slots, 0 to 3, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[1]
            );
        // Clears the binding tags left on each view once it has been mapped.
        this.buttonCacheFiesDelete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.recyclerview.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // setRootTag links the root back to this binding; invalidateAll then schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10 on its own matches every mask in executeBindings,
                // so every view is rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set after the last executeBindings took
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted. Any other id returns false and the object is ignored.
        if (7 == variableId) {
            setPresenter((de.renvivex.quizplattform.presenter.DebugCacheFilePresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(de.renvivex.quizplattform.presenter.DebugCacheFilePresenter Presenter) {
        // Watches the presenter itself in slot 0, so its change notifications arrive at
        // onChangePresenter.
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
        // Slots are 0 for the presenter, 1 for mFileContent, 2 for mFileContentVisible and 3 for
        // mDirectoryItems. Each handler sets its own bit and returns true only when fieldId is 0;
        // otherwise it returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePresenter((de.renvivex.quizplattform.presenter.DebugCacheFilePresenter) object, fieldId);
            case 1 :
                return onChangePresenterMFileContent((de.renvivex.mvplib.util.ObservableString) object, fieldId);
            case 2 :
                return onChangePresenterMFileContentVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangePresenterMDirectoryItems((androidx.databinding.ObservableList) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresenter(de.renvivex.quizplattform.presenter.DebugCacheFilePresenter Presenter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMFileContent(de.renvivex.mvplib.util.ObservableString PresenterMFileContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMFileContentVisible(androidx.databinding.ObservableBoolean PresenterMFileContentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePresenterMDirectoryItems(androidx.databinding.ObservableList PresenterMDirectoryItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under one lock. A change that arrives during this pass
        // therefore sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenterMFileContentGet = null;
        androidx.databinding.ObservableBoolean presenterMFileContentVisible = null;
        androidx.databinding.ObservableList presenterMDirectoryItems = null;
        de.renvivex.quizplattform.presenter.DebugCacheFilePresenter presenter = mPresenter;
        boolean presenterMFileContentVisibleGet = false;
        androidx.databinding.ObservableField presenterMFileContent = null;
        boolean presenterMFileContentVisibleGetViewGONEViewVISIBLE = false;
        OnClickListenerImpl presenterOnDeleteButtonClickAndroidViewViewOnClickListener = null;

        // 0x1f is the union of all five bits, so nothing is read when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The listener is created once and reused across passes. With a null presenter the
            // local stays null, so the button's listener is cleared further down.
            if (((dirtyFlags & 0x11L) != 0)
                        && presenter != null) {
                    // read presenter::onDeleteButtonClick
                    presenterOnDeleteButtonClickAndroidViewViewOnClickListener = (mPresenterOnDeleteButtonClickAndroidViewViewOnClickListener == null) ? (mPresenterOnDeleteButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnDeleteButtonClickAndroidViewViewOnClickListener;
                    presenterOnDeleteButtonClickAndroidViewViewOnClickListener.setValue(presenter);
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (presenter != null) {
                        // read presenter.mFileContent
                        presenterMFileContent = presenter.mFileContent;
                    }
                    // Registering again on every pass moves slot 1 to the current presenter's
                    // mFileContent after the presenter has been replaced.
                    updateRegistration(1, presenterMFileContent);
                    if (presenterMFileContent != null) {
                        // read presenter.mFileContent.get()
                        presenterMFileContentGet = (java.lang.String) presenterMFileContent.get();
                    }
            }
            // Example: flags of 0x4 alone, meaning mFileContentVisible changed, pass 0x15 but fail
            // both 0x13 and 0x19. Only the visibility values are recomputed, and the text and the
            // items are left untouched.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (presenter != null) {
                        // read presenter.mFileContentVisible
                        presenterMFileContentVisible = presenter.mFileContentVisible;
                    }
                    updateRegistration(2, presenterMFileContentVisible);


                    if (presenterMFileContentVisible != null) {
                        // read presenter.mFileContentVisible.get()
                        presenterMFileContentVisibleGet = presenterMFileContentVisible.get();
                    }


                // read !presenter.mFileContentVisible.get()
                presenterMFileContentVisibleGetViewGONEViewVISIBLE = !presenterMFileContentVisibleGet;
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (presenter != null) {
                        // read presenter.mDirectoryItems
                        presenterMDirectoryItems = presenter.mDirectoryItems;
                    }
                    // Only the registration is refreshed here; the list itself is handed to the
                    // list view further down.
                    updateRegistration(3, presenterMDirectoryItems);
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.buttonCacheFiesDelete.setOnClickListener(presenterOnDeleteButtonClickAndroidViewViewOnClickListener);
            // The presenter is passed straight in as the list's item-click target, even when it is
            // null.
            ViewBindings.setOnItemClickListener(this.mboundView2, presenter);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Both calls derive from the same boolean, the list taking its negation and the text
            // view the value itself, so they always receive opposite values.
            this.mboundView2.setVisibility(ViewBindings.convertBooleanToVisibility(presenterMFileContentVisibleGetViewGONEViewVISIBLE));
            this.mboundView3.setVisibility(ViewBindings.convertBooleanToVisibility(presenterMFileContentVisibleGet));
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The adapter is named by a class string. While no presenter is set, the items passed
            // are null.
            ViewBindings.setItemsWithClass(this.mboundView2, presenterMDirectoryItems, "de.renvivex.quizplattform.ui.adapters.DebugDirectoryRecyclerAdapter");
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // A missing presenter or mFileContent leaves presenterMFileContentGet null, and that
            // null is what the text view receives.
            TextViewBindingAdapter.setText(this.mboundView3, presenterMFileContentGet);
        }
    }
    /**
     * Holds the presenter that click events are forwarded to. setValue returns this listener, or
     * null when it is given a null presenter.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private de.renvivex.quizplattform.presenter.DebugCacheFilePresenter value;
        public OnClickListenerImpl setValue(de.renvivex.quizplattform.presenter.DebugCacheFilePresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteButtonClick(arg0); 
        }
    }
}
