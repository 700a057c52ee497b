/*
 * Checks the rating prompt that a game page asks for through WebContainerBridge.requestReview.
 * Before each test, SpeechRecognitionTest's helpers sign a user in, sync the shows, start the
 * daily quiz and fetch the page's bridge. press asks for a review, waits for the AlertDialog,
 * clicks one button and waits for the dialog to close; prompted reads the latest dialog from
 * ShadowDialog. Whether the store opened is read from the next activity started by the shadow
 * application.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.webcontainer.WebContainerBridge;

import de.renvivex.quizplattform.JobTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A page asks for a rating; the user rates, postpones or declines for good. */
@RunWith(RobolectricTestRunner.class)
public class RateAppTest extends JobTestBase {

    private Application app;
    private WebContainerBridge page;

    @Before
    public void aShowIsPlaying() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SpeechRecognitionTest.playDailyQuiz();
        page = SpeechRecognitionTest.pageBridge();
    }

    @Test
    public void laterAsksAgainAndRatingOpensTheStoreOnce() throws Exception {
        press(DialogInterface.BUTTON_NEUTRAL);
        // "Later" opens nothing, yet the next press requires the prompt to appear again.
        assertNull(shadowOf(app).getNextStartedActivity());

        press(DialogInterface.BUTTON_POSITIVE);
        // Rating starts an intent whose data is the app's store page.
        assertEquals("market://details?id=de.ppa.ard.quiz.app", shadowOf(app).getNextStartedActivity().getDataString());

        page.requestReview();
        // After a rating, a further request must not bring the prompt back; runUntil returns false
        // once its limit of 1 runs out.
        assertFalse(runUntil(this::prompted, 1));
    }

    @Test
    public void neverStopsTheQuestion() throws Exception {
        press(DialogInterface.BUTTON_NEGATIVE);
        page.requestReview();
        assertFalse(runUntil(this::prompted, 1));
        // Declining for good also starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void ratingWithoutAStoreAppClosesThePrompt() throws Exception {
        // With activity checking on, the shadow application fails a start for which no activity
        // resolves, as on a device without a store app; press still requires the prompt to close.
        shadowOf(app).checkActivities(true);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** The page asks for a review; the user answers the prompt with this button. */
    private void press(int button) throws Exception {
        page.requestReview();
        assertTrue(runUntil(this::prompted, 5));
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(button).performClick();
        // The click alone is not enough; the dialog has to be dismissed within a limit of 2.
        assertTrue(runUntil(() -> !prompt.isShowing(), 2));
    }

    private boolean prompted() {
        // Before any dialog was shown getLatestDialog returns null, hence the check before
        // isShowing.
        return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
    }
}
