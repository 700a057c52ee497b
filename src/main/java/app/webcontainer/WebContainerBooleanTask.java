/*
 * Deferred forwarder of a single boolean to the bridge's listener. Action 0 switches increased
 * font size, and every other code sets whether swiping is enabled. The listener is read when run
 * executes, so a null listener at that moment makes the task a no-op.
 */
package app.webcontainer;

public final class WebContainerBooleanTask implements Runnable {
    public final boolean enabled;
    public final WebContainerBridge bridge;
    public final int action;

    public WebContainerBooleanTask(WebContainerBridge webContainerBridge, boolean enabled, int action) {
        this.action = action;
        this.bridge = webContainerBridge;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.setIncreasedFontSize(this.enabled);
                    return;
                }
                return;
            }
            // Catches every non-zero code, not only 1; for example, 7 also sets swipe.
            default: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.setIsSwipeEnabled(this.enabled);
                    return;
                }
                return;
            }
        }
    }
}
