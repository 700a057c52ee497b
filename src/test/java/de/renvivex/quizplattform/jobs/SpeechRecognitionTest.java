/*
 * Checks the microphone permission flow and speech results as a game page sees them. Before each
 * test the daily quiz is played and the page's WebContainerBridge is fetched; the tests call the
 * bridge as the page would and feed words through SpeechRecognizer.hear. What the page receives is
 * read from the log: pageCalls keeps each message that starts with the JS-call prefix and strips
 * that prefix, leaving calls such as onRecordSuccess("Berlin"). playDailyQuiz and pageBridge are
 * static so that RateAppTest can set up the same way.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import app.webcontainer.WebContainerBridge;

import com.microsoft.cognitiveservices.speech.SpeechRecognizer;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * A page asks for the microphone and has speech recognized. The test plays the page (bridge
 * calls) and the speaker (the speech stand-in's hear(), as there is no microphone here).
 */
@RunWith(RobolectricTestRunner.class)
public class SpeechRecognitionTest extends JobTestBase {

    private Application app;
    private GameShowActivity show;
    private WebContainerBridge page;

    @Before
    public void aShowIsPlaying() throws Exception {
        app = RuntimeEnvironment.getApplication();
        show = playDailyQuiz();
        page = pageBridge();
    }

    /** A signed-in user, with the shows synced, plays the daily quiz (RateAppTest starts so too). */
    static GameShowActivity playDailyQuiz() throws Exception {
        QuizplattformApplication qa = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        qa.getProfilePreferences().userToken().set(backend.issueUserToken(backend.addUser("ann", "ann@example.org", "secret123")));
        // The subscription is not kept and errors are swallowed; the integrity wait below decides
        // whether the sync worked.
        qa.getGameShowRepositoryClient().getGameShows().subscribe(m -> { }, e -> { });
        // Polls for up to 30 until the daily quiz's files pass the integrity check, so the
        // activity below finds the show installed.
        assertTrue(runUntil(() -> qa.getGameShowRepositoryClient().getQuizplattformStorage().checkIntegrity("dailyquiz", false)
                == GameShowIntegrityChecker.IntegrityCheckResult.OK, 30));
        return Robolectric.buildActivity(GameShowActivity.class, GameShowActivity.createLaunchIntent(qa, "dailyquiz")).setup().get();
    }

    /** The bridge through which the shown page calls the app. */
    static WebContainerBridge pageBridge() {
        // The WebView is taken as the first child of the application's web container.
        WebView webView = (WebView) QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication()).getWebContainer().getChildAt(0);
        // The shadow WebView returns the object the app registered under "nativeInterface", the
        // same one the page calls.
        return (WebContainerBridge) shadowOf(webView).getJavascriptInterface("nativeInterface");
    }

    @Test
    public void thePermissionIsAskedAndItsStatusReported() throws Exception {
        // Before any request the page is told the status notRequested.
        assertTrue(runUntil(() -> pageCalls().contains("onRecordPermissionAsk(\"notRequested\")"), 5));
        page.askForAudioRecordPermission();
        // A denial is reported as disabled; the second request, granted, is reported as enabled.
        answer(false);
        assertTrue(runUntil(() -> pageCalls().contains("onRecordPermissionAsk(\"disabled\")"), 5));

        page.askForAudioRecordPermission();
        answer(true);
        assertTrue(runUntil(() -> pageCalls().contains("onRecordPermissionAsk(\"enabled\")"), 5));
    }

    @Test
    public void interimAndFinalTextReachThePage() throws Exception {
        page.startRecord("de-DE");
        // An always-false condition makes runUntil wait its full 0.5, giving the recording time to
        // start before words are heard.
        runUntil(() -> false, 0.5);
        // The words before the last are expected as intermediate results and the last as the final
        // one.
        SpeechRecognizer.hear("Ber", "Berl", "Berlin");
        assertTrue(runUntil(() -> pageCalls().contains("onRecordSuccess(\"Berlin\")"), 5));
        assertTrue(pageCalls().containsAll(List.of("onRecordIntermediateSuccess(\"Ber\")", "onRecordIntermediateSuccess(\"Berl\")")));

        page.startRecord("de-DE");
        runUntil(() -> false, 0.5);
        // Hearing nothing leads to the error NoMatch.
        SpeechRecognizer.hear();
        assertTrue(runUntil(() -> pageCalls().contains("onRecordError(\"NoMatch\")"), 5));
    }

    /** The user answers the system's permission dialog, which hands the answer back. */
    private void answer(boolean granted) {
        // Idling the main looper lets the permission request be made before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(show).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        if (granted) {
            // The permission is granted before the result is dispatched, so the app's check
            // afterwards sees it.
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // Dispatches the result as the system's permission dialog would; the answer lies in the
        // results array, while the result code stays RESULT_OK even for a denial.
        shadowOf(show).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
    }

    private static List<String> pageCalls() {
        // Log messages can be null, hence the filter before startsWith.
        return ShadowLog.getLogs().stream().map(l -> l.msg)
                .filter(m -> m != null && m.startsWith("JS called: javascript:connector."))
                .map(m -> m.substring("JS called: javascript:connector.".length())).collect(Collectors.toList());
    }
}
