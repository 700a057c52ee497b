/*
 * Runs one argument-free request on the bridge's WebNativeBridge listener, with the integer action
 * chosen at construction selecting which listener method to call. The listener is fetched from the
 * bridge each time run executes, so setting or clearing it after the task is created but before it
 * runs is honoured, and a null listener turns the task into a no-op. Codes 0 to 12 each have their
 * own case, and every other value, including negatives, opens settings. The numbers form an
 * implicit contract with whoever builds these tasks, so renumbering a case silently changes what
 * existing callers trigger.
 */
package app.webcontainer;

public final class WebContainerVoidTask implements Runnable {
    public final WebContainerBridge bridge;
    public final int action;

    public WebContainerVoidTask(WebContainerBridge webContainerBridge, int action) {
        this.action = action;
        this.bridge = webContainerBridge;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // Each case repeats the null check on its own. A missing listener only skips that
                // call, and nothing is queued for later.
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.unmuteStreamInSettings();
                    return;
                }
                return;
            }
            case 1: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.openKeyboard();
                    return;
                }
                return;
            }
            case 2: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.getProfile();
                    return;
                }
                return;
            }
            case 3: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    // Several listener names differ from similar WebBridgeApi names:
                    // getInitConfiguration here versus getInitConfig there, and likewise
                    // onStopShow, onHideSplashScreen and onDisplayMenu. Searching by the API name
                    // will not find these calls.
                    eventsListener.getInitConfiguration();
                    return;
                }
                return;
            }
            case 4: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.onStopShow();
                    return;
                }
                return;
            }
            case 5: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.onHideSplashScreen();
                    return;
                }
                return;
            }
            case 6: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.requestReview();
                    return;
                }
                return;
            }
            case 7: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.openOSSettings();
                    return;
                }
                return;
            }
            case 8: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.closeKeyboard();
                    return;
                }
                return;
            }
            case 9: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.navigateBack();
                    return;
                }
                return;
            }
            case 10: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.onDisplayMenu();
                    return;
                }
                return;
            }
            case 11: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.openGuestUpgradeView();
                    return;
                }
                return;
            }
            case 12: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.askForAudioRecordPermission();
                    return;
                }
                return;
            }
            // Reached by any code outside 0 to 12, for example 13 or -1. A new action needs its
            // own case before this default, or it will open settings instead.
            default: {
                WebNativeBridge eventsListener = this.bridge.listener;
                if (eventsListener != null) {
                    eventsListener.openSettings();
                    return;
                }
                return;
            }
        }
    }
}
