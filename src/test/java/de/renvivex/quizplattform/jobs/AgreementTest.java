package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.webkit.WebView;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.StartApp;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.PrivacyAgreementActivity;
import de.renvivex.quizplattform.ui.activities.TermsAgreementActivity;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Newer privacy/terms versions bring up their screens; accept stores the version, back closes the app. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.TaskShadowActivity.class)
public class AgreementTest extends JobTestBase {

    @Test
    public void acceptStoresTheNewVersionAndBackClosesTheApp() throws Exception {
        QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        SplashTest.signIn(app);
        // accepted on an earlier run; the server has newer versions of both now
        app.getAppPreferences().acceptedPrivacyPolicyVersion().set(2);
        app.getAppPreferences().acceptedTermsVersion().set(1);
        app.getAppPreferences().updateInfoShown().set(true);
        List<Intent> screens = SplashTest.launch();
        assertEquals(List.of("OverviewActivity", "PrivacyAgreementActivity", "TermsAgreementActivity"), SplashTest.names(screens));
        assertEquals(2, (int) app.getAppPreferences().acceptedPrivacyPolicyVersion().get());

        TermsAgreementActivity terms = Robolectric.buildActivity(TermsAgreementActivity.class, screens.get(2)).setup().get();
        // the page shown is the terms document the sync downloaded from the server
        String url = shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(new String(Files.readAllBytes(new File(URI.create(url)).toPath())).contains("<title>Terms of use</title>"));
        // the white title stands on the toolbar's own colour, not on the screen's white
        assertEquals(terms.getColor(R.color.colorPrimary), ((ColorDrawable) terms.findViewById(R.id.action_bar).getBackground()).getColor());
        // the accept bar is laid over the screen's root as its last child
        ViewGroup root = (ViewGroup) terms.findViewById(R.id.content_container).getParent();
        ((ViewGroup) root.getChildAt(root.getChildCount() - 1)).getChildAt(0).performClick();
        assertTrue(terms.isFinishing());
        assertEquals(2, (int) app.getAppPreferences().acceptedTermsVersion().get());

        PrivacyAgreementActivity privacy = Robolectric.buildActivity(PrivacyAgreementActivity.class, screens.get(1)).setup().get();
        privacy.getOnBackPressedDispatcher().onBackPressed();
        // the activities below in the task go too: the app closes
        assertTrue(StartApp.TaskShadowActivity.affinityFinished.contains(privacy));
        assertEquals(2, (int) app.getAppPreferences().acceptedPrivacyPolicyVersion().get());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
