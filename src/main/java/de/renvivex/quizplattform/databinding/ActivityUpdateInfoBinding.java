/*
 * Declares the binding type for the activity_update_info layout. It exposes six views as public
 * fields and one UpdateInfoPresenter variable named presenter, which the implementing class stores
 * through setPresenter. The static inflate and bind overloads pass R.layout.activity_update_info
 * to the ViewDataBinding helpers, using DataBindingUtil's default component where none is given.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.UpdateInfoPresenter;

public abstract class ActivityUpdateInfoBinding extends ViewDataBinding {

    public final ImageView bgImageView;
    /**
     * Typed only as View, so callers get no widget-specific methods from this field.
     */
    public final View centerDummy;
    public final Button continueButton;
    public final TextView headerText1;
    public final TextView headerText2;
    public final TextView infoText;

    /**
     * Set only by the implementing class's setPresenter; it is null until then.
     */
    protected UpdateInfoPresenter mPresenter;

    /**
     * The parameter order is fixed; the implementing class passes casts from its bindings array in
     * exactly this order.
     */
    public ActivityUpdateInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bgImageView
        , View centerDummy
        , Button continueButton
        , TextView headerText1
        , TextView headerText2
        , TextView infoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgImageView = bgImageView;
        this.centerDummy = centerDummy;
        this.continueButton = continueButton;
        this.headerText1 = headerText1;
        this.headerText2 = headerText2;
        this.infoText = infoText;
    }

    /**
     * Implementations store the presenter, observe it in slot 0 and schedule a rebind.
     */
    public abstract void setPresenter(UpdateInfoPresenter Presenter);


    public UpdateInfoPresenter getPresenter() {
        return mPresenter;
    }

    public static ActivityUpdateInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root.
        return ((ActivityUpdateInfoBinding)inflateInternal(inflater, R.layout.activity_update_info, root, attachToRoot, _bindingComponent));
    }

    public static ActivityUpdateInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateInfoBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return ((ActivityUpdateInfoBinding)inflateInternal(inflater, R.layout.activity_update_info, null, false, _bindingComponent));
    }

    public static ActivityUpdateInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUpdateInfoBinding bind(View view, Object _bindingComponent) {
        // The view must be the root of an activity_update_info layout, or the cast fails.
        return ((ActivityUpdateInfoBinding)bind(_bindingComponent, view, R.layout.activity_update_info));
    }

}
