/*
 * Acts as a show-format interceptor that compares a show's app and assets version numbers with
 * those stored for its id. If either differs, it clears the web container cache. The show format
 * itself is returned unchanged, and nothing here writes the new versions back to storage.
 */
package de.renvivex.quizplattform.logic.webview;

import app.webcontainer.WebBridgeApi;

import android.os.Handler;
import android.os.Looper;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.network.models.ShowFormatResponseModel;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

public class WebViewCacheHandler implements GameShowRepositoryClient.ShowFormatInterceptor {

    private final WebBridgeApi mWebContainerController;
    private final QuizplattformStorage mQuizplattformStorage;
    /**
     * The handler is bound to the main looper, so the cache clear runs on the main thread
     * whichever thread calls intercept.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public WebViewCacheHandler(WebBridgeApi webContainerController, QuizplattformStorage quizplattformStorage) {
        mWebContainerController = webContainerController;
        mQuizplattformStorage = quizplattformStorage;
    }

    @Override
    public ShowFormatResponseModel intercept(final ShowFormatResponseModel showFormat) {
        boolean isAppVersionChanged = false;
        boolean isAssetsVersionChanged = false;

        int storageAppVersion = mQuizplattformStorage.getGameShowAppVersion(showFormat.getId());
        int storageAssetsVersion = mQuizplattformStorage.getGameShowAssetsVersion(showFormat.getId());

        // A stored value of 0 or less counts as unknown and never triggers a clear. For example,
        // stored 3 against incoming 4 counts as a change, while stored 0 against 4 does not.
        if (storageAppVersion > 0 && storageAppVersion != showFormat.getAppVersion()) {
            isAppVersionChanged = true;
        }

        if (storageAssetsVersion > 0 && storageAssetsVersion != showFormat.getAssetsVersion()) {
            isAssetsVersionChanged = true;
        }

        if (isAppVersionChanged) {
            ExceptionLogger.log("App version has changed");
        }

        if (isAssetsVersionChanged) {
            ExceptionLogger.log("Assets version has changed");
        }

        if (isAppVersionChanged || isAssetsVersionChanged) {
            ExceptionLogger.log("Clearing web view cache");
            // The clear is posted rather than called, so intercept returns without waiting for it.
            mHandler.post(mWebContainerController::clearCache);
        }

        return showFormat;
    }
}
