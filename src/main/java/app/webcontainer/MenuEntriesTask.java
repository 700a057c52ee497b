package app.webcontainer;

import de.renvivex.webcontainer.controller.models.MenuEntryModel;

import java.util.List;

/**
 * Hands the menu entries parsed from populateMenuItems to the listener. With no listener they are
 * dropped.
 */
public final class MenuEntriesTask implements Runnable {
    public final WebContainerBridge bridge;
    public final List<MenuEntryModel> menuEntries;

    public MenuEntriesTask(WebContainerBridge webContainerBridge, List<MenuEntryModel> menuEntries) {
        this.bridge = webContainerBridge;
        this.menuEntries = menuEntries;
    }

    @Override
    public final void run() {
        WebNativeBridge eventsListener = this.bridge.listener;
        if (eventsListener != null) {
            eventsListener.onMenuEntriesSet(this.menuEntries);
        }
    }
}
