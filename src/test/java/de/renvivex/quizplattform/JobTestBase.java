package de.renvivex.quizplattform;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker.IntegrityCheckResult;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

import stubs.backend.StubBackend;

/**
 * Runs a job's test against the stand-in backend, as the app runs from its start: the backend is
 * up and the app's base URL setting points at it before Robolectric creates the application.
 */
public abstract class JobTestBase {

    protected static StubBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("quizplattform.baseUrl", backend.baseUrl());
        System.setProperty("quizplattform.videoBaseUrl", backend.cdnBaseUrl() + "pushcontent/videos/");
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void nameProcess() {
        AndroidHost.nameProcess();
    }

    /** Runs the main looper with the real clock until the condition holds; false after the timeout. */
    protected static boolean runUntil(BooleanSupplier condition, double seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return condition.getAsBoolean();
    }

    /**
     * The content sync has stored both of the stand-in's shows with their names. A poll stores its
     * shows after it has downloaded the documents and tile pictures, then starts their bundles.
     */
    protected static boolean showsStored(QuizplattformStorage storage) {
        GameShowMetadata daily = storage.findGameShowById("dailyquiz");
        GameShowMetadata live = storage.findGameShowById("livequiz");
        return daily != null && "Daily Quiz".equals(daily.getName()) && live != null && "Live Quiz".equals(live.getName());
    }

    /** The sync has installed both shows' bundles and has no download left in its queue. */
    protected static boolean showsInstalled(GameShowRepositoryClient client) {
        QuizplattformStorage storage = client.getQuizplattformStorage();
        return storage.checkIntegrity("dailyquiz", false) == IntegrityCheckResult.OK
                && storage.checkIntegrity("livequiz", false) == IntegrityCheckResult.OK && !client.isUpdateInFlight();
    }
}
