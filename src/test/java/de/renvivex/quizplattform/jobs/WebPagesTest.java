/*
 * Robolectric tests of the document screens and the generic web view screen. The first test signs
 * in and opens the overview so the content sync runs. It waits until the shows are stored, then
 * compares each document screen's loaded file with the bytes the CDN serves. The other tests check
 * four things: document screens load nothing before a sync; the web view keeps the first page
 * inside and hands later links to other apps; it injects a larger font when that setting is on;
 * inline HTML colours the overlay and gets no injection when the setting is off.
 */
package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.FaqActivity;
import de.renvivex.quizplattform.ui.activities.ImprintActivity;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;
import de.renvivex.quizplattform.ui.activities.PrivacyActivity;
import de.renvivex.quizplattform.ui.activities.TermsActivity;
import de.renvivex.quizplattform.ui.activities.WebViewActivity;

import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The in-app web page screen and the documents the content sync downloaded. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest extends JobTestBase {

    /**
     * JUnit creates a new test instance for each method, so this is read once per test.
     */
    private final QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());

    @Test
    public void faqTermsPrivacyAndImprintShowTheDownloadedDocuments() throws Exception {
        app.getProfilePreferences().userToken().set(backend.issueUserToken(backend.addUser("anna", "anna@example.org", "secret123")));
        Robolectric.buildActivity(OverviewActivity.class).setup();
        // the sync downloads the four documents side by side and stores the shows once all are written
        assertTrue(runUntil(() -> showsStored(app.getGameShowRepositoryClient().getQuizplattformStorage()), 30));

        // Maps each document screen to the file name it must show; the CDN serves the same name
        // under "documents/".
        Map<Class<? extends Activity>, String> documents = Map.of(FaqActivity.class, "faq_v1.htm",
                TermsActivity.class, "terms_v2.htm", PrivacyActivity.class, "privacy_v3.htm", ImprintActivity.class, "imprint_v1.htm");
        for (Map.Entry<Class<? extends Activity>, String> document : documents.entrySet()) {
            Activity screen = Robolectric.buildActivity(document.getKey()).setup().get();
            // The screen loads a file URL; it is turned into a path with URI.create and Paths.get
            // so the stored copy can be read.
            String shown = shadowOf((WebView) screen.findViewById(R.id.web_view)).getLastLoadedUrl();
            try (InputStream served = new URL(backend.cdnBaseUrl() + "documents/" + document.getValue()).openStream()) {
                // The file name serves as the failure message; the stored bytes must equal the
                // served bytes exactly.
                assertArrayEquals(document.getValue(), served.readAllBytes(), Files.readAllBytes(Paths.get(URI.create(shown))));
            }
        }
    }

    @Test
    public void aDocumentNotYetDownloadedShowsAnEmptyPage() {
        // Without a sync none of the four screens loads a URL, so the last loaded URL stays null.
        for (Class<? extends Activity> screen : List.of(FaqActivity.class, TermsActivity.class, PrivacyActivity.class, ImprintActivity.class)) {
            WebView webView = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.web_view);
            assertNull(screen.getSimpleName(), shadowOf(webView).getLastLoadedUrl());
        }
    }

    @Test
    public void firstPageLoadsInsideLaterLinksLeaveTheAppAndTheLargerFontIsInjected() throws Exception {
        // The font setting is turned on before the screen is built.
        app.getAppPreferences().isIncreasedFontSizeEnabled().set(true);
        Activity screen = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createLaunchIntent(app, "https://example.org/news", "News")).setup().get();
        assertEquals("News", ((Toolbar) screen.findViewById(R.id.action_bar)).getTitle());
        WebView webView = screen.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        // The first URL the client sees returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.org/news/start"));
        // Finishing the page makes the client load a javascript: URL carrying the 1.2em font size
        // and hide the overlay, which is polled with a bound of 2.
        client.onPageFinished(webView, "https://example.org/news/start");
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("font-size: 1.2em"));
        assertTrue(runUntil(() -> screen.findViewById(R.id.overlay).getVisibility() == View.GONE, 2));

        // A later http URL returns true and is handed out through an ACTION_VIEW intent with the
        // URL as its data.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/elsewhere"));
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("https://example.org/elsewhere", out.getDataString());
        // A mailto link is also overridden and leaves through ACTION_SENDTO.
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:quiz@example.org"));
        assertEquals(Intent.ACTION_SENDTO, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void inlineHtmlIsShownInItsOwnColourWithoutFontInjectionWhenTheSettingIsOff() throws Exception {
        // The body's background-color is what the overlay is expected to take on.
        String html = "<html><head></head><body style=\"background-color:#123456\">Rules</body></html>";
        Activity screen = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.createLaunchIntentWithContent(app, html, "Rules")).setup().get();
        WebView webView = screen.findViewById(R.id.web_view);
        // Inline content is passed unchanged to loadDataWithBaseURL.
        assertEquals(html, shadowOf(webView).getLastLoadDataWithBaseURL().data);
        // #123456 read as an opaque ARGB colour gives 0xff123456.
        assertEquals(0xff123456, ((ColorDrawable) screen.findViewById(R.id.overlay).getBackground()).getColor());

        // This test does not turn on the font setting, so onPageFinished loads no javascript URL
        // and the last loaded URL stays null.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://base");
        assertNull(shadowOf(webView).getLastLoadedUrl());
    }
}
