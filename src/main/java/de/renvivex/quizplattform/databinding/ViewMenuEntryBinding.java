/*
 * Typed access to the view_menu_entry layout: an abstract ViewDataBinding that exposes the
 * layout's icon and text views, plus static factory methods. Each inflate or bind overload without
 * a component fills in DataBindingUtil.getDefaultComponent() and hands over to the deprecated
 * overload. That overload asks the data-binding library to inflate or bind
 * R.layout.view_menu_entry and casts the result to this type.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;

public abstract class ViewMenuEntryBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView text;

  /**
   * Receives the two child views a subclass has already located; _localFieldCount is passed on to
   * ViewDataBinding unchanged.
   */
  public ViewMenuEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  public static ViewMenuEntryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewMenuEntryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<ViewMenuEntryBinding>inflateInternal(inflater, R.layout.view_menu_entry, root, attachToRoot, component);
  }

  public static ViewMenuEntryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewMenuEntryBinding inflate(LayoutInflater inflater, Object component) {
    // With no parent and attachToRoot false, the root's layout parameters are not resolved against
    // a container, and the caller must attach the returned root view itself.
    return ViewDataBinding.<ViewMenuEntryBinding>inflateInternal(inflater, R.layout.view_menu_entry, null, false, component);
  }

  public static ViewMenuEntryBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewMenuEntryBinding bind(View view, Object component) {
    // The view is expected to be the root of an inflated view_menu_entry layout; the library's
    // result is cast to this type.
    return (ViewMenuEntryBinding)bind(component, view, R.layout.view_menu_entry);
  }
}
