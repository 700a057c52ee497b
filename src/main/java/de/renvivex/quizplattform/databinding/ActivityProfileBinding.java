/*
 * Typed view holder for the profile layout: a toolbar, cancel, save and title text views, and two
 * frame containers, plus an activity variable held in mActivity. A concrete binding fills the
 * final view fields through the constructor and implements setActivity, which stores the activity
 * and schedules a rebind. getActivity returns whatever was last set, or null before any call.
 * Static factories inflate R.layout.activity_profile or bind an existing view, and the short
 * overloads pass DataBindingUtil's default component to the deprecated ones.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.activities.ProfileActivity;

public abstract class ActivityProfileBinding extends ViewDataBinding {

    public final Toolbar actionBar;
    public final FrameLayout contentContainer;
    public final FrameLayout root;
    public final TextView toolbarCancel;
    public final TextView toolbarSave;
    public final TextView toolbarTitle;
    /**
     * Written by setActivity in the implementation and read there both while binding and when a
     * toolbar click arrives.
     */
    protected ProfileActivity mActivity;

    public ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Toolbar actionBar
        , FrameLayout contentContainer
        , FrameLayout root
        , TextView toolbarCancel
        , TextView toolbarSave
        , TextView toolbarTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contentContainer = contentContainer;
        this.root = root;
        this.toolbarCancel = toolbarCancel;
        this.toolbarSave = toolbarSave;
        this.toolbarTitle = toolbarTitle;
    }

    /**
     * Until this is called with a non-null activity, the implementation's cancel and save click
     * handlers do nothing and the save button is shown as not visible.
     */
    public abstract void setActivity(ProfileActivity Activity);

    public ProfileActivity getActivity() {
        return mActivity;
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityProfileBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    //region Binding Instantiation

    @Deprecated
    public static ActivityProfileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // attachToRoot decides whether the new tree is added to root or root only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static ActivityProfileBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, _bindingComponent);
    }

    @Deprecated
    public static ActivityProfileBinding bind(View view, Object _bindingComponent) {
        // The result is cast, so the view must come from the profile layout.
        return (ActivityProfileBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_profile);
    }

    //endregion
}
