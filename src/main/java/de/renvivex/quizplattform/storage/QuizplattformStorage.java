/*
 * Contract for storing game shows: their metadata, app and assets bundles with version numbers,
 * per-show root directories, integrity checks and named string sets. Bundle saves report progress
 * and fail with a checked exception.
 */
package de.renvivex.quizplattform.storage;

import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.models.ZipBundle;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * Installed game shows: their metadata, bundle versions and files on disk.
 */
public interface QuizplattformStorage {
  /**
   * Receives the progress of a bundle being saved, as a fraction of the bundle's length.
   */
  interface ProgressCallback {
    void onProgressChange(float progress);
  }

  /**
   * Wraps the underlying cause; the two bundle save methods declare it.
   */
  class QuizplattformStorageException extends Exception {
    public QuizplattformStorageException(Throwable cause) {
      super(cause);
    }
  }

  void deleteGameShow(String gameShowId);

  void deleteStringSet(String key);

  GameShowIntegrityChecker.IntegrityCheckResult checkIntegrity(String showId, boolean extended);

  /**
   * The same check, but the result goes to a callback instead of being returned.
   */
  void checkIntegrity(String gameShowId, boolean extended, GameShowIntegrityChecker.IntegrityCheckResultCallback callback);

  GameShowMetadata findGameShowById(String gameShowId);

  boolean flushAllPendingUpdates();

  int getGameShowAppVersion(String gameShowId);

  /**
   * Each version has a plain getter and a FromDisk variant; callers choose which of the two they
   * read.
   */
  int getGameShowAppVersionFromDisk(String gameShowId);

  int getGameShowAssetsVersion(String gameShowId);

  int getGameShowAssetsVersionFromDisk(String gameShowId);

  File getGameShowRootDirectory(String gameShowId);

  Set<String> getInstalledGameShowIds();

  List<String> getPendingUpdateIds();

  File getRootFolder();

  Set<String> getStringSet(String key);

  void saveGameShow(GameShowMetadata gameShow);

  /**
   * The bundle's version is passed along with it, and progress goes to the callback as a fraction.
   */
  void saveGameShowAppBundle(String gameShowId, ZipBundle appBundle, ProgressCallback callback, int appVersion) throws QuizplattformStorageException;

  void saveGameShowAssetsBundle(String gameShowId, ZipBundle assetsBundle, ProgressCallback callback, int assetsVersion) throws QuizplattformStorageException;

  void saveStringSet(String key, Set<String> stringSet);

  void setGameShowAppVersion(String gameShowId, int version);

  void setGameShowAssetsVersion(String gameShowId, int version);
}
