/*
 * Tests the AMS step where the device's signed-in account and a separate AMS-connected account
 * collide. Before each test a fresh pair of users is made on the stub backend. choose() marks one
 * card, confirms the dialog and waits for the screen to close. The tests then check on the backend
 * which user was deleted or connected, and what the device's profile preferences now hold. Two
 * further tests feed a card a seven-digit-fraction date and recreate the activity to see that the
 * cards are filled again.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AMSActivity;
import de.renvivex.quizplattform.ui.fragments.AMSChooseAccountFragment;
import de.renvivex.quizplattform.ui.views.AccountCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.TimeZone;

import stubs.backend.StubBackend;

/** The device's account and the AMS account differ; the user keeps one and the other is deleted. */
@RunWith(RobolectricTestRunner.class)
public class AmsChooseAccountTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
    /**
     * Static so it keeps counting across the tests of the class; the suffix keeps names and
     * e-mails unique on the shared backend, e.g. the second test uses carl2 and dora2.
     */
    private static int run;
    private String amsEmail;
    /**
     * Backend user ids: carl is signed in on the device, and dora exists only on the backend as
     * the AMS-connected user.
     */
    private int carl;
    private int dora;

    @Before
    public void twoAccounts() {
        // the backend lives as long as the class: each test has accounts of its own
        String carlEmail = "carl" + ++run + "@example.org";
        // run was already raised by the pre-increment above, so both e-mails carry the same
        // number.
        amsEmail = "dora" + run + "@example.org";
        carl = AmsSignInTest.signIn(app, StubBackend.UserSpec.of("carl" + run, carlEmail, "secret1"), "carl" + run, carlEmail);
        // dora's e-mail is the one the AMS token will name, so the flow sees two different
        // accounts.
        dora = AmsSignInTest.addAmsUser("dora" + run, amsEmail);
    }

    /** Marks the card to delete and confirms. */
    private AMSActivity choose(int card) throws Exception {
        AMSActivity ams = AmsSignInTest.openAms(amsEmail);
        AmsSignInTest.step(ams, AMSChooseAccountFragment.class);
        // The start button stays disabled until a card is marked.
        View start = ams.findViewById(R.id.startBtn);
        assertFalse(start.isEnabled());
        ams.findViewById(card).performClick();
        // Enabling may follow asynchronous work, so it is polled with runUntil rather than checked
        // once.
        assertTrue(runUntil(start::isEnabled, 5));
        start.performClick();
        // Deletion is only carried out after the confirmation dialog's positive button.
        AmsSignInTest.confirm();
        assertTrue(runUntil(ams::isFinishing, 10));
        return ams;
    }

    @Test
    public void aCardShowsTheDayItsAccountWasCreated() throws Exception {
        AMSActivity ams = AmsSignInTest.openAms(amsEmail);
        AmsSignInTest.step(ams, AMSChooseAccountFragment.class);
        AccountCard card = ams.findViewById(R.id.accountCard);
        TimeZone zone = TimeZone.getDefault();
        // The card formats the date in the default zone while setData runs, so UTC is forced there
        // and the old zone is restored in finally for later tests. Traced: 23:59 UTC on 1 May
        // stays 01.05.2024, while a zone ahead of UTC would turn it into 2 May.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            // the backend sends seven fraction digits, as its own dates show
            card.setData(new AccountCard.Data("dora", null, null, null, "2024-05-01T23:59:00.9999999Z"));
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("Created on 01.05.2024", ((TextView) card.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void theRestoredScreenStillOffersBothAccounts() throws Exception {
        // Built through a controller, so the same activity can be handed to SignInTest.restore.
        ActivityController<AMSActivity> ams = Robolectric.buildActivity(AMSActivity.class, AMSActivity.Companion.createLaunchIntent(
                RuntimeEnvironment.getApplication(), backend.issueAmsIdToken(amsEmail))).setup();
        AmsSignInTest.step(ams.get(), AMSChooseAccountFragment.class);
        AMSActivity restored = SignInTest.restore(ams).get();
        AmsSignInTest.step(restored, AMSChooseAccountFragment.class);
        // The date text is empty until account data has been bound, so non-empty text shows that
        // the restored card was filled.
        assertTrue(runUntil(() -> ((TextView) restored.findViewById(R.id.accountCard).findViewById(R.id.date)).length() > 0, 5));
    }

    @Test
    public void deletingTheDeviceAccountSignsInTheAmsAccount() throws Exception {
        // Marking the card with id guestCard deletes carl, the device's account, as the assertions
        // below show.
        choose(R.id.guestCard);
        assertTrue(backend.user(carl).deleted);
        assertFalse(backend.user(dora).deleted);
        // The device now carries dora's username, so it is signed in as the AMS user.
        assertEquals(backend.user(dora).username, app.getProfilePreferences().userName().get());
    }

    @Test
    public void deletingTheAmsAccountConnectsTheDeviceAccount() throws Exception {
        // The card with id accountCard stands for dora, the AMS account.
        choose(R.id.accountCard);
        assertTrue(backend.user(dora).deleted);
        assertTrue(backend.user(carl).amsConnected);
        // carl takes over the AMS e-mail along with the connection.
        assertEquals(amsEmail, backend.user(carl).email);
        assertEquals(backend.user(carl).username, app.getProfilePreferences().userName().get());
        assertTrue(app.getProfilePreferences().isConnectedToAms().get());
    }
}
