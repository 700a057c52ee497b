package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.AMSActivity;
import de.renvivex.quizplattform.ui.fragments.AMSChooseAccountFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;

/** J13: the device's account and the AMS account differ; the user keeps one and the other is deleted. */
@RunWith(RobolectricTestRunner.class)
public class J13AmsChooseAccountTest extends JobTestBase {

    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
    private static int run;
    private String amsEmail;
    private int carl;
    private int dora;

    @Before
    public void twoAccounts() {
        // the backend lives as long as the class: each test has accounts of its own
        String carlEmail = "carl" + ++run + "@example.org";
        amsEmail = "dora" + run + "@example.org";
        carl = J11AmsSignInTest.signIn(app, StubBackend.UserSpec.of("carl" + run, carlEmail, "secret1"), "carl" + run, carlEmail);
        dora = J11AmsSignInTest.addAmsUser("dora" + run, amsEmail);
    }

    /** Marks the card to delete and confirms. */
    private AMSActivity choose(int card) throws Exception {
        AMSActivity ams = J11AmsSignInTest.openAms(amsEmail);
        J11AmsSignInTest.step(ams, AMSChooseAccountFragment.class);
        View start = ams.findViewById(R.id.startBtn);
        assertFalse(start.isEnabled());
        ams.findViewById(card).performClick();
        assertTrue(runUntil(start::isEnabled, 5));
        start.performClick();
        J11AmsSignInTest.confirm();
        assertTrue(runUntil(ams::isFinishing, 10));
        return ams;
    }

    @Test
    public void deletingTheDeviceAccountSignsInTheAmsAccount() throws Exception {
        choose(R.id.guestCard);
        assertTrue(backend.user(carl).deleted);
        assertFalse(backend.user(dora).deleted);
        assertEquals(backend.user(dora).username, app.getProfilePreferences().userName().get());
    }

    @Test
    public void deletingTheAmsAccountConnectsTheDeviceAccount() throws Exception {
        choose(R.id.accountCard);
        assertTrue(backend.user(dora).deleted);
        assertTrue(backend.user(carl).amsConnected);
        assertEquals(amsEmail, backend.user(carl).email);
        assertEquals(backend.user(carl).username, app.getProfilePreferences().userName().get());
        assertTrue(app.getProfilePreferences().isConnectedToAms().get());
    }
}
