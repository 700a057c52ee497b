/*
 * Holds typed references to every view of the sign-in layout plus the SignInPresenter that drives
 * it, and offers static factories that inflate or bind that layout. A concrete subclass fills the
 * view fields through the constructor and supplies setPresenter. Callers keep the returned object
 * and read views from its fields instead of looking them up. The factories without a component
 * argument forward to the deprecated overloads with DataBindingUtil.getDefaultComponent(), so both
 * paths reach the same ViewDataBinding call.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.SignInPresenter;
import de.renvivex.quizplattform.ui.views.TextInput;

public abstract class FragmentSignInBinding extends ViewDataBinding {

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView infoText;

    /**
     * Email TextInput
     */
    @NonNull
    public final TextInput email;

    /**
     * Hint of email field
     */
    @NonNull
    public final TextView emailHint;

    /**
     * Container whose hint and error decorate the email TextInput.
     */
    @NonNull
    public final TextInputLayout emailInputLayout;

    @NonNull
    public final TextInput password;

    /**
     * Hint of password field
     */
    @NonNull
    public final TextView passwordHint;

    /**
     * Textinputlayout as error message container
     */
    @NonNull
    public final TextInputLayout passwordInputLayout;

    /**
     * Link to reset password button
     */
    @NonNull
    public final TextView passwordReset;

    @NonNull
    public final Button cancelBtn;

    @NonNull
    public final Button signInBtn;

    /**
     * Null until setPresenter is called; the binding logic checks it for null before each use.
     */
    @Nullable
    protected SignInPresenter mPresenter;

    /**
     * localFieldCount is handed to the base class unchanged. The view arguments come in
     * alphabetical order, not layout order, so a subclass must pass them by that position.
     */
    public FragmentSignInBinding(Object bindingComponent, View root, int localFieldCount, Button cancelBtn,
            TextInput email, TextView emailHint, TextInputLayout emailInputLayout, TextView infoText, ImageView logo,
            TextInput password, TextView passwordHint, TextInputLayout passwordInputLayout, TextView passwordReset,
            Button signInBtn) {
        super(bindingComponent, root, localFieldCount);
        this.cancelBtn = cancelBtn;
        this.email = email;
        this.emailHint = emailHint;
        this.emailInputLayout = emailInputLayout;
        this.infoText = infoText;
        this.logo = logo;
        this.password = password;
        this.passwordHint = passwordHint;
        this.passwordInputLayout = passwordInputLayout;
        this.passwordReset = passwordReset;
        this.signInBtn = signInBtn;
    }

    /**
     * Returns the stored presenter, which may be null.
     */
    public SignInPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * The implementation below stores the presenter, starts observing it and schedules a rebind.
     */
    public abstract void setPresenter(@Nullable SignInPresenter presenter);

/**
 * With attachToRoot true the inflated layout is added to root; otherwise root only supplies layout
 * parameters.
 */
@Deprecated
public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, root, attachToRoot, component);
        }

/**
 * Inflates with no parent and does not attach the result anywhere.
 */
@Deprecated
public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentSignInBinding>inflateInternal(inflater, R.layout.fragment_sign_in, null, false, component);
        }

/**
 * The cast holds only if view was inflated from this same layout.
 */
@Deprecated
public static FragmentSignInBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentSignInBinding)ViewDataBinding.bind(component, view, R.layout.fragment_sign_in);
        }

public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

/**
 * Inflates without a parent, using the default component.
 */
public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

public static FragmentSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
