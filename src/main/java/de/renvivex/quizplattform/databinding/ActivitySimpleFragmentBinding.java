/*
 * Declares the views of the activity_simple_fragment layout: a CustomToolbar and two FrameLayouts,
 * with no bound variables. Each static inflate or bind overload leads to the ViewDataBinding
 * helpers with that layout id, and the overloads without a component argument use
 * DataBindingUtil's default component.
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

public abstract class ActivitySimpleFragmentBinding extends ViewDataBinding {

    public final CustomToolbar actionBar;
    public final FrameLayout contentContainer;
    public final FrameLayout root;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observer slots; the
     * implementing class passes 0.
     */
    public ActivitySimpleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomToolbar actionBar
        , FrameLayout contentContainer
        , FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.contentContainer = contentContainer;
        this.root = root;
    }

    /**
     * When attachToRoot is true, the inflated layout is added to root as a child.
     */
    public static ActivitySimpleFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySimpleFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return ((ActivitySimpleFragmentBinding)inflateInternal(inflater, R.layout.activity_simple_fragment, root, attachToRoot, _bindingComponent));
    }

    public static ActivitySimpleFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySimpleFragmentBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return ((ActivitySimpleFragmentBinding)inflateInternal(inflater, R.layout.activity_simple_fragment, null, false, _bindingComponent));
    }

    public static ActivitySimpleFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySimpleFragmentBinding bind(View view, Object _bindingComponent) {
        // The view must be the root of an activity_simple_fragment layout, or the cast fails.
        return ((ActivitySimpleFragmentBinding)bind(_bindingComponent, view, R.layout.activity_simple_fragment));
    }

}
