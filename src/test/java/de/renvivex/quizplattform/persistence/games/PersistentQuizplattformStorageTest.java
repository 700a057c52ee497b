/*
 * Walks PersistentQuizplattformStorage through saving a show's metadata and then its app and
 * assets bundles from zips held in memory. It then flushes the pending updates and runs the
 * integrity check. The bundles count as installed only after flushAllPendingUpdates, so the order
 * of save, flush and check matters. The storage uses a "shows" folder under the app's files and
 * the "shows" shared preferences.
 */
package de.renvivex.quizplattform.persistence.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import de.renvivex.quizplattform.BundleZips;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.models.ZipBundle;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker.IntegrityCheckResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentQuizplattformStorageTest {

    @Test
    public void savedBundlesPassTheIntegrityCheckUntilAFileIsRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersistentQuizplattformStorage storage = new PersistentQuizplattformStorage(
                new File(app.getFilesDir(), "shows"), app.getSharedPreferences("shows", Context.MODE_PRIVATE));
        // The metadata targets app version 3 and assets version 7. These match the versions passed
        // with the two bundles below.
        storage.saveGameShow(new GameShowMetadata.Builder("quiz1").targetAppVersion(3).targetAssetsVersion(7).build());
        List<Float> progress = new ArrayList<>();

        byte[] app3 = BundleZips.appBundle(3);
        byte[] assets = BundleZips.assetsBundle();
        // Each ZipBundle gets the zip's byte length and a stream over its bytes. progress::add
        // records every progress value reported while saving.
        storage.saveGameShowAppBundle("quiz1", new ZipBundle(app3.length, new ByteArrayInputStream(app3)), progress::add, 3);
        storage.saveGameShowAssetsBundle("quiz1", new ZipBundle(assets.length, new ByteArrayInputStream(assets)), progress::add, 7);

        // Saved bundles wait as pending updates until they are flushed.
        assertEquals(2, storage.getPendingUpdateIds().size());
        // Before the flush, the app bundle is not installed, so the check stops at that result.
        assertEquals(IntegrityCheckResult.APP_BUNDLE_NOT_INSTALLED, storage.checkIntegrity("quiz1", true));
        assertTrue(storage.flushAllPendingUpdates());
        assertTrue(storage.getPendingUpdateIds().isEmpty());
        assertEquals(3, storage.getGameShowAppVersion("quiz1"));
        assertEquals(7, storage.getGameShowAssetsVersion("quiz1"));
        // At least one progress report is expected from the two saves.
        assertTrue(progress.size() > 0);
        assertEquals(IntegrityCheckResult.OK, storage.checkIntegrity("quiz1", true));

        // Deletes one asset file inside the installed app folder. The path is relative to the
        // show's root directory.
        File asset = new File(storage.getGameShowRootDirectory("quiz1"), "app/assets/img/logo.svg");
        assertTrue(asset.delete());
        // With false, the assets manifest is not compared, so the missing file goes unnoticed.
        // With true, the comparison reports it.
        assertEquals(IntegrityCheckResult.OK, storage.checkIntegrity("quiz1", false));
        assertEquals(IntegrityCheckResult.ASSETS_MANIFEST_CHECK_FAILED, storage.checkIntegrity("quiz1", true));
    }
}
