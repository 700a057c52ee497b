package de.renvivex.quizplattform.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.renvivex.quizplattform.JobTestBase;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;
import de.renvivex.quizplattform.ui.activities.OverviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.StubBackend;

/** The overview shows the synced shows as tiles; a tap checks the show and opens it. */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest extends JobTestBase {

    private Application app;
    /**
     * Assigned in each test before tile or ready is called, since both read it.
     */
    private OverviewActivity overview;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        int user = backend.addUser("ann", "ann@example.org", "secret123");
        QuizplattformApplication.getApplication(app).getProfilePreferences().userToken().set(backend.issueUserToken(user));
    }

    @Test
    public void tilesFollowTheConfigOrderWithCountdownAndATapOpensTheShow() throws Exception {
        overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        // Both tiles must be installed, and the second tile's picture must be loaded.
        assertTrue(runUntil(() -> ready(0) && ready(1) && ((ImageView) tile(1).getChildAt(0)).getDrawable() != null, 30));

        assertEquals("Daily Quiz", tile(0).getContentDescription());
        assertEquals("Live Quiz", tile(1).getContentDescription());
        // Tile children are read by position. Child 0 is the picture, 1 the progress bar checked
        // by ready, 2 this subtitle, and 4 the error view used in the last test.
        assertEquals("Next live show soon", ((TextView) tile(1).getChildAt(2)).getText().toString());
        // The countdown text ends in the hour unit "STD".
        assertTrue(((TextView) tile(1).findViewById(R.id.left)).getText().toString().endsWith("STD"));

        tile(0).performClick();
        // The overview finishes once it has started the tapped show.
        assertTrue(runUntil(() -> overview.isFinishing(), 5));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GameShowActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("dailyquiz", started.getStringExtra("gameShowId"));
    }

    @Test
    public void aShowThatFailsItsCheckIsReinstalledInsteadOfOpened() throws Exception {
        overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
        assertTrue(runUntil(() -> ready(0) && ready(1), 30));
        // Deleting the installed index page makes the show's check fail. The download count is
        // taken before the tap so that a new download can be told apart.
        File page = new File(app.getFilesDir(), "dailyquiz/app/index.html");
        assertTrue(page.delete());
        long downloads = downloads("dailyquiz/app_");

        tile(0).performClick();
        // Success needs three things: one more download of the bundle, the page back on disk, and
        // the tile ready again. No show may have started.
        assertTrue(runUntil(() -> downloads("dailyquiz/app_") > downloads && page.exists() && ready(0), 30));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void tappingAnErrorTileAsksTheServerAgain() throws Exception {
        // the live quiz's app bundle comes without its page, so its install fails
        Path source = Paths.get("stubs/backend/content");
        // The source path is relative, so it resolves against the working directory of the test
        // run.
        Path content = Files.createTempDirectory("content");
        // Files.walk lists a directory before its contents, so each directory is created before
        // its files are copied into it. REPLACE_EXISTING lets the root overwrite the empty
        // temporary directory.
        for (Path p : (Iterable<Path>) Files.walk(source)::iterator) {
            Files.copy(p, content.resolve(source.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
        }
        Files.delete(content.resolve("shows/livequiz/app/index.html"));
        // The port is kept so the restarted backend listens where the app already sends its
        // requests.
        int port = backend.port();
        backend.stop();
        backend = StubBackend.start(port, content);
        try {
            overview = Robolectric.buildActivity(OverviewActivity.class).setup().get();
            // Child 4 being visible marks the tile's error state.
            assertTrue(runUntil(() -> tile(1) != null && tile(1).getChildAt(4).getVisibility() == View.VISIBLE, 30));
            long polls = polls();

            tile(1).performClick();
            assertTrue(runUntil(() -> polls() > polls, 5));
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            // The default backend is restored on the same port even if an assertion above failed.
            backend.stop();
            backend = StubBackend.start(port);
        }
    }

    /**
     * Returns null until the recycler exists and the position has a bound holder; the runUntil
     * conditions rely on that null.
     */
    private ViewGroup tile(int position) {
        RecyclerView list = recycler(overview.getWindow().getDecorView());
        RecyclerView.ViewHolder holder = list == null ? null : list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : (ViewGroup) holder.itemView;
    }

    /** Installed: no progress bar and no grey (disabled) picture. */
    private boolean ready(int position) {
        // A tile counts as installed when its picture has no colour filter and its progress bar is
        // not visible.
        ViewGroup tile = tile(position);
        return tile != null && ((ImageView) tile.getChildAt(0)).getColorFilter() == null
                && tile.getChildAt(1).getVisibility() != View.VISIBLE;
    }

    private long polls() {
        // Each app config GET counts as one poll, whatever query follows.
        return backend.requestLog().stream().filter(r -> r.startsWith("GET /api/v1/appconfig")).count();
    }

    private long downloads(String bundle) {
        return backend.requestLog().stream().filter(r -> r.startsWith("GET /cdn/bundles/" + bundle)).count();
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null if the tree has none.
     */
    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = recycler(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
