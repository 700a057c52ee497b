/*
 * Storage progress callback for one bundle download. Each progress change is forwarded, together
 * with the values captured at construction, to the updater's static progress reporter.
 */
package de.renvivex.quizplattform.logic;

import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadProgressEvent;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

public final class DownloadProgressCallback implements QuizplattformStorage.ProgressCallback {

    public final AsyncGameShowAssetsUpdater updater;
    public final float[] progressValues;
    public final String bundleName;
    public final GameShowAssetsDownloadProgressEvent progressEvent;
    public final int index;

    public DownloadProgressCallback(AsyncGameShowAssetsUpdater updater,
                                    float[] progressValues,
                                    String bundleName,
                                    GameShowAssetsDownloadProgressEvent progressEvent,
                                    int index) {
        this.updater = updater;
        this.progressValues = progressValues;
        this.bundleName = bundleName;
        this.progressEvent = progressEvent;
        this.index = index;
    }

    @Override
    public final void onProgressChange(float progress) {
        // Only adds the stored updater, array, name, event and index to the raw progress value.
        // How they are combined is decided by reportDownloadProgress.
        AsyncGameShowAssetsUpdater.reportDownloadProgress(updater, progressValues, bundleName, progressEvent, index, progress);
    }
}
