/*
 * Wraps the delete-account layout in a typed binding that exposes its progress bar and the
 * DeleteAccountPresenter the layout reads. Every inflate and bind overload resolves through
 * ViewDataBinding against R.layout.fragment_delete_account and casts the result to this type.
 * FragmentDeleteAccountBindingImpl supplies setPresenter and applies the presenter's values to the
 * views.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.DeleteAccountPresenter;

public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  public final ProgressBar progressBar;

  /**
   * Stored by the subclass when setPresenter runs; getPresenter returns it, or null before the
   * first call.
   */
  protected DeleteAccountPresenter mPresenter;

  /**
   * Takes the progress bar already found by the subclass, together with the number of observable
   * slots the base class should track.
   */
  public FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  public abstract void setPresenter(DeleteAccountPresenter Presenter);

  public DeleteAccountPresenter getPresenter() {
    return mPresenter;
  }

  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component, so the default binding adapters are used.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // Passing attachToParent as true adds the inflated root to parent immediately.
    return (FragmentDeleteAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_account, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates detached and without a parent, through the deprecated overload with the default
   * component.
   */
  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteAccountBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentDeleteAccountBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_account, null, false, bindingComponent);
  }

  public static FragmentDeleteAccountBinding bind(View view) {
    // Binds an existing view with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteAccountBinding bind(View view,
      Object bindingComponent) {
    // Binds an existing view from fragment_delete_account instead of inflating a new one; the cast
    // assumes that layout belongs to this type.
    return (FragmentDeleteAccountBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_delete_account);
  }
}
