/*
 * Wraps the cache-files layout in a typed binding that exposes the delete button and the presenter
 * the layout reads. Each static inflate or bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind for R.layout.fragment_cache_files and casts the result to this type.
 * setPresenter is left abstract: FragmentCacheFilesBindingImpl stores mPresenter and schedules the
 * update of the views.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.DebugCacheFilePresenter;

public abstract class FragmentCacheFilesBinding extends ViewDataBinding {
  public final Button buttonCacheFiesDelete;

  /**
   * Written by the subclass's setPresenter and read back by getPresenter; null until a presenter
   * is set.
   */
  protected DebugCacheFilePresenter mPresenter;

  /**
   * Receives the button the subclass has already located. _localFieldCount tells the base class
   * how many observable slots to track.
   */
  public FragmentCacheFilesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCacheFiesDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCacheFiesDelete = buttonCacheFiesDelete;
  }

  public abstract void setPresenter(DebugCacheFilePresenter Presenter);

  public DebugCacheFilePresenter getPresenter() {
    return mPresenter;
  }

  public static FragmentCacheFilesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component, so the default binding adapters are used.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCacheFilesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // The cast holds only while R.layout.fragment_cache_files is bound to this binding type.
    return (FragmentCacheFilesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cache_files, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, because the deprecated two-argument overload
   * passes null and false.
   */
  public static FragmentCacheFilesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCacheFilesBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentCacheFilesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_cache_files, null, false, bindingComponent);
  }

  public static FragmentCacheFilesBinding bind(View view) {
    // Binds an existing view with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCacheFilesBinding bind(View view,
      Object bindingComponent) {
    // Wraps a view already inflated from fragment_cache_files instead of inflating a new one.
    return (FragmentCacheFilesBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_cache_files);
  }
}
