/*
 * Launches AuthActivity under Robolectric and checks the dialogs it shows at start. On a first
 * visit it asks for crash-report consent, keeps automatic collection off until then and stores the
 * answer, and it finishes by itself once a user token is set. When it is launched with the deleted
 * flag, it shows the deleted-account notice instead.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.DataCollectionArbiter;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The auth start screen asks about crash reports once (none are sent before) and closes when a user token is stored. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    /**
     * Builds the activity from its own launch intent, so the deleted flag reaches it as it would
     * in the app, then settles so that startup dialogs are showing before the caller looks.
     */
    static AuthActivity start(boolean deleted) throws InterruptedException {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                AuthActivity.createLaunchIntent(RuntimeEnvironment.getApplication(), deleted)).setup().get();
        settle();
        return auth;
    }

    /** Lets the screen take in a change: dialog clicks, fragment changes and bindings come in later frames. */
    static void settle() throws InterruptedException {
        // The condition never holds, so runUntil always waits out the full 0.3 and its result is
        // ignored.
        runUntil(() -> false, 0.3);
    }

    @Test
    public void firstVisitAsksForCrashReportsAndAStoredTokenClosesTheScreen() throws Exception {
        AuthActivity auth = start(false);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(auth.getString(R.string.auth_dialog_crashlytics_message), shadowOf(dialog).getMessage().toString());
        // Asks the Crashlytics arbiter directly, so the check covers what the SDK would do and not
        // only the app's preference.
        assertFalse("no crash reports before the answer", new DataCollectionArbiter(FirebaseApp.getInstance()).isAutomaticDataCollectionEnabled());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(app.getAppPreferences().isCrashlyticsEnabled().get());
        assertTrue(app.getAppPreferences().wasCrashlyticsDialogShown().get());

        app.getProfilePreferences().userToken().set("token");
        // The screen reacts to the token on a later frame, not during the write, which is why it
        // is still open here and the wait follows.
        assertFalse(auth.isFinishing());
        assertTrue(runUntil(auth::isFinishing, 5));
    }

    @Test
    public void deletedAccountIsToldOnArrival() throws Exception {
        // Marks the consent dialog as already shown, so the latest dialog can only be the
        // deleted-account notice.
        app.getAppPreferences().wasCrashlyticsDialogShown().set(true);
        AuthActivity auth = start(true);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(auth.getString(R.string.account_deleted_text), shadowOf(dialog).getMessage().toString());
    }
}
