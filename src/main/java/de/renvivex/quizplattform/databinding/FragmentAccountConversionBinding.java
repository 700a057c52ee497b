/*
 * Provides the typed view holder for the fragment_account_conversion layout. It exposes the
 * toolbar, logo, hint texts, three text inputs with their input layouts, the privacy check box
 * with its label and the convert button, plus the presenter variable the layout binds to. Callers
 * get instances only through the static inflate and bind factories. Each factory passes the layout
 * resource to ViewDataBinding and casts the result. The concrete subclass supplies setPresenter
 * and all view updates.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.AccountConversionPresenter;
import de.renvivex.quizplattform.ui.views.CustomToolbar;
import de.renvivex.quizplattform.ui.views.TextInput;

public abstract class FragmentAccountConversionBinding extends ViewDataBinding {

    public final CustomToolbar actionBar;

    public final TextView conversionHintText;

    public final Button convertAccountButton;

    public final TextInput email;

    public final TextInputLayout emailInputLayout;

    public final TextInput password;

    public final TextInputLayout passwordInputLayout;

    public final CheckBox privacyCheckBox;

    public final TextView privacyCheckBoxText;

    public final ImageView quizLogo;

    public final TextInput userName;

    public final TextView userNameHintText;

    public final TextInputLayout userNameInputLayout;

    /**
     * The subclass's setPresenter writes this field. Until a presenter is set, getPresenter
     * returns null.
     */
    protected AccountConversionPresenter mPresenter;

    /**
     * Receives views the subclass has already located and fixes them in final fields.
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for change
     * listeners.
     */
    protected FragmentAccountConversionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CustomToolbar actionBar, TextView conversionHintText, Button convertAccountButton, TextInput email,
        TextInputLayout emailInputLayout, TextInput password, TextInputLayout passwordInputLayout,
        CheckBox privacyCheckBox, TextView privacyCheckBoxText, ImageView quizLogo, TextInput userName,
        TextView userNameHintText, TextInputLayout userNameInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.conversionHintText = conversionHintText;
        this.convertAccountButton = convertAccountButton;
        this.email = email;
        this.emailInputLayout = emailInputLayout;
        this.password = password;
        this.passwordInputLayout = passwordInputLayout;
        this.privacyCheckBox = privacyCheckBox;
        this.privacyCheckBoxText = privacyCheckBoxText;
        this.quizLogo = quizLogo;
        this.userName = userName;
        this.userNameHintText = userNameHintText;
        this.userNameInputLayout = userNameInputLayout;
    }

    public abstract void setPresenter(AccountConversionPresenter presenter);

    public AccountConversionPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Inflates with no parent and without attaching, so the root view gets no layout params from a
     * container. Uses the app-wide default binding component.
     */
    public static FragmentAccountConversionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that takes an explicit binding component. The one-argument inflate passes
     * DataBindingUtil.getDefaultComponent() here.
     */
    @Deprecated
    public static FragmentAccountConversionBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentAccountConversionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_conversion, null, false, component);
    }

    /**
     * With attachToRoot false, root only supplies layout params for the inflated view. With true,
     * the view is also added to root.
     */
    public static FragmentAccountConversionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form with an explicit component. The cast assumes fragment_account_conversion
     * maps to this binding type.
     */
    @Deprecated
    public static FragmentAccountConversionBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentAccountConversionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_conversion, root, attachToRoot, component);
    }

    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one, using
     * the default component.
     */
    public static FragmentAccountConversionBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form with an explicit component. It looks up the binding for
     * fragment_account_conversion on the given view and casts it.
     */
    @Deprecated
    public static FragmentAccountConversionBinding bind(View view, Object component) {
        return (FragmentAccountConversionBinding)bind(component, view, R.layout.fragment_account_conversion);
    }
}
