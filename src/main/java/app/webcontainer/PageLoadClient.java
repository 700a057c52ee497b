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
            tasks = new ArrayList(webContainerBridge.pendingLoadTasks);
            webContainerBridge.pendingLoadTasks.clear();
        }
        Iterator it = tasks.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        String expected = this.expectedUrl;
        try {
            URI uri = new URI(expected);
            URI uri2 = new URI(url);
            // Once the requested page itself has finished loading, drop the earlier history a single time
            if (Objects.equals(uri.getScheme(), uri2.getScheme()) && Objects.equals(uri.getAuthority(), uri2.getAuthority()) && Objects.equals(uri.getPath(), uri2.getPath()) && Objects.equals(uri.getQuery(), uri2.getQuery())) {
                if (webContainerBridge.historyCleared) {
                    return;
                }
                webContainerBridge.webView.clearHistory();
                webContainerBridge.historyCleared = true;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
