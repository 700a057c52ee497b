/*
 * Keeps installed quiz game shows. Each show's metadata, its recorded app and assets versions and
 * the set of installed ids live in SharedPreferences under keys of the form "field:showId", while
 * its bundle files sit in a folder named after the show id under the root folder and are handled
 * by BundleStorageHelper. Integrity checks go to GameShowIntegrityChecker, either on the calling
 * thread or on an AsyncTask that hands the result to a callback. Both helpers receive this object,
 * so they reach the root folder and preferences through it. The id set under "showIds" alone
 * decides which shows count as installed.
 */
package de.renvivex.quizplattform.persistence.games;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.models.ZipBundle;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PersistentQuizplattformStorage implements QuizplattformStorage {

    private final BundleStorageHelper mBundleStorageHelper;
    private final GameShowIntegrityChecker mGameShowIntegrityChecker;
    /**
     * Package-visible rather than private, so classes in this package can read the folder and
     * preferences directly.
     */
    final File mRootFolder;
    final SharedPreferences mSharedPreferences;
    private static final String KEY_SHOW_IDS = "showIds";
    /**
     * A field initializer runs before the constructor body, so this is ready when passed to the
     * integrity checker.
     */
    private final Gson mGson = new GsonBuilder().create();

    public PersistentQuizplattformStorage(File rootFolder, SharedPreferences sharedPreferences) {
        mRootFolder = rootFolder;
        mSharedPreferences = sharedPreferences;
        // Both helpers get this object before the constructor returns; the root folder and
        // preferences are assigned first so they are already set when the helpers are built.
        mBundleStorageHelper = new BundleStorageHelper(this);
        mGameShowIntegrityChecker = new GameShowIntegrityChecker(this, mGson);
    }

    private void deleteInstalledGameShowId(String gameShowId) {
        // Works on a copy so the set returned by SharedPreferences is left untouched and a fresh
        // set is written; removing an absent id just rewrites the same contents.
        Set<String> ids = new HashSet<String>(getInstalledGameShowIds());
        ids.remove(gameShowId);
        // apply updates the in-memory preferences at once and writes to disk in the background.
        mSharedPreferences.edit().putStringSet(KEY_SHOW_IDS, ids).apply();
    }

    private String dumpAllFiles() {
        return mBundleStorageHelper.dumpFolderContent(mRootFolder);
    }

    private void saveInstalledGameShowId(String gameShowId) {
        // Same copy-then-write pattern as the delete above; adding an id already present leaves
        // the set unchanged.
        Set<String> ids = new HashSet<String>(getInstalledGameShowIds());
        ids.add(gameShowId);
        mSharedPreferences.edit().putStringSet(KEY_SHOW_IDS, ids).apply();
    }

    @Override
    public void deleteGameShow(String gameShowId) {
        // Files go first, then the stored version numbers, then the id itself.
        File rootFolder = getGameShowRootDirectory(gameShowId);
        mBundleStorageHelper.deleteFolder(rootFolder);
        // With these keys gone, getGameShowAppVersion and getGameShowAssetsVersion return 0 for
        // this show.
        mSharedPreferences.edit()
                .remove("app:" + gameShowId)
                .remove("assets:" + gameShowId).apply();
        // Once the id leaves the set, findGameShowById returns null for this show.
        deleteInstalledGameShowId(gameShowId);
    }

    @Override
    public void deleteStringSet(String key) {
        mSharedPreferences.edit().remove(key).apply();
    }

    @Override
    public GameShowIntegrityChecker.IntegrityCheckResult checkIntegrity(String showId, boolean extended) {
        if (extended) {
            return mGameShowIntegrityChecker.checkIntegrityExtended(showId);
        }

        return mGameShowIntegrityChecker.checkIntegrity(showId);
    }

    @Override
    public void checkIntegrity(String gameShowId, boolean extended, GameShowIntegrityChecker.IntegrityCheckResultCallback callback) {
        // Uses the shared thread pool instead of AsyncTask's serial default, so several checks can
        // run at once; the checker travels in the params because the task class is static and
        // holds no reference to this storage.
        new AsyncIntegrityCheckTask(callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new AsyncIntegrityCheckTaskParams(gameShowId, extended, mGameShowIntegrityChecker));
    }

    @Override
    public GameShowMetadata findGameShowById(String gameShowIdToFind) {
        // Membership in the id set, not the presence of metadata keys, decides whether a show
        // exists; an unknown id gives null.
        if (!getInstalledGameShowIds().contains(gameShowIdToFind)) {
            return null;
        }

        // Each field is read from "field:id"; keys never written fall back to the defaults here,
        // for example expandedRatio 0.4, quality "hi", reminder and sweepstake true, versions and
        // index 0, strings empty.
        return new GameShowMetadata.Builder(gameShowIdToFind)
                .name(mSharedPreferences.getString("name:" + gameShowIdToFind, ""))
                .message(mSharedPreferences.getString("message:" + gameShowIdToFind, ""))
                .backgroundImageUrl(mSharedPreferences.getString("background:" + gameShowIdToFind, ""))
                .index(mSharedPreferences.getInt("index:" + gameShowIdToFind, 0))
                .cdnUrl(mSharedPreferences.getString("cdn:" + gameShowIdToFind, ""))
                .clusterUrl(mSharedPreferences.getString("cluster:" + gameShowIdToFind, ""))
                .expandedRatio(mSharedPreferences.getFloat("expandedRatio:" + gameShowIdToFind, 0.4f))
                .reminderEnabled(mSharedPreferences.getBoolean("reminder:" + gameShowIdToFind, true))
                .quality(mSharedPreferences.getString("quality:" + gameShowIdToFind, "hi"))
                .color(mSharedPreferences.getInt("color:" + gameShowIdToFind, 0xff3f51b5))
                .targetAppVersion(mSharedPreferences.getInt("targetAppVersion:" + gameShowIdToFind, 0))
                .targetAssetsVersion(mSharedPreferences.getInt("targetAssetsVersion:" + gameShowIdToFind, 0))
                .hasSweepstake(mSharedPreferences.getBoolean("hasSweepstake:" + gameShowIdToFind, true))
                .ssv(mSharedPreferences.getString("ssv:" + gameShowIdToFind, ""))
                .build();
    }

    @Override
    public boolean flushAllPendingUpdates() {
        return mBundleStorageHelper.flushAllPendingUpdates();
    }

    @Override
    public int getGameShowAppVersion(String gameShowId) {
        // Version recorded in preferences, 0 if none; the FromDisk variant below asks the bundle
        // helper instead, so the two can differ.
        return mSharedPreferences.getInt("app:" + gameShowId, 0);
    }

    @Override
    public int getGameShowAppVersionFromDisk(String gameShowId) {
        return mBundleStorageHelper.getGameShowAppVersionFromDisk(gameShowId);
    }

    @Override
    public int getGameShowAssetsVersion(String gameShowId) {
        return mSharedPreferences.getInt("assets:" + gameShowId, 0);
    }

    @Override
    public int getGameShowAssetsVersionFromDisk(String gameShowId) {
        return mBundleStorageHelper.getGameShowAssetsVersionFromDisk(gameShowId);
    }

    @Override
    public File getGameShowRootDirectory(String gameShowId) {
        // Only builds the path; nothing is created on disk here.
        return new File(mRootFolder, gameShowId);
    }

    @Override
    public Set<String> getInstalledGameShowIds() {
        // Callers that change this set copy it first, as the two id helpers above do.
        return mSharedPreferences.getStringSet(KEY_SHOW_IDS, new HashSet<String>());
    }

    @Override
    public List<String> getPendingUpdateIds() {
        return mBundleStorageHelper.getPendingUpdateIds();
    }

    @Override
    public File getRootFolder() {
        return mRootFolder;
    }

    @Override
    public Set<String> getStringSet(String key) {
        // Unlike getInstalledGameShowIds this returns a copy, so callers may modify it without
        // affecting the stored value.
        return new HashSet<String>(mSharedPreferences.getStringSet(key, new HashSet<String>()));
    }

    @Override
    public void saveGameShow(GameShowMetadata gameShow) {
        // The id is saved in its own edit before the metadata edit; both use apply, so readers in
        // this process see both right after the call.
        saveInstalledGameShowId(gameShow.getId());
        mSharedPreferences
                .edit()
                .putString("name:" + gameShow.getId(), gameShow.getName())
                .putString("message:" + gameShow.getId(), gameShow.getMessage())
                .putString("background:" + gameShow.getId(), gameShow.getBackgroundImageUrl())
                .putInt("index:" + gameShow.getId(), gameShow.getIndex())
                .putString("cdn:" + gameShow.getId(), gameShow.getCdnUrl())
                .putString("cluster:" + gameShow.getId(), gameShow.getClusterUrl())
                .putFloat("expandedRatio:" + gameShow.getId(), gameShow.getExpandedRatio())
                .putBoolean("reminder:" + gameShow.getId(), gameShow.isReminderEnabled())
                .putString("quality:" + gameShow.getId(), gameShow.getQuality())
                .putInt("color:" + gameShow.getId(), gameShow.getColor())
                .putInt("targetAppVersion:" + gameShow.getId(), gameShow.getTargetAppVersion())
                .putInt("targetAssetsVersion:" + gameShow.getId(), gameShow.getTargetAssetsVersion())
                .putBoolean("hasSweepstake:" + gameShow.getId(), gameShow.getHasSweepstake())
                .putString("ssv:" + gameShow.getId(), gameShow.getSSV())
                .apply();
    }

    @Override
    public void saveGameShowAppBundle(String gameShowId, ZipBundle appBundle, ProgressCallback callback, int appVersion) throws QuizplattformStorageException {
        try {
            // IOException from the helper is wrapped so callers deal only with
            // QuizplattformStorageException.
            mBundleStorageHelper.saveGameShowAppBundle(gameShowId, appBundle, callback, appVersion);
        } catch (IOException e) {
            throw new QuizplattformStorageException(e);
        }
    }

    @Override
    public void saveGameShowAssetsBundle(String gameShowId, ZipBundle assetsBundle, ProgressCallback callback, int assetsVersion) throws QuizplattformStorageException {
        try {
            mBundleStorageHelper.saveGameShowAssetsBundle(gameShowId, assetsBundle, callback, assetsVersion);
        } catch (IOException e) {
            throw new QuizplattformStorageException(e);
        }
    }

    @Override
    public void saveStringSet(String key, Set<String> stringSet) {
        // Replaces the whole set stored under the key.
        mSharedPreferences.edit().putStringSet(key, stringSet).apply();
    }

    @Override
    public void setGameShowAppVersion(String gameShowId, int version) {
        mSharedPreferences.edit().putInt("app:" + gameShowId, version).apply();
    }

    @Override
    public void setGameShowAssetsVersion(String gameShowId, int version) {
        mSharedPreferences.edit().putInt("assets:" + gameShowId, version).apply();
    }

    /**
     * doInBackground runs on a pool thread and onPostExecute on the main thread, so the callback
     * is invoked on the main thread.
     */
    public static class AsyncIntegrityCheckTask extends AsyncTask<AsyncIntegrityCheckTaskParams, Void, GameShowIntegrityChecker.IntegrityCheckResult> {

        private final GameShowIntegrityChecker.IntegrityCheckResultCallback mCallback;

        @Override
        public GameShowIntegrityChecker.IntegrityCheckResult doInBackground(AsyncIntegrityCheckTaskParams... params) {
            // Only the first params entry is used; any further entries are ignored.
            AsyncIntegrityCheckTaskParams param = params[0];

            if (param.mExtended) {
                return param.mGameShowIntegrityChecker.checkIntegrityExtended(param.mGameShowId);
            }

            return param.mGameShowIntegrityChecker.checkIntegrity(param.mGameShowId);
        }

        @Override
        public void onPostExecute(GameShowIntegrityChecker.IntegrityCheckResult integrityResult) {
            mCallback.onIntegrityCheckResult(integrityResult);
        }

        public AsyncIntegrityCheckTask(GameShowIntegrityChecker.IntegrityCheckResultCallback callback) {
            mCallback = callback;
        }
    }

    /**
     * Carries the id, the extended flag and the checker into the static task.
     */
    public static class AsyncIntegrityCheckTaskParams {
        private final String mGameShowId;
        private final boolean mExtended;
        private final GameShowIntegrityChecker mGameShowIntegrityChecker;

        public AsyncIntegrityCheckTaskParams(String gameShowId, boolean extended, GameShowIntegrityChecker gameShowIntegrityChecker) {
            mGameShowId = gameShowId;
            mExtended = extended;
            mGameShowIntegrityChecker = gameShowIntegrityChecker;
        }
    }
}
