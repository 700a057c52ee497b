/*
 * Connects a web page hosted in a web container to native Android features for the friend list
 * screen. init loads storage and preferences, then either sends the user to the shows overview
 * when no user token is stored, or starts an accessibility watcher and attaches the bridge
 * listener to the controller. The listener is attached only if setWebContainerController ran
 * before init. Calls from the page arrive in the anonymous WebNativeBridge, which forwards them to
 * fragment callbacks, starts activities, writes preferences or answers through the controller.
 * onStart and onStop pause and resume the container, register the connectivity receiver and replay
 * actions queued while stopped; destroy detaches everything before the screen is left.
 */
package de.renvivex.quizplattform.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.loader.app.LoaderManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.webcontainer.WebBridgeApi;
import app.webcontainer.WebNativeBridge;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.enums.ApiErrorCode;
import de.renvivex.quizplattform.logic.AccessibilityServiceWatcher;
import de.renvivex.quizplattform.logic.ConnectivityStatusProvider;
import de.renvivex.quizplattform.logic.UserDataModelProvider;
import de.renvivex.quizplattform.logic.models.GameShowWebPageConfiguration;
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel;
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult;
import de.renvivex.quizplattform.logic.user.profile.ProfileManager;
import de.renvivex.quizplattform.services.fcm.PushMessage;
import de.renvivex.quizplattform.services.updater.BackgroundContentUpdateJob;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.ui.Navigator;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.activities.SettingsActivity;
import de.renvivex.quizplattform.ui.activities.WebViewActivity;
import de.renvivex.quizplattform.ui.views.MenuDrawer;
import de.renvivex.quizplattform.ui.views.MenuDrawerController;
import de.renvivex.quizplattform.utils.MediaIntentHelper;
import de.renvivex.webcontainer.controller.models.AlertDialogModel;
import de.renvivex.webcontainer.controller.models.MenuEntryModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FriendListPresenter extends BasePresenter {

    /**
     * Created in init only when a user token exists, so it stays null on the redirect path;
     * destroy checks for that.
     */
    @MVPExcludeFromState
    private AccessibilityServiceWatcher mAccessibilityServiceWatcher;

    /**
     * Assigned in init; several bridge methods use it without a null check, so they need init to
     * have run first.
     */
    @MVPExcludeFromState
    private AppPreferences mAppPreferences;

    /**
     * Read in getInitConfiguration to decide whether the page configuration is also written to the
     * log.
     */
    @MVPExcludeFromState
    private AppPreferences.DebugAppPreferences mDebugAppPreferences;

    /**
     * The same instance is registered in onStart and unregistered in onStop, so the unregister
     * call matches the earlier registration.
     */
    @MVPExcludeFromState
    private final ConnectivityBroadcastReceiver mConnectivityBroadcastReceiver = new ConnectivityBroadcastReceiver();

    /**
     * Passed into the page configuration and, when non-null, also sent on its own right after it.
     */
    private final String mDeepLink;

    @MVPExcludeFromState
    private final Navigator mNavigator;

    /**
     * A click stores the item text in mViewHtmlTitle, so a following launchUrl or viewHtml opens
     * with that title, and then runs the item's JavaScript callback in the page.
     */
    @MVPExcludeFromState
    private final MenuDrawerController.DynamicEntryClickListener mMenuEntryClickListener = new MenuDrawerController.DynamicEntryClickListener() {
        @Override
        public void onClick(MenuDrawer.DynamicMenuItem item) {
            mViewHtmlTitle = item.getText();
            getWebContainerController().callJavascript(item.getCallback(), null,null);
        }

        @Override
        public void onMenuTitleClick() {
            getWebContainerController().sendMenuTitleTapped();
        }
    };

    /**
     * Forwards each change of the screen reader state to the page through sendScreenReaderChanged.
     */
    @MVPExcludeFromState
    private final AccessibilityServiceWatcher.OnChangeListener mOnAccessibilityServiceChangeListener = this::sendScreenReaderChanged;

    /**
     * Replaced on every bundle update request and kept so that destroy can cancel the latest one.
     */
    @MVPExcludeFromState
    private BackgroundContentUpdateJob mBackgroundContentUpdateJob;

    /**
     * True from onSaveInstanceState or onStop until the next onStart; while true,
     * executeWhenVisible queues actions instead of running them.
     */
    private boolean mStopped;

    /**
     * May be null when no host has registered; every forwarding method checks for that before
     * calling it.
     */
    @MVPExcludeFromState
    private FriendListFragmentCallbacks mFriendListFragmentCallbacks = null;

    @MVPExcludeFromState
    private MenuDrawerController mMenuDrawerController;

    @MVPExcludeFromState
    private QuizplattformStorage mStorage;

    /**
     * Set by a menu click. launchUrl reads it and leaves it set, while viewHtml clears it after
     * use.
     */
    @MVPExcludeFromState
    private String mViewHtmlTitle;

    /**
     * Becomes null in destroy, after which the null checks throughout this class skip any reply to
     * the page.
     */
    @MVPExcludeFromState
    private WebBridgeApi mWebContainerController;

    /**
     * Actions requested while stopped; onStart runs them in insertion order and then empties the
     * list.
     */
    @MVPExcludeFromState
    private final List<Runnable> mOnVisiblePendingActions = new LinkedList<>();

    /**
     * Receives every request the web page makes of the native side while it is attached to the
     * controller.
     */
    @MVPExcludeFromState
    private final WebNativeBridge mWebContainerEventsListener = new WebNativeBridge() {

        @Override
        public void askForAudioRecordPermission() {
            if (mFriendListFragmentCallbacks != null) {
                mFriendListFragmentCallbacks.askForAudioRecordPermission();
            }
        }

        @Override
        public void changeTitle(String title) {
            if (mFriendListFragmentCallbacks != null) {
                mFriendListFragmentCallbacks.changeToolbarTitle(title);
            }
        }

        @Override
        public void closeKeyboard() {
            if (mFriendListFragmentCallbacks != null) {
                mFriendListFragmentCallbacks.closeKeyboard();
            }
        }

        @Override
        public void getInitConfiguration() {
            // Without a controller there is nothing to send the configuration to, so the request
            // is dropped.
            if (mWebContainerController == null) {
                return;
            }
            Context context = getContext();
            if (context != null) {
                QuizplattformApplication application = QuizplattformApplication.getApplication(context);
                GameShowWebPageConfiguration config = application.getGameShowWebPageConfigProvider()
                        .provideGameShowWebPageConfiguration(mAccessibilityServiceWatcher, null, mPushMessage, mDeepLink);
                // With debug features on, both the JSON and the Base64 form are logged; only the
                // Base64 form is sent to the page.
                if (mDebugAppPreferences.areDebugFeaturesEnabled().get()) {
                    ExceptionLogger.log(config.asJson());
                    ExceptionLogger.log(config.asBase64());
                }
                mWebContainerController.sendPageConfiguration(config.asBase64());
                if (mDeepLink != null) {
                    mWebContainerController.sendDeepLink(mDeepLink, null);
                }
            }
        }

        @Override
        public void getProfile() {
            Context context = getContext();
            if (context != null && mWebContainerController != null) {
                Gson profileGson = new GsonBuilder()
                        .disableHtmlEscaping()
                        .create();

                mWebContainerController.sendProfile(profileGson.toJson(UserDataModelProvider.INSTANCE.provideUserDataModel(context)));
            }
        }

        // Opens a new FriendListActivity for the URL, carrying over the opening mode and title.
        @Override
        public void launchInternalUrl(String url, final String openingMode, String title) {
            Context context = getContext();
            if (context == null) return;
            context.startActivity(FriendListActivity.createLaunchIntentWithBgColor(context, url, openingMode, title));
        }

        @Override
        public void launchUrl(String url, Boolean inSystemBrowser) {
            Context context = getContext();
            if (context == null) return;
            // The system browser is reached through an ACTION_VIEW intent started by the
            // presenter; otherwise an in-app WebViewActivity opens, titled from the last menu
            // click.
            if (inSystemBrowser) {
                Intent launchSystemBrowserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(launchSystemBrowserIntent);
            } else {
                context.startActivity(WebViewActivity.createLaunchIntent(context, url, mViewHtmlTitle));
            }
        }

        @Override
        public void navigateBack() {
            onBackPressed();
        }

        // The download URL is the CDN base plus a fixed path, for example bundle "abc" gives
        // cdnUrl + "app-config/snapshot/aqua/abc.json". Locale.ENGLISH keeps the formatting
        // independent of the device locale. With an empty CDN URL no job is created and the page
        // gets no reply.
        @Override
        public void onBundlesUpdateRequested(String bundleId) {
            Context context = getContext();
            if (context != null) {
                QuizplattformApplication application = QuizplattformApplication.getApplication(context);
                String cdnUrl = mAppPreferences.cdnUrl().get();
                if (!TextUtils.isEmpty(cdnUrl)) {
                    mBackgroundContentUpdateJob = new BackgroundContentUpdateJob(application.getGameShowRepositoryClient(),
                            cdnUrl + String.format(Locale.ENGLISH, "app-config/snapshot/aqua/%s.json", bundleId),
                            this::handleBundlesUpdate);
                }
            }
        }

        // Result callback of the update job; maps the boolean to the matching success or error
        // message, and is skipped once destroy has run.
        private void handleBundlesUpdate(boolean isUpdateSucceeded) {
            if (mWebContainerController == null) {
                return;
            }
            if (isUpdateSucceeded) {
                mWebContainerController.sendBundlesUpdateSuccess();
            } else {
                mWebContainerController.sendBundlesUpdateError();
            }
        }

        @Override
        public void onCanOpenApp(String urlScheme) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            // The page learns the answer only through the two replies; nothing is returned.
            if (MediaIntentHelper.isAppInstalled(context, urlScheme)) {
                mWebContainerController.sendCanOpenAppSuccess();
            } else {
                mWebContainerController.sendCanOpenAppError("App not installed or URLScheme can't be found.");
            }
        }

        @Override
        public void onDialogRequested(AlertDialogModel dialogModel) {
        }

        @Override
        public void onDisplayMenu() {
            if (mMenuDrawerController != null) {
                mMenuDrawerController.open();
            }
        }

        // Hiding the splash screen is the point at which the page is ready for a push message
        // given at construction. It is forwarded once and then cleared, so it is never delivered
        // twice.
        @Override
        public void onHideSplashScreen() {
            mHideSplashRequested = true;
            updateSplashScreenVisibility();

            // after splash screen was hidden, forward a pending push message
            if (mPushMessage != null) {
                forwardPushMessage(mPushMessage);
                mPushMessage = null;
            }
        }

        @Override
        public void onMenuEntriesSet(List<MenuEntryModel> entries) {
        }

        @Override
        public void onOpenAppOrStore(String urlScheme, String bundleId, String appStoreUrl) {
            Context context = getContext();
            if (context != null) {
                // Only the bundle ID is handed on to launch the external app.
                MediaIntentHelper.launchExternalApp(context, new String[]{bundleId});
            }
        }

        @Override
        public void onShareContent(String title, String content) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            MediaIntentHelper.shareContent(context, title, content);
        }

        @Override
        public void onStartShow(String gameShowId, boolean enablePaidFeatures, String locale) {
            // The menu is cleared at once, but navigation waits until the screen is visible. It
            // proceeds only when the show's integrity check returns OK; otherwise the menu stays
            // cleared and the screen stays open. destroy runs first so the page can no longer
            // reach this presenter once the show starts.
            clearDynamicMenuItems();
            if (mNavigator != null) {
                executeWhenVisible(() -> {
                    if (mStorage.checkIntegrity(gameShowId, false) == GameShowIntegrityChecker.IntegrityCheckResult.OK) {
                        destroy();
                        mNavigator.navigateToGameShow(gameShowId, locale);
                    }
                });
            }
        }

        @Override
        public void onStopShow() {
            // Deferred like onStartShow, since handleStopShow also navigates away.
            executeWhenVisible(FriendListPresenter.this::handleStopShow);
        }

        @Override
        public void openGuestUpgradeView() {
            if (mFriendListFragmentCallbacks != null) {
                mFriendListFragmentCallbacks.showAccountConversionOverlay();
            }
        }

        @Override
        public void openKeyboard() {
            if (mFriendListFragmentCallbacks != null) {
                mFriendListFragmentCallbacks.openKeyboard();
            }
        }

        @Override
        public void openOSSettings() {
            if (mFriendListFragmentCallbacks != null) {
                mFriendListFragmentCallbacks.openOSSettings();
            }
        }

        @Override
        public void openSettings() {
            Context context = getContext();
            if (context != null) {
                context.startActivity(SettingsActivity.createLaunchIntent(context));
            }
        }

        @Override
        public void playSound(String url) {
        }

        @Override
        public void requestReview() {
            if (mFriendListFragmentCallbacks != null) {
                mFriendListFragmentCallbacks.requestReview();
            }
        }

        @Override
        public void setIncreasedFontSize(boolean increasedFontSize) {
            // Persisted in app preferences; nothing is sent back to the page.
            mAppPreferences.isIncreasedFontSizeEnabled().set(increasedFontSize);
        }

        @Override
        public void setIsSwipeEnabled(boolean isSwipeEnabled) {
            if (mFriendListFragmentCallbacks != null) {
                mFriendListFragmentCallbacks.setIsSwipeEnabled(isSwipeEnabled);
            }
        }

        @Override
        public void setUserData(@Nullable String json) {
            Context context = getContext();
            Gson gson = new Gson();
            if (context == null) {
                return;
            }
            QuizplattformApplication application = QuizplattformApplication.getApplication(context);
            ProfilePreferences profilePreferences = application.getProfilePreferences();
            ProfileManager profileManager = application.getUserApiFacade().getProfileManager();
            // Task ID 101 runs requestUserDataInternal; a returned result goes to
            // handleSetUserData and a thrown exception to handleSetUserDataFailure.
            doInBackground(101,
                    () -> requestUserDataInternal(profileManager, profilePreferences, json))
                    .addOnSuccess(result -> handleSetUserData(gson, json, profilePreferences, context, result))
                    .addOnError(e -> handleSetUserDataFailure(gson, e))
                    .execute();
        }

        @Override
        public void startRecord(String audioServiceId) {
            if (mFriendListFragmentCallbacks != null) {
                mFriendListFragmentCallbacks.startRecord(audioServiceId);
            }
        }

        @Override
        public void unmuteStreamInSettings() {
            // Only turns stream sound on in preferences; there is no matching call that turns it
            // off.
            mAppPreferences.streamSoundEnabled().set(true);
        }

        @Override
        public void viewHtml(String content) {
            Context context = getContext();
            if (context == null) return;
            // The title is cleared after use, so a later viewHtml without a new menu click opens
            // with a null title.
            context.startActivity(WebViewActivity.createLaunchIntentWithContent(context, content, mViewHtmlTitle));
            mViewHtmlTitle = null;
        }
    };

    /**
     * Starts visible; only updateSplashScreenVisibility changes it, when the page asks to hide the
     * splash.
     */
    private final ObservableBoolean mSplashScreenVisible = new ObservableBoolean(true);

    /**
     * Reset to false when the listener is attached in initializeWebContainer.
     */
    private boolean mHideSplashRequested = false;

    /**
     * Included in the initial page configuration and forwarded again after the splash is hidden,
     * then set to null.
     */
    private PushMessage mPushMessage;

    public FriendListPresenter(@NonNull Navigator navigator, String deepLink, PushMessage pushMessage) {
        super();
        mNavigator = navigator;
        mDeepLink = deepLink;
        mPushMessage = pushMessage;
    }

    /**
     * Sends the stored user token together with the raw JSON from the page.
     */
    private static UserApiResult requestUserDataInternal(@NonNull final ProfileManager profileManager, @NonNull final ProfilePreferences profilePreferences, @Nullable String json) {
        return profileManager.setData(profilePreferences.userToken().get(), json);
    }

    /**
     * Passes null entries and an empty title, which empties the dynamic part of the menu.
     */
    private void clearDynamicMenuItems() {
        if (mMenuDrawerController != null) {
            mMenuDrawerController.setDynamicMenuEntries(null, "");
        }
    }

    /**
     * Detaches the page and the menu first so no further calls reach this presenter, then nulls
     * both references so later null checks skip them. It then stops the watcher and cancels any
     * bundle update job. A second call, such as onHostDestroyed after a show was started, skips
     * the already nulled controller and menu.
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
        if (mBackgroundContentUpdateJob != null) {
            mBackgroundContentUpdateJob.cancel();
        }
    }

    /**
     * Runs the action now when visible, otherwise queues it for the next onStart.
     */
    private void executeWhenVisible(Runnable action) {
        if (mStopped) {
            mOnVisiblePendingActions.add(action);
        } else {
            action.run();
        }
    }

    public ObservableBoolean getSplashScreenVisible() {
        return mSplashScreenVisible;
    }

    /**
     * Returns null before setWebContainerController and after destroy.
     */
    public WebBridgeApi getWebContainerController() {
        return mWebContainerController;
    }

    @Override
    public void init(@NonNull Context context, @NonNull LoaderManager loaderManager) {
        super.init(context, loaderManager);

        QuizplattformApplication application = QuizplattformApplication.getApplication(context);
        mStorage = application.getGameShowRepositoryClient().getQuizplattformStorage();
        mAppPreferences = application.getAppPreferences();
        mDebugAppPreferences = application.getAppPreferences().getDebugAppPreferences();
        // Without a token the screen is left for the shows overview and the rest of the setup is
        // skipped, so no bridge listener is attached.
        boolean hasUserToken = !TextUtils.isEmpty(application.getProfilePreferences().userToken().get());
        if (!hasUserToken) {
            if (mNavigator != null) {
                mNavigator.navigateToShowsOverview();
            }
            return;
        }
        mAccessibilityServiceWatcher = new AccessibilityServiceWatcher(context);
        mAccessibilityServiceWatcher.addOnChangeListener(mOnAccessibilityServiceChangeListener);

        initializeWebContainer();
    }

    /**
     * Sends the message's JSON data to the page; does nothing after destroy.
     */
    private void forwardPushMessage(@NonNull PushMessage pushMessage) {
        if (mWebContainerController != null) {
            mWebContainerController.sendPushMessage(pushMessage.getJsonData());
        }
    }

    /**
     * Callback from the page. When the page does not handle back navigation itself, the menu is
     * cleared and the shows overview opens.
     */
    private void handleBackPressed(Boolean shouldDisableContainerBackNavigation) {
        if (!shouldDisableContainerBackNavigation && mNavigator != null) {
            clearDynamicMenuItems();
            mNavigator.navigateToShowsOverview();
        }
    }

    /**
     * Always reports the press as consumed; the actual decision arrives later through
     * handleBackPressed.
     */
    public boolean onBackPressed() {
        mWebContainerController.sendBackButtonPress(this::handleBackPressed);
        return true;
    }

    @Override
    public void onHostDestroyed() {
        // Listeners are detached before the base class tears down the host.
        destroy();
        super.onHostDestroyed();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // From state saving onward, actions that navigate are queued until onStart.
        mStopped = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        mStopped = false;
        super.onStart();
        if (mWebContainerController != null) {
            mWebContainerController.resume();
        }
        registerConnectivityChangeListener();

        // Iterates over a copy so the list can't change while the actions run, then clears the
        // original.
        for (Runnable action : new ArrayList<>(mOnVisiblePendingActions)) {
            action.run();
        }
        mOnVisiblePendingActions.clear();
    }

    @Override
    public void onStop() {
        // Set before pausing so any action requested from here on is queued.
        mStopped = true;
        if (mWebContainerController != null) {
            mWebContainerController.pause();
        }
        unregisterConnectivityChangeListener();
        super.onStop();
    }

    /**
     * Listens for the connectivity change broadcast while the screen is started.
     */
    private void registerConnectivityChangeListener() {
        Context context = getContext();
        if (context != null) {
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            context.registerReceiver(mConnectivityBroadcastReceiver, filter);
        }
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException, which is
     * ignored here.
     */
    private void unregisterConnectivityChangeListener() {
        Context context = getContext();
        if (context != null) {
            try {
                context.unregisterReceiver(mConnectivityBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                // receiver was not registered
            }
        }
    }

    /**
     * Detaches everything before leaving for the shows overview.
     */
    private void handleStopShow() {
        if (mNavigator != null) {
            destroy();
            mNavigator.navigateToShowsOverview();
        }
    }

    /**
     * Resets the splash flag but does not change mSplashScreenVisible, which keeps its value until
     * the page asks to hide the splash.
     */
    private void initializeWebContainer() {
        if (mWebContainerController != null) {
            mHideSplashRequested = false;
            mWebContainerController.setWebContainerEventsListener(mWebContainerEventsListener);
        }
    }

    /**
     * On success the JSON sent by the page, not a server response, is parsed and its known keys
     * are copied into profile preferences, with fedState stored as state. Gson reads numbers in a
     * Map as Double, so an age of 30 is stored as "30.0". On an error the reason goes to the page
     * as JSON and its localized text is logged.
     */
    private void handleSetUserData(@NonNull Gson gson, @Nullable String json, @NonNull ProfilePreferences profilePreferences, @NonNull Context context, UserApiResult result) {
        if (result instanceof UserApiResult.Success) {
            Map<String, Object> responseMap = gson.fromJson(json, Map.class);
            if (responseMap.get("email") != null) {
                profilePreferences.email().set(responseMap.get("email").toString());
            }

            if (responseMap.get("gender") != null) {
                profilePreferences.gender().set(responseMap.get("gender").toString());
            }

            if (responseMap.get("fedState") != null) {
                profilePreferences.state().set(responseMap.get("fedState").toString());
            }

            if (responseMap.get("age") != null) {
                profilePreferences.age().set(responseMap.get("age").toString());
            }
            if (responseMap.get("participation") != null) {
                profilePreferences.participation().set(responseMap.get("participation").toString());
            }
            if (mWebContainerController != null) {
                mWebContainerController.sendUserDataSuccess();
            }
        } else if (result instanceof UserApiResult.Error) {
            UserApiResult.Error e = (UserApiResult.Error) result;
            if (mWebContainerController != null) {
                mWebContainerController.sendUserDataFailure(gson.toJson(e.getReason()));
            }
            String errorString = e.getReason().getErrorCode().errorText(context);
            ExceptionLogger.LOGGER.e(errorString);
        }
    }

    /**
     * An exception gives the page a generic GeneralError response, while the full exception is
     * only logged.
     */
    private void handleSetUserDataFailure(@NonNull Gson gson, @NonNull Exception e) {
        if (mWebContainerController != null) {
            mWebContainerController.sendUserDataFailure(gson.toJson(new ErrorResponseModel(ApiErrorCode.GeneralError)));
        }
        ExceptionLogger.logException(e);
    }

    public void setFriendListFragmentCallbacks(FriendListFragmentCallbacks friendListFragmentCallbacks) {
        mFriendListFragmentCallbacks = friendListFragmentCallbacks;
    }

    /**
     * Registers the menu click listener; destroy removes it again.
     */
    public void setMenuDrawerController(MenuDrawerController menuDrawerController) {
        mMenuDrawerController = menuDrawerController;
        mMenuDrawerController.addDynamicEntryClickListener(mMenuEntryClickListener);
    }

    /**
     * Must be called before init for the bridge listener to be attached.
     */
    public void setWebContainerController(WebBridgeApi webContainerController) {
        mWebContainerController = webContainerController;
    }

    private void sendScreenReaderChanged(boolean screenReaderEnabled) {
        if (mWebContainerController != null) {
            mWebContainerController.sendScreenReaderEnabledChanged(screenReaderEnabled);
        }
    }

    /**
     * The splash is visible exactly while no hide request is pending.
     */
    private void updateSplashScreenVisibility() {
        mSplashScreenVisible.set(!mHideSplashRequested);
    }

    /**
     * On each connectivity broadcast, sends the current network type to the page if it is still
     * attached.
     */
    public class ConnectivityBroadcastReceiver extends BroadcastReceiver {

        private ConnectivityBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (mWebContainerController != null) {
                mWebContainerController.sendNetworkType(
                        ConnectivityStatusProvider.getCurrentNetworkType(context));
            }
        }

    }

    /**
     * Implemented by the host screen; the bridge calls these only while a non-null instance is
     * set.
     */
    public interface FriendListFragmentCallbacks {

        void askForAudioRecordPermission();

        void changeToolbarTitle(String title);

        void closeKeyboard();

        void openKeyboard();

        void openOSSettings();

        void requestReview();

        void setIsSwipeEnabled(boolean isSwipeEnabled);

        void showAccountConversionOverlay();

        void startRecord(String audioSourceUrl);

    }

}
