/*
 * Declares the view references and the presenter slot for the guest-restrictions layout, along
 * with static ways to obtain a binding for it. The constructor only stores the views a subclass
 * hands in. setPresenter is left to that subclass, which decides how a new presenter is observed.
 * Every inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with the fragment_guest_restrictions layout id. The shorter overloads pass a null component or a
 * null parent.
 */
package de.renvivex.quizplattform.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentGuestRestrictionsBinding extends ViewDataBinding {

    public final Button cancelButton;

    /**
     * This is the binding of an included layout, not a View, so it has its own pending state.
     */
    public final ViewAmsConnectButtonBinding convertButton;

    /**
     * Last presenter given to setPresenter; null until one is set.
     */
    protected de.renvivex.quizplattform.presenter.GuestRestrictionsPresenter mPresenter;

    public final TextView headerText;

    public final ImageView logo;

    public final de.renvivex.quizplattform.ui.views.CustomToolbar actionBar;

    public final TextView restrictionsText;

    public final TextView titleText;

    public FragmentGuestRestrictionsBinding(Object bindingComponent, View root, int localFieldCount
        , de.renvivex.quizplattform.ui.views.CustomToolbar actionBar
        , Button cancelButton
        , ViewAmsConnectButtonBinding convertButton
        , TextView headerText
        , ImageView logo
        , TextView restrictionsText
        , TextView titleText
    ) {
        // localFieldCount sizes the base class's table of observed fields and must cover every
        // field id the subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.cancelButton = cancelButton;
        this.convertButton = convertButton;
        this.headerText = headerText;
        this.logo = logo;
        this.restrictionsText = restrictionsText;
        this.titleText = titleText;
    }

    public abstract void setPresenter(de.renvivex.quizplattform.presenter.GuestRestrictionsPresenter Presenter);

    public de.renvivex.quizplattform.presenter.GuestRestrictionsPresenter getPresenter() {
        return mPresenter;
    }

    public static FragmentGuestRestrictionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentGuestRestrictionsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentGuestRestrictionsBinding) ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_guest_restrictions, root, attachToRoot, component);
    }

    public static FragmentGuestRestrictionsBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself.
        return inflate(inflater, null);
    }


    @Deprecated
    public static FragmentGuestRestrictionsBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (FragmentGuestRestrictionsBinding) ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_guest_restrictions, null, false, component);
    }

    public static FragmentGuestRestrictionsBinding bind(View view) {
        // Binds a view already inflated from this layout, with no binding component.
        return bind(view, null);
    }

    @Deprecated
    public static FragmentGuestRestrictionsBinding bind(View view, Object component) {
        return (FragmentGuestRestrictionsBinding) ViewDataBinding.bind(component, view, de.renvivex.quizplattform.R.layout.fragment_guest_restrictions);
    }
}
