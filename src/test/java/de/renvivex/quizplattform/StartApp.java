package de.renvivex.quizplattform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;
import com.microsoft.windowsazure.messaging.NotificationHub;

import io.piano.analytics.PianoAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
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
import org.robolectric.shadows.ShadowToast;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import stubs.backend.StubBackend;

/**
 * The start: plays the host's part. Starts the stand-in backend on 127.0.0.1, points the app at it,
 * launches the manifest's launcher activity (or -Dstart.uri=...), runs the main looper for
 * -Dstart.seconds, keeps the task's back stack as the system would and, for each screen reached,
 * prints its view tree and writes target/screenshots/<n>-<Activity>.png. -Dstart.actions="type id text;
 * click id; back; nav; swipe; wait 2; shot" plays a user on the top screen (views by id name or text,
 * an entry of a dialog's list by its text; nav = the toolbar's navigation button, swipe = from the left
 * edge), "pick" plays the camera or gallery app the app handed on to (an image comes back), "page method a|b" plays the
 * shown page's script, "permit yes|no" answers a permission request and "say a|b" is heard by a
 * running speech recognition (interim texts, then the final one), "enter id" presses Enter in a text
 * field, "deleted name" deletes that account on the server (as from another device); toasts are
 * printed as they show, at the end the server's users and password reset mails;
 * -Dstart.setup="user name email password; accepted 3 2; document TermsOfUse 3; forceUpdate; down" sets the state
 * earlier runs and the server left; -Dstart.log=true prints the app's log. -Dstart.amsEmail=x@y.de: the
 * browser hands back the AMS return link with a token the stand-in issued for that e-mail.
 * The host's other parts: "token t" and "push key=value&key=value" (FCM hands the app a token or a
 * message), "tap" / "dismiss" (the user taps or swipes away the newest notification), "home" / "return" (the user leaves the
 * app and comes back), "wifi" (the device moves onto Wi-Fi), "open .ui.activities.X" (the system starts
 * that screen by its launch intent, as "am start -n" does); the system installs the manifest's
 * providers and runs the JobIntentService work the app enqueues.
 * Not a *Test class: `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = {StartApp.TaskShadowActivity.class, AndroidHost.ShadowFcm.class,
        ShadowCropperBitmapUtils.class}, instrumentedPackages = {"com.google.firebase.messaging", "com.canhub.cropper"})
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
    /** The last intent the app handed on to another app. */
    private Intent handedOn;
    private Toast toast;

    /** Runs before Robolectric creates the application, which reads the base URL in onCreate. */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = StubBackend.start(0);
        System.setProperty("quizplattform.baseUrl", backend.baseUrl());
        System.setProperty("quizplattform.videoBaseUrl", backend.cdnBaseUrl() + "pushcontent/videos/");
    }

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        try {
            String uri = System.getProperty("start.uri");
            if (System.getProperty("start.amsEmail") != null) {
                uri = "quizapp://launch/#idToken=" + backend.issueAmsIdToken(System.getProperty("start.amsEmail"));
            }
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
            AndroidHost.nameProcess();
            AndroidHost.installProviders();
            // the device is online on a mobile network
            AndroidHost.network(ConnectivityManager.TYPE_MOBILE);
            // the host has a camera app
            ComponentName camera = new ComponentName("host.camera", "host.camera.Camera");
            IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
            capture.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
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
            System.out.println("=== hub registrations " + NotificationHub.getRegistrations().stream()
                    .map(r -> r.getPNSHandle() + " " + r.getTags()).toList());
            System.out.println("=== analytics events " + PianoAnalytics.getInstance(RuntimeEnvironment.getApplication())
                    .getSentEvents().stream().map(e -> e.getName() + " " + e.getData().get("content_id")).toList());
            System.out.println("=== server requests " + backend.requestLog());
            System.out.println("=== backend users " + backend.users());
            System.out.println("=== backend password reset mails " + backend.passwordResetRequests());
        } finally {
            backend.stop();
        }
    }

    /**
     * One step of -Dstart.setup, before the launch: a user signed in on an earlier run ("user name email
     * password [amsEmail]"; "held ..." the same, not signed in here; "tester ..." a test user; "guest"), the privacy and terms
     * versions accepted then, a document version changed on the server, the server down, the AMS
     * promo last shown that many days ago ("promoShown 8").
     */
    private void prepare(String[] a) {
        QuizplattformApplication app = QuizplattformApplication.getApplication(RuntimeEnvironment.getApplication());
        switch (a[0]) {
            case "held":
            case "user":
                StubBackend.UserSpec spec = StubBackend.UserSpec.of(a[1], a[2], a[3]);
                int id = backend.addUser(a.length > 4 ? spec.amsConnected(a[4]) : spec);
                if (a[0].equals("user")) {
                    app.getProfilePreferences().userToken().set(backend.issueUserToken(id));
                    app.getProfilePreferences().userName().set(a[1]);
                    app.getProfilePreferences().email().set(a[2]);
                }
                break;
            case "tester":
                // a signed-in test user, whom the server lets unlock the debug features
                app.getProfilePreferences().userToken().set(backend.issueUserToken(
                        backend.addUser(StubBackend.UserSpec.of(a[1], a[2], a[3]).testUser())));
                break;
            case "guest":
                int guest = backend.addUser(StubBackend.UserSpec.of("Guest000001", null, "secret1").guest());
                app.getProfilePreferences().userToken().set(backend.issueUserToken(guest));
                app.getProfilePreferences().userName().set("Guest000001");
                app.getGuestUserPreferences().setLoggedInAsGuest(true);
                app.getGuestUserPreferences().setStoredGuestUserData(new de.renvivex.quizplattform.storage.models.GuestUserData("Guest000001", "secret1"));
                break;
            case "promoShown":
                app.getAppPreferences().amsPromoShownDate().set(new Date(System.currentTimeMillis() - Long.parseLong(a[1]) * 86_400_000L));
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
            case "forceUpdate":
                backend.setForceUpdate(true);
                break;
            default:
                throw new IllegalArgumentException(a[0]);
        }
    }

    private void act(String[] a) throws Exception {
        switch (a[0]) {
            case "type":
                ((TextView) textField(a[1])).setText(a[2]);
                break;
            case "click":
                // a text's own view, or the list item or menu entry around it that takes the click
                View v = find(a.length > 2 ? a[1] + " " + a[2] : a[1]);
                if (v.getParent() instanceof AdapterView) {
                    // an entry of a dialog's list
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    list.performItemClick(v, list.getPositionForView(v), list.getItemIdAtPosition(list.getPositionForView(v)));
                    break;
                }
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                if (!v.isEnabled()) {
                    System.out.println("> " + String.join(" ", a) + ": not enabled, nothing happens");
                    return;
                }
                v.performClick();
                break;
            case "pick":
                pick();
                break;
            case "enter":
                View input = textField(a[1]);
                input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
                break;
            case "deleted":
                backend.users().stream().filter(u -> a[1].equals(u.username)).forEach(u -> backend.markUserDeleted(u.id));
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
                // the back key goes to the dialog in front, if one shows
                Dialog front = ShadowDialog.getLatestDialog();
                if (front != null && front.isShowing()) {
                    front.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            case "page":
                page(a[1], a.length > 2 ? a[2].split("\\|", -1) : new String[0]);
                break;
            case "permit":
                permit(a[1].equals("yes"));
                break;
            case "say":
                // the speech stand-in's speaker (there is no microphone here)
                SpeechRecognizer.hear(a.length > 1 ? String.join(" ", a).substring(4).split("\\|") : new String[0]);
                break;
            case "shot":
                shot();
                return;
            case "wait":
                run(Double.parseDouble(a[1]));
                return;
            case "token":
                AndroidHost.handFcmToken(a[1]);
                break;
            case "push":
                RemoteMessage.Builder message = new RemoteMessage.Builder("app");
                for (String pair : String.join(" ", a).substring(5).split("&")) {
                    message.addData(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                }
                AndroidHost.deliverFcmMessage(message.build());
                break;
            case "tap":
                NotificationManager notifications = (NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE);
                List<Notification> shown = shadowOf(notifications).getAllNotifications();
                System.out.println("=== notifications " + shown.stream().map(n -> n.getChannelId() + ": "
                        + n.extras.getString(Notification.EXTRA_TITLE) + " / " + n.extras.getString(Notification.EXTRA_TEXT)).toList());
                shown.stream().max(Comparator.comparingLong(n -> n.when)).get().contentIntent.send();
                break;
            case "dismiss":
                NotificationManager manager = (NotificationManager) top().getSystemService(Context.NOTIFICATION_SERVICE);
                StatusBarNotification newest = Arrays.stream(manager.getActiveNotifications())
                        .max(Comparator.comparingLong(n -> n.getNotification().when)).get();
                manager.cancel(newest.getTag(), newest.getId());
                newest.getNotification().deleteIntent.send();
                break;
            case "home":
                created.get(created.size() - 1).pause().stop();
                break;
            case "return":
                created.get(created.size() - 1).restart().resume();
                break;
            case "open":
                launch(List.of(new Intent().setClassName(top(), top().getPackageName() + a[1])));
                break;
            case "fragment": {
                // a screen that no route leads to, shown in the top screen's content container
                int container = top().getResources().getIdentifier("contentContainer", "id", top().getPackageName());
                ((androidx.fragment.app.FragmentActivity) top()).getSupportFragmentManager().beginTransaction()
                        .replace(top().findViewById(container) != null ? container : android.R.id.content, (androidx.fragment.app.Fragment)
                                Class.forName(top().getPackageName() + a[1]).getDeclaredConstructor().newInstance()).commitNow();
                break;
            }
            case "wifi":
                AndroidHost.network(ConnectivityManager.TYPE_WIFI);
                break;
            default:
                throw new IllegalArgumentException(a[0]);
        }
        System.out.println("> " + String.join(" ", a));
        run(1);
    }

    /**
     * Plays the page shown in a WebView of the top screen, since Robolectric's WebView runs no
     * script: calls the page's bridge method (a @JavascriptInterface of "nativeInterface") with the
     * arguments separated by |, as the page's script would. What the app sends back to the page
     * shows in the log as "JS called: javascript:connector...".
     */
    private void page(String method, String[] args) throws Exception {
        Object bridge = shadowOf(webView(top().getWindow().getDecorView())).getJavascriptInterface("nativeInterface");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length && m.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = m.getParameterTypes()[i] == boolean.class ? (Object) Boolean.parseBoolean(args[i]) : args[i];
                }
                m.invoke(bridge, values);
                return;
            }
        }
        throw new IllegalArgumentException(method);
    }

    private static WebView webView(View v) {
        if (v instanceof WebView || !(v instanceof ViewGroup)) {
            return v instanceof WebView ? (WebView) v : null;
        }
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Plays the other app: writes an image where the camera was told to, or picks one in the gallery, and returns OK. */
    private void pick() throws Exception {
        Bitmap image = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(255, 140, 0));
        Uri output = handedOn.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File picked = new File(top().getCacheDir(), "picked.jpg");
        try (OutputStream out = output == null ? new FileOutputStream(picked) : top().getContentResolver().openOutputStream(output)) {
            image.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(top()).receiveResult(handedOn, Activity.RESULT_OK, output == null ? new Intent().setData(Uri.fromFile(picked)) : null);
    }

    /** Answers the top screen's last permission request as the system's dialog does. */
    private void permit(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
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

    /** The view by that id or text; for a TextInputLayout, its text field. */
    private View textField(String idOrText) {
        View field = find(idOrText);
        return field instanceof TextInputLayout ? ((TextInputLayout) field).getEditText() : field;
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
            if (AndroidHost.runEnqueuedWork() > 0) {
                System.out.println("=== the system ran the app's enqueued work");
            }
            settle();
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("=== toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
            }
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
        dropFinishedBelowTop();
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

    /** Finished screens below the top go first: the system destroys them without waiting for the top. */
    private void dropFinishedBelowTop() {
        for (int i = created.size() - 2; i >= 0; i--) {
            if (finishing(created.get(i))) {
                stack.remove(i);
                created.remove(i).stop().destroy();
            }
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
        batch = new ArrayList<>(batch);
        for (Intent other : new ArrayList<>(batch)) {
            if (other.getComponent() == null || !other.getComponent().getPackageName().equals(pkg)) {
                System.out.println("=== the app hands on to another app: " + other);
                handedOn = other;
                batch.remove(other);
            }
        }
        if (batch.isEmpty()) {
            return;
        }
        Intent first = batch.get(0);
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
        dropFinishedBelowTop();
        show();
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        // an activity the new one started while it was created comes first (e.g. a redirect)
        if (shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            settle();
        }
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
        if (!v.isEnabled()) out.append(" disabled");
        if (v instanceof Checkable && ((Checkable) v).isChecked()) out.append(" checked");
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
