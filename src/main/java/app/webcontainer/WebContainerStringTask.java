/*
 * Forwards one string, unchanged and possibly null, to the bridge's WebNativeBridge listener on
 * run, choosing the listener method from the action code given to the constructor. Seven handlers
 * exist: codes 0 through 5 each have a case, and every other code falls to the default, which sets
 * user data. The listener is looked up at run time, and a null listener makes the task do nothing.
 */
package app.webcontainer;

public final class WebContainerStringTask implements Runnable {
    public final String value;
    public final WebContainerBridge bridge;
    public final int action;

    public WebContainerStringTask(
            WebContainerBridge webContainerBridge,
            String value,
            int action) {
        this.action = action;
        this.bridge = webContainerBridge;
        this.value = value;
    }

    @Override
    public final void run() {
        // The codes are fixed only by this switch, so creators must pass the matching number.
        switch (this.action) {
            case 0: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.changeTitle(this.value);
                    return;
                }
                return;
            }
            case 1: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.startRecord(this.value);
                    return;
                }
                return;
            }
            case 2: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.onCanOpenApp(this.value);
                    return;
                }
                return;
            }
            case 3: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.playSound(this.value);
                    return;
                }
                return;
            }
            case 4: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.viewHtml(this.value);
                    return;
                }
                return;
            }
            case 5: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.onBundlesUpdateRequested(this.value);
                    return;
                }
                return;
            }
            // Any action other than 0 to 5, for example 6 or -1, reaches this branch, so an
            // unknown code sends the value as user data instead of failing.
            default: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.setUserData(this.value);
                    return;
                }
                return;
            }
        }
    }
}
