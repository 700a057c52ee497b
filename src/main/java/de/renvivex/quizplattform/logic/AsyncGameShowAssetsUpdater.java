package de.renvivex.quizplattform.logic;

import android.os.AsyncTask;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.managers.GameShowAssetsUpdater;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadErrorEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadFinishedEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadProgressEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadStartedEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterActiveEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterInactiveEvent;
import de.renvivex.quizplattform.models.ZipBundle;
import de.renvivex.quizplattform.network.ShowClusterApi;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Processes queued app and assets bundle updates one at a time, in queue order. It reports start,
 * progress, error and finish events per id, plus overall active or inactive state, to its
 * observers.
 */
public class AsyncGameShowAssetsUpdater implements GameShowAssetsUpdater {

    /**
     * Set by init, which must run before any check or schedule call.
     */
    private QuizplattformStorage mQuizplattformStorage;
    private ShowClusterApi mShowClusterApi;

    /**
     * Indicates whether no updates are currently being processed
     */
    private volatile boolean isIdle = true;

    /**
     * Guarded by this object's monitor; add, remove and the snapshot in broadcastEvent all lock
     * it.
     */
    private List<EventsObserver> mObservers = new ArrayList<>();

    /**
     * Processing queue of pending updates
     */
    private final List<UpdateMetaData> mUpdatesQueue = Collections.synchronizedList(new ArrayList<UpdateMetaData>());

    /**
     * The queued update that startIfIdle last started
     */
    private UpdateMetaData mRunningUpdate;

    @Override
    public boolean isUpdateInFlight() {
        return !mUpdatesQueue.isEmpty();
    }

    @Override
    public boolean isUpdateInFlight(final String id) {
        // True whenever any update for the id is queued, including the one currently running.
        return getNextBundleUpdateIndex(id) != 0;
    }


    /**
     * Runs after a bundle update was processed successfully and dispatches to
     * {@link #finishIfDone} (app bundles) or {@link #finishIfIdle} (assets bundles),
     * which publish GameShowAssetsDownloadFinishedEvent once no further update for the id is queued.
     */
    private class AssetsUpdateRunnable implements Runnable {

        private final String mId;
        private final int mType;

        public AssetsUpdateRunnable(final String id, final int type) {
            mId = id;
            mType = type;
        }

        @Override
        public void run() {
            // Type 0 marks an app bundle and any other value an assets bundle. Both checks report
            // finished only once no update for the id remains queued.
            if (mType == 0) {
                finishIfDone(mId);
            } else {
                finishIfIdle(mId);
            }
        }
    }

    /**
     * This method downloads the bundle at the given url and hands it to the processor in background.
     * In case of any failure it sends GameShowAssetsDownloadErrorEvent event to its observers.
     * Both in cases after processing is done it sets isIdle to 'true', removes processed update from queue and attempt to start another update
     */
    private void executeBundleUpdate(final String bundleUrl, final String id, final BundleUpdateProcessor processor, final Runnable completedAction) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            public Boolean doInBackground(final Void... params) {
                // Runs on a background thread, so the storage save, its progress callbacks and any
                // error event from here can reach observers off the main thread.
                try {
                    ZipBundle zipBundle = mShowClusterApi.getBundleZip(bundleUrl);
                    boolean result = processor.process(zipBundle);
                    return result;
                } catch (Exception e) {
                    ExceptionLogger.logException(e);
                    // A QuizplattformStorageException from the save methods is caught and reported
                    // there and comes back as false, so it is not reported twice. Other exceptions
                    // land here.
                    broadcastEvent(new GameShowAssetsDownloadErrorEvent(id, e));
                    return false;
                }
            }

            @Override
            public void onPostExecute(final Boolean aBoolean) {
                super.onPostExecute(aBoolean);

                // Runs on the main thread after doInBackground. The flag is cleared first so that
                // the startIfIdle call below can pick up the next queued update.
                synchronized (mUpdatesQueue) {
                isIdle = true;

                // The entry that just ran is removed by reference, because a check call may have
                // removed or replaced it while it ran. It must be removed before
                // completedAction runs, because that check reports finished only once no entry for
                // the id remains.
                if (!mUpdatesQueue.isEmpty()) {
                    mUpdatesQueue.remove(mRunningUpdate);
                }
                }

                // A failed update skips the finished check but still falls through to startIfIdle,
                // so one error does not stall the rest of the queue.
                if (aBoolean) {
                    completedAction.run();
                }

                startIfIdle();
            }
        }.execute();
    }

    /**
     * Returns next increment index of bundle updates which are uniquely identified by specified identifier.
     * It parses update queue and returns next index for provided by specified parameter identifier.
     * The following table is an example for a queue of three updates:
     * <table>
     * <tr><th>Id</th><th>Index</th></tr>
     * <tr><td>MatchDay</td><td>0</td></tr>
     * <tr><td>Explorer</td><td>0</td></tr>
     * <tr><td>Explorer</td><td>1</td></tr>
     * </table>
     * This method for id: "Explorer" will return index: 2
     */
    private int getNextBundleUpdateIndex(final String id) {
        // Scans from the tail so the latest entry for the id wins. Indices can have gaps after the
        // check methods remove entries, and the result is still one past the last one. It returns
        // 0 exactly when nothing for the id is queued, which isUpdateInFlight(id) and the finish
        // checks rely on.
        synchronized (mUpdatesQueue) {
        for (int i = mUpdatesQueue.size() - 1; i >= 0; i--) {
            UpdateMetaData updateMetaData = mUpdatesQueue.get(i);
            if (updateMetaData.getId().equals(id)) {
                return updateMetaData.getIndex() + 1;
            }
        }
        }
        return 0;
    }

    /**
     * This method broadcasts the download progress. It is being called repeatedly while {@link QuizplattformStorage}.saveGameShow* methods run.
     * In order to avoid too frequent events it only broadcasts when the progress grew by at least 2%
     */
    private void updateProgress(final float[] lastEventProgress, final String id, final GameShowAssetsDownloadProgressEvent event, final int index, final float progress) {
        // lastEventProgress starts at 0, so the first event for a bundle goes out once its
        // progress reaches 0.02.
        if (progress - lastEventProgress[0] < 0.02f) return;

        lastEventProgress[0] = progress;
        // Maps one bundle's progress onto all queued bundles for the id, with progress as a 0..1
        // fraction. Example: index 0 is done and entries 1 and 2 are queued, with index 1 at 0.5,
        // giving (0.5 + 1) / 3 = 0.5. The divisor is at least index + 1 because the running entry
        // stays queued until onPostExecute.
        float bundleProgress = (progress + index) * 1.0f / getNextBundleUpdateIndex(id);
        // The same event instance is mutated and rebroadcast for every step of this update.
        event.setProgress(bundleProgress);
        broadcastEvent(event);
    }

    /**
     * Stores specified app bundle in storage
     */
    private boolean saveAppBundle(final String id, final QuizplattformStorage.ProgressCallback progressCallback, final UpdateMetaData updateMetaData, final ZipBundle zipBundle) {
        try {
            // Only storage exceptions are caught here; anything else propagates to doInBackground
            // and is reported there.
            mQuizplattformStorage.saveGameShowAppBundle(id, zipBundle, progressCallback, ((AppBundleUpdateMetaData) updateMetaData).getAppVersion());
            return true;
        } catch (QuizplattformStorage.QuizplattformStorageException e) {
            ExceptionLogger.logException(e);
            broadcastEvent(new GameShowAssetsDownloadErrorEvent(id, e));
            return false;
        }
    }

    /**
     * Checks if actual download is completed and  in this case broadcast GameShowAssetsDownloadFinishedEvent to its observers
     */
    private void finishIfDone(final String id) {
        if (getNextBundleUpdateIndex(id) == 0) {
            broadcastEvent(new GameShowAssetsDownloadFinishedEvent(id));
        }
    }

    /**
     * Stores specified assets bundle in storage
     */
    private boolean saveAssetsBundle(final String id, final QuizplattformStorage.ProgressCallback progressCallback, final UpdateMetaData updateMetaData, final ZipBundle zipBundle) {
        try {
            mQuizplattformStorage.saveGameShowAssetsBundle(id, zipBundle, progressCallback, ((AssetsBundleUpdateMetaData) updateMetaData).getAssetsVersion());
            return true;
        } catch (QuizplattformStorage.QuizplattformStorageException e) {
            ExceptionLogger.logException(e);
            broadcastEvent(new GameShowAssetsDownloadErrorEvent(id, e));
            return false;
        }
    }

    /**
     * Checks if actual download is completed and  in this case broadcast GameShowAssetsDownloadFinishedEvent to its observers
     */
    private void finishIfIdle(final String id) {
        if (getNextBundleUpdateIndex(id) == 0) {
            broadcastEvent(new GameShowAssetsDownloadFinishedEvent(id));
        }
    }

    /**
     * Broadcast event to all its observes
     */
    private void broadcastEvent(final GameShowAssetsUpdaterEvent event) {
        EventsObserver[] observers;
        // The copy is made under the same monitor as addEventsObserver and removeEventsObserver,
        // so observers can register or unregister during dispatch. Observers are then called
        // outside the lock.
        synchronized (this) {
            observers = new EventsObserver[mObservers.size()];
            observers = mObservers.toArray(observers);
        }
        // The most recently added observer is notified first.
        for (int i = observers.length - 1; i >= 0; i--) {
            observers[i].onNextEvent(event);
        }
    }

    /**
     * This things either starts processing another update if its queue is not empty or starts broadcast GameShowAssetsUpdaterInactiveEvent to its observers
     * otherwise it is indicate that queue is not empty and the processing of updates is being in progress,
     * in this case it broadcasts GameShowAssetsUpdaterActiveEvent to its observers
     */
    private void startIfIdle() {
        // isIdle limits processing to one update at a time, and it is always the head of the
        // queue.
        synchronized (mUpdatesQueue) {
        if (isIdle && !mUpdatesQueue.isEmpty()) {

            isIdle = false;

            UpdateMetaData pendingUpdate = mUpdatesQueue.get(0);
            mRunningUpdate = pendingUpdate;
            final int index = pendingUpdate.getIndex();
            final String id = pendingUpdate.getId();

            GameShowAssetsDownloadProgressEvent event = new GameShowAssetsDownloadProgressEvent(id, 0);
            final float[] lastEventProgress = new float[]{0};
            // Progress callback handed to the storage while the bundle is saved
            DownloadProgressCallback assetsProgressCallback = new DownloadProgressCallback(lastEventProgress, id, event, index);

            // Type 0 selects the app path and 1 the assets path, in both the processor and the
            // completion runnable. The save methods cast the metadata, so the type must match its
            // subclass.
            if (pendingUpdate instanceof AppBundleUpdateMetaData) {
                executeBundleUpdate(pendingUpdate.getBundleUrl(), id, new BundleProcessorAdapter(id, assetsProgressCallback, pendingUpdate, 0), new AssetsUpdateRunnable(id, 0));
            } else if (pendingUpdate instanceof AssetsBundleUpdateMetaData) {
                executeBundleUpdate(pendingUpdate.getBundleUrl(), id, new BundleProcessorAdapter(id, assetsProgressCallback, pendingUpdate, 1), new AssetsUpdateRunnable(id, 1));
            }
        }
        }

        // Sent on every call, even when an update was already running, so observers can receive
        // repeated Active events.
        if (isIdle) {
            broadcastEvent(new GameShowAssetsUpdaterInactiveEvent());
        } else {
            broadcastEvent(new GameShowAssetsUpdaterActiveEvent());
        }
    }

    /**
     * Will init updater with shotCluserApi and QuizplattformStoage objects
     *
     * @param showClusterApi       ShowClusterApi object
     * @param quizplattformStorage QuizplattformStorage object
     */
    @Override
    public void init(final ShowClusterApi showClusterApi, final QuizplattformStorage quizplattformStorage) {
        this.mShowClusterApi = showClusterApi;
        this.mQuizplattformStorage = quizplattformStorage;
    }

    @Override
    public synchronized void addEventsObserver(final EventsObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public synchronized void removeEventsObserver(final EventsObserver observer) {
        mObservers.remove(observer);
    }

    /**
     * Schedules update of gameShow to the provided app version and starts processing if the updater is idle.
     */
    @Override
    public void scheduleAppUpdate(final String bundleUrl, final String id, final int appVersion) {
        // The index is taken before adding, so the first queued update for an id gets 0 and only
        // that one sends the Started event.
        AppBundleUpdateMetaData appBundleUpdateMetaData = new AppBundleUpdateMetaData(bundleUrl, id, getNextBundleUpdateIndex(id), appVersion);
        mUpdatesQueue.add(appBundleUpdateMetaData);
        ExceptionLogger.log("Scheduled app update %s", appBundleUpdateMetaData);

        if (appBundleUpdateMetaData.getIndex() == 0) {
            broadcastEvent(new GameShowAssetsDownloadStartedEvent(id));
        }
        startIfIdle();
    }

    @Override
    public void scheduleAssetsUpdate(final String bundleUrl, final String id, final int assetsVersion) {
        AssetsBundleUpdateMetaData assetsBundleUpdateMetaData = new AssetsBundleUpdateMetaData(bundleUrl, id, getNextBundleUpdateIndex(id), assetsVersion);
        mUpdatesQueue.add(assetsBundleUpdateMetaData);
        ExceptionLogger.log("Scheduled assets update %s", assetsBundleUpdateMetaData);

        if (assetsBundleUpdateMetaData.getIndex() == 0) {
            broadcastEvent(new GameShowAssetsDownloadStartedEvent(id));
        }
        startIfIdle();
    }

    @Override
    public boolean checkAppUpdate(final String bundleUrl, final String id, final int appVersion) {
        int installedAppVersion = mQuizplattformStorage.getGameShowAppVersion(id);
        ExceptionLogger.log("Requested app update check. bundleUrl: %s, id: %s, newAppVersion: %d, installedAppVersion: %d", bundleUrl, id, appVersion, installedAppVersion);
        // Equal versions are skipped unless storage lists this id as pending, in which case the
        // bundle is downloaded again.
        if (installedAppVersion == appVersion) {
            boolean pendingUpdateFound = false;
            for (String pendingAppBundleId : mQuizplattformStorage.getPendingUpdateIds()) {
                if (pendingAppBundleId.equals(id)) {
                    pendingUpdateFound = true;
                    ExceptionLogger.log("Pending update found: %s", pendingAppBundleId);
                    break;
                }
            }
            if (!pendingUpdateFound) {
                ExceptionLogger.log("Pending updates were not found, installed and requested app versions are equal -> ignoring");
                return false;
            }
        }
        // If the same id with the same version is already queued, nothing new is scheduled, but
        // startIfIdle still runs. Queued app entries for the id with another version are dropped
        // and replaced by the new request. Returns true only when a new update was scheduled.
        synchronized (mUpdatesQueue) {
        for (Iterator<UpdateMetaData> iterator = mUpdatesQueue.iterator(); iterator.hasNext(); ) {
            UpdateMetaData updateMetaData = iterator.next();
            if (updateMetaData instanceof AppBundleUpdateMetaData) {
                AppBundleUpdateMetaData appBundleUpdateMetaData = (AppBundleUpdateMetaData) updateMetaData;
                if (updateMetaData.getId().equals(id)) {
                    if (appBundleUpdateMetaData.getAppVersion() == appVersion) {
                        ExceptionLogger.log("Update is already in queue, app versions are equal -> ignoring");
                        startIfIdle();
                        return false;
                    } else {
                        ExceptionLogger.log("Update is already in queue, app versions are not equal -> removing update %s", updateMetaData);
                        iterator.remove();
                    }
                }
            }
        }
        }
        scheduleAppUpdate(bundleUrl, id, appVersion);
        return true;
    }

    @Override
    public boolean checkAssetsUpdate(final String bundleUrl, final String id, final int assetsVersion) {
        int installedAssetsVersion = mQuizplattformStorage.getGameShowAssetsVersion(id);
        ExceptionLogger.log("Requested assets update check. bundleUrl: %s, id: %s, newAssetsVersion: %d, installedAssetsVersion: %d", bundleUrl, id, assetsVersion, installedAssetsVersion);
        // Same rules as checkAppUpdate, applied to assets versions; only assets entries are
        // compared or removed, and app entries for the id stay queued.
        if (installedAssetsVersion == assetsVersion) {
            boolean pendingUpdateFound = false;
            for (String pendingAppBundleId : mQuizplattformStorage.getPendingUpdateIds()) {
                if (pendingAppBundleId.equals(id)) {
                    pendingUpdateFound = true;
                    ExceptionLogger.log("Pending update found: %s", pendingAppBundleId);
                    break;
                }
            }
            if (!pendingUpdateFound) {
                ExceptionLogger.log("Pending updates were not found, installed and requested assets versions are equal -> ignoring");
                return false;
            }
        }
        synchronized (mUpdatesQueue) {
        for (Iterator<UpdateMetaData> iterator = mUpdatesQueue.iterator(); iterator.hasNext(); ) {
            UpdateMetaData updateMetaData = iterator.next();
            if (updateMetaData instanceof AssetsBundleUpdateMetaData) {
                AssetsBundleUpdateMetaData assetsBundleUpdateMetaData = (AssetsBundleUpdateMetaData) updateMetaData;
                if (updateMetaData.getId().equals(id)) {
                    if (assetsBundleUpdateMetaData.getAssetsVersion() == assetsVersion) {
                        ExceptionLogger.log("Update is already in queue, assets versions are equal -> ignoring");
                        startIfIdle();
                        return false;
                    } else {
                        ExceptionLogger.log("Update is already in queue, assets versions are not equal -> removing update %s", updateMetaData);
                        iterator.remove();
                    }
                }
            }
        }
        }
        scheduleAssetsUpdate(bundleUrl, id, assetsVersion);
        return true;
    }


    /**
     * Basic abstraction for updates ({@link AppBundleUpdateMetaData} and {@link AssetsBundleUpdateMetaData}),
     * which are processing from {@link #mUpdatesQueue}
     */
    public static class UpdateMetaData {

        private final String bundleUrl;
        private final String mId;
        /**
         * Position among the updates queued for the same id at scheduling time, starting at 0;
         * used in the progress calculation.
         */
        private final int mIndex;

        public UpdateMetaData(final String bundleUrl, final String id, final int index) {
            this.bundleUrl = bundleUrl;
            mId = id;
            mIndex = index;
        }

        /**
         * Get the bundle url for the update
         */
        public String getBundleUrl() {
            return bundleUrl;
        }

        /**
         * Get the id of the update
         */
        public String getId() {
            return mId;
        }

        /**
         * Get the index of the update
         */
        public int getIndex() {
            return mIndex;
        }
    }

    public static class AppBundleUpdateMetaData extends UpdateMetaData {

        private final int appVersion;

        public AppBundleUpdateMetaData(final String bundleUrl, final String id, final int index, final int appVersion) {
            super(bundleUrl, id, index);
            this.appVersion = appVersion;
        }

        /**
         * Get the appVersion of the update, used for comparison when checking for app updates
         */
        public int getAppVersion() {
            return appVersion;
        }

        @Override
        public String toString() {
            return "AppBundleUpdateMetaData{" +
                    "bundleUrl='" + getBundleUrl() + '\'' +
                    ", mId='" + getId() + '\'' +
                    ", mIndex=" + getIndex() +
                    ", appVersion=" + appVersion +
                    '}';
        }
    }

    public static class AssetsBundleUpdateMetaData extends UpdateMetaData {

        private final int assetsVersion;

        public AssetsBundleUpdateMetaData(final String bundleUrl, final String id, final int index, final int assetsSchemeVersion) {
            super(bundleUrl, id, index);
            this.assetsVersion = assetsSchemeVersion;
        }

        /**
         * Get the assetsVersion of the update, used for comparison when checking for assets updates
         */
        public int getAssetsVersion() {
            return assetsVersion;
        }

        @Override
        public String toString() {
            return "AssetsBundleUpdateMetaData{" +
                    "bundleUrl='" + getBundleUrl() + '\'' +
                    ", mId='" + getId() + '\'' +
                    ", mIndex=" + getIndex() +
                    ", assetsVersion=" + assetsVersion +
                    '}';
        }
    }

    /**
     * Represents bundle update processor (saves the downloaded bundle to Quizplattform storage)
     */
    public interface BundleUpdateProcessor {
        boolean process(final ZipBundle zipBundle);
    }

    /**
     * The adapter class which dispatches calls to appropriate {@link AsyncGameShowAssetsUpdater#saveAppBundle} and {@link AsyncGameShowAssetsUpdater#saveAssetsBundle} methods
     */
    private class BundleProcessorAdapter implements BundleUpdateProcessor {

        private final DownloadProgressCallback assetsProgressCallback;
        private final UpdateMetaData updateMetaData;
        private final int type;
        private final String id;

        public BundleProcessorAdapter(final String id, final DownloadProgressCallback assetsProgressCallback, final UpdateMetaData updateMetaData, final int type) {
            this.assetsProgressCallback = assetsProgressCallback;
            this.updateMetaData = updateMetaData;
            this.type = type;
            this.id = id;
        }

        @Override
        public boolean process(final ZipBundle props) {
            // The metadata must be the subclass matching the type, or the cast in the save method
            // fails.
            return type == 0 ? saveAppBundle(id, assetsProgressCallback, updateMetaData, props) : saveAssetsBundle(id, assetsProgressCallback, updateMetaData, props);
        }
    }

    /**
     * Helper class for bridging Quizplattform storage callback and this updater
     */
    private class DownloadProgressCallback implements QuizplattformStorage.ProgressCallback {

        private final float[] lastEventProgress;
        private final String id;
        private final GameShowAssetsDownloadProgressEvent event;
        private final int index;

        public DownloadProgressCallback(final float[] lastEventProgress, final String id, final GameShowAssetsDownloadProgressEvent event, final int index) {
            this.lastEventProgress = lastEventProgress;
            this.id = id;
            this.event = event;
            this.index = index;
        }

        @Override
        public void onProgressChange(final float progress) {
            updateProgress(lastEventProgress, id, event, index, progress);
        }
    }
}
