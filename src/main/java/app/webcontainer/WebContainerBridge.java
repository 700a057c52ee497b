/*
 * Connects one WebView to native code in both directions. Page scripts call the
 * @JavascriptInterface methods through the object registered as nativeInterface. Android invokes
 * these methods on a WebView background thread, so each one wraps its arguments in a task and
 * passes it to doOnUiThread. Native code drives the page through loadUrl, callJavascript,
 * checkIfFunctionIsAvailable, sendBackButtonPress, pause, resume and clearCache. loadUrl resets
 * historyCleared and installs a PageLoadClient, which sets the flag after clearing history once
 * the requested page has loaded.
 */
package app.webcontainer;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import de.renvivex.webcontainer.controller.models.MenuEntryModel;

import java.util.List;

public class WebContainerBridge extends WebBridgeBase {
    /**
     * Set by PageLoadClient after it clears history for the current target and reset by loadUrl;
     * while it is true, further finishes of the same URL leave history alone.
     */
    public boolean historyCleared = false;
    /**
     * BridgeTask and PageLoadClient reach the WebView through this field, fixed at construction.
     */
    public final WebView webView;

    @Override
    @JavascriptInterface
    public void launchUrl(String url) {
        // The one-argument form passes launchExternal as false, the same as calling the
        // two-argument form with false.
        doOnUiThread(new NotificationDelegateTask(this, url, false));
    }

    @Override
    @JavascriptInterface
    public void startShowFormat(String title, boolean showBackLabel) {
        // Without a callback name the task receives null in its place.
        doOnUiThread(new StartShowTask(this, title, showBackLabel, null));
    }

    @Override
    @JavascriptInterface
    public void launchUrl(String url, boolean launchExternal) {
        doOnUiThread(new NotificationDelegateTask(this, url, launchExternal));
    }

    @Override
    @JavascriptInterface
    public void startShowFormat(String title, boolean showBackLabel, String callbackName) {
        doOnUiThread(new StartShowTask(this, title, showBackLabel, callbackName));
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public WebContainerBridge(WebView webView) {
        this.webView = webView;

        // Page scripts reach this object as window.nativeInterface; only methods marked
        // @JavascriptInterface are callable from them.
        webView.addJavascriptInterface(this, "nativeInterface");
        // A plain WebViewClient keeps link navigation inside this WebView until loadUrl replaces
        // it with a PageLoadClient.
        webView.setWebViewClient(new WebViewClient());

        WebSettings settings = webView.getSettings();
        // Media may start without a user tap, and DOM storage is available to page scripts.
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        // Pages loaded from file URLs may not read other file URLs or other origins, even though
        // file access itself stays enabled.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
    }

    @Override
    @JavascriptInterface
    public void askForAudioRecordPermission() {
        doOnUiThread(new WebContainerVoidTask(this, 12));
    }

    @Override
    public void callJavascript(String functionName, Object[] parameters, ValueCallback<String> callback) {
        // Case 0 tells BridgeTask to build the call from functionName and parameters and evaluate
        // it with the callback; sendBackButtonPress passes null for both parameters and callback.
        doOnUiThread(new BridgeTask(this, functionName, parameters, callback, 0));
    }

    @Override
    @JavascriptInterface
    public void canOpenApp(String packageName) {
        doOnUiThread(new WebContainerStringTask(this, packageName, 2));
    }

    @Override
    @JavascriptInterface
    public void changeTitle(String title) {
        doOnUiThread(new WebContainerStringTask(this, title, 0));
    }

    @Override
    public void checkIfFunctionIsAvailable(String functionName, ValueCallback<String> valueCallback) {
        // For functionName "onResume" the expression is "( function() { return
        // !!window.connector.onResume; } )()", and the double negation turns the lookup into true
        // or false. The name is inserted unescaped, so it must be a valid property name.
        String exp = "( function() { return !!window.connector." + functionName + "; } )()";
        doOnUiThread(new MultiActionTask(1, this, exp, valueCallback));
    }

    @Override
    public void clearCache() {
        de.renvivex.logging.ExceptionLogger.log("Web view cache cleared");
        // Passing true also removes cached files on disk, not only the in-memory cache.
        webView.clearCache(true);
    }

    @Override
    @JavascriptInterface
    public void closeKeyboard() {
        doOnUiThread(new WebContainerVoidTask(this, 8));
    }

    @Override
    @JavascriptInterface
    public void displayMenu() {
        doOnUiThread(new WebContainerVoidTask(this, 10));
    }

    @Override
    @JavascriptInterface
    public void getInitConfig() {
        doOnUiThread(new WebContainerVoidTask(this, 3));
    }

    @Override
    @JavascriptInterface
    public void getProfile() {
        doOnUiThread(new WebContainerVoidTask(this, 2));
    }

    @Override
    @JavascriptInterface
    public void hideSplashScreen() {
        de.renvivex.logging.ExceptionLogger.log("hideSplashScreen called");
        doOnUiThread(new WebContainerVoidTask(this, 5));
    }

    @Override
    @JavascriptInterface
    public void launchInternalUrl(String url, String title, String html) {
        doOnUiThread(new WebContainerUrlTask(this, url, title, html, 1));
    }

    @Override
    public void loadUrl(String proxyUrl, String formatId) {
        de.renvivex.logging.ExceptionLogger.log("Loading url: %s, formatId: %s", proxyUrl, formatId);

        this.formatId = formatId;
        // Resetting the flag lets the new PageLoadClient clear history once more after this target
        // finishes loading.
        this.historyCleared = false;
        WebView webView = this.webView;
        webView.loadUrl(proxyUrl);
        // A colour value of 0 is fully transparent, so whatever lies behind the WebView shows
        // through until the page paints.
        webView.setBackgroundColor(0);
        // Each call installs a fresh client that holds proxyUrl as the page whose completion
        // triggers the history clear.
        webView.setWebViewClient(new PageLoadClient(this, proxyUrl));
    }

    @Override
    @JavascriptInterface
    public void navigateBack() {
        doOnUiThread(new WebContainerVoidTask(this, 9));
    }

    @Override
    @JavascriptInterface
    public void openAppOrStore(String androidPackageName, String appStoreId, String androidUrl) {
        doOnUiThread(new WebContainerUrlTask(this, androidPackageName, appStoreId, androidUrl, 0));
    }

    @Override
    @JavascriptInterface
    public void openGuestUpgradeView() {
        doOnUiThread(new WebContainerVoidTask(this, 11));
    }

    @Override
    @JavascriptInterface
    public void openKeyboard() {
        doOnUiThread(new WebContainerVoidTask(this, 1));
    }

    @Override
    @JavascriptInterface
    public void openOSSettings() {
        doOnUiThread(new WebContainerVoidTask(this, 7));
    }

    @Override
    @JavascriptInterface
    public void openSettings() {
        doOnUiThread(new WebContainerVoidTask(this, 13));
    }

    @Override
    public void pause() {
        // onPause and onResume act on this WebView only; they do not pause JavaScript timers.
        webView.onPause();
    }

    @Override
    @JavascriptInterface
    public void playSound(String filePath) {
        doOnUiThread(new WebContainerStringTask(this, filePath, 3));
    }

    @Override
    @JavascriptInterface
    public void populateMenuItems(String jsonMenuEntries) {
        // The JSON is parsed on the calling bridge thread, and only the finished list is passed to
        // the task.
        final List<MenuEntryModel> menuEntries = MenuEntryModel.fromJson(gson, jsonMenuEntries);
        doOnUiThread(new MenuEntriesTask(this, menuEntries));
    }

    @Override
    @JavascriptInterface
    public void requestBundlesUpdate(String languageCode) {
        doOnUiThread(new WebContainerStringTask(this, languageCode, 5));
    }

    @Override
    @JavascriptInterface
    public void requestDialog(
        String title,
        String message,
        String confirmButtonTitle,
        String cancelButtonTitle,
        String confirmCallbackFuncName,
        String cancelCallbackFuncName
    ) {
        doOnUiThread(new DialogRequestTask(
            this,
            title,
            message,
            confirmButtonTitle,
            cancelButtonTitle,
            confirmCallbackFuncName,
            cancelCallbackFuncName
        ));
    }

    @Override
    @JavascriptInterface
    public void requestReview() {
        doOnUiThread(new WebContainerVoidTask(this, 6));
    }

    @Override
    public void resume() {
        webView.onResume();
    }

    @Override
    public void sendBackButtonPress(ValueReceiver<Boolean> callback) {
        // Right after loadUrl finishes, PageLoadClient has cleared history, so canGoBack is false.
        // The caller then receives false and the page is not told about the press.
        boolean canGoBack = webView.canGoBack();

        de.renvivex.logging.ExceptionLogger.log("Can go back: %b", canGoBack);
        if (canGoBack) {
            callJavascript("onBackButtonPressed", null, null);
        }

        // The callback is invoked directly with canGoBack; the JavaScript notice above is handed
        // to doOnUiThread and is not awaited.
        callback.onReceiveValue(canGoBack);
    }

    @Override
    @JavascriptInterface
    public void setIncreasedFontSize(boolean isIncreasedFontSize) {
        doOnUiThread(new WebContainerBooleanTask(this, isIncreasedFontSize, 0));
    }

    @Override
    @JavascriptInterface
    public void setIsSwipeEnabled(boolean isEnabled) {
        doOnUiThread(new WebContainerBooleanTask(this, isEnabled, 1));
    }

    @Override
    @JavascriptInterface
    public void setProfileData(String profileJson) {
        doOnUiThread(new WebContainerStringTask(this, profileJson, 6));
    }

    @Override
    @JavascriptInterface
    public void shareContent(String shareContent, String statusCodeCallbackFuncName) {
        // MultiActionTask is shared with checkIfFunctionIsAvailable, which passes 1 where this
        // call passes 0.
        doOnUiThread(new MultiActionTask(0, this, shareContent, statusCodeCallbackFuncName));
    }

    @Override
    @JavascriptInterface
    public void startRecord(String statusCodeCallbackFuncName) {
        doOnUiThread(new WebContainerStringTask(this, statusCodeCallbackFuncName, 1));
    }

    @Override
    @JavascriptInterface
    public void stopShowFormat() {
        doOnUiThread(new WebContainerVoidTask(this, 4));
    }

    @Override
    @JavascriptInterface
    public void unmuteStreamInSettings() {
        doOnUiThread(new WebContainerVoidTask(this, 0));
    }

    @Override
    @JavascriptInterface
    public void viewHtml(String html) {
        doOnUiThread(new WebContainerStringTask(this, html, 4));
    }
}
