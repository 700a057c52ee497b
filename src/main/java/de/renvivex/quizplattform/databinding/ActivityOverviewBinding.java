/*
 * Typed view holder for the overview layout: a custom toolbar, a drawer and two frame containers,
 * held as final fields that a concrete binding supplies through the constructor. Static factories
 * either inflate R.layout.activity_overview or bind an already inflated view. The short overloads
 * pass DataBindingUtil's default component to the deprecated overloads, which do the work through
 * ViewDataBinding. No variables are declared, so this binding only gives typed access to these
 * four views.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.views.CustomToolbar;

public abstract class ActivityOverviewBinding extends ViewDataBinding {

    public final CustomToolbar actionBar;
    public final FrameLayout container;
    public final DrawerLayout drawerLayout;
    public final FrameLayout fragmentContainer;

    /**
     * This parameter order differs from the slot order in the bindings array, so the
     * implementation reorders the slots when it calls this constructor.
     */
    public ActivityOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomToolbar actionBar
        , FrameLayout container
        , DrawerLayout drawerLayout
        , FrameLayout fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
    }

    public static ActivityOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOverviewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    //region Binding Instantiation

    @Deprecated
    public static ActivityOverviewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root or root only lends
        // layout parameters.
        return ViewDataBinding.<ActivityOverviewBinding>inflateInternal(inflater, R.layout.activity_overview, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static ActivityOverviewBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return ViewDataBinding.<ActivityOverviewBinding>inflateInternal(inflater, R.layout.activity_overview, null, false, _bindingComponent);
    }

    @Deprecated
    public static ActivityOverviewBinding bind(View view, Object _bindingComponent) {
        // The result is cast, so the view must come from the overview layout.
        return (ActivityOverviewBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_overview);
    }

    //endregion
}
