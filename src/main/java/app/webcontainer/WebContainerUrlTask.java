/*
 * Forwards three strings to the bridge's listener when run. Action 0 opens an app or store, and
 * every other action launches an internal URL. The listener is read at run time, and the task does
 * nothing when it is null.
 */
package app.webcontainer;

public final class WebContainerUrlTask implements Runnable {
    public final String first;
    public final WebContainerBridge bridge;
    public final String second;
    public final String third;
    public final int action;

    public WebContainerUrlTask(
            WebContainerBridge webContainerBridge,
            String first,
            String second,
            String third,
            int action) {
        this.action = action;
        this.bridge = webContainerBridge;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    // The fields are passed by position, so the constructor's first, second and
                    // third arguments must already be in the listener method's parameter order.
                    eventsListener.onOpenAppOrStore(this.first, this.second, this.third);
                    return;
                }
                return;
            }
            default: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.launchInternalUrl(this.first, this.second, this.third);
                    return;
                }
                return;
            }
        }
    }
}
