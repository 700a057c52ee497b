/*
 * Declares the view references and the model slot for the overview layout: a pull-to-refresh
 * container, a RecyclerView and a scroll indicator inside its wrapper. The constructor only stores
 * the views a subclass maps, and setModel is left abstract for that subclass. The static inflate
 * and bind overloads all resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * the fragment_overview layout id. They pass null where no component or parent is given.
 */
package de.renvivex.quizplattform.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.presenter.OverviewPresenter;

public abstract class FragmentOverviewBinding extends ViewDataBinding {

    /**
     * Holds the model last given to the subclass's setModel; getModel returns it, and it is null
     * before any is set.
     */
    protected OverviewPresenter mModel;

    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public final View scrollIndicator;

    public final android.widget.FrameLayout scrollIndicatorWrapperLayout;

    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefresh;

    public FragmentOverviewBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout pullToRefresh
            , androidx.recyclerview.widget.RecyclerView recyclerView
            , View scrollIndicator
            , android.widget.FrameLayout scrollIndicatorWrapperLayout
    ) {
        // localFieldCount must cover every observed field id the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.pullToRefresh = pullToRefresh;
        this.recyclerView = recyclerView;
        this.scrollIndicator = scrollIndicator;
        this.scrollIndicatorWrapperLayout = scrollIndicatorWrapperLayout;
    }

    public abstract void setModel(de.renvivex.quizplattform.presenter.OverviewPresenter model);

    public OverviewPresenter getModel() {
        return mModel;
    }

    public static FragmentOverviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentOverviewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // attachToRoot decides whether the inflated root is added to the given parent; the result
        // is cast to this type.
        return (FragmentOverviewBinding) ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_overview, root, attachToRoot, component);
    }

    public static FragmentOverviewBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and not attached, so the caller must add the root view itself.
        return inflate(inflater, null);
    }


    @Deprecated
    public static FragmentOverviewBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (FragmentOverviewBinding) ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_overview, null, false, component);
    }

    public static FragmentOverviewBinding bind(View view) {
        return bind(view, null);
    }

    @Deprecated
    public static FragmentOverviewBinding bind(View view, Object component) {
        // Wraps an existing view of this layout in its binding, with the component passed through.
        return (FragmentOverviewBinding) ViewDataBinding.bind(component, view, de.renvivex.quizplattform.R.layout.fragment_overview);
    }
}
