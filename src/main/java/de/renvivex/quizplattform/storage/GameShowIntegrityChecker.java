/*
 * Verifies that a game show on disk is complete and at the expected version, returning the first
 * failing condition as an IntegrityCheckResult. checkIntegrity runs cheap checks against storage
 * and the file system: installed ids, stored versions, folders, index.html, and a version marker
 * or version.json. checkIntegrityExtended adds a slower pass only when those all pass. That pass
 * reads app/assets/manifest.json through Gson and compares the MD5 of each listed file. One
 * MessageDigest is shared by the synchronized manifest methods.
 */
package de.renvivex.quizplattform.storage;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.models.GameShowMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

public class GameShowIntegrityChecker {
  private final QuizplattformStorage mQuizplattformStorage;
  private final Gson mGson;
  private MessageDigest mMessageDigest;

  /**
   * Every non-OK value names the check that stopped the run; checkIntegrity returns at the first
   * failure, so only one reason is reported.
   */
  public enum IntegrityCheckResult {
    OK,
    GAME_NOT_INSTALLED,
    APP_BUNDLE_NOT_INSTALLED,
    ASSETS_BUNDLE_NOT_INSTALLED,
    INDEX_HTML_MISSING,
    ROOT_FOLDER_MISSING,
    ASSETS_FOLDER_MISSING,
    APP_VERSION_INCORRECT,
    ASSETS_VERSION_INCORRECT,
    ASSETS_MANIFEST_CHECK_FAILED
  }

  public interface IntegrityCheckResultCallback {
    void onIntegrityCheckResult(IntegrityCheckResult result);
  }

  /**
   * Model for manifest file
   */
  public static class ManifestModel {
    /**
     * Gson fills this from the JSON key "files"; an absent key leaves it null, which checkManifest
     * treats as a failed check.
     */
    @SerializedName("files")
    private final List<ManifestFileEntry> mFiles;

    public ManifestModel(List<ManifestFileEntry> files) {
      mFiles = files;
    }

    /**
     * Static accessor taking the model as an argument rather than an instance getter.
     */
    public static List<ManifestFileEntry> getFiles(ManifestModel model) {
      return model.mFiles;
    }
  }

  /**
   * File entry for manifest
   */
  public static class ManifestFileEntry {
    @SerializedName("path")
    private final String mPath;
    @SerializedName("md5")
    private final String mMd5;

    public ManifestFileEntry(String path, String md5) {
      mPath = path;
      mMd5 = md5;
    }

    public static String getMd5(ManifestFileEntry entry) {
      return entry.mMd5;
    }

    public static String getPath(ManifestFileEntry entry) {
      return entry.mPath;
    }

    @Override
    public String toString() {
      return "ManifestFileEntry{" +
          "mPath='" + mPath + '\'' +
          ", mMd5='" + mMd5 + '\'' +
          '}';
    }
  }

  public GameShowIntegrityChecker(QuizplattformStorage quizplattformStorage, Gson gson) {
    mQuizplattformStorage = quizplattformStorage;
    mGson = gson;

    // If MD5 is unavailable the digest stays null, and checkManifest then reports OK without
    // hashing.
    try {
      mMessageDigest = MessageDigest.getInstance("MD5");
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
    }
  }

  /**
   * A marker file such as v42.txt for version 42 settles the check at once. Otherwise the "build"
   * number in version.json must equal the version.
   */
  private boolean checkInternalVersion(File appAssetsFolder, int gameshowVersion) {
    File versionIndicatorFile = new File(appAssetsFolder, "v" + gameshowVersion + ".txt");
    if (versionIndicatorFile.exists()) {
      return true;
    }

    File versionFile = new File(appAssetsFolder, "version.json");
    try (Reader reader = new FileReader(versionFile)) {
      @SuppressWarnings("unchecked")
      Map<String, Object> json = mGson.fromJson(reader, Map.class);
      if (json == null) {
        return false;
      }

      // Gson reads untyped JSON numbers into a Map as Double, so build 42 arrives as 42.0 and
      // intValue() yields 42.
      Double jsonGameshowVersion = (Double) json.get("build");

      if (jsonGameshowVersion == null) {
        return false;
      }
      return jsonGameshowVersion.intValue() == gameshowVersion;
    } catch (Exception e) {
      ExceptionLogger.logException(e);
    }

    return false;
  }

  /**
   * Synchronized because the single mMessageDigest is reset and fed per file, and concurrent calls
   * would mix their data.
   */
  private synchronized IntegrityCheckResult checkManifest(String gameShowId) {
    if (mMessageDigest == null) {
      ExceptionLogger.log("MessageDigest is null, skipping manifest check");
      return IntegrityCheckResult.OK;
    }

    File gameShowRootDirectory = mQuizplattformStorage.getGameShowRootDirectory(gameShowId);
    File appAssetsFolder = new File(gameShowRootDirectory, "app/assets");

    File manifestFile = new File(appAssetsFolder, "manifest.json");
    // Without a manifest file the check passes.
    if (manifestFile.exists()) {
      try (Reader reader = new FileReader(manifestFile)) {
        ManifestModel gameShowManifest = mGson.fromJson(reader, ManifestModel.class);
        if (gameShowManifest == null || ManifestModel.getFiles(gameShowManifest) == null) {
          return IntegrityCheckResult.ASSETS_MANIFEST_CHECK_FAILED;
        }
        boolean isValid = validateManifestFiles(appAssetsFolder, ManifestModel.getFiles(gameShowManifest));
        if (!isValid) {
          return IntegrityCheckResult.ASSETS_MANIFEST_CHECK_FAILED;
        }
      } catch (IOException e) {
        e.printStackTrace();
      } catch (JsonParseException e) {
        ExceptionLogger.logException(e);
        return IntegrityCheckResult.ASSETS_MANIFEST_CHECK_FAILED;
      }
    }
    return IntegrityCheckResult.OK;
  }

  private synchronized boolean validateManifestFiles(File assetsRootPath, List<ManifestFileEntry> manifest) {
    byte[] buffer = new byte[4096];
    int read;

    long start = System.currentTimeMillis();
    for (ManifestFileEntry manifestEntry : manifest) {
      // The manifest cannot list a valid hash of itself, so its own entry is skipped.
      if (ManifestFileEntry.getPath(manifestEntry).equalsIgnoreCase("manifest.json")) {
        continue;
      }

      //skip splash files
      if (ManifestFileEntry.getPath(manifestEntry).contains("splash")) {
        continue;
      }

      // Manifest paths written with backslashes are turned into platform separators before being
      // resolved under the assets folder.
      String relativeNormalizedPath = ManifestFileEntry.getPath(manifestEntry).replaceAll("\\\\", File.separator);
      File file = new File(assetsRootPath, relativeNormalizedPath);
      ExceptionLogger.log("Checking manifest file entry: %s", manifestEntry);

      if (!file.exists()) {
        ExceptionLogger.log("File not exists: %s", file.getAbsolutePath());
        return false;
      }

      mMessageDigest.reset();

      try (
          InputStream inputStream = new FileInputStream(file);
      ) {
        // Reads 4096-byte chunks into the digest until the stream ends.
        while ((read = inputStream.read(buffer)) > 0) {
          mMessageDigest.update(buffer, 0, read);
        }
        // BigInteger drops leading zeros, so a digest starting 0x0a prints 31 hex digits. %32s
        // pads the left with a space, which then becomes '0' to give the full 32-character form.
        String resource = String.format("%32s", new BigInteger(1, mMessageDigest.digest()).toString(16)).replace(' ', '0');

        ExceptionLogger.log("File %s, hash %s", file.getAbsolutePath(), resource);

        // The comparison ignores case, so uppercase hashes in the manifest still match.
        if (!resource.equalsIgnoreCase(ManifestFileEntry.getMd5(manifestEntry))) {
          ExceptionLogger.log("File hash comparison failed");
          return false;
        }
      } catch (IOException e) {
        ExceptionLogger.logException(e);
        return false;
      }
    }

    ExceptionLogger.log("Manifest verification took %d ms", System.currentTimeMillis() - start);
    return true;
  }

  public IntegrityCheckResult checkIntegrity(String gameShowId) {
    GameShowMetadata metadata = mQuizplattformStorage.findGameShowById(gameShowId);
    // Fails if either the id is missing from the installed list or no metadata is found.
    if (!mQuizplattformStorage.getInstalledGameShowIds().contains(gameShowId) || metadata == null) {
      return IntegrityCheckResult.GAME_NOT_INSTALLED;
    }

    int gameShowAppVersion = mQuizplattformStorage.getGameShowAppVersion(gameShowId);
    // A stored version of 0 means the bundle was never installed.
    if (gameShowAppVersion == 0) {
      return IntegrityCheckResult.APP_BUNDLE_NOT_INSTALLED;
    }

    int gameShowAssetsVersion = mQuizplattformStorage.getGameShowAssetsVersion(gameShowId);
    if (gameShowAssetsVersion == 0) {
      return IntegrityCheckResult.ASSETS_BUNDLE_NOT_INSTALLED;
    }

    File gameShowRootDirectory = mQuizplattformStorage.getGameShowRootDirectory(gameShowId);
    if (!gameShowRootDirectory.exists()) {
      return IntegrityCheckResult.ROOT_FOLDER_MISSING;
    }

    File indexFile = new File(gameShowRootDirectory, "app/index.html");
    if (!indexFile.exists()) {
      return IntegrityCheckResult.INDEX_HTML_MISSING;
    }

    File appAssetsFolder = new File(gameShowRootDirectory, "app/assets");
    if (!appAssetsFolder.exists()) {
      return IntegrityCheckResult.ASSETS_FOLDER_MISSING;
    }

    // The version marker is looked up in the app folder, not in app/assets.
    boolean appVersionOk = checkInternalVersion(new File(gameShowRootDirectory, "app"), gameShowAppVersion);
    if (!appVersionOk) {
      return IntegrityCheckResult.APP_VERSION_INCORRECT;
    }

    // A target of 0 or less means no target is set, and any installed version is accepted.
    if (metadata.getTargetAppVersion() > 0 && gameShowAppVersion != metadata.getTargetAppVersion()) {
      return IntegrityCheckResult.APP_VERSION_INCORRECT;
    }

    if (metadata.getTargetAssetsVersion() > 0 && gameShowAssetsVersion != metadata.getTargetAssetsVersion()) {
      return IntegrityCheckResult.ASSETS_VERSION_INCORRECT;
    }

    return IntegrityCheckResult.OK;
  }

  public IntegrityCheckResult checkIntegrityExtended(String gameShowId) {
    IntegrityCheckResult result = checkIntegrity(gameShowId);
    if (result == IntegrityCheckResult.OK) {
      // The costly hashing runs only after every basic check has passed.
      return checkManifest(gameShowId);
    } else {
      return result;
    }
  }

}
