/*
 * Checks the round trip between a web page and the app through WebContainerBridge under
 * Robolectric. The bridge is registered on the WebView under "nativeInterface", and a dynamic
 * proxy plays the app's listener. The page call reaches the app through the listener, and the
 * app's answer goes back into the page as a javascript: URL calling connector.onProfileReceived.
 */
package de.renvivex.quizplattform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import app.webcontainer.WebContainerBridge;
import app.webcontainer.WebNativeBridge;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The page talks to the app through the "nativeInterface" object and gets answers as connector calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PreferencesTestApplication.class)
public class WebContainerBridgeTest {

    @Test
    public void pageCallReachesTheAppAndTheAnswerGoesBackAsConnectorCall() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebContainerBridge bridge = new WebContainerBridge(webView);
        List<String> received = new ArrayList<>();
        // The app's side: it answers the page's profile request with the profile.
        bridge.setWebContainerEventsListener((WebNativeBridge) Proxy.newProxyInstance(
                WebNativeBridge.class.getClassLoader(), new Class<?>[]{WebNativeBridge.class},
                (proxy, method, args) -> {
                    // Records every listener call by name and in order, so the assertion below
                    // also catches extra or repeated calls.
                    received.add(method.getName());
                    if (method.getName().equals("getProfile")) {
                        // Answers synchronously from inside the listener call, while the page call
                        // is still being handled.
                        bridge.sendProfile("{\"name\":\"Ann\"}");
                    }
                    return null;
                }));

        // Robolectric's WebView shadow keeps each object added as a JavaScript interface under its
        // name; this is the object the page would call.
        WebContainerBridge pageSide = (WebContainerBridge) shadowOf(webView).getJavascriptInterface("nativeInterface");
        assertSame(bridge, pageSide);
        pageSide.getProfile();
        // Runs any work posted to the main looper, so that work is done before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("getProfile"), received);
        // The profile JSON is embedded as a quoted JavaScript string, so each inner quote is
        // escaped: {"name":"Ann"} arrives as "{\"name\":\"Ann\"}".
        assertEquals("javascript:connector.onProfileReceived(\"{\\\"name\\\":\\\"Ann\\\"}\")",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
