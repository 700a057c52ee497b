/*
 * Holds typed references to the views of the activity_ams layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Every inflate overload
 * ends in inflateInternal with the activity_ams resource, and every bind overload ends in
 * ViewDataBinding.bind. Each uses the default binding component unless one is passed. A concrete
 * subclass finds the views, hands them to the constructor and handles rebinding.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.views.CustomToolbar;

public abstract class ActivityAmsBinding extends ViewDataBinding {

    public final CustomToolbar actionBar;

    public final FrameLayout amsFragmentContainer;

    public final FrameLayout contentContainer;

    /**
     * Receives views the subclass has already located. The local field count sets how many
     * observable slots the base class tracks, and the subclass here passes zero.
     */
    public ActivityAmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomToolbar actionBar, FrameLayout amsFragmentContainer, FrameLayout contentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.amsFragmentContainer = amsFragmentContainer;
        this.contentContainer = contentContainer;
    }

    public static ActivityAmsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Passing the default binding component routes to the four-argument overload, which does the
        // actual inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAmsBinding inflate(LayoutInflater inflater) {
        // No parent and not attached; delegates to the two-argument overload with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAmsBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ams, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ActivityAmsBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // A null parent with attachToRoot false gives a detached hierarchy, so the caller must add
        // the returned root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ams, null, false, bindingComponent);
    }

    public static ActivityAmsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAmsBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view is the root of a hierarchy inflated from activity_ams.
        return (ActivityAmsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_ams);
    }
}
