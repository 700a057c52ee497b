/*
 * Holds the sign-up screen's view references and its presenter variable, and creates bindings for
 * the fragment_ams_sign_up layout. Every inflate and bind factory ends in ViewDataBinding, which
 * builds the concrete binding for that layout and passes the views it found to this constructor,
 * which keeps each one in a final field. A caller inflates or binds first, then hands over a
 * presenter through setPresenter; getPresenter returns that presenter afterwards.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.AMSSignUpPresenter;
import de.renvivex.quizplattform.ui.views.TextInput;

public abstract class FragmentAmsSignUpBinding extends ViewDataBinding {

    public final TextInput email;

    public final TextView emailHint;

    public final TextInputLayout emailInputLayout;

    public final TextView headerText;

    public final ImageView illustration;

    public final TextView infoText;

    public final CheckBox privacyCheckBox;

    public final TextView privacyCheckBoxText;

    public final Button signUpBtn;

    public final TextInput username;

    public final TextView usernameHint;

    public final TextInputLayout usernameInputLayout;

    /**
     * Assigned only by setPresenter in the subclass and null until then; the subclass listeners do
     * nothing while it is null.
     */
    protected AMSSignUpPresenter mPresenter;

    /**
     * _localFieldCount is how many observable slots the subclass watches; the view arguments
     * arrive in the order the subclass takes them from its bindings array.
     */
    public FragmentAmsSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextInput email, TextView emailHint, TextInputLayout emailInputLayout, TextView headerText,
        ImageView illustration, TextView infoText, CheckBox privacyCheckBox,
        TextView privacyCheckBoxText, Button signUpBtn, TextInput username,
        TextView usernameHint, TextInputLayout usernameInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.email = email;
        this.emailHint = emailHint;
        this.emailInputLayout = emailInputLayout;
        this.headerText = headerText;
        this.illustration = illustration;
        this.infoText = infoText;
        this.privacyCheckBox = privacyCheckBox;
        this.privacyCheckBoxText = privacyCheckBoxText;
        this.signUpBtn = signUpBtn;
        this.username = username;
        this.usernameHint = usernameHint;
        this.usernameInputLayout = usernameInputLayout;
    }

    /**
     * The subclass stores the presenter, starts observing it and schedules a rebind.
     */
    public abstract void setPresenter(AMSSignUpPresenter presenter);

    public AMSSignUpPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Inflates with no parent and attachToRoot false, using the default binding component, so the
     * caller must add getRoot() to a view tree.
     */
    public static FragmentAmsSignUpBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAmsSignUpBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<FragmentAmsSignUpBinding>inflateInternal(inflater, R.layout.fragment_ams_sign_up, null, false, bindingComponent);
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    public static FragmentAmsSignUpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAmsSignUpBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<FragmentAmsSignUpBinding>inflateInternal(inflater, R.layout.fragment_ams_sign_up, root, attachToRoot, bindingComponent);
    }

    /**
     * Expects a view that was inflated from fragment_ams_sign_up.
     */
    public static FragmentAmsSignUpBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAmsSignUpBinding bind(View view,
        Object bindingComponent) {
        return (FragmentAmsSignUpBinding)bind(bindingComponent, view, R.layout.fragment_ams_sign_up);
    }
}
