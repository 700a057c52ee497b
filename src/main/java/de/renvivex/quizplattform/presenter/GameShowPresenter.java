/*
 * Presenter for one game show shown as a web page inside a web container: it loads the show's
 * local app/index.html (or a debug URL), and exposes observable splash, dialog and version-popup
 * state to the view. It passes lifecycle, connectivity, screen-reader and stream-sound changes on
 * to the page through the WebBridgeApi controller. Calls from the page arrive through
 * PresenterWebListener, which uses the package-private accessors here. The controller and menu
 * drawer must be set before init, because initWithGameShowId loads nothing while the controller is
 * null. onStart and onStop toggle mStopped, which decides whether runWhenVisible actions run at
 * once or wait. destroy detaches and nulls both controllers, so later null-checked calls do
 * nothing.
 */
package de.renvivex.quizplattform.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.loader.app.LoaderManager;

import app.webcontainer.WebBridgeApi;
import app.webcontainer.WebNativeBridge;

import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.AccessibilityServiceWatcher;
import de.renvivex.quizplattform.logic.ConnectivityStatusProvider;
import de.renvivex.quizplattform.logic.SoundPlayer;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.services.fcm.PushMessage;
import de.renvivex.quizplattform.services.updater.BackgroundContentUpdateJob;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.storage.PreferenceProperty;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.ui.Navigator;
import de.renvivex.quizplattform.ui.views.MenuDrawer;
import de.renvivex.quizplattform.ui.views.MenuDrawerController;
import de.renvivex.webcontainer.controller.models.AlertDialogModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class GameShowPresenter extends BasePresenter {

  @MVPExcludeFromState
  private Navigator                                       mNavigator;
  @MVPExcludeFromState
  private QuizplattformStorage                            mStorage;
  @MVPExcludeFromState
  private String                                          mGameShowId;
  @MVPExcludeFromState
  private String                                          mViewHtmlTitle;
  @MVPExcludeFromState
  private GameShowCallbacks                               mGameShowFragmentCallbacks = null;
  @MVPExcludeFromState
  private MenuDrawerController                            mMenuDrawerController;
  /**
   * Holds actions that executeWhenVisible received while mStopped was true; onStart runs them in
   * insertion order and then empties the list.
   */
  @MVPExcludeFromState
  private List<Runnable>                                  mOnVisiblePendingActions   = new LinkedList<>();
  @MVPExcludeFromState
  private WebNativeBridge                                 mWebContainerEventsListener;
  private final ObservableField                           mSplashScreenImageUrl      = new ObservableField();
  private final ObservableBoolean                         mSplashScreenVisible       = new ObservableBoolean(true);
  /**
   * Set by markSplashHideRequested and reset to false on every initWithGameShowId;
   * updateSplashScreenVisibility reads it to decide whether the splash stays visible.
   */
  private boolean                                         mHideSplashRequested       = false;
  /**
   * Filled by the web listener's onDialogRequested; the dialog result methods forward a choice
   * only while this holds a request.
   */
  private final ObservableField<AlertDialogModel>         mDialogRequest             = new ObservableField<>();
  @MVPExcludeFromState
  private ConnectivityBroadcastReceiver                   mConnectivityBroadcastReceiver;
  @MVPExcludeFromState
  private MenuDrawerController.DynamicEntryClickListener  mMenuEntryClickListener;
  @MVPExcludeFromState
  private AccessibilityServiceWatcher                     mAccessibilityServiceWatcher;
  @MVPExcludeFromState
  private AccessibilityServiceWatcher.OnChangeListener    mOnAccessibilityServiceChangeListener;
  private ObservableBoolean                               mIncorrectVersionPopupVisible = new ObservableBoolean();
  private boolean                                         mIsSeeking             = false;
  @MVPExcludeFromState
  private WebBridgeApi                                    mWebContainerController;
  /**
   * True after onStop or onSaveInstanceState and false after onStart. It starts false, so
   * runWhenVisible actions run at once before the first onStart.
   */
  private boolean                                         mStopped;
  @MVPExcludeFromState
  private SoundPlayer                                     mSoundPlayer;
  @MVPExcludeFromState
  private PreferenceProperty.PreferencePropertyObserver<Boolean> mSoundsObserver;
  @MVPExcludeFromState
  private AppPreferences.DebugAppPreferences              mDebugAppPreferences;
  @MVPExcludeFromState
  private AppPreferences                                  mAppPreferences;
  @MVPExcludeFromState
  private BackgroundContentUpdateJob                      mBackgroundContentUpdateJob;
  private final String                                    mDeepLink;
  /**
   * Delivered to the page once when the splash is hidden, then cleared, so later reads such as
   * getInitConfiguration see null.
   */
  private PushMessage                                     mPushMessage;

  /**
   * The receiver and listener objects are built once here so the same instances can later be
   * registered and unregistered, and added and removed.
   */
  public GameShowPresenter(Navigator navigator, String gameShowId, String deepLink, PushMessage pushMessage) {
    mConnectivityBroadcastReceiver = new ConnectivityBroadcastReceiver();
    mWebContainerEventsListener = new PresenterWebListener(this);

    mMenuEntryClickListener = new MenuDrawerController.DynamicEntryClickListener() {
      @Override
      public void onClick(MenuDrawer.DynamicMenuItem item) {
        // the entry text is used as title for a page opened by the callback
        mViewHtmlTitle = item.getText();
        // The item's callback runs in the page; the title stored above is picked up by launchUrl
        // or viewHtml if that callback opens a page.
        mWebContainerController.callJavascript(item.getCallback(), null, null);
      }

      @Override
      public void onMenuTitleClick() {
        mWebContainerController.sendMenuTitleTapped();
      }
    };

    mOnAccessibilityServiceChangeListener = new AccessibilityServiceWatcher.OnChangeListener() {
      @Override
      public void onChanged(boolean a11yServiceIsOn) {
        notifyScreenReaderChanged(a11yServiceIsOn);
      }
    };

    mNavigator = navigator;
    mGameShowId = gameShowId;
    mDeepLink = deepLink;
    mPushMessage = pushMessage;
  }

  public void setGameShowFragmentCallbacks(GameShowCallbacks gameShowFragmentCallbacks) {
    mGameShowFragmentCallbacks = gameShowFragmentCallbacks;
  }

  /**
   * Adds the presenter's dynamic-entry listener; destroy removes this same listener instance
   * again.
   */
  public void setMenuDrawerController(MenuDrawerController controller) {
    mMenuDrawerController = controller;
    mMenuDrawerController.addDynamicEntryClickListener(mMenuEntryClickListener);
  }

  public ObservableField<AlertDialogModel> getDialogRequest() {
    return mDialogRequest;
  }

  public String getGameShowId() {
    return mGameShowId;
  }

  public ObservableBoolean getIncorrectVersionPopupVisible() {
    return mIncorrectVersionPopupVisible;
  }

  public ObservableField<String> getSplashScreenImageUrl() {
    return mSplashScreenImageUrl;
  }

  public ObservableBoolean getSplashScreenVisible() {
    return mSplashScreenVisible;
  }

  public void setWebContainerController(WebBridgeApi webContainerController) {
    mWebContainerController = webContainerController;
  }

  public WebBridgeApi getWebContainerController() {
    return mWebContainerController;
  }

  @Override
  public void init(Context context, LoaderManager loaderManager) {
    super.init(context, loaderManager);

    final QuizplattformApplication app = QuizplattformApplication.getApplication(context);
    mStorage = app.getGameShowRepositoryClient().getQuizplattformStorage();
    mAppPreferences = app.getAppPreferences();
    mDebugAppPreferences = app.getAppPreferences().getDebugAppPreferences();

    if (TextUtils.isEmpty(app.getProfilePreferences().userToken().get())) {
      if (mNavigator != null) {
        mNavigator.navigateToShowsOverview();
      }
      return;
    }

    mAccessibilityServiceWatcher = new AccessibilityServiceWatcher(context);
    mAccessibilityServiceWatcher.addOnChangeListener(mOnAccessibilityServiceChangeListener);
    mSoundPlayer = new SoundPlayer();

    // Loads the page only if setWebContainerController was already called.
    initWithGameShowId(mGameShowId);
  }

  @Override
  public void onHostDestroyed() {
    // Releases the controllers and listeners before the base class handles destruction.
    destroy();
    super.onHostDestroyed();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Marks the presenter stopped once state is saved, so actions requested afterwards are queued
    // until the next onStart.
    mStopped = true;
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    mStopped = false;

    // The popup is shown for every result except OK, ASSETS_VERSION_INCORRECT and
    // APP_VERSION_INCORRECT. Nothing here sets it back to false.
    GameShowIntegrityChecker.IntegrityCheckResult integrityCheckResult = mStorage.checkIntegrity(mGameShowId, false);
    if (integrityCheckResult != GameShowIntegrityChecker.IntegrityCheckResult.OK
            && integrityCheckResult != GameShowIntegrityChecker.IntegrityCheckResult.ASSETS_VERSION_INCORRECT
            && integrityCheckResult != GameShowIntegrityChecker.IntegrityCheckResult.APP_VERSION_INCORRECT) {
      mIncorrectVersionPopupVisible.set(true);
    }
    super.onStart();

    if (mWebContainerController != null) {
      mWebContainerController.resume();
    }

    registerConnectivityChangeListener();

    // Runs over a copy so the loop does not break if an action changes the list. The clear that
    // follows also removes anything added during the loop.
    ArrayList<Runnable> pendingActions = new ArrayList<>(mOnVisiblePendingActions);
    for (Runnable pa : pendingActions) {
      pa.run();
    }
    mOnVisiblePendingActions.clear();

    // A new observer is created on each start and removed in onStop by the same reference, so
    // stream-sound changes reach the page only while started.
    mSoundsObserver = (prop, value) -> updateSoundsState(prop, value);
    mAppPreferences.streamSoundEnabled().addObserver(mSoundsObserver);
  }

  @Override
  public void onStop() {
    // Stop errors from the sound player are swallowed so the connectivity and preference cleanup
    // still completes.
    mStopped = true;

    if (mWebContainerController != null) {
      mWebContainerController.pause();
    }
    unregisterConnectivityChangeListener();
    if (mSoundPlayer != null) {
      try
      {
        mSoundPlayer.stop();
      }
      catch (Exception e) {}
    }

    mAppPreferences.streamSoundEnabled().removeObserver(mSoundsObserver);
    super.onStop();
  }

  public boolean onBackPressed() {
    // Always consumes the back press. The page answers through confirmBack, which leaves the show
    // only when the answer is false.
    mWebContainerController.sendBackButtonPress(backConfirmed -> confirmBack(backConfirmed));
    return true;
  }

  /**
   * Uses the callback of the request passed in, not the stored one, and does not clear
   * mDialogRequest.
   */
  public void onDialogPositiveResult(AlertDialogModel request) {
    if (mDialogRequest.get() != null) {
      if (mWebContainerController != null) {
        mWebContainerController.callJavascript(request.getPositiveCallback(), null, null);
      }
    }
  }

  public void onDialogNegativeResult(AlertDialogModel request) {
    if (mDialogRequest.get() != null) {
      if (mWebContainerController != null) {
        mWebContainerController.callJavascript(request.getNegativeCallback(), null, null);
      }
    }
  }

  /**
   * The package-private accessors and wrappers below give PresenterWebListener read and write
   * access to the presenter's state and private helpers.
   */
  AppPreferences getAppPreferences() {
    return mAppPreferences;
  }

  AppPreferences.DebugAppPreferences getDebugAppPreferences() {
    return mDebugAppPreferences;
  }

  GameShowCallbacks getGameShowFragmentCallbacks() {
    return mGameShowFragmentCallbacks;
  }

  String getViewHtmlTitle() {
    return mViewHtmlTitle;
  }

  void setViewHtmlTitle(String title) {
    mViewHtmlTitle = title;
  }

  boolean isStopped() {
    return mStopped;
  }

  QuizplattformStorage getStorage() {
    return mStorage;
  }

  SoundPlayer getSoundPlayer() {
    return mSoundPlayer;
  }

  MenuDrawerController getMenuDrawerController() {
    return mMenuDrawerController;
  }

  Navigator getNavigator() {
    return mNavigator;
  }

  PushMessage getPushMessage() {
    return mPushMessage;
  }

  String getDeepLink() {
    return mDeepLink;
  }

  AccessibilityServiceWatcher getAccessibilityServiceWatcher() {
    return mAccessibilityServiceWatcher;
  }

  void setBackgroundContentUpdateJob(BackgroundContentUpdateJob job) {
    mBackgroundContentUpdateJob = job;
  }

  /**
   * Only records the request; the splash is hidden when refreshSplashScreenVisibility later runs.
   */
  void markSplashHideRequested() {
    mHideSplashRequested = true;
  }

  void clearPushMessage() {
    mPushMessage = null;
  }

  void resetDynamicMenuItems() {
    clearDynamicMenuItems();
  }

  void runWhenVisible(Runnable action) {
    executeWhenVisible(action);
  }

  void deliverPushMessage(PushMessage pushMessage) {
    forwardPushMessage(pushMessage);
  }

  /**
   * Android throws IllegalArgumentException for a receiver that is not registered, for example
   * when onStart found no context.
   */
  private void unregisterConnectivityChangeListener() {
    final Context context = getContext();

    if (context != null) {
      try {
        context.unregisterReceiver(mConnectivityBroadcastReceiver);
      } catch (IllegalArgumentException e) {
        // ignore exception if receiver was not registered
      }
    }
  }

  private void registerConnectivityChangeListener() {
    final Context context = getContext();

    if (context != null) {
      // Each connectivity broadcast makes the receiver send the current network type to the page.
      context.registerReceiver(mConnectivityBroadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
  }

  /**
   * The events listener is attached before loadUrl so page calls made during loading reach the
   * presenter. An empty game show id still sets the splash image but loads no page.
   */
  private void initWithGameShowId(String gameShowId) {
    mGameShowId = gameShowId;
    final File gameShowRootDirectory = mStorage.getGameShowRootDirectory(gameShowId);

    if (mWebContainerController != null) {
      mHideSplashRequested = false;

      mSplashScreenImageUrl.set(buildSplashScreenImageUrl(gameShowRootDirectory));

      mWebContainerController.setWebContainerEventsListener(this.mWebContainerEventsListener);
      if (!TextUtils.isEmpty(mGameShowId)) {
        final String gameShowPageUrl = buildGameShowPageUrl(gameShowRootDirectory);
        mWebContainerController.loadUrl(gameShowPageUrl, mGameShowId);
      }
    }
  }

  private String buildGameShowPageUrl(File gameShowRootDirectory) {
    final String gameShowDebugPageUrl = buildGameShowDebugPageUrl();
    if (gameShowDebugPageUrl != null) {
      return gameShowDebugPageUrl;
    }
    // The random query makes each load use a different URL, for example
    // ".../app/index.html?rand=0.4821", because Math.random returns a value in [0, 1).
    return new File(gameShowRootDirectory, "app/index.html").toURI().toString() + "?rand=" + Math.random();
  }

  /**
   * Returns the override URL only when debug features are enabled, the URL override is enabled and
   * the URL is non-empty; otherwise it returns null and the local file is used.
   */
  private String buildGameShowDebugPageUrl() {
    if (!mDebugAppPreferences.areDebugFeaturesEnabled().get()) {
      return null;
    }
    if (mDebugAppPreferences.isWebViewUrlEnabled().get() && !TextUtils.isEmpty(mDebugAppPreferences.webViewUrl().get())) {
      return mDebugAppPreferences.webViewUrl().get();
    }
    return null;
  }

  /**
   * Without a context this returns the bare name "splash.jpg", and with no metadata it returns
   * null. Otherwise, with SSV "3", it uses app/assets/images/splash3.jpg if that file exists and
   * app/assets/images/splash.jpg if not.
   */
  private String buildSplashScreenImageUrl(File gameShowRootDirectory) {
    if (getContext() == null) {
      return "splash.jpg";
    }

    GameShowMetadata gameShowMetadata = mStorage.findGameShowById(mGameShowId);
    if (!(gameShowMetadata != null)) {
      return null;
    }

    String ssv = gameShowMetadata.getSSV();
    File splashScreenImageFile = new File(gameShowRootDirectory, "app/assets/images/splash" + ssv + ".jpg");
    if (splashScreenImageFile.exists()) {
      return splashScreenImageFile.toURI().toString();
    } else {
      return new File(gameShowRootDirectory, "app/assets/images/splash.jpg").toURI().toString();
    }
  }

  /**
   * Ignores both arguments and reads the preference again inside updateClientMuteState.
   */
  private void updateSoundsState(PreferenceProperty prop, Boolean value) {
    updateClientMuteState();
  }

  void refreshSplashScreenVisibility() {
    updateSplashScreenVisibility();
  }

  private void updateSplashScreenVisibility() {
    // The splash is visible unless a hide was requested since the last initWithGameShowId.
    mSplashScreenVisible.set(mHideSplashRequested ? false : true);
  }

  void releaseResources() {
    destroy();
  }

  /**
   * When the page reports false, the dynamic menu is cleared and the app goes to the shows
   * overview. When it reports true, nothing happens.
   */
  private void confirmBack(Boolean backConfirmed) {
    if (!backConfirmed) {
      if ((mNavigator != null)) {
        clearDynamicMenuItems();
        mNavigator.navigateToShowsOverview();
      }
    }
  }

  private void updateClientMuteState() {
    if (mWebContainerController != null) {
      // Muted is the inverse of the preference, so streamSoundEnabled false sends true.
      mWebContainerController.isStreamMuted(!mAppPreferences.streamSoundEnabled().get());
    }
  }

  /**
   * Runs the action at once while started; otherwise it queues it for the next onStart.
   */
  private void executeWhenVisible(Runnable runnable) {
    if (mStopped) {
      mOnVisiblePendingActions.add(runnable);
    } else {
      runnable.run();
    }
  }

  private void notifyScreenReaderChanged(boolean screenReaderChanged) {
    if (mWebContainerController != null) {
      mWebContainerController.sendScreenReaderEnabledChanged(screenReaderChanged);
    }
  }

  private void forwardPushMessage(PushMessage pushMessage) {
    if (mWebContainerController != null) {
      mWebContainerController.sendPushMessage(pushMessage.getJsonData());
    }
  }

  private void clearDynamicMenuItems() {
    if (mMenuDrawerController != null) {
      // A null entry list with an empty title is how the drawer's dynamic entries are removed.
      mMenuDrawerController.setDynamicMenuEntries(null, "");
    }
  }

  /**
   * Reached from onHostDestroyed and from releaseResources when a show is started or stopped from
   * the page. The null checks let it run more than once. After the two controller fields are
   * nulled, most web callbacks and forwarded results do nothing.
   */
  private void destroy() {
    if (mWebContainerController != null) {
      mWebContainerController.setWebContainerEventsListener(null);
    }
    if (mMenuDrawerController != null) {
      mMenuDrawerController.removeDynamicEntryClickListener(mMenuEntryClickListener);
      clearDynamicMenuItems();
    }

    mWebContainerController = null;
    mMenuDrawerController = null;

    if (mAccessibilityServiceWatcher != null) {
      mAccessibilityServiceWatcher.destroy();
    }

    if (mSoundPlayer != null) {
      try
      {
        mSoundPlayer.stop();
      }
      catch (Exception e) {}
    }

    if (mBackgroundContentUpdateJob != null) {
      mBackgroundContentUpdateJob.cancel();
    }
  }

  /**
   * Reads the presenter's current controller field on each broadcast, so broadcasts that arrive
   * after destroy are dropped.
   */
  public class ConnectivityBroadcastReceiver extends BroadcastReceiver {
    private ConnectivityBroadcastReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
      if (mWebContainerController != null) {
        mWebContainerController.sendNetworkType(ConnectivityStatusProvider.getCurrentNetworkType(context));
      }
    }
  }

  /**
   * Set through setGameShowFragmentCallbacks; PresenterWebListener skips these calls while no
   * implementation is set.
   */
  public interface GameShowCallbacks {

    void askForAudioRecordPermission();
    void startRecord(String sentenceId);
    void changeToolbarTitle(String toolbarTitle);
    void closeKeyboard();
    void openKeyboard();
    void openOSSettings();
    void requestReview();
    void setIsSwipeEnabled(boolean isSwipeEnabled);
    void setDoNotCleanupGlobalWebContainer(boolean doNotCleanupGlobalWebContainer);
    void showAccountConversionOverlay();

  }
}
