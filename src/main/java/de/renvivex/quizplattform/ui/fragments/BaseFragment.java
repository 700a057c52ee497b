/*
 * Base for fragments whose host activity may be a Navigator. getNavigator returns the host cast to
 * Navigator, or null when the fragment is detached or the host is some other activity.
 */
package de.renvivex.quizplattform.ui.fragments;

import androidx.fragment.app.FragmentActivity;

import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.mvplib.view.MVPFragment;
import de.renvivex.quizplattform.ui.Navigator;

public abstract class BaseFragment<T extends MVPPresenter> extends MVPFragment<T> {

  public Navigator getNavigator() {
    FragmentActivity activity = getActivity();
    if (activity instanceof Navigator) {
      return (Navigator) activity;
    } else {
      return null;
    }
  }

}
