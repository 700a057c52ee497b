/*
 * Declares the binding type for the activity_splash layout, with one SplashPresenter variable
 * named model. The implementing class provides setModel and stores the value in mModel, which
 * getModel returns. The static inflate and bind overloads all lead to the ViewDataBinding helpers
 * with R.layout.activity_splash, using DataBindingUtil's default component where none is given.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.SplashPresenter;

public abstract class ActivitySplashBinding extends ViewDataBinding {

    /**
     * Written only by the implementing class's setModel; it is null until a model is set.
     */
    protected SplashPresenter mModel;

    public ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations must store the value in mModel and schedule a rebind.
     */
    public abstract void setModel(de.renvivex.quizplattform.presenter.SplashPresenter Model);


    public de.renvivex.quizplattform.presenter.SplashPresenter getModel() {
        return mModel;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        return ((ActivitySplashBinding)inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, _bindingComponent));
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // The result has no parent; the caller attaches the root view.
        return ((ActivitySplashBinding)inflateInternal(inflater, R.layout.activity_splash, null, false, _bindingComponent));
    }

    public static ActivitySplashBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySplashBinding bind(View view, Object _bindingComponent) {
        // The view must be the root of an activity_splash layout for the cast to hold.
        return ((ActivitySplashBinding)bind(_bindingComponent, view, R.layout.activity_splash));
    }

}
