package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.views.CustomToolbar;

/**
 * Holds the toolbar, the content container and the root frame of activity_simple_fragment. The
 * layout declares no variables.
 */
public abstract class ActivitySimpleFragmentBinding extends ViewDataBinding {

    public final CustomToolbar actionBar;
    public final FrameLayout contentContainer;
    public final FrameLayout root;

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

    public static ActivitySimpleFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // makes sure DataBindingUtil and its mapper are initialised
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static ActivitySimpleFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // The cast holds only while R.layout.activity_simple_fragment maps to a subclass of this
        // binding.
        return ((ActivitySimpleFragmentBinding)inflateInternal(inflater, R.layout.activity_simple_fragment, root, attachToRoot, _bindingComponent));
    }

    public static ActivitySimpleFragmentBinding inflate(LayoutInflater inflater) {
        // makes sure DataBindingUtil and its mapper are initialised
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return inflate(inflater, null);
    }

    @Deprecated
    public static ActivitySimpleFragmentBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // With a null parent the inflated view is never attached; the caller adds it.
        return ((ActivitySimpleFragmentBinding)inflateInternal(inflater, R.layout.activity_simple_fragment, null, false, _bindingComponent));
    }

    public static ActivitySimpleFragmentBinding bind(View view) {
        // makes sure DataBindingUtil and its mapper are initialised
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        return bind(view, null);
    }

    @Deprecated
    public static ActivitySimpleFragmentBinding bind(View view, Object _bindingComponent) {
        // view must be the root of an inflated activity_simple_fragment, or the cast cannot
        // succeed.
        return ((ActivitySimpleFragmentBinding)bind(_bindingComponent, view, R.layout.activity_simple_fragment));
    }

}
