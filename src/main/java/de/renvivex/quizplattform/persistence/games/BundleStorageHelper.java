/*
 * Unpacks zipped app and asset bundles for a game show into a shared temp folder, records each
 * unpacked folder as a pending update in storage, and later moves those folders into the game
 * show's root directory. saveGameShowAppBundle and saveGameShowAssetsBundle unzip through
 * unzipArchive, run an integrity check and append a serialized PendingUpdateMetaData to the
 * "pendingUpdates" string set. flushAllPendingUpdates reads that set, keeps the highest version
 * per game show and bundle kind, renames the folders into place and stores the new versions, then
 * deletes the temp folder and the set. Installed versions can also be read back from a
 * "v<number>.txt" file inside the app or assets folder.
 */
package de.renvivex.quizplattform.persistence.games;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.models.ZipBundle;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.utils.NaturalOrderComparator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;

@SuppressWarnings("WeakerAccess")
class BundleStorageHelper {

    /**
     * Storage key of the string set that holds one serialized PendingUpdateMetaData per recorded
     * update; flushAllPendingUpdates deletes the whole set.
     */
    private static final String KEY_PENDING_UPDATES = "pendingUpdates";

    private final QuizplattformStorage mStorage;
    /**
     * Used with find(), so a match may sit anywhere inside a file name; group 1 holds the digits
     * after the "v".
     */
    private final Pattern mVersionCodePattern = Pattern.compile("v(\\d+).txt");

    public BundleStorageHelper(final QuizplattformStorage storage) {
        mStorage = storage;
    }

    /**
     * Outcome of the folder checks; EMPTY and INDEX_HTML_MISSING stop an update from being
     * recorded.
     */
    public enum PendingUpdateIntegrityCheckResult {
        OK,
        EMPTY,
        INDEX_HTML_MISSING
    }

    /**
     * One pending update: the game show, the absolute path of its unpacked temp folder, the bundle
     * version and whether it is an assets bundle rather than an app bundle.
     */
    public static class PendingUpdateMetaData {

        private final String mGameShowId;
        private final String mFolderPath;
        private final int mVersion;
        private final boolean mAssetsUpdate;

        public PendingUpdateMetaData(final String gameShowId , final String folderPath , final int version , final boolean assetsUpdate) {
            mGameShowId = gameShowId;
            mFolderPath = folderPath;
            mVersion = version;
            mAssetsUpdate = assetsUpdate;
        }

        public static boolean isAssetsUpdate(PendingUpdateMetaData o) {
            return o.mAssetsUpdate;
        }

        public static String getFolderPath(PendingUpdateMetaData o) {
            return o.mFolderPath;
        }

        public static String getGameShowId(PendingUpdateMetaData o) {
            return o.mGameShowId;
        }

        public static int getVersion(PendingUpdateMetaData o) {
            return o.mVersion;
        }

        /**
         * Expects four ';'-separated fields, e.g. "show1;/root/temp/show1+app+3;3;false"; fewer
         * fields throw ArrayIndexOutOfBoundsException, a non-numeric version throws
         * NumberFormatException, and any flag other than "true" (ignoring case) reads as false.
         */
        public static PendingUpdateMetaData deserialize(final String string){
            final String[] split = string.split(";");
            return new PendingUpdateMetaData(split[0], split[1], Integer.parseInt(split[2]), Boolean.valueOf(split[3]));
        }

        /**
         * Writes the four fields in the order deserialize reads them back.
         */
        public static String serialize(final PendingUpdateMetaData o){
            return o.mGameShowId + ";" + o.mFolderPath + ";" + o.mVersion + ";" + o.mAssetsUpdate;
        }

        /**
         * Compares only the game show id and the assets flag, ignoring path and version, so two
         * versions of the same bundle kind are equal while an app and an assets update for one
         * show are not; getAllPendingUpdates relies on this to keep one entry per show and kind.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PendingUpdateMetaData that = (PendingUpdateMetaData) o;

            if (mAssetsUpdate != that.mAssetsUpdate) return false;
            return mGameShowId != null ? mGameShowId.equals(that.mGameShowId) : that.mGameShowId == null;

        }

        /**
         * Built from the same two fields as equals, so equal entries land in the same HashSet
         * bucket.
         */
        @Override
        public int hashCode() {
            int result = mGameShowId != null ? mGameShowId.hashCode() : 0;
            result = 31 * result + (mAssetsUpdate ? 1 : 0);
            return result;
        }

        @Override
        public String toString() {
            return "PendingUpdateMetaData{" +
                    "mGameShowId='" + mGameShowId + '\'' +
                    ", mFolderPath='" + mFolderPath + '\'' +
                    ", mVersion=" + mVersion +
                    ", mAssetsUpdate=" + mAssetsUpdate +
                    '}';
        }
    }

    /**
     * An app bundle must contain index.html at its top level before the generic emptiness check
     * runs.
     */
    private static PendingUpdateIntegrityCheckResult checkPendingAppUpdateIntegrity(final File folder) {
        final File indexFile = new File(folder, "index.html");
        if (!indexFile.exists()) {
            return PendingUpdateIntegrityCheckResult.INDEX_HTML_MISSING;
        }
        return checkPendingAssetUpdateIntegrity(folder);
    }

    /**
     * EMPTY covers both a folder with no entries and one whose files sum to zero bytes, e.g. a
     * folder holding only an empty subfolder.
     */
    private static PendingUpdateIntegrityCheckResult checkPendingAssetUpdateIntegrity(final File folder) {
        final String[] folderContent = folder.list();
        if (folderContent.length == 0) {
            return PendingUpdateIntegrityCheckResult.EMPTY;
        }
        if (folderSize(folder) == 0) {
            return PendingUpdateIntegrityCheckResult.EMPTY;
        }
        return PendingUpdateIntegrityCheckResult.OK;
    }

    private File createAppTempFolder(final String gameShowId, final int version) throws IOException {
        return createTempFolder(gameShowId, "app", version);
    }

    private File createAssetsTempFolder(final String gameShowId, final int version) throws IOException {
        return createTempFolder(gameShowId, "assets", version);
    }

    /**
     * Existing paths are left as they are; a failed mkdirs raises IOException.
     */
    private void createIfNotExists(final File gameShowRootDirectory) throws IOException {
        if (!gameShowRootDirectory.exists()) {
            if (!gameShowRootDirectory.mkdirs()) {
                throw new IOException("Unable to create folder " + gameShowRootDirectory.getAbsolutePath());
            }
        }
    }

    /**
     * Records an app update only when the check returns OK; on EMPTY or a missing index.html the
     * unpacked folder stays in temp without an entry, so a later flush never installs it.
     */
    private void createPendingAppUpdate(final String gameShowId, final File folder, final int version) {
        ExceptionLogger.log("Creating pending update entry: %s, app bundle %d, %s", gameShowId, version, folder);
        final PendingUpdateIntegrityCheckResult result = checkPendingAppUpdateIntegrity(folder);
        ExceptionLogger.log("Pending update integrity check result: %s", result);
        switch (result) {
            // EMPTY has no return of its own and falls through to the INDEX_HTML_MISSING return.
            case EMPTY: {   /* falls through */
            }
            case INDEX_HTML_MISSING:
                return;
        }
        // The absolute path is stored so the flush can find the folder regardless of the working
        // directory.
        savePendingUpdate(new PendingUpdateMetaData(gameShowId, folder.getAbsolutePath(), version, false));
    }

    private void createPendingAssetUpdate(final String gameShowId, final File folder, final int version) {
        ExceptionLogger.log("Creating pending update entry: %s, assets bundle %d, %s", gameShowId, version, folder);
        final PendingUpdateIntegrityCheckResult result = checkPendingAssetUpdateIntegrity(folder);
        ExceptionLogger.log("Pending update integrity check result: %s", result);
        // The asset check can only yield OK or EMPTY, so EMPTY is the one case that skips
        // recording.
        switch (result) {
            case EMPTY: {
                return;
            }
        }
        savePendingUpdate(new PendingUpdateMetaData(gameShowId, folder.getAbsolutePath(), version, true));
    }

    private File createTempFolder(final String gameShowId, final String subFolderName, final int version) throws IOException {
        // E.g. "show1+assets+4" under root/temp; the same show, kind and version map to the same
        // folder, so a repeated save unpacks over whatever is already there.
        final String folderName = gameShowId + "+" + subFolderName + "+" + version;
        final File sharedTempFolder = getSharedTempFolder();
        final File tempFolder = new File(sharedTempFolder, folderName);
        if (!tempFolder.exists()) {
            if (!tempFolder.mkdirs()) {
                throw new IOException("Unable to create game show temp folder: " + folderName);
            }
        }
        return tempFolder;
    }

    /**
     * Returns the version code found in the given folder.
     * If the folder is empty or no version file is found it will return 0.
     *
     * @param folder the folder to get the version code from
     */
    private int findVersionCode(final File folder) {
        // Names are sorted in natural order and reversed so the highest number is tried first,
        // e.g. v2.txt and v10.txt give v10.txt first and the result 10; a missing folder (null
        // list) or no match gives 0, and a number too large for int is logged and the next name is
        // tried.
        final String[] folderContent = folder.list();
        if (folderContent != null && folderContent.length != 0) {
            final List<String> strings = Arrays.asList(folderContent);
            Collections.sort(strings, new NaturalOrderComparator());
            Collections.reverse(strings);
            for (String string : strings) {
                final Matcher matcher = mVersionCodePattern.matcher(string);
                if (matcher.find()) {
                    try {
                        return Integer.parseInt(matcher.group(1));
                    } catch (final NumberFormatException e) {
                        ExceptionLogger.logException(e);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Swaps the unpacked folder in as app, carries the previous app's assets folder over, removes
     * the old app and stores the new app version; each failing rename raises IOException and
     * leaves the version unchanged.
     */
    private synchronized void flushPendingAppUpdate(final PendingUpdateMetaData target) throws IOException {
        ExceptionLogger.log("Flushing update: %s", target);
        ExceptionLogger.log("Pre root folder content");
        ExceptionLogger.log(dumpFolderContent(mStorage.getRootFolder()));

        final File gameShowRootDirectory = mStorage.getGameShowRootDirectory(PendingUpdateMetaData.getGameShowId(target));
        createIfNotExists(gameShowRootDirectory);

        // move the current app folder aside as oldApp
        final File tmpAppFolder = new File(PendingUpdateMetaData.getFolderPath(target));
        if (!tmpAppFolder.exists()) {
            throw new IOException("Unable to find pending app folder: " + tmpAppFolder.getAbsolutePath());
        }
        final File current = new File(gameShowRootDirectory, "app");
        final File old = new File(gameShowRootDirectory, "oldApp");
        // Any leftover oldApp is cleared first so the current app can be renamed onto that name.
        if (current.exists()) {
            deleteFolder(old);
            if (!current.renameTo(old)) {
                throw new IOException("Unable to rename game show old app folder: " + current.getAbsolutePath());
            }
        }

        // move the pending tmp folder to gameShow/app
        final File app = new File(gameShowRootDirectory, "app");
        // If this rename fails, the previous app survives only under oldApp.
        if (!tmpAppFolder.renameTo(app)) {
            throw new IOException("Unable to move game show tmp app folder");
        }

        // keep the assets of the old app in the new app folder
        final File oldAssetsFolder = new File(old, "assets");
        if (oldAssetsFolder.exists()) {
            if (!oldAssetsFolder.renameTo(new File(app, "assets"))) {
                throw new IOException("Unable to move game show tmp assets folder: " + oldAssetsFolder.getAbsolutePath());
            }
        }

        // Removes what remains of the previous app once its assets have been moved out.
        deleteFolder(old);
        // Stored only after every move above succeeded.
        mStorage.setGameShowAppVersion(PendingUpdateMetaData.getGameShowId(target), PendingUpdateMetaData.getVersion(target));
        ExceptionLogger.log("Post root folder content");
        ExceptionLogger.log(dumpFolderContent(mStorage.getRootFolder()));
    }

    /**
     * Replaces app/assets with the unpacked assets folder and stores the new assets version; an
     * IOException on any step leaves the stored version unchanged.
     */
    private synchronized void flushPendingAssetsUpdate(final PendingUpdateMetaData target) throws IOException {
        ExceptionLogger.log("Flushing update: %s", target);
        ExceptionLogger.log("Pre root folder content");
        ExceptionLogger.log(dumpFolderContent(mStorage.getRootFolder()));

        final File gameShowRootDirectory = mStorage.getGameShowRootDirectory(PendingUpdateMetaData.getGameShowId(target));
        createIfNotExists(gameShowRootDirectory);

        final File pendingTmpAssetsFolder = new File(PendingUpdateMetaData.getFolderPath(target));
        if (!pendingTmpAssetsFolder.exists()) {
            throw new IOException("Unable to find pending asset folder: " + pendingTmpAssetsFolder.getAbsolutePath());
        }
        // move the pending tmp assets folder to gameShow/app/assets, delete the old assets one
        final File finalAssetsFolder = new File(gameShowRootDirectory, "app/assets");
        // The old assets are deleted before the move; if the move then fails the show has no
        // assets folder.
        if (finalAssetsFolder.exists()) {
            if (!deleteFolder(finalAssetsFolder)) {
                throw new IOException("Unable to delete game show assets folder: " + finalAssetsFolder.getAbsolutePath());
            }
        }
        // mkdirs here also creates the app folder when the show has none yet.
        createIfNotExists(finalAssetsFolder);
        if (!pendingTmpAssetsFolder.renameTo(finalAssetsFolder)) {
            throw new IOException("Unable to move game show tmp assets folder");
        }

        mStorage.setGameShowAssetsVersion(PendingUpdateMetaData.getGameShowId(target), PendingUpdateMetaData.getVersion(target));
        ExceptionLogger.log("Post root folder content");
        ExceptionLogger.log(dumpFolderContent(mStorage.getRootFolder()));
    }

    /**
     * Recursive sum of file lengths below the directory, used only to detect bundles that unpacked
     * to zero bytes.
     */
    private static long folderSize(File directory) {
        final File[] files = directory.listFiles();
        long length = 0;
        for (File file : files) {
            if (file.isFile())
                length += file.length();
            else
                length += folderSize(file);
        }
        return length;
    }

    private List<PendingUpdateMetaData> getAllPendingUpdates() {
        final Set<String> pendingAppUpdates = mStorage.getStringSet(KEY_PENDING_UPDATES);

        // An empty stored set returns an immutable empty list.
        if (pendingAppUpdates.isEmpty()) {
            return Collections.emptyList();
        }

        // The HashSet rejects a second entry for the same show and kind, which triggers the
        // version comparison below.
        final Set<PendingUpdateMetaData> pendingUpdateMetaDataSet = new HashSet<>();
        for (String entry : pendingAppUpdates) {
            final PendingUpdateMetaData parsed = PendingUpdateMetaData.deserialize(entry);
            // The stored set can hold several strings for the same game show, because version and
            // path are part of each string. The entry kept is the one with the highest version.
            if (!pendingUpdateMetaDataSet.add(parsed)) {

                // there is already an update, replace it if it is older
                for (PendingUpdateMetaData existing : pendingUpdateMetaDataSet) {
                    // E.g. "s;p3;3;false" then "s;p5;5;false": the version 3 entry is swapped for
                    // version 5; the loop breaks right after changing the set, so the iterator is
                    // never advanced over a modified set.
                    if (existing.equals(parsed)) {
                        if (PendingUpdateMetaData.getVersion(existing) < PendingUpdateMetaData.getVersion(parsed)) {
                            pendingUpdateMetaDataSet.remove(existing);
                            pendingUpdateMetaDataSet.add(parsed);
                        }
                        break;
                    }
                }
            }
        }
        // Order follows the HashSet, not the order in which updates were saved.
        return new ArrayList<>(pendingUpdateMetaDataSet);
    }

    /**
     * root/temp is created on demand, so callers always receive an existing folder or an
     * IOException.
     */
    private File getSharedTempFolder() throws IOException {
        final File rootFolder = mStorage.getRootFolder();
        final File tmpFolder = new File(rootFolder, "temp");
        createIfNotExists(tmpFolder);
        return tmpFolder;
    }

    /**
     * Reads, extends and writes back the whole set; an identical serialized string is stored only
     * once.
     */
    private void savePendingUpdate(final PendingUpdateMetaData metaData) {
        final Set<String> pendingAppUpdates = mStorage.getStringSet(KEY_PENDING_UPDATES);
        pendingAppUpdates.add(PendingUpdateMetaData.serialize(metaData));
        mStorage.saveStringSet(KEY_PENDING_UPDATES, pendingAppUpdates);
    }

    // rejects zip entries that would resolve outside of the target folder
    private static void ensureInsideFolder(final File folder, final File target, final String entryName) throws IOException {
        final String basePath = folder.getCanonicalPath();
        final String targetPath = target.getCanonicalPath();
        // Canonical paths resolve "..", so an entry "../x" lands outside and throws; comparing
        // against basePath plus a separator stops a sibling such as "show1+app+3x" from passing as
        // a prefix match of "show1+app+3".
        if (!targetPath.equals(basePath) && !targetPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the target folder: " + entryName);
        }
    }

    /**
     * Writes every entry of the bundle below folder in 4096-byte chunks, reporting progress after
     * each chunk, and closes the bundle once all entries are read.
     */
    private synchronized void unzipArchive(final ZipBundle bundle, final File folder, final QuizplattformStorage.ProgressCallback callback) throws IOException {
        ZipEntry zipEntry;
        final byte[] buffer = new byte[4096];

        while ((zipEntry = bundle.getNextEntry()) != null) {
            // Backslashes are turned into '/' so archives made on Windows still produce subfolders
            // and are caught by the folder and path checks.
            final String zipEntryFileName = zipEntry.getName().replace('\\', '/');

            if (zipEntryFileName.endsWith("/")) { // entry is a folder
                final File subFolder = new File(folder, zipEntryFileName);
                ensureInsideFolder(folder, subFolder, zipEntryFileName);
                if (!subFolder.isDirectory()) {
                    if (!subFolder.mkdirs()) {
                        throw new IOException("Could not create game show folder: " + zipEntryFileName);
                    }
                }
                continue;
            }

            final File file = new File(folder, zipEntryFileName);
            ensureInsideFolder(folder, file, zipEntryFileName);
            // Archives may list a file without a separate folder entry, so its parent folders are
            // made here.
            if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                throw new IOException("Could not create game show folder: " + zipEntryFileName);
            }

            final FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                int len;
                while ((len = bundle.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                    callback.onProgressChange(bundle.getProgress());
                }
                // Closed before the next getNextEntry; the finally block closes the output file
                // even if reading or writing fails.
                bundle.closeEntry();
            } finally {
                fileOutputStream.close();
            }
        }
        bundle.close();
    }

    /**
     * Deletes depth first, since a directory must be empty before delete succeeds; only the
     * top-level delete result is returned, so a missing folder gives false.
     */
    public boolean deleteFolder(File folder) {
        if (folder.isDirectory()) {
            final File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFolder(file);
                }
            }
        }
        return folder.delete();
    }

    /**
     * Returns false when nothing is pending; otherwise installs each update, logging a failure and
     * continuing with the next, then deletes the temp folder and the stored set even if some
     * updates failed, and returns true.
     */
    public synchronized boolean flushAllPendingUpdates() {
        final List<PendingUpdateMetaData> pendingUpdates = getAllPendingUpdates();
        ExceptionLogger.log("Pending updates: %s", pendingUpdates.toString());
        if (pendingUpdates.isEmpty()) {
            return false;
        }

        for (final PendingUpdateMetaData pendingUpdate : pendingUpdates) {
            if (PendingUpdateMetaData.isAssetsUpdate(pendingUpdate)) {
                try {
                    flushPendingAssetsUpdate(pendingUpdate);
                } catch (final IOException e) {
                    ExceptionLogger.logException(e);
                    ExceptionLogger.log(dumpFolderContent(mStorage.getRootFolder()));
                }
            } else {
                try {
                    flushPendingAppUpdate(pendingUpdate);
                } catch (final IOException e) {
                    ExceptionLogger.logException(e);
                    ExceptionLogger.log(dumpFolderContent(mStorage.getRootFolder()));
                }
            }
        }

        try {
            // getSharedTempFolder recreates temp if needed and the whole folder, including
            // unrecorded bundles, is then removed.
            deleteFolder(getSharedTempFolder());
        } catch (final IOException e) {
            ExceptionLogger.logException(e);
            ExceptionLogger.log(dumpFolderContent(mStorage.getRootFolder()));
        }
        mStorage.deleteStringSet(KEY_PENDING_UPDATES);
        return true;
    }

    /**
     * Produces one line per entry, nested entries indented by one tab per level; a null or missing
     * folder yields an empty string.
     */
    public String dumpFolderContent(File folder) {
        return dumpFolderContent(folder, 0);
    }

    private String dumpFolderContent(final File folder, final int indent) {
        final StringBuilder indents = new StringBuilder();
        final StringBuilder formatString = new StringBuilder();
        for (int i = 0; i < indent; i++) {
            indents.append('\t');
        }
        if (folder != null && folder.exists()) {
            final File[] packages = folder.listFiles();
            if (packages != null) {
                for (final File directory : packages) {
                    formatString.append(indents)
                            .append(directory.getName())
                            .append(" (")
                            .append(directory.length())
                            .append(" bytes)")
                            .append("\n");
                    if (directory.isDirectory()) {
                        formatString.append(dumpFolderContent(directory, indent + 1));
                    }
                }
            }
        }
        return formatString.toString();
    }

    /**
     * Retrieve the game show app bundle version from the version file stored in the app folder on disk.
     */
    public int getGameShowAppVersionFromDisk(final String gameShowId) {
        // Returns 0 when the app folder or its version file is missing.
        final File gameShowFolder = mStorage.getGameShowRootDirectory(gameShowId);
        final File gameShowAppFolder = new File(gameShowFolder, "app");
        final int gameShowAppVersion = findVersionCode(gameShowAppFolder);
        return gameShowAppVersion;
    }

    /**
     * Retrieve the game show assets bundle version from the version file stored in the assets folder on disk.
     */
    public int getGameShowAssetsVersionFromDisk(final String gameShowId) {
        // Returns 0 when the assets folder or its version file is missing.
        final File gameShowFolder = mStorage.getGameShowRootDirectory(gameShowId);
        final File gameShowAssetFolder = new File(gameShowFolder, "app/assets");
        final int gameShowAssetVersion = findVersionCode(gameShowAssetFolder);
        return gameShowAssetVersion;
    }

    /**
     * An id appears twice when the show has both an app and an assets update pending.
     */
    public List<String> getPendingUpdateIds() {
        final List<PendingUpdateMetaData> pendingUpdates = getAllPendingUpdates();
        if (pendingUpdates.isEmpty()) {
            return Collections.emptyList();
        }

        List<String> gameShowIds = new ArrayList<>(pendingUpdates.size());
        for (PendingUpdateMetaData pendingUpdate : pendingUpdates) {
            gameShowIds.add(PendingUpdateMetaData.getGameShowId(pendingUpdate));
        }

        return gameShowIds;
    }

    /**
     * Unpacks an app bundle into its temp folder and records it as pending; a zero-length bundle
     * is skipped without creating a folder or an entry.
     */
    public synchronized void saveGameShowAppBundle(final String gameShowId, final ZipBundle bundle, final QuizplattformStorage.ProgressCallback callback, final int version) throws IOException {
        if (bundle.getLength() == 0L) {
            return;
        }

        final File gameShowTmpFolder = createAppTempFolder(gameShowId, version);
        try {
            // The original exception is only logged; the thrown IOException carries no cause, and
            // the partly unpacked folder stays in temp until the next flush deletes it.
            unzipArchive(bundle, gameShowTmpFolder, callback);
        } catch (final IOException e) {
            ExceptionLogger.logException(e);
            throw new IOException("Unable to unzip app archive");
        }

        // Recorded only if the folder passes the app integrity check.
        createPendingAppUpdate(gameShowId, gameShowTmpFolder, version);
    }

    /**
     * Same flow as the app bundle, but the integrity check only requires non-empty content and the
     * entry is flagged as an assets update.
     */
    public synchronized void saveGameShowAssetsBundle(final String gameShowId, final ZipBundle bundle, final QuizplattformStorage.ProgressCallback callback, final int version) throws IOException {
        if (bundle.getLength() == 0L) {
            return;
        }

        final File assetsTmpFolder = createAssetsTempFolder(gameShowId, version);
        try {
            // A failure here is logged and rethrown without a cause; partly unpacked assets remain
            // in temp until the next flush.
            unzipArchive(bundle, assetsTmpFolder, callback);
        } catch (final IOException e) {
            ExceptionLogger.logException(e);
            throw new IOException("Unable to unzip assets archive");
        }

        createPendingAssetUpdate(gameShowId, assetsTmpFolder, version);
    }
}
