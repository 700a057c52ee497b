/*
 * Decides when downloaded game show bundles waiting in storage may replace the live ones, then
 * applies them. A flush attempt runs at construction, on each finished download event, on
 * run-state changes and when the web container detaches. A forced attempt runs when the web
 * container finishes, and every path ends in tryFlushPendingUpdates(boolean). Bundles for the
 * format currently shown are held back until the app has been inactive long enough, and in that
 * case the web container is restarted after the flush.
 */
package de.renvivex.quizplattform.logic;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadFinishedEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterEvent;
import de.renvivex.webcontainer.WebContainerComponent;

import java.util.List;

public class PendingBundlesWatcher {

    /**
     * Three hours, or 10800 seconds. Inactivity must exceed this, so exactly 10800 still denies.
     */
    private static final int INACTIVE_TIME_SECONDS = 3 * 60 * 60;

    private final GameShowRepositoryClient mGameShowRepositoryClient;
    private final WebContainerComponent mWebContainerComponent;
    private final ApplicationRunStateProvider mRunningStateProvider;

    public PendingBundlesWatcher(GameShowRepositoryClient gameShowRepositoryClient,
                                 WebContainerComponent webContainerComponent,
                                 ApplicationRunStateProvider runningStateProvider) {
        mGameShowRepositoryClient = gameShowRepositoryClient;
        mWebContainerComponent = webContainerComponent;
        mRunningStateProvider = runningStateProvider;

        // Registered before init, so state changes route through PendingFlushRunnable kind 1 to a
        // non-forced attempt.
        mRunningStateProvider.addStateChangeListener(new PendingFlushRunnable(this, 1));

        init();
    }

    public static void forceFlushPendingUpdates(PendingBundlesWatcher watcher) {
        watcher.flushPendingUpdatesForced();
    }

    public static void onApplicationStateChanged(PendingBundlesWatcher watcher) {
        watcher.tryFlushPendingUpdates();
    }

    public static void onWebViewDetached(PendingBundlesWatcher watcher) {
        watcher.tryFlushPendingUpdates();
    }

    private void init() {
        mGameShowRepositoryClient.addEventsObserver((GameShowAssetsUpdaterEvent event) -> {
            if(event instanceof GameShowAssetsDownloadFinishedEvent) {
                ExceptionLogger.log("PendingBundlesWatcher caught a new bundle update (%s)", event);
                tryFlushPendingUpdates();
            }
        });

        mWebContainerComponent.addOnAttachStateChangeListener(new PendingBundlesWatcher$1(this));
        // Finishing the web container triggers kind 0, a forced flush that ignores a DENIED
        // result.
        mWebContainerComponent.getWebContainerController().setOnFinishCallback(new PendingFlushRunnable(this, 0));

        tryFlushPendingUpdates();
    }

    private void flushPendingUpdatesForced() {
        tryFlushPendingUpdates(true);
    }

    private void tryFlushPendingUpdates() {
        tryFlushPendingUpdates(false);
    }

    /**
     * A detached web container allows any flush. Otherwise the first pending id equal to the shown
     * format decides: ALLOWED_WITH_RESTART after more than three hours of inactivity, DENIED
     * before that. If no id matches, the shown game is unaffected and ALLOWED is returned.
     */
    private FlushPermissionCheckResult pendingUpdatesFlushAllowed(List<String> pendingBundles) {
        boolean isActive = mWebContainerComponent.isAttachedToWindow();
        int inactiveTimeSeconds = mRunningStateProvider.getInactiveTimeSeconds();
        String lastGameShowFormat = mWebContainerComponent.getWebContainerController().getFormatId();

        ExceptionLogger.log("Is web view active: %b", isActive);
        ExceptionLogger.log("Current web view format id: %s", lastGameShowFormat);
        ExceptionLogger.log("Is application visible: %b", mRunningStateProvider.isApplicationVisible());
        ExceptionLogger.log("Application inactive time seconds: %d", inactiveTimeSeconds);

        if(!isActive) {
            ExceptionLogger.log("Flushing is allowed, web view is not active");
            return FlushPermissionCheckResult.ALLOWED;
        }

        for(String formatId : pendingBundles) {
            if(formatId.equals(lastGameShowFormat)) {
                if(inactiveTimeSeconds > INACTIVE_TIME_SECONDS) {
                    ExceptionLogger.log("Flushing is allowed, the app is already %d seconds inactive", inactiveTimeSeconds);
                    return FlushPermissionCheckResult.ALLOWED_WITH_RESTART;
                } else {
                    ExceptionLogger.log("Flushing is *not* allowed");
                    return FlushPermissionCheckResult.DENIED;
                }
            }
        }

        ExceptionLogger.log("Flushing is allowed, does not affect active game show");
        return FlushPermissionCheckResult.ALLOWED;
    }

    private void tryFlushPendingUpdates(boolean force) {
        List<String> pendingBundles = mGameShowRepositoryClient.getQuizplattformStorage().getPendingUpdateIds();

        // An empty pending list returns before the permission check, so the web container is
        // neither queried nor touched.
        if(pendingBundles.isEmpty()) {
            ExceptionLogger.log("No pending updates");
            return;
        }

        FlushPermissionCheckResult flushPermission = pendingUpdatesFlushAllowed(pendingBundles);
        ExceptionLogger.log("Flush permission check: %s, skipCheck: %s", flushPermission, force);

        // A forced call flushes even when DENIED, but no restart follows, because a restart needs
        // ALLOWED_WITH_RESTART.
        if(flushPermission != FlushPermissionCheckResult.DENIED || force) {
            boolean success = mGameShowRepositoryClient.getQuizplattformStorage().flushAllPendingUpdates();

            if(success) {
                // The cache is cleared only when flushAllPendingUpdates reports success, and a
                // failed flush leaves the cache and page untouched.
                mWebContainerComponent.getWebContainerController().clearCache();

                // Attachment is read again here rather than reused from the permission check.
                if(mWebContainerComponent.isAttachedToWindow() && flushPermission == FlushPermissionCheckResult.ALLOWED_WITH_RESTART) {
                    mWebContainerComponent.getWebContainerController().restart();
                }
            }
        }
    }

    public enum FlushPermissionCheckResult {
        ALLOWED, ALLOWED_WITH_RESTART, DENIED
    }

}
