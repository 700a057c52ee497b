/*
 * Abstract binding for the fragment_ams_info layout. It exposes the layout's views as public final
 * fields, including the included connect-button binding, and it holds the current
 * AMSInfoPresenter. The static inflate and bind factories hand the layout id to the data binding
 * library, which builds the concrete subclass; that subclass fills these fields through the
 * constructor and implements setPresenter.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.presenter.AMSInfoPresenter;

public abstract class FragmentAmsInfoBinding extends ViewDataBinding {

    /**
     * Each view field is assigned once, by the subclass constructor, from the mapped binding
     * array.
     */
    public final Button cancelBtn;
    protected AMSInfoPresenter mPresenter;
    /**
     * The binding object of the included layout, not a View, so its own variables are set through
     * it.
     */
    public final ViewAmsConnectButtonBinding continueButton;
    public final TextView email;
    public final TextView headerText;
    public final TextView infoText;
    public final ImageView logo;
    public FragmentAmsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancelBtn
        , ViewAmsConnectButtonBinding continueButton
        , TextView email
        , TextView headerText
        , TextView infoText
        , ImageView logo
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.continueButton = continueButton;
        this.email = email;
        this.headerText = headerText;
        this.infoText = infoText;
        this.logo = logo;
    }
    /**
     * The concrete class stores the presenter, registers for its changes and schedules a rebind.
     */
    public abstract void setPresenter(@Nullable AMSInfoPresenter presenter);
    @Nullable
    public AMSInfoPresenter getPresenter() {
      return mPresenter;
    }
    /**
     * These overloads use the default component; the deprecated overloads take an explicit binding
     * component.
     */
    public static FragmentAmsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAmsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal picks the binding class by layout id; the cast holds because this layout
        // maps to a subclass of this type.
        return (FragmentAmsInfoBinding)ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_ams_info, root, attachToRoot, bindingComponent);
    }
    public static FragmentAmsInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAmsInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return (FragmentAmsInfoBinding)ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_ams_info, null, false, bindingComponent);
    }
    public static FragmentAmsInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAmsInfoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout instead of inflating a new one.
        return (FragmentAmsInfoBinding)ViewDataBinding.bind(bindingComponent, view, de.renvivex.quizplattform.R.layout.fragment_ams_info);
    }
}
