/*
 * Fragment that hosts a web page in a WebView and connects it to FriendListPresenter through a
 * WebContainerBridge. The static factory puts a URL, an optional background colour for the splash
 * image and an optional push message into the arguments. While the view exists, a layout listener
 * reports changes in soft keyboard height to the page as JSON, and the splash image follows the
 * presenter's visibility flag. The presenter is given this fragment as its callbacks only between
 * onResume and onPause. Toolbar, swipe and overlay requests are forwarded to the host activity
 * when it implements the matching interface.
 */
package de.renvivex.quizplattform.ui.fragments;

import app.webcontainer.WebBridgeApi;
import app.webcontainer.WebContainerBridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.Observable;
import androidx.fragment.app.FragmentActivity;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.databinding.FragmentFriendListBinding;
import de.renvivex.quizplattform.presenter.FriendListPresenter;
import de.renvivex.quizplattform.services.fcm.PushMessage;
import de.renvivex.quizplattform.ui.BackPressListenable;
import de.renvivex.quizplattform.ui.activities.ChangeableToolbarActivity;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.views.MenuDrawerController;

public class FriendListFragment extends BaseFragment<FriendListPresenter>
    implements FriendListPresenter.FriendListFragmentCallbacks, BackPressListenable {

  private static final String TAG = FriendListFragment.class.getSimpleName();
  private static final String ARG_URL = "url";
  private static final String ARG_BACKGROUND_COLOR_VALUE = "backgroundColorValue";
  private static final String ARG_FRIEND_LIST_PUSH = "friendListPush";

  private FragmentFriendListBinding mBinding;

  @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mBinding = FragmentFriendListBinding.inflate(inflater, container, false);
    // The bridge wraps this WebView and reaches the presenter before loadUrl below, so it is in
    // place before the page starts loading.
    final WebBridgeApi webContainerController = new WebContainerBridge(mBinding.webView);
    mPresenter.setWebContainerController(webContainerController);

    String backgroundColorValue = getArguments().getString(ARG_BACKGROUND_COLOR_VALUE, "");
    // A missing or empty value gives 0, a fully transparent colour. Otherwise Color.parseColor
    // decodes it, so "#FF0000" becomes opaque red, and a string it cannot parse throws.
    int backgroundColor = !TextUtils.isEmpty(backgroundColorValue) ? Color.parseColor(backgroundColorValue) : 0;

    String url = getArguments().getString(ARG_URL);
    mBinding.webView.loadUrl(url);

    mBinding.splashImage.setBackgroundColor(backgroundColor);

    // Reports the soft keyboard height to the web container whenever it changes.
    final View root = mBinding.getRoot();
    final Rect visibleFrame = new Rect();
    root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      // -1 marks that no height has been sent yet.
      private float lastHeight = -1;

      @Override
      public void onGlobalLayout() {
        root.getWindowVisibleDisplayFrame(visibleFrame);
        // The space hidden below the visible frame; for example, a root height of 2000 with a
        // visible bottom of 1200 gives 800.
        int keyboardHeight = root.getHeight() - visibleFrame.bottom;
        // Heights from 1 to 150 are ignored as too small to count as a keyboard; zero or a
        // negative value counts as closed.
        if (keyboardHeight > 150 || keyboardHeight <= 0) {
          // Sends only changes, and suppresses the first zero, so nothing is reported until the
          // keyboard has opened once.
          if (keyboardHeight != lastHeight && !(keyboardHeight == 0 && lastHeight == -1)) {
            String keyboardRect;
            // Only height carries data, while x, y and width are always 0. A height of 800 gives
            // {"x":0,"y":0,"height":800,"width":0}, and a closed keyboard sends height 0.
            if (keyboardHeight > 0) {
              keyboardRect = "{\"x\":" + 0 + "," +
                  "\"y\":" + 0 + "," +
                  "\"height\":" + keyboardHeight + "," +
                  "\"width\":" + 0 + "" + "}";
            } else {
              keyboardRect = "{\"x\":" + 0 + "," +
                  "\"y\":" + 0 + "," +
                  "\"height\":" + 0 + "," +
                  "\"width\":" + 0 + "" + "}";
            }
            ExceptionLogger.log("KeyBoardHeight: %d", keyboardHeight);
            ExceptionLogger.log(keyboardRect);
            webContainerController.onKeyboardSizeChange(keyboardRect);
            // Stores the raw height, so a negative value that repeats in later passes is not sent
            // again.
            lastHeight = keyboardHeight;
          }
        }
      }
    });

    return mBinding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The callback fires only on later changes of the flag, not for the value it holds at
    // registration.
    mPresenter.getSplashScreenVisible().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int fieldId) {
        if (mPresenter.getSplashScreenVisible().get()) {
          mBinding.splashImage.setVisibility(View.VISIBLE);
        } else {
          mBinding.splashImage.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void onResume() {
    super.onResume();
    // Set in onResume and cleared in onPause, so the presenter has this fragment as its callbacks
    // only while the fragment is resumed.
    mPresenter.setFriendListFragmentCallbacks(this);
  }

  @Override
  public void onPause() {
    mPresenter.setFriendListFragmentCallbacks(null);
    super.onPause();
  }

  @Override
  public FriendListPresenter createPresenter() {
    FriendListPresenter presenter = new FriendListPresenter(getNavigator(), null, (PushMessage) getArguments().getParcelable(ARG_FRIEND_LIST_PUSH));
    // The host's drawer, which the page opens and whose dynamic entries call back into the page.
    // Guests get no drawer.
    MenuDrawerController drawer = getActivity() instanceof FriendListActivity ? FriendListActivity.getMenuDrawerController((FriendListActivity) getActivity()) : null;
    if (drawer != null) {
      presenter.setMenuDrawerController(drawer);
    }
    return presenter;
  }

  /**
   * Use this factory rather than the bare constructor, because onCreateView and createPresenter
   * read these arguments and fail without them.
   */
  public static FriendListFragment createInstanceWithBackgroundColor(String url, String backgroundColorValue, PushMessage pushMessage) {
    FriendListFragment fragment = new FriendListFragment();
    Bundle args = new Bundle();
    args.putString(ARG_URL, url);
    args.putString(ARG_BACKGROUND_COLOR_VALUE, backgroundColorValue);
    args.putParcelable(ARG_FRIEND_LIST_PUSH, pushMessage);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public boolean onBackPressed() {
    // The presenter handles back only while the WebView has history to go back to; otherwise false
    // is returned without involving the presenter.
    if (mPresenter != null && mBinding.webView.canGoBack()) {
      return mPresenter.onBackPressed();
    } else {
      return false;
    }
  }

  @Override
  public void changeToolbarTitle(String title) {
    FragmentActivity activity = getActivity();
    if (activity instanceof ChangeableToolbarActivity) {
      ((ChangeableToolbarActivity) activity).setToolbarTitle(title);
    }
  }

  @Override
  public void askForAudioRecordPermission() {
  }

  @Override
  public void startRecord(String s) {
  }

  @Override
  public void requestReview() {
  }

  @Override
  public void openOSSettings() {
  }

  @Override
  public void closeKeyboard() {
    // A missing context, activity or window shows up as a NullPointerException, which is logged
    // instead of crashing the app.
    try {
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    } catch (NullPointerException e) {
      Log.e(TAG, "Couldn't hide keyboard.", e);
    }
  }

  @Override
  public void openKeyboard() {
    try {
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.showSoftInput(getActivity().getCurrentFocus(), InputMethodManager.SHOW_FORCED);
    } catch (NullPointerException e) {
      Log.e(TAG, "Couldn't open keyboard.", e);
    }
  }

  @Override
  public void setIsSwipeEnabled(boolean isSwipeEnabled) {
    FragmentActivity activity = getActivity();
    // Forwarded only if the host implements this fragment's FriendListFragmentCallbacks; for any
    // other host the request is ignored.
    if (activity instanceof FriendListFragmentCallbacks) {
      ((FriendListFragmentCallbacks)activity).setIsSwipeEnabled(isSwipeEnabled);
    }
  }

  @Override
  public void showAccountConversionOverlay() {
    FragmentActivity activity = getActivity();
    if (activity instanceof FriendListFragmentCallbacks) {
      ((FriendListFragmentCallbacks)activity).showConvertAccountOverlay();
    }
  }

  /**
   * Static access to the binding, which stays null until onCreateView has run.
   */
  public static FragmentFriendListBinding getBinding(FriendListFragment fragment) {
    return fragment.mBinding;
  }

  public interface FriendListFragmentCallbacks {
    void setIsSwipeEnabled(boolean isEnabled);
    void showConvertAccountOverlay();
  }
}
