/*
 * A Runnable that asks the assets updater to broadcast a finished notice for one bundle, with its
 * kind code picking which of two static checks runs.
 */
package de.renvivex.quizplattform.logic;

public final class AssetsUpdateRunnable implements Runnable {

    public final int kind;
    public final AsyncGameShowAssetsUpdater updater;
    public final String bundleName;

    public AssetsUpdateRunnable(AsyncGameShowAssetsUpdater updater, String bundleName, int kind) {
        this.kind = kind;
        this.updater = updater;
        this.bundleName = bundleName;
    }

    @Override
    public final void run() {
        // Kind 0 uses the done check, and every other value falls through to the idle check.
        switch (kind) {
            case 0:
                AsyncGameShowAssetsUpdater.broadcastFinishedIfDone(updater, bundleName);
                return;

            default:
                AsyncGameShowAssetsUpdater.broadcastFinishedIfIdle(updater, bundleName);
                return;
        }
    }
}
