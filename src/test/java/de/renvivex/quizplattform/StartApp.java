package de.renvivex.quizplattform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import stubs.backend.StubBackend;

/**
 * The start: plays the host's part. Starts the stand-in backend on 127.0.0.1, points the app at it,
 * launches the manifest's launcher activity (or -Dstart.uri=...), runs the main looper for
 * -Dstart.seconds, keeps the task's back stack as the system would and, for each screen reached,
 * prints its view tree and writes target/screenshots/<n>-<Activity>.png. -Dstart.actions="type id text;
 * click id; back; nav; swipe; wait 2; shot" plays a user on the top screen (views by id name or text;
 * nav = the toolbar's navigation button, swipe = from the left edge);
 * -Dstart.setup="user name email password; accepted 3 2; document TermsOfUse 3; down" sets the state
 * earlier runs and the server left; -Dstart.log=true prints the app's log.
 * Not a *Test class: `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = StartApp.TaskShadowActivity.class)
public class StartApp {

    /** Notes finishAffinity(), which on Android finishes the activities below in the task too. */
    @Implements(Activity.class)
    public static class TaskShadowActivity extends ShadowActivity {
        public static final Set<Activity> affinityFinished = new HashSet<>();
        @RealObject
        private Activity activity;

        @Implementation
        @Override
        protected void finishAffinity() {
            affinityFinished.add(activity);
            super.finishAffinity();
        }
    }

    private static StubBackend backend;

    /** The task's back stack, bottom first; an activity is created when it first shows. */
    private final List<Intent> stack = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> created = new ArrayList<>();
    private int shots;

    /** Runs before Robolectric creates the application, which reads the base URL in onCreate. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("quizplattform.baseUrl", backend.baseUrl());
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        try {
            String uri = System.getProperty("start.uri");
            Intent intent = new Intent(uri == null ? Intent.ACTION_MAIN : Intent.ACTION_VIEW);
            if (uri == null) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
            } else {
                intent.setData(Uri.parse(uri));
            }
            for (String step : System.getProperty("start.setup", "").split(";")) {
                if (!step.isBlank()) {
                    prepare(step.trim().split(" "));
                }
            }
            intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
            intent.setClassName(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
            launch(List.of(intent));
            run(Double.parseDouble(System.getProperty("start.seconds", "8")));
            for (String action : System.getProperty("start.actions", "").split(";")) {
                if (!action.isBlank() && !created.isEmpty()) {
                    act(action.trim().split(" ", 3));
                }
            }
            if (!created.isEmpty()) {
                shot();
            } else {
                System.out.println("=== the task is empty: the app is closed");
            }
        } finally {
            backend.stop();
        }
    }

    /**
     * One step of -Dstart.setup, before the launch: a user signed in on an earlier run, the privacy
     * and terms versions accepted then, a document version changed on the server, the server down.
     */
    private void prepare(String[] a) {
        QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        switch (a[0]) {
            case "user":
                app.getProfilePreferences().userToken().set(backend.issueUserToken(backend.addUser(a[1], a[2], a[3])));
                break;
            case "accepted":
                app.getAppPreferences().acceptedPrivacyPolicyVersion().set(Integer.parseInt(a[1]));
                app.getAppPreferences().acceptedTermsVersion().set(Integer.parseInt(a[2]));
                break;
            case "document":
                backend.setDocumentVersion(a[1], Integer.parseInt(a[2]));
                break;
            case "down":
                backend.stop();
                break;
            default:
                throw new IllegalArgumentException(a[0]);
        }
    }

    private void act(String[] a) throws Exception {
        switch (a[0]) {
            case "type":
                ((TextView) find(a[1])).setText(a[2]);
                break;
            case "click":
                // a text's own view, or the list item or menu entry around it that takes the click
                View v = find(a.length > 2 ? a[1] + " " + a[2] : a[1]);
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                break;
            case "nav":
                // the toolbar's navigation button
                for (View b : top().getWindow().getDecorView().getTouchables()) {
                    if (b.getParent() instanceof androidx.appcompat.widget.Toolbar && b instanceof android.widget.ImageButton) {
                        b.performClick();
                    }
                }
                break;
            case "swipe":
                swipe(drawerLayout(top().getWindow().getDecorView()));
                break;
            case "back":
                top().onBackPressed();
                break;
            case "shot":
                shot();
                return;
            case "wait":
                run(Double.parseDouble(a[1]));
                return;
            default:
                throw new IllegalArgumentException(a[0]);
        }
        System.out.println("> " + String.join(" ", a));
        run(1);
    }

    private static View drawerLayout(View v) {
        if (v instanceof androidx.drawerlayout.widget.DrawerLayout || !(v instanceof ViewGroup)) {
            return v instanceof androidx.drawerlayout.widget.DrawerLayout ? v : null;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = drawerLayout(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A finger dragging from the left edge of the view to its middle. */
    private void swipe(View v) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 2, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * i, android.view.MotionEvent.ACTION_MOVE, 2 + i * v.getWidth() / 20f, y, 0));
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, 2 + v.getWidth() / 2f, y, 0));
    }

    /** A view of the top screen or of the dialog in front of it, by its id name, else by its text. */
    private View find(String idName) {
        Activity top = top();
        int id = top.getResources().getIdentifier(idName, "id", top.getPackageName());
        if (id == 0) {
            id = top.getResources().getIdentifier(idName, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), id, idName) : null;
        return view != null ? view : find(top.getWindow().getDecorView(), id, idName);
    }

    private static View find(View root, int id, String text) {
        return id != 0 ? root.findViewById(id) : withText(root, text);
    }

    /** A view without an id, by its text. */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private Activity top() {
        return created.get(created.size() - 1).get();
    }

    private boolean finishing(ActivityController<? extends Activity> c) {
        return c != null && c.get().isFinishing();
    }

    /** Lets the main looper and the app's threads run, playing the system's part in the task. */
    private void run(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> batch = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                batch.add(0, next); // startActivities comes out top first
            }
            if (!batch.isEmpty()) {
                launch(batch);
                continue;
            }
            settle();
            frame();
            Thread.sleep(50);
            // the main looper's clock runs with the real one, so delayed tasks come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Draws the top screen as the display would, which drives its animations (e.g. the drawer sliding). */
    private void frame() {
        if (created.isEmpty() || created.get(created.size() - 1) == null) {
            return;
        }
        View root = top().getWindow().getDecorView();
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Destroys finished activities and shows the one below a finished top. */
    private void settle() throws Exception {
        for (int i = created.size() - 1; i >= 0; i--) {
            if (created.get(i) != null && TaskShadowActivity.affinityFinished.remove(created.get(i).get())) {
                for (int j = i - 1; j >= 0; j--) {
                    if (created.get(j) != null) {
                        created.get(j).get().finish();
                    } else {
                        stack.remove(j);
                        created.remove(j);
                        i--;
                    }
                }
            }
        }
        for (int i = created.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = created.get(i);
            if (!finishing(c)) {
                continue;
            }
            boolean wasTop = i == created.size() - 1;
            if (wasTop) {
                shot();
                c.pause();
            }
            created.remove(i);
            stack.remove(i);
            if (wasTop && !stack.isEmpty()) {
                show();
            }
            c.stop().destroy();
        }
    }

    /** Creates or restarts the activity on top of the stack. */
    @SuppressWarnings("unchecked")
    private void show() throws Exception {
        int top = stack.size() - 1;
        if (created.get(top) != null) {
            created.get(top).restart().resume();
            System.out.println("=== back to " + stack.get(top).getComponent().getClassName());
            return;
        }
        System.out.println("=== start " + stack.get(top));
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(stack.get(top).getComponent().getClassName());
        created.set(top, Robolectric.buildActivity(cls, stack.get(top)).setup());
    }

    private void launch(List<Intent> batch) throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent first = batch.get(0);
        if (first.getComponent() == null || !first.getComponent().getPackageName().equals(pkg)) {
            System.out.println("=== the app hands on to another app: " + first);
            return;
        }
        ActivityController<? extends Activity> below = created.isEmpty() ? null : created.get(created.size() - 1);
        if (below != null) {
            shot();
            below.pause();
        }
        if ((first.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (created.get(i) == null) {
                    stack.remove(i);
                    created.remove(i);
                } else {
                    created.get(i).get().finish();
                }
            }
        }
        for (Intent intent : batch) {
            stack.add(intent);
            created.add(null);
        }
        show();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        settle();
    }

    private void shot() throws Exception {
        Activity top = top();
        shadowOf(Looper.getMainLooper()).idle();
        View root = top.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            root = dialog.getWindow().getDecorView();
        }
        StringBuilder tree = new StringBuilder();
        dump(root, 0, tree);
        String name = (++shots) + "-" + top.getClass().getSimpleName() + (root != top.getWindow().getDecorView() ? "-dialog" : "");
        System.out.println("=== screen " + name + "\n" + tree);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
            dir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    private static void dump(View v, int depth, StringBuilder out) {
        out.append("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                out.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                out.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v.getVisibility() != View.VISIBLE) out.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(" \"").append(((TextView) v).getText()).append('"');
        }
        if (v instanceof android.webkit.WebView) {
            // what the page shows: the last URL or inline HTML the app loaded into it
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf((android.webkit.WebView) v).getLastLoadDataWithBaseURL();
            String url = shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
            out.append(" url=").append(url != null || data == null ? url : data.baseUrl + " html=" + data.data.replaceAll("\\s+", " "));
        }
        out.append('\n');
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1, out);
        }
    }
}
