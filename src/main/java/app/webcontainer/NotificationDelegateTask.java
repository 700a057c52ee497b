/*
 * Deferred request that passes a URL and its external flag to the bridge listener's launchUrl when
 * run. The listener is fetched at run time, not at construction, so a listener set or cleared in
 * between is honoured. A null listener makes the task do nothing.
 */
package app.webcontainer;

/**
 * The constructor fixes the action: 0 launches a URL through the bridge listener.
 */
public final class NotificationDelegateTask implements Runnable {
    public final boolean flag;
    public final Object target;
    public final Object argument;
    public final int action;

    public NotificationDelegateTask(
            WebContainerBridge webContainerBridge,
            String url,
            boolean external) {
        this.action = 0;
        this.target = webContainerBridge;
        this.argument = url;
        this.flag = external;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                // The target is cast to WebContainerBridge but held as WebBridgeBase, where the
                // listener field is declared; a target of any other type throws
                // ClassCastException.
                WebBridgeBase webContainerBridge = (WebContainerBridge) this.target;
                String url = (String) this.argument;
                WebNativeBridge webNativeBridge = webContainerBridge.listener;
                if (webNativeBridge != null) {
                    webNativeBridge.launchUrl(url, this.flag);
                    return;
                }
                return;
            }
        }
    }
}
