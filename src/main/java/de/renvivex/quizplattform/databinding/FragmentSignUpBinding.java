/*
 * Provides the typed view holder for the fragment_sign_up layout. It exposes the username, email
 * and password inputs with their input layouts, the privacy check box and its label, and the
 * sign-up button, plus the SignUpPresenter variable. Instances come only from the static inflate
 * and bind factories, which hand the layout resource to ViewDataBinding and cast the result. The
 * concrete subclass implements setPresenter and the view updates.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.SignUpPresenter;
import de.renvivex.quizplattform.ui.views.TextInput;

public abstract class FragmentSignUpBinding extends ViewDataBinding {

    public final TextInput email;

    public final TextInputLayout emailInputLayout;

    public final TextInput password;

    public final TextInputLayout passwordInputLayout;

    public final CheckBox privacyCheckBox;

    public final TextView privacyCheckBoxText;

    public final Button signUpBtn;

    public final TextInput username;

    public final TextInputLayout usernameInputLayout;

    /**
     * Written by the subclass's setPresenter. getPresenter returns null until then.
     */
    protected SignUpPresenter mPresenter;

    /**
     * Stores views the subclass has already located. _localFieldCount sizes ViewDataBinding's
     * table of observable slots.
     */
    protected FragmentSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInput email, TextInputLayout emailInputLayout, TextInput password,
        TextInputLayout passwordInputLayout, CheckBox privacyCheckBox, TextView privacyCheckBoxText,
        Button signUpBtn, TextInput username, TextInputLayout usernameInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.emailInputLayout = emailInputLayout;
        this.password = password;
        this.passwordInputLayout = passwordInputLayout;
        this.privacyCheckBox = privacyCheckBox;
        this.privacyCheckBoxText = privacyCheckBoxText;
        this.signUpBtn = signUpBtn;
        this.username = username;
        this.usernameInputLayout = usernameInputLayout;
    }

    public abstract void setPresenter(SignUpPresenter presenter);

    public SignUpPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Inflates detached with no parent container, using the default binding component.
     */
    public static FragmentSignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form with an explicit binding component. The one-argument inflate delegates here.
     */
    @Deprecated
    public static FragmentSignUpBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentSignUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_up, null, false, component);
    }

    /**
     * root gives layout params for the inflated view. The view is added to root only when
     * attachToRoot is true.
     */
    public static FragmentSignUpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form with an explicit component. The cast relies on fragment_sign_up mapping to
     * this binding type.
     */
    @Deprecated
    public static FragmentSignUpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentSignUpBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_sign_up, root, attachToRoot, component);
    }

    /**
     * Wraps an already inflated fragment_sign_up tree using the default component.
     */
    public static FragmentSignUpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that looks up the binding for fragment_sign_up on the view with an explicit
     * component.
     */
    @Deprecated
    public static FragmentSignUpBinding bind(View view, Object component) {
        return (FragmentSignUpBinding)bind(component, view, R.layout.fragment_sign_up);
    }
}
