package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import app.webcontainer.WebContainerBridge;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.ui.activities.FriendListActivity;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;
import de.renvivex.quizplattform.ui.activities.SettingsActivity;
import de.renvivex.quizplattform.ui.activities.SplashActivity;
import de.renvivex.quizplattform.ui.activities.WebViewActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * What a game show's page asks of the app through the bridge reaches its result. The test
 * plays the page (Robolectric's WebView runs no script): it calls the bridge's page-facing
 * methods and reads the connector calls the app sends back.
 */
@RunWith(RobolectricTestRunner.class)
public class PageBridgeTest extends JobTestBase {

    private Application app;
    private QuizplattformApplication qa;
    private int user;
    private GameShowActivity show;
    /**
     * The bridge object the page would call; every test drives the app through it.
     */
    private WebContainerBridge page;

    @Before
    public void aShowIsPlaying() throws Exception {
        app = RuntimeEnvironment.getApplication();
        qa = QuizplattformApplication.getApplication(app);
        user = backend.addUser("ann", "ann@example.org", "secret123");
        qa.getProfilePreferences().userToken().set(backend.issueUserToken(user));
        // signed in before: the splash fetches the profile and syncs the shows
        Robolectric.buildActivity(SplashActivity.class).setup();
        QuizplattformStorage storage = qa.getGameShowRepositoryClient().getQuizplattformStorage();
        // A stored email shows that the profile fetch finished, and both integrity checks show
        // that both shows are installed.
        assertTrue(runUntil(() -> storage.checkIntegrity("dailyquiz", false) == GameShowIntegrityChecker.IntegrityCheckResult.OK
                && storage.checkIntegrity("livequiz", false) == GameShowIntegrityChecker.IntegrityCheckResult.OK
                && "ann@example.org".equals(qa.getProfilePreferences().email().get()), 30));
        // Draining the queue leaves it empty, so next only sees what each page call starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the overview the splash went on to
        }

        show = Robolectric.buildActivity(GameShowActivity.class, GameShowActivity.createLaunchIntent(app, "dailyquiz")).setup().get();
        // The web view is taken as the container's first child, and the bridge is the interface
        // registered on it as "nativeInterface".
        page = (WebContainerBridge) shadowOf((WebView) qa.getWebContainer().getChildAt(0)).getJavascriptInterface("nativeInterface");
    }

    @Test
    public void theProfileIsReadAndWritten() throws Exception {
        page.getProfile();
        // The profile reaches the page as an onProfileReceived connector call carrying the user's
        // email.
        assertTrue(runUntil(() -> pageCalls().stream().anyMatch(c -> c.startsWith("onProfileReceived(") && c.contains("ann@example.org")), 5));

        // The page's gender value "w" is stored on the backend as "Female", while the local
        // preference keeps "w".
        page.setProfileData("{\"gender\":\"w\",\"fedState\":\"BY\"}");
        assertTrue(runUntil(() -> pageCalls().contains("onSetProfileDataSuccessCallback()"), 10));
        assertEquals("Female", backend.user(user).gender);
        assertEquals("w", qa.getProfilePreferences().gender().get());

        // An invalid email gets the failure callback and leaves the backend email unchanged.
        page.setProfileData("{\"email\":\"no-address\"}");
        assertTrue(runUntil(() -> pageCalls().stream().anyMatch(c -> c.startsWith("onSetProfileDataFailureCallback(")), 10));
        assertEquals("ann@example.org", backend.user(user).email);
    }

    @Test
    public void aRequestedDialogCallsThePageBack() throws Exception {
        // The assertions below tie the fourth label and the sixth callback to the negative button,
        // the one clicked here.
        page.requestDialog("Quit?", "Your round is lost.", "Quit", "Stay", "onQuit", "onStay");
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button sends only its own callback, onStay, and dismisses the dialog;
        // onQuit is never sent.
        assertTrue(runUntil(() -> pageCalls().contains("onStay()") && !dialog.isShowing(), 5));
        assertFalse(pageCalls().contains("onQuit()"));
    }

    @Test
    public void thePageStartsAnotherShowWithADeepLink() throws Exception {
        // The third argument arrives in the new show's intent as the "deeplink" extra, and the
        // current show finishes.
        page.startShowFormat("livequiz", false, "round2");
        assertTrue(runUntil(show::isFinishing, 5));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(GameShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("livequiz", next.getStringExtra("gameShowId"));
        assertEquals("round2", next.getStringExtra("deeplink"));
    }

    @Test
    public void stoppingTheShowGoesToTheOverview() throws Exception {
        page.stopShowFormat();
        assertTrue(runUntil(show::isFinishing, 5));
        // Stopping the show starts the overview and finishes the show.
        assertEquals(OverviewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void urlsAppsAndSharingOpenInsideOrOutsideTheApp() throws Exception {
        // With true, the URL opens as an intent whose data is the URL; without the flag, it opens
        // in the app's WebViewActivity, as raw HTML does.
        page.launchUrl("https://example.org/news", true);
        assertEquals("https://example.org/news", next().getDataString());
        page.launchUrl("https://example.org/rules");
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());
        page.viewHtml("<p>Rules</p>");
        assertEquals(WebViewActivity.class.getName(), next().getComponent().getClassName());
        // An internal URL opens the FriendListActivity, with the given title as an extra.
        page.launchInternalUrl("https://example.org/league", "League", "#123456");
        Intent league = next();
        assertEquals(FriendListActivity.class.getName(), league.getComponent().getClassName());
        assertEquals("League", league.getStringExtra("title"));

        // The package is not installed in the test's package manager, so the check fails.
        // openAppOrStore then opens the store page built from the package name.
        page.canOpenApp("org.example.other");
        assertTrue(runUntil(() -> pageCalls().stream().anyMatch(c -> c.startsWith("onCanOpenAppFailureCallback(")), 5));
        page.openAppOrStore("other://", "org.example.other", "https://example.org/other");
        assertEquals("market://details?id=org.example.other", next().getDataString());

        page.shareContent("I scored 10 points", "onShared");
        // The text is wrapped in a chooser; the inner intent carries it as EXTRA_TEXT.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("I scored 10 points", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        page.openGuestUpgradeView();
        // The guest upgrade opens the account provider's login confirmation page.
        assertTrue(next().getDataString().startsWith("https://accounts.provider.example/login-confirm"));
    }

    @Test
    public void settingsAndSwipeLock() throws Exception {
        page.openSettings();
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        page.openOSSettings();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next().getAction());
        // Stream sound is switched off first, so the unmute call has a visible effect.
        qa.getAppPreferences().streamSoundEnabled().set(false);
        page.unmuteStreamInSettings();
        page.setIncreasedFontSize(true);
        assertTrue(runUntil(() -> qa.getAppPreferences().streamSoundEnabled().get()
                && qa.getAppPreferences().isIncreasedFontSizeEnabled().get(), 5));

        DrawerLayout drawer = show.findViewById(R.id.drawerLayout);
        // false locks the drawer closed and true unlocks it; each change is waited for.
        page.setIsSwipeEnabled(false);
        assertTrue(runUntil(() -> drawer.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED, 5));
        page.setIsSwipeEnabled(true);
        assertTrue(runUntil(() -> drawer.getDrawerLockMode(Gravity.START) == DrawerLayout.LOCK_MODE_UNLOCKED, 5));
    }

    @Test
    public void soundsPlayOnlyWithGameSoundsOn() throws Exception {
        // the show's sound pool, as the speaker hears it
        Object presenter = field(show.getSupportFragmentManager().findFragmentById(R.id.content_container), "mPresenter");
        // The path runs from the content fragment to its presenter, then to the sound player, then
        // to that player's SoundPool.
        SoundPool pool = (SoundPool) field(field(presenter, "mSoundPlayer"), "mSoundPool");
        // The page passes a path relative to the show's app directory inside the files directory.
        String win = new File(app.getFilesDir(), "dailyquiz/app/sounds/win.mp3").getAbsolutePath();
        qa.getAppPreferences().gameSoundsEnabled().set(true);
        page.playSound("sounds/win.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the posted load; notifying that the file loaded lets the shadow pool record
        // the play that follows.
        shadowOf(pool).notifyPathLoaded(win, true);
        assertTrue(shadowOf(pool).wasPathPlayed(win));

        // Earlier plays are cleared, so only a play after game sounds are switched off would
        // count.
        shadowOf(pool).clearPlayed();
        qa.getAppPreferences().gameSoundsEnabled().set(false);
        page.playSound("sounds/win.mp3");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(pool).wasPathPlayed(win));
    }

    /**
     * Searches the class and then each superclass for the field. If no class declares it, the walk
     * passes Object, c becomes null, and getDeclaredField throws a NullPointerException.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            }
        }
    }

    /** The next screen or app the app starts after the page's call. */
    private Intent next() throws Exception {
        // The one-element array lets the lambda hand out the intent it read, since a lambda
        // captures only effectively final locals. Each read removes that intent from the queue.
        Intent[] started = {null};
        assertTrue(runUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 5));
        return started[0];
    }

    /** What the app has sent to the page, as connector calls: name(arguments). */
    private static List<String> pageCalls() {
        // Log messages with the connector prefix are cut to the call itself, so "JS called:
        // javascript:connector.onStay()" becomes "onStay()"; null messages are skipped.
        return ShadowLog.getLogs().stream().map(l -> l.msg)
                .filter(m -> m != null && m.startsWith("JS called: javascript:connector."))
                .map(m -> m.substring("JS called: javascript:connector.".length())).collect(Collectors.toList());
    }
}
