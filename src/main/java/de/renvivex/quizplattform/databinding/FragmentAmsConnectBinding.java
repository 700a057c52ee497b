/*
 * Declares the data-binding class for the fragment_ams_connect layout. It holds final references
 * to eleven views of that layout and a presenter field, and its static inflate and bind factories
 * return an instance tied to that layout. Concrete subclasses implement setPresenter; getPresenter
 * returns the stored value, which is null until set.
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

import com.google.android.material.textfield.TextInputLayout;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.AMSConnectPresenter;
import de.renvivex.quizplattform.ui.views.TextInput;

abstract public class FragmentAmsConnectBinding extends ViewDataBinding {

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final TextInput email;

  @NonNull
  public final TextView emailHint;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInput password;

  @NonNull
  public final TextView passwordHint;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextView passwordReset;

  @NonNull
  public final Button signInBtn;

  /**
   * Protected so a subclass's setPresenter can assign it.
   */
  protected AMSConnectPresenter mPresenter;

  /**
   * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
   * subclass can register.
   */
  public FragmentAmsConnectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelBtn, TextInput email, TextView emailHint, TextInputLayout emailInputLayout,
      TextView infoText, ImageView logo, TextInput password, TextView passwordHint,
      TextInputLayout passwordInputLayout, TextView passwordReset, Button signInBtn) {
    super(_bindingComponent, _root, _localFieldCount);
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

  public abstract void setPresenter(@Nullable AMSConnectPresenter Presenter);

  @Nullable
  public AMSConnectPresenter getPresenter() {
    return mPresenter;
  }

  @NonNull
  public static FragmentAmsConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads pass DataBindingUtil's default component on to the deprecated
    // ones, which do the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAmsConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAmsConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_ams_connect under root as attachToRoot requests and
    // returns the binding created for it.
    return ViewDataBinding.<FragmentAmsConnectBinding>inflateInternal(inflater, R.layout.fragment_ams_connect, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAmsConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<FragmentAmsConnectBinding>inflateInternal(inflater, R.layout.fragment_ams_connect, null, false, component);
  }

  public static FragmentAmsConnectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAmsConnectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the matching binding is created; the cast relies on view having
    // been inflated from fragment_ams_connect.
    return (FragmentAmsConnectBinding)bind(component, view, R.layout.fragment_ams_connect);
  }
}
