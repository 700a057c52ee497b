/*
 * Wraps the game-show layout in a typed binding that exposes a FrameLayout container, an ImageView
 * splash image and a GameShowPresenter model variable. The inflate and bind overloads all resolve
 * R.layout.fragment_game_show through ViewDataBinding and cast the result to this type. Overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent. setModel is left abstract
 * for a subclass to provide.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.GameShowPresenter;

public abstract class FragmentGameShowBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final ImageView splashImage;

  /**
   * Holds whatever the subclass's setModel last stored; it is null before that.
   */
  protected GameShowPresenter mModel;

  /**
   * Stores the container and the splash image handed over by the subclass after its views have
   * been mapped.
   */
  public FragmentGameShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView splashImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.splashImage = splashImage;
  }

  public abstract void setModel(GameShowPresenter Model);

  public GameShowPresenter getModel() {
    return mModel;
  }

  public static FragmentGameShowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Delegates with the default binding component, so the default binding adapters are used.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameShowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object bindingComponent) {
    // With attachToParent set to true, the inflated root is added to parent right away.
    return (FragmentGameShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_show, parent, attachToParent, bindingComponent);
  }

  /**
   * Inflates without a parent and without attaching, using the default component.
   */
  public static FragmentGameShowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameShowBinding inflate(LayoutInflater inflater,
      Object bindingComponent) {
    return (FragmentGameShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_game_show, null, false, bindingComponent);
  }

  public static FragmentGameShowBinding bind(View view) {
    // Binds an existing view with the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGameShowBinding bind(View view,
      Object bindingComponent) {
    // Binds an already inflated fragment_game_show view. The cast holds only while that layout
    // maps to this type.
    return (FragmentGameShowBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_game_show);
  }
}
