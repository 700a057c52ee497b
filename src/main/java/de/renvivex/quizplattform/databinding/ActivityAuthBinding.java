/*
 * Holds typed references to the activity_auth layout's toolbar and two frame containers, and
 * offers static factories that inflate that layout or bind to a view already inflated from it.
 * Inflate overloads end in inflateInternal and bind overloads in ViewDataBinding.bind, both with
 * the default binding component unless a caller supplies one. A concrete subclass locates the
 * views and manages rebinding.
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

public abstract class ActivityAuthBinding extends ViewDataBinding {

    public final CustomToolbar actionBar;

    public final FrameLayout authFragmentContainer;

    public final FrameLayout contentContainer;

    /**
     * Receives views the subclass has already found. The local field count is the number of
     * observable slots the base tracks, and the subclass here passes zero.
     */
    public ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomToolbar actionBar, FrameLayout authFragmentContainer, FrameLayout contentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.authFragmentContainer = authFragmentContainer;
        this.contentContainer = contentContainer;
    }

    public static ActivityAuthBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Default binding component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAuthBinding inflate(LayoutInflater inflater) {
        // No parent and not attached; delegates to the two-argument overload with the default
        // component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ActivityAuthBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // A null parent with attachToRoot false leaves the hierarchy detached, so the caller adds
        // the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_auth, null, false, bindingComponent);
    }

    public static ActivityAuthBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view is the root of an activity_auth hierarchy.
        return (ActivityAuthBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_auth);
    }

}
