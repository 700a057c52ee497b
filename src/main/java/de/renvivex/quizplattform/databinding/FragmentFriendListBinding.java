/*
 * Wraps the friend-list layout in a typed binding that exposes a web view, a splash view and the
 * FriendListPresenter model variable. The inflate and bind overloads pass
 * R.layout.fragment_friend_list to ViewDataBinding and cast the result back to this type.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent.
 * FragmentFriendListBindingImpl implements setModel.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.FriendListPresenter;
import de.renvivex.webcontainer.views.MultiTouchDisabledWebView;

public abstract class FragmentFriendListBinding extends ViewDataBinding {
  /**
   * Declared as a plain View, so callers get no type-specific methods without casting.
   */
  public final View splashImage;

  public final MultiTouchDisabledWebView webView;

  /**
   * Written by setModel in the subclass and read back by getModel; null until the first setModel
   * call.
   */
  protected FriendListPresenter mModel;

  /**
   * Stores the two views that the subclass located by resource id.
   */
  public FragmentFriendListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View splashImage, MultiTouchDisabledWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.splashImage = splashImage;
    this.webView = webView;
  }

  public abstract void setModel(FriendListPresenter Model);

  public FriendListPresenter getModel() {
    return mModel;
  }

  public static FragmentFriendListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component, so the default binding adapters are used.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // The cast relies on fragment_friend_list being bound to this binding type.
    return (FragmentFriendListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_friend_list, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates detached, with no parent, using the default binding component.
   */
  public static FragmentFriendListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendListBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentFriendListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_friend_list, null, false, bindingComponent);
  }

  public static FragmentFriendListBinding bind(View view) {
    // Binds an existing view with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFriendListBinding bind(View view,
      Object bindingComponent) {
    // Wraps a view already inflated from fragment_friend_list rather than creating a new one.
    return (FragmentFriendListBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_friend_list);
  }
}
