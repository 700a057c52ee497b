/*
 * Captures the title, the back-label flag and the callback name when the task is built, and passes
 * them on unchanged to the bridge's listener as it is read at run time.
 */
package app.webcontainer;

/**
 * Hands the page's startShowFormat call to the listener. With no listener the event is dropped.
 */
public final class StartShowTask implements Runnable {
    public final WebContainerBridge bridge;
    public final String title;
    public final boolean showBackLabel;
    public final String callbackName;

    public StartShowTask(WebContainerBridge webContainerBridge, String title, boolean showBackLabel, String callbackName) {
        this.bridge = webContainerBridge;
        this.title = title;
        this.showBackLabel = showBackLabel;
        this.callbackName = callbackName;
    }

    @Override
    public final void run() {
        // Reading the field once means the check and the call use the same listener.
        WebNativeBridge eventsListener = this.bridge.listener;
        if (eventsListener != null) {
            eventsListener.onStartShow(this.title, this.showBackLabel, this.callbackName);
        }
    }
}
