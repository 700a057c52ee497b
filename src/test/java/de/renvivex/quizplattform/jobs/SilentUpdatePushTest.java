/*
 * Checks that a data-only push carrying updateVersion leads to one background content update.
 * AndroidHost sets up a WorkManager for the test process and a Wi-Fi connection, and the CDN
 * address is written to the preferences directly. Two pushes, with versions 0 and 7, are
 * delivered; the test then waits until the unique work named BackgroundContentUpdate has succeeded
 * and checks the backend's request log and the installed show ids in storage.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.ConnectivityManager;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import de.renvivex.quizplattform.AndroidHost;
import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A silent push with an update version makes WorkManager fetch that config snapshot and install its bundles. */
@RunWith(RobolectricTestRunner.class)
public class SilentUpdatePushTest extends JobTestBase {

    @Test
    public void anUpdatePushFetchesTheSnapshotOnWifiAndInstallsItsBundles() throws Exception {
        QuizplattformApplication app = (QuizplattformApplication) RuntimeEnvironment.getApplication();
        AndroidHost.newProcessWorkManager();
        // the device is on Wi-Fi; the last config fetch left the CDN address
        AndroidHost.network(ConnectivityManager.TYPE_WIFI);
        app.getAppPreferences().cdnUrl().set(backend.cdnBaseUrl());

        AndroidHost.deliverFcmMessage(new RemoteMessage.Builder("app").addData("updateVersion", "0").build());
        // Both versions arrive, but the log below holds exactly one snapshot request, the one for
        // 7, so version 0 fetches nothing.
        AndroidHost.deliverFcmMessage(new RemoteMessage.Builder("app").addData("updateVersion", "7").build());

        WorkManager workManager = WorkManager.getInstance(app);
        // state returns null while no such work exists, which keeps the wait going for up to 30.
        assertTrue(runUntil(() -> state(workManager) == WorkInfo.State.SUCCEEDED, 30));
        List<String> requests = backend.requestLog();
        assertTrue(requests.contains("GET /cdn/app-config/snapshot/aqua/7.json"));
        assertEquals(1, requests.stream().filter(r -> r.contains("/snapshot/")).count());
        // The snapshot's bundles are installed for both shows.
        assertEquals(new HashSet<>(Arrays.asList("dailyquiz", "livequiz")),
                app.getGameShowRepositoryClient().getQuizplattformStorage().getInstalledGameShowIds());
    }

    private static WorkInfo.State state(WorkManager workManager) {
        try {
            List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("BackgroundContentUpdate").get();
            // Only the first WorkInfo is read; an empty list gives null instead of failing.
            return infos.isEmpty() ? null : infos.get(0).getState();
        } catch (Exception e) {
            // Future.get throws checked exceptions, which are wrapped so the method fits into the
            // runUntil condition.
            throw new IllegalStateException(e);
        }
    }
}
