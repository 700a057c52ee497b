/*
 * Typed view holder for the game-show layout: four final view references that a concrete binding
 * supplies through the constructor, plus static factories. The short inflate and bind overloads
 * pass DataBindingUtil's default component on to the deprecated overloads. Those overloads name
 * R.layout.activity_game_show and let ViewDataBinding either inflate the layout or bind an
 * existing view, returning the concrete binding. No variables are declared, so callers get typed
 * access to the drawer and containers and nothing more.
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

public abstract class ActivityGameShowBinding extends ViewDataBinding {

    public final FrameLayout contentContainer;
    public final DrawerLayout drawerLayout;
    public final FrameLayout gameShowRootContainer;
    public final FrameLayout menuDrawerBehindSurfaceViewFix;

    /**
     * Subclasses pass in the views already pulled from the layout. _localFieldCount is how many
     * observables the subclass may register, and the game-show implementation passes zero.
     */
    public ActivityGameShowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout contentContainer
        , DrawerLayout drawerLayout
        , FrameLayout gameShowRootContainer
        , FrameLayout menuDrawerBehindSurfaceViewFix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.drawerLayout = drawerLayout;
        this.gameShowRootContainer = gameShowRootContainer;
        this.menuDrawerBehindSurfaceViewFix = menuDrawerBehindSurfaceViewFix;
    }

    public static ActivityGameShowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGameShowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGameShowBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    //region Binding Instantiation

    @Deprecated
    public static ActivityGameShowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the new tree is not
        // added to it.
        return ViewDataBinding.<ActivityGameShowBinding>inflateInternal(inflater, R.layout.activity_game_show, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static ActivityGameShowBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // With no parent, the inflated root receives no layout parameters from a container.
        return ViewDataBinding.<ActivityGameShowBinding>inflateInternal(inflater, R.layout.activity_game_show, null, false, _bindingComponent);
    }

    @Deprecated
    public static ActivityGameShowBinding bind(View view, Object _bindingComponent) {
        // The result is cast to this type, so the view must have been inflated from
        // activity_game_show.
        return (ActivityGameShowBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_game_show);
    }

    //endregion
}
