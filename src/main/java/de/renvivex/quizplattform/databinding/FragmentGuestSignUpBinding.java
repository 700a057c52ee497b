/*
 * Holds the view references of the guest sign-up layout, including the privacy checkbox and its
 * label, plus the presenter slot and static inflate and bind helpers. A subclass passes the
 * already mapped views to the constructor, which only stores them. That subclass also supplies
 * setPresenter. Every factory overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fragment_guest_sign_up layout id, and the overloads without a
 * component pass null.
 */
package de.renvivex.quizplattform.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentGuestSignUpBinding extends ViewDataBinding {

    public final Button guestSignUpBtn;

    public final TextView headerText;

    public final ImageView logo;

    /**
     * Set by the subclass's setPresenter; null before that.
     */
    protected de.renvivex.quizplattform.presenter.GuestSignUpPresenter mPresenter;

    public final CheckBox privacyCheckBox;

    public final TextView privacyCheckBoxText;

    public final de.renvivex.quizplattform.ui.views.CustomToolbar actionBar;

    public final TextView restrictionsText;

    public FragmentGuestSignUpBinding(Object bindingComponent, View root, int localFieldCount
        , de.renvivex.quizplattform.ui.views.CustomToolbar actionBar
        , Button guestSignUpBtn
        , TextView headerText
        , ImageView logo
        , CheckBox privacyCheckBox
        , TextView privacyCheckBoxText
        , TextView restrictionsText
    ) {
        // localFieldCount must cover every observed field id the subclass registers.
        super(bindingComponent, root, localFieldCount);
        this.actionBar = actionBar;
        this.guestSignUpBtn = guestSignUpBtn;
        this.headerText = headerText;
        this.logo = logo;
        this.privacyCheckBox = privacyCheckBox;
        this.privacyCheckBoxText = privacyCheckBoxText;
        this.restrictionsText = restrictionsText;
    }

    public abstract void setPresenter(de.renvivex.quizplattform.presenter.GuestSignUpPresenter Presenter);

    public de.renvivex.quizplattform.presenter.GuestSignUpPresenter getPresenter() {
        return mPresenter;
    }

    public static FragmentGuestSignUpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static FragmentGuestSignUpBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentGuestSignUpBinding) ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_guest_sign_up, root, attachToRoot, component);
    }

    public static FragmentGuestSignUpBinding inflate(android.view.LayoutInflater inflater) {
        // No parent and not attached, so the caller must add the returned root view itself.
        return inflate(inflater, null);
    }


    @Deprecated
    public static FragmentGuestSignUpBinding inflate(android.view.LayoutInflater inflater, Object component) {
        return (FragmentGuestSignUpBinding) ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_guest_sign_up, null, false, component);
    }

    public static FragmentGuestSignUpBinding bind(View view) {
        // Binds a view already inflated from this layout, without a component.
        return bind(view, null);
    }

    @Deprecated
    public static FragmentGuestSignUpBinding bind(View view, Object component) {
        return (FragmentGuestSignUpBinding) ViewDataBinding.bind(component, view, de.renvivex.quizplattform.R.layout.fragment_guest_sign_up);
    }
}
