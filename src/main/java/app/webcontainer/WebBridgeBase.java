/*
 * Base bridge that turns native events into calls of page functions. It holds the state shared
 * with subclasses: the listener that native requests go to, a finish callback, a queue of tasks
 * for load completion, a format id and a main-thread Handler. Nearly every concrete method wraps
 * its arguments in a typed array and calls callJavascript with a fixed page function name and no
 * result callback. buildJavascriptFunctionCall formats such a call as a javascript: URL.
 * isStreamMuted is the one two-step send, since it checks that the page function exists first.
 * Native actions stay abstract.
 */
package app.webcontainer;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.renvivex.logging.ExceptionLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public abstract class WebBridgeBase implements WebBridgeApi {
    public final com.google.gson.Gson gson = new com.google.gson.Gson(); // use GSON library to work with json

    /** For executing runnables in the main thread */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Callback to be executed on finish() */
    public Runnable finishCallback;

    /** Receives the events of the web container */
    public WebNativeBridge listener;
    @Override
    public abstract void askForAudioRecordPermission();

    @Override
    public abstract void callJavascript(String func, Object[] args, ValueCallback<String> callback);

    @Override
    public abstract void canOpenApp(String packageName);

    @Override
    public abstract void changeTitle(String revTitle);

    /**
     * Typed arrays such as String[] are accepted where Object[] is expected, because Java arrays
     * are covariant. A null array, as in itemDidEnd, means the page function gets no arguments.
     */
    @Override
    public void changedStreamStatus(String status) {
        this.callJavascript("changedStreamStatus", new String[]{status}, null);
    }

    @Override
    public abstract void checkIfFunctionIsAvailable(String funcName, ValueCallback<String> callback);

    @Override
    public abstract void clearCache();

    @Override
    public abstract void closeKeyboard();

    @Override
    public void currentTimeCallback(Double seconds) {
        this.callJavascript("currentTimeCallback", new Double[]{seconds}, null);
    }

    @Override
    public abstract void displayMenu();

    /**
     * post queues the runnable even when the caller is already on the main thread, so it runs
     * after the current message rather than inline; the boolean that post returns is ignored.
     */
    public void doOnUiThread(Runnable runnable) {
        this.mainHandler.post(runnable);
    }

    @Override
    public void doOnceOnLoadFinished(Runnable runnable) {
        pendingLoadTasks.add(runnable);
    }
    /**
     * Collections.synchronizedList serialises single adds and removes across threads, but
     * iterating the list still needs a synchronized block on the list itself.
     */
    public final List pendingLoadTasks = Collections.synchronizedList(new ArrayList());

    @Override
    public void finish() {
        // The field is read once into a local, so a concurrent setOnFinishCallback(null) between
        // the check and the call cannot cause a NullPointerException. With no callback set, finish
        // does nothing.
        Runnable runnable = this.finishCallback;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void finishedSeeking(Boolean isFinishing) {
        this.callJavascript("finishedSeeking", new Boolean[]{isFinishing}, null);
    }
    /**
     * Returned as-is by getFormatId; it is null until something assigns it.
     */
    public String formatId;

    @Override
    public String getFormatId() {
        return this.formatId;
    }

    @Override
    public abstract void getInitConfig();

    @Override
    public abstract void getProfile();

    @Override
    public abstract void hideSplashScreen();

    @Override
    public void isStreamMuted(Boolean defaultState) {
        // MuteStatusCallback waits for the availability check and calls the page's isStreamMuted
        // with defaultState only on a "true" answer, so the call is skipped when the check does
        // not confirm the function.
        this.checkIfFunctionIsAvailable("isStreamMuted", new MuteStatusCallback(this, defaultState));
    }

    @Override
    public void itemDidEnd() {
        this.callJavascript("itemDidEnd", null, null);
    }

    @Override
    public abstract void launchInternalUrl(String type, String headers, String url);

    @Override
    public abstract void launchUrl(String url);

    @Override
    public abstract void launchUrl(String url, boolean external);

    @Override
    public abstract void loadUrl(String baseUrl, @Nullable String headersString);

    @Override
    public abstract void navigateBack();

    @Override
    public void onGuestAccountViewUpgradeCanceled() {
        this.callJavascript("onGuestAccountViewUpgradeCanceled", null, null);
    }

    @Override
    public void onGuestAccountViewUpgraded(String autoLogin) {
        this.callJavascript("onGuestAccountViewUpgraded", new String[]{autoLogin}, null);
    }

    @Override
    public void onKeyboardSizeChange(String keyboardSize) {
        this.callJavascript("onKeyboardSizeChange", new String[]{keyboardSize}, null);
    }

    @Override
    public void onRecordError(String result) {
        this.callJavascript("onRecordError", new String[]{result}, null);
    }

    @Override
    public void onRecordIntermediateSuccess(String result) {
        this.callJavascript("onRecordIntermediateSuccess", new String[]{result}, null);
    }

    @Override
    public void onRecordPermissionAsk(String result) {
        this.callJavascript("onRecordPermissionAsk", new String[]{result}, null);
    }

    @Override
    public void onRecordSuccess(String result) {
        this.callJavascript("onRecordSuccess", new String[]{result}, null);
    }

    @Override
    public void onSettingsChanged(JSONObject currentSettings) {
        this.callJavascript("onSettingsChanged", new JSONObject[]{currentSettings}, null);
    }

    @Override
    public abstract void openAppOrStore(String packageName, String headers, String url);

    @Override
    public abstract void openGuestUpgradeView();

    @Override
    public abstract void openKeyboard();

    @Override
    public abstract void openOSSettings();

    @Override
    public abstract void openSettings();

    @Override
    public abstract void pause();

    @Override
    public abstract void playSound(String audioFileUrl);

    @Override
    public abstract void populateMenuItems(@Nullable String encodedItemsString);

    @Override
    public abstract void requestBundlesUpdate(String jsCallback);

    @Override
    public abstract void requestDialog(
            String title, String message, String okText, String cancelText, String time, String type);

    @Override
    public abstract void requestReview();

    @Override
    public void restart() {
        // Logs the reload, then posts a BridgeTask with action 1 to the main thread through
        // doOnUiThread. restart can therefore be called from any thread, and it returns before the
        // task runs.
        ExceptionLogger.log("Web view reloaded");
        this.doOnUiThread(new BridgeTask(1, this));
    }

    @Override
    public abstract void resume();

    @Override
    public abstract void sendBackButtonPress(ValueReceiver<Boolean> receiver);

    /**
     * Java method names and page function names differ here: sendBundlesUpdateError calls
     * onBundlesUpdateError. Editing a quoted string changes which page function is called, and no
     * compiler check will catch it.
     */
    @Override
    public void sendBundlesUpdateError() {
        this.callJavascript("onBundlesUpdateError", null, null);
    }

    @Override
    public void sendBundlesUpdateSuccess() {
        this.callJavascript("onBundlesUpdateSuccess", null, null);
    }

    @Override
    public void sendCanOpenAppError(String error) {
        this.callJavascript("onCanOpenAppFailureCallback", new String[]{error}, null);
    }

    @Override
    public void sendCanOpenAppSuccess() {
        this.callJavascript("onCanOpenAppSuccessCallback", null, null);
    }

    @Override
    public void sendDeepLink(String deepLink, String jsCallback) {
        // A null jsCallback sends only deepLink, so the page sees one argument rather than an
        // explicit null as a second one.
        if (jsCallback != null) {
            this.callJavascript(
                    "onNavigateToDeeplink",
                    new String[]{deepLink, jsCallback},
                    null);
        } else {
            this.callJavascript("onNavigateToDeeplink", new String[]{deepLink}, null);
        }
    }

    @Override
    public void sendMenuTitleTapped() {
        this.callJavascript("onMenuTitleTapped", null, null);
    }

    @Override
    public void sendNetworkType(NetworkType networkType) {
        // networkType must not be null, since getValue is called on it; TYPE_CELLULAR, for
        // example, sends "CELLULAR".
        this.callJavascript(
                "onBandwidthChanged", new String[]{networkType.getValue()}, null);
    }

    @Override
    public void sendPageConfiguration(String configuration) {
        this.callJavascript("onInitConfigurationReceived", new String[]{configuration}, null);
    }

    @Override
    public void sendProfile(String profile) {
        this.callJavascript("onProfileReceived", new String[]{profile}, null);
    }

    @Override
    public void sendProfileChange() {
        this.callJavascript("onProfileChangedCallback", null, null);
    }

    @Override
    public void sendProfileImageVersion(String version) {
        this.callJavascript(
                "onSetProfileImageCallback", new String[]{version}, null);
    }

    @Override
    public void sendPushMessage(String pushMessage) {
        this.callJavascript("onPushMessageReceived", new String[]{pushMessage}, null);
    }

    @Override
    public void sendScreenReaderEnabledChanged(boolean isEnabled) {
        // isEnabled is boxed into a Boolean element, which buildJavascriptFunctionCall formats as
        // a bare true or false.
        this.callJavascript(
                "onScreenReaderEnabledChanged", new Boolean[]{isEnabled}, null);
    }

    @Override
    public void sendUserDataFailure(String result) {
        this.callJavascript(
                "onSetProfileDataFailureCallback", new String[]{result}, null);
    }

    @Override
    public void sendUserDataSuccess() {
        this.callJavascript("onSetProfileDataSuccessCallback", null, null);
    }

    @Override
    public void sendWebViewWillEnd() {
        this.callJavascript("onWebViewWillEnd", null, null);
    }

    @Override
    public abstract void setIncreasedFontSize(boolean shouldUseIncreasedFont);

    @Override
    public abstract void setIsSwipeEnabled(boolean isSwipeEnabled);

    @Override
    public void setOnFinishCallback(Runnable runnable) {
        // Replaces any earlier callback; null clears it, so finish becomes a no-op.
        this.finishCallback = runnable;
    }

    @Override
    public abstract void setProfileData(String jsonProfileData);

    @Override
    public void setWebContainerEventsListener(WebNativeBridge webNativeBridge) {
        // Replaces the listener that the task classes read when they run; null turns their
        // forwarded requests into no-ops.
        this.listener = webNativeBridge;
    }

    @Override
    public abstract void shareContent(String title, String description);

    @Override
    public abstract void startRecord(String duration);

    @Override
    public abstract void startShowFormat(@NotNull String formatId, boolean multiFormat);

    @Override
    public abstract void startShowFormat(
            @NotNull String formatId, boolean waitForPull, @Nullable String pullConfig);

    @Override
    public abstract void stopShowFormat();

    @Override
    public abstract void unmuteStreamInSettings();

    @Override
    public abstract void viewHtml(String html);

    /**
     * Builds a javascript: URL that calls connector.<s> with the given arguments. For example, s
     * "onProfileReceived()" with args a"b and 3 gives
     * javascript:connector.onProfileReceived("a\"b",3).
     */
    public String buildJavascriptFunctionCall(@NonNull String s, @Nullable Object[] args) {
        // Only a literal trailing () is removed, so "f(1)" keeps its text and becomes
        // javascript:connector.f(1)().
        if (s.endsWith("()")) {
            s = s.substring(0, s.length() - 2);
        }
        StringBuilder sb = new StringBuilder("javascript:connector.");
        sb.append(s);
        sb.append("(");
        // Null or empty args produce an empty argument list, for example
        // javascript:connector.itemDidEnd().
        if (args != null && args.length > 0) {
            boolean first = true;
            for (Object arg : args) {
                // The flag puts a comma before every argument except the first, so the list has no
                // leading or trailing separator.
                if (!first) {
                    sb.append(',');
                } else {
                    first = false;
                }
                // Strings go through JSONObject.quote, which wraps them in double quotes and
                // escapes quotes, backslashes and control characters, giving a valid JavaScript
                // string literal. Other values use their toString: Booleans and numbers appear
                // bare, a JSONObject appears as its JSON text, and a null element appears as null.
                if (arg instanceof String) {
                    sb.append(JSONObject.quote(arg.toString()));
                } else {
                    sb.append(arg);
                }
            }
        }
        sb.append(')');
        return sb.toString();
    }
}
