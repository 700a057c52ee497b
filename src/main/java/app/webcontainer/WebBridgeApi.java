/*
 * Declares the two-way surface between native code and the page in a WebView. The send and on
 * methods push events or results into the page, while the rest ask native code to act or to report
 * state. WebBridgeBase implements the page-bound calls through callJavascript and leaves most of
 * the others abstract.
 */
package app.webcontainer;

import android.webkit.ValueCallback;

import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public interface WebBridgeApi {
    void askForAudioRecordPermission();

    /**
     * func is a page function name. args may be null for a call without arguments, and callback
     * may be null when the result is unused, as every caller in WebBridgeBase passes it.
     */
    void callJavascript(String func, Object[] args, ValueCallback<String> callback);

    void canOpenApp(String packageName);

    void changeTitle(String revTitle);

    void changedStreamStatus(String status);

    /**
     * The callback gets the page's answer as a string; MuteStatusCallback goes on only when that
     * answer reads as "true".
     */
    void checkIfFunctionIsAvailable(String funcName, ValueCallback<String> callback);

    void clearCache();

    void closeKeyboard();

    void currentTimeCallback(Double seconds);

    void displayMenu();

    /**
     * WebBridgeBase only stores the runnable in pendingLoadTasks; nothing in that class runs or
     * removes the entries.
     */
    void doOnceOnLoadFinished(Runnable doOnLoadFinished);

    void finish();

    void finishedSeeking(Boolean isFinishing);

    String getFormatId();

    void getInitConfig();

    void getProfile();

    void hideSplashScreen();

    void isStreamMuted(Boolean defaultState);

    void itemDidEnd();

    void launchInternalUrl(String type, String headers, String url);

    void launchUrl(String url);

    void launchUrl(String url, boolean external);

    void loadUrl(String baseUrl, String headers);

    void navigateBack();

    void onGuestAccountViewUpgradeCanceled();

    void onGuestAccountViewUpgraded(String autoLogin);

    void onKeyboardSizeChange(String keyboardSize);

    void onRecordError(String result);

    void onRecordIntermediateSuccess(String result);

    void onRecordPermissionAsk(String result);

    void onRecordSuccess(String result);

    void onSettingsChanged(JSONObject currentSettings);

    void openAppOrStore(String packageName, String headers, String url);

    void openGuestUpgradeView();

    void openKeyboard();

    void openOSSettings();

    void openSettings();

    void pause();

    void playSound(String audioFileUrl);

    void populateMenuItems(@Nullable String encodedItemsString);

    void requestBundlesUpdate(String jsCallback);

    void requestDialog(String title, String message, String okText, String cancelText, String time, String jsCallback);

    void requestReview();

    void restart();

    void resume();

    /**
     * Reports through a ValueReceiver of Boolean rather than a ValueCallback of String.
     */
    void sendBackButtonPress(ValueReceiver<Boolean> receiver);

    void sendBundlesUpdateError();

    void sendBundlesUpdateSuccess();

    void sendCanOpenAppError(String error);

    void sendCanOpenAppSuccess();

    void sendDeepLink(String deepLink, String jsCallback);

    void sendMenuTitleTapped();

    /**
     * The enum's getValue string, not its constant name, reaches the page; for example, TYPE_WIFI
     * becomes "WIFI".
     */
    void sendNetworkType(NetworkType networkType);

    void sendPageConfiguration(String configuration);

    void sendProfile(String profile);

    void sendProfileChange();

    void sendProfileImageVersion(String version);

    void sendPushMessage(String pushMessage);

    void sendScreenReaderEnabledChanged(boolean isEnabled);

    void sendUserDataFailure(String result);

    void sendUserDataSuccess();

    void sendWebViewWillEnd();

    void setIncreasedFontSize(boolean isEnabled);

    void setIsSwipeEnabled(boolean isEnabled);

    void setOnFinishCallback(Runnable finishCallback);

    void setProfileData(String jsonProfileData);

    void setWebContainerEventsListener(WebNativeBridge listener);

    void shareContent(String revTitle, String revDescription);

    void startRecord(String duration);

    void startShowFormat(@NotNull String formatId, boolean multiFormat);

    /**
     * The two overloads differ by the third parameter: pullConfig may be null, but the first
     * parameter may not.
     */
    void startShowFormat(@NotNull String streamId, boolean waitForPull, @Nullable String pullConfig);

    void stopShowFormat();

    void unmuteStreamInSettings();

    void viewHtml(String url);
}
