/*
 * Runnable that stores an action code and three untyped arguments, then casts them back when run.
 * Action 0 hands a title and a description to the bridge listener's share handler. Action 1
 * evaluates a script in the bridge's WebView with a result callback. Any other code does nothing.
 * The casts assume the constructor got the types that match its action; otherwise run throws
 * ClassCastException.
 */
package app.webcontainer;

import android.webkit.ValueCallback;

public final class MultiActionTask implements Runnable {
    public final Object second;
    public final int action;
    public final Object first;
    public final Object third;

    public MultiActionTask(int action, Object first, Object second, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                WebContainerBridge webContainerBridge = (WebContainerBridge) this.first;
                String title = (String) this.second;
                String description = (String) this.third;
                WebNativeBridge webNativeBridge = webContainerBridge.listener;
                // A null listener drops the share request without error.
                if (webNativeBridge != null) {
                    webNativeBridge.onShareContent(title, description);
                    return;
                }
                return;
            }
            case 1: {
                WebContainerBridge webContainerBridge = (WebContainerBridge) this.first;
                String script = (String) this.second;
                ValueCallback<String> valueCallback = (ValueCallback) this.third;
                webContainerBridge.webView.evaluateJavascript(script, valueCallback);
                return;
            }
        }
    }
}
