/*
 * Runs a guest session through two host screens, one after the other, and checks the same
 * restriction overlay on each. The test creates a guest in the stub backend, stores its token and
 * sets the guest flag before any screen exists. For each host it builds the activity and expects
 * the overlay fragment in the root container. It then clicks convert and reads the intent the
 * application started. Last, it clicks cancel and expects the host to be finishing.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.activities.ProfileActivity;
import de.renvivex.quizplattform.ui.fragments.GuestRestrictionsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;

/** A guest gets the restriction overlay on the profile and the friend list; convert leads to the AMS login. */
@RunWith(RobolectricTestRunner.class)
public class GuestRestrictionsTest extends JobTestBase {

    @Test
    public void guestSeesTheOverlayConvertOpensTheAmsLoginAndCancelClosesTheScreen() {
        QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        int id = backend.addUser(StubBackend.UserSpec.of("gina", null, "secret1").guest());
        app.getProfilePreferences().userToken().set(backend.issueUserToken(id));
        // Both the token and the guest flag are stored before the loop, because the overlay is
        // checked right after each host's setup.
        app.getGuestUserPreferences().setLoggedInAsGuest(true);

        for (Class<? extends Activity> host : java.util.List.of(ProfileActivity.class, FriendListActivity.class)) {
            Activity screen = Robolectric.buildActivity(host).setup().get();
            assertTrue(host.getSimpleName(), ((androidx.fragment.app.FragmentActivity) screen).getSupportFragmentManager()
                    .findFragmentById(R.id.root) instanceof GuestRestrictionsFragment);
            // This drops intents left over from building the host, so the next started activity
            // read after the convert click is the one that click produced.
            shadowOf(app).clearNextStartedActivities();

            screen.findViewById(R.id.convertButton).performClick();
            Intent login = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, login.getAction());
            // The login opens as a browser view of the account provider's host, with the app's own
            // launch scheme passed as the redirect target.
            assertEquals("accounts.provider.example", login.getData().getHost());
            assertEquals("quizapp://launch/", login.getData().getQueryParameter("redirect_uri"));

            screen.findViewById(R.id.cancelButton).performClick();
            // Cancel must finish the whole host activity, not just remove the overlay.
            assertTrue(host.getSimpleName(), screen.isFinishing());
        }
    }
}
