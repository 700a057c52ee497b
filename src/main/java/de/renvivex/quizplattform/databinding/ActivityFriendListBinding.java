/*
 * Declares the binding type for the friend-list layout and exposes its five views (toolbar, drawer
 * and three frame containers) as final fields. The static inflate and bind overloads route through
 * ViewDataBinding with R.layout.activity_friend_list and cast the result to this type. Overloads
 * without a component argument pass DataBindingUtil's default component.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;

public abstract class ActivityFriendListBinding extends ViewDataBinding {

    /**
     * Stores the views found by the concrete subclass. localFieldCount goes to ViewDataBinding as
     * the number of observable slots it tracks.
     */
    public ActivityFriendListBinding(Object bindingComponent, View view, int localFieldCount
        , de.renvivex.quizplattform.ui.views.CustomToolbar actionBar
        , android.widget.FrameLayout contentContainer
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , android.widget.FrameLayout friendListRootContainer
        , android.widget.FrameLayout root
        ) {
        super(bindingComponent, view, localFieldCount);
        this.actionBar = actionBar;
        this.contentContainer = contentContainer;
        this.drawerLayout = drawerLayout;
        this.friendListRootContainer = friendListRootContainer;
        this.root = root;
    }

    public final de.renvivex.quizplattform.ui.views.CustomToolbar actionBar;
    public final android.widget.FrameLayout contentContainer;
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    public final android.widget.FrameLayout friendListRootContainer;
    public final android.widget.FrameLayout root;

    /**
     * Uses the default binding component. The overloads below all use the same layout id, so a change to it
     * has to be made in all three places.
     */
    public static ActivityFriendListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFriendListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // A layout that does not map to this binding type makes the cast fail.
        return (ActivityFriendListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_friend_list, root, attachToRoot, bindingComponent);
    }
    public static ActivityFriendListBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add
        // binding.getRoot() to a view hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFriendListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ActivityFriendListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_friend_list, null, false, bindingComponent);
    }
    public static ActivityFriendListBinding bind(View view) {
        // Binds a view that has already been inflated from activity_friend_list, rather than
        // creating new views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityFriendListBinding bind(View view, Object bindingComponent) {
        // The layout id is passed explicitly, so the view's tags are checked against this one
        // layout.
        return (ActivityFriendListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_friend_list);
    }
}
