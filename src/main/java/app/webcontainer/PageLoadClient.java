/*
 * Handles each finished page load in the bridge's WebView. It first runs the Runnables queued on
 * the bridge's pendingLoadTasks, then compares the loaded URL with the one this client was made
 * for. When scheme, authority, path and query match, with any fragment ignored, the WebView
 * history is cleared once per loadUrl. The bridge's historyCleared flag records that this has
 * happened.
 */
package app.webcontainer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class PageLoadClient extends WebViewClient {
    public final String expectedUrl;
    public final WebContainerBridge owner;

    public PageLoadClient(WebContainerBridge webContainerBridge, String url) {
        super();
        this.owner = webContainerBridge;
        this.expectedUrl = url;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        WebContainerBridge webContainerBridge = this.owner;
        ArrayList tasks;
        synchronized (webContainerBridge.pendingLoadTasks) {
            // The queue is copied and cleared under its lock, so the tasks run outside it and
            // anything queued meanwhile waits for the next finished load.
            tasks = new ArrayList(webContainerBridge.pendingLoadTasks);
            webContainerBridge.pendingLoadTasks.clear();
        }
        Iterator it = tasks.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        try {
            URI expectedUri = new URI(this.expectedUrl);
            URI loadedUri = new URI(url);
            // Once the requested page itself has finished loading, drop the earlier history a single time
            if (Objects.equals(expectedUri.getScheme(), loadedUri.getScheme()) && Objects.equals(expectedUri.getAuthority(), loadedUri.getAuthority()) && Objects.equals(expectedUri.getPath(), loadedUri.getPath()) && Objects.equals(expectedUri.getQuery(), loadedUri.getQuery())) {
                if (webContainerBridge.historyCleared) {
                    return;
                }
                webContainerBridge.webView.clearHistory();
                webContainerBridge.historyCleared = true;
            }
        } catch (URISyntaxException e) {
            // A URL that cannot be parsed skips only the history step, since the queued tasks have
            // already run.
            e.printStackTrace();
        }
    }
}
