/*
 * Builds the dialog model from the six strings once, when the task is created, and delivers it
 * only when run is called, to the listener the bridge holds at that moment rather than the one it
 * held at construction.
 */
package app.webcontainer;

import de.renvivex.webcontainer.controller.models.AlertDialogModel;

/**
 * Hands the page's requestDialog call to the listener as one AlertDialogModel. With no listener
 * the request is dropped.
 */
public final class DialogRequestTask implements Runnable {
    public final WebContainerBridge bridge;
    public final AlertDialogModel dialogModel;

    public DialogRequestTask(
            WebContainerBridge webContainerBridge,
            String title,
            String message,
            String confirmButtonTitle,
            String cancelButtonTitle,
            String confirmCallbackFuncName,
            String cancelCallbackFuncName) {
        this.bridge = webContainerBridge;
        this.dialogModel = new AlertDialogModel(title, message, confirmButtonTitle, cancelButtonTitle,
                confirmCallbackFuncName, cancelCallbackFuncName);
    }

    @Override
    public final void run() {
        // Reading the field once into a local means the null check and the call use the same
        // listener, even if the bridge's field is changed in between.
        WebNativeBridge eventsListener = this.bridge.listener;
        if (eventsListener != null) {
            eventsListener.onDialogRequested(this.dialogModel);
        }
    }
}
