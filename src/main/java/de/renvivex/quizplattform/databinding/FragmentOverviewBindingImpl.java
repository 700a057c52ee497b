/*
 * Binds the overview screen's pull-to-refresh list to a presenter held as the model variable.
 * setModel stores the presenter and subscribes to it. onFieldChange turns change notices from the
 * presenter or its game-show list into bits of mDirtyFlags: 0x1 for the model, 0x2 for the list
 * and 0x4 for a full rebind. executeBindings takes and clears those bits under the object lock and
 * pushes only the affected values into the RecyclerView.
 */
package de.renvivex.quizplattform.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ObservableList;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.OverviewPresenter;

public class FragmentOverviewBindingImpl extends FragmentOverviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with these ids take slots 2 and 3 of the bindings array, while slots 0 and 1 hold
        // the refresh layout and the list, as the casts in the private constructor show.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollIndicatorWrapperLayout, 2);
        sViewsWithIds.put(R.id.scrollIndicator, 3);
    }

    /**
     * All bits start set, and the constructor's invalidateAll then narrows this to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the presenter and 1 for its game-show
        // list, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.pullToRefresh.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The flags are replaced, not ORed, because 0x4 lies inside both masks executeBindings tests,
     * so one pass rereads and reapplies both the list and the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (5 == variableId) {
            setModel((OverviewPresenter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setModel(OverviewPresenter Model) {
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Returning true makes the base class schedule a rebind. For either source only field id 0
     * sets a bit, and any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((de.renvivex.quizplattform.presenter.OverviewPresenter) object, fieldId);
            case 1 :
                return onChangeModelGameShows((ObservableList<de.renvivex.quizplattform.presenter.models.GameShowViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(de.renvivex.quizplattform.presenter.OverviewPresenter Model, int fieldId) {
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
    private boolean onChangeModelGameShows(ObservableList<de.renvivex.quizplattform.presenter.models.GameShowViewModel> ModelGameShows, int fieldId) {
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

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared in one locked step, so a change reported while the views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.renvivex.quizplattform.presenter.OverviewPresenter model = mModel;
        ObservableList<de.renvivex.quizplattform.presenter.models.GameShowViewModel> modelGameShows = null;
        de.renvivex.mvplib.util.IRecyclerViewItemClickListener<de.renvivex.quizplattform.presenter.models.GameShowViewModel> modelItemClickListener = null;

        // 0x7 means the model, its list or a full rebind is dirty. The list is re-registered at
        // slot 1 on each such pass, so a new presenter moves the subscription to its own list, and
        // a null model leaves no list to watch.
        if ((dirtyFlags & 0x7L) != 0) {

                if (model != null) {
                    // read model.gameShows
                    modelGameShows = model.getGameShows();
                }
                updateRegistration(1, modelGameShows);

                if ((dirtyFlags & 0x5L) != 0) {

                        if (model != null) {
                            // read model.itemClickListener
                            modelItemClickListener = model.getItemClickListener();
                        }
                }
        }
        // Example: a list change leaves dirtyFlags at 0x2. Since 0x2 & 0x5 is 0, the click
        // listener is kept, while 0x2 & 0x7 is not 0, so the items are reset below.
        if ((dirtyFlags & 0x5L) != 0) {
            de.renvivex.quizplattform.utils.ViewBindings.setOnItemClickListener(this.recyclerView, modelItemClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter is named by its class name as a string and receives the current list,
            // which is null when no model is set.
            de.renvivex.quizplattform.utils.ViewBindings.setItemsWithClass(this.recyclerView, modelGameShows, "de.renvivex.quizplattform.ui.adapters.GameShowAdapter");
        }
    }
}
