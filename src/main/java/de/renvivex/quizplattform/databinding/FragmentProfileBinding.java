/*
 * Holds typed references to the views of the fragment_profile layout, plus a ProfilePresenter
 * variable, on top of the AndroidX ViewDataBinding base class. Every static inflate and bind
 * overload passes the fragment_profile layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and casts the result to this type. Overloads that take no binding component
 * use DataBindingUtil.getDefaultComponent(). Subclasses must implement setPresenter, and
 * getPresenter returns the protected mPresenter field.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.canhub.cropper.CropImageView;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.ProfilePresenter;
import de.renvivex.quizplattform.ui.views.GameShowsParticipationListView;
import de.renvivex.quizplattform.ui.views.PasswordPreferenceEditText;
import de.renvivex.quizplattform.ui.views.ProfilePreferenceEditText;
import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentProfileBinding extends ViewDataBinding {

  public final ViewAmsConnectButtonBinding amsConnectButton;

  public final Button cropAcceptBtn;

  public final Button cropCancelBtn;

  public final FrameLayout cropImageContainer;

  public final CropImageView cropImageView;

  public final Button deleteAccountBtn;

  public final ProfilePreferenceEditText email;

  public final TextView emailHint;

  public final TextView emailReadOnly;

  public final GameShowsParticipationListView participationList;

  /**
   * This class never writes this field, so getPresenter returns null until a subclass stores a
   * presenter here.
   */
  protected ProfilePresenter mPresenter;

  public final PasswordPreferenceEditText password;

  public final CircleImageView profileImage;

  public final ScrollView scrollView;

  public final TextView username;

  public FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAmsConnectButtonBinding amsConnectButton, Button cropAcceptBtn, Button cropCancelBtn,
      FrameLayout cropImageContainer, CropImageView cropImageView, Button deleteAccountBtn,
      ProfilePreferenceEditText email, TextView emailHint, TextView emailReadOnly,
      GameShowsParticipationListView participationList, PasswordPreferenceEditText password,
      CircleImageView profileImage, ScrollView scrollView, TextView username) {
    // The base constructor gets the binding component, root view and local field count before the
    // view fields are assigned; every view field is final, so it can only be set here.
    super(_bindingComponent, _root, _localFieldCount);
    this.amsConnectButton = amsConnectButton;
    this.cropAcceptBtn = cropAcceptBtn;
    this.cropCancelBtn = cropCancelBtn;
    this.cropImageContainer = cropImageContainer;
    this.cropImageView = cropImageView;
    this.deleteAccountBtn = deleteAccountBtn;
    this.email = email;
    this.emailHint = emailHint;
    this.emailReadOnly = emailReadOnly;
    this.participationList = participationList;
    this.password = password;
    this.profileImage = profileImage;
    this.scrollView = scrollView;
    this.username = username;
  }

  public abstract void setPresenter(ProfilePresenter presenter);

  public ProfilePresenter getPresenter() {
    return mPresenter;
  }

  /**
   * When attachToParent is true, LayoutInflater adds the inflated root to parent; when false,
   * parent only supplies layout parameters for the root.
   */
  public static FragmentProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent, so the root view's layout parameters are not resolved against any container.
   */
  public static FragmentProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the binding component as a plain Object.
   */
  @Deprecated
  public static FragmentProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // The cast succeeds only if the binding created for fragment_profile is of this type;
    // otherwise it throws ClassCastException.
    return (FragmentProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, parent, attachToParent, bindingComponent);
  }

  /**
   * Receives the binding component as a plain Object.
   */
  @Deprecated
  public static FragmentProfileBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    // Same path as the four-argument overload, with a null parent and attachToParent false.
    return (FragmentProfileBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, bindingComponent);
  }

  /**
   * Receives the binding component as a plain Object.
   */
  @Deprecated
  public static FragmentProfileBinding bind(View view, Object bindingComponent) {
    // Binds to a view that is already inflated; the view is expected to be the root of the
    // fragment_profile layout.
    return (FragmentProfileBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_profile);
  }

  public static FragmentProfileBinding bind(View view) {
    // Same as the two-argument bind, using DataBindingUtil's default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
