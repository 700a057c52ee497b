/*
 * Adapts the updater's bundle-processing callback so that a downloaded ZipBundle goes to one of
 * the updater's two static save routines. The bundle name, progress callback and update metadata
 * captured at construction are passed along with it.
 */
package de.renvivex.quizplattform.logic;

import de.renvivex.quizplattform.models.ZipBundle;

public final class BundleProcessorAdapter implements AsyncGameShowAssetsUpdater.BundleUpdateProcessor {

    public final int kind;
    public final AsyncGameShowAssetsUpdater updater;
    public final String bundleName;
    public final DownloadProgressCallback progressCallback;
    public final AsyncGameShowAssetsUpdater.UpdateMetaData metaData;

    public BundleProcessorAdapter(AsyncGameShowAssetsUpdater updater,
                                  String bundleName,
                                  DownloadProgressCallback progressCallback,
                                  AsyncGameShowAssetsUpdater.UpdateMetaData metaData,
                                  int kind) {
        this.kind = kind;
        this.updater = updater;
        this.bundleName = bundleName;
        this.progressCallback = progressCallback;
        this.metaData = metaData;
    }

    @Override
    public final boolean process(ZipBundle bundle) {
        // Kind 0 saves the bundle as the app bundle, and any other kind saves it as an assets
        // bundle. The save routine's boolean comes back to the caller of process unchanged.
        switch (kind) {
            case 0:
                return AsyncGameShowAssetsUpdater.trySaveAppBundle(updater, bundleName, progressCallback, metaData, bundle);

            default:
                return AsyncGameShowAssetsUpdater.trySaveAssetsBundle(updater, bundleName, progressCallback, metaData, bundle);
        }
    }
}
