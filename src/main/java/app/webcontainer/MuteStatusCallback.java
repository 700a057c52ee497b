/*
 * Handles the answer to WebBridgeBase.isStreamMuted's availability check, and makes the real page
 * call with the stored default state.
 */
package app.webcontainer;

import android.webkit.ValueCallback;

public final class MuteStatusCallback implements ValueCallback {
    public final WebBridgeBase bridge;
    public final Boolean defaultState;

    public MuteStatusCallback(WebBridgeBase webBridgeBase, Boolean defaultState) {
        this.bridge = webBridgeBase;
        this.defaultState = defaultState;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        String result = (String) obj;
        // Boolean.valueOf(String) is true only for "true" in any letter case; null or any other
        // text, such as "false", skips the call.
        if (Boolean.valueOf(result)) {
            this.bridge.callJavascript("isStreamMuted", new Boolean[]{this.defaultState}, null);
        }
    }
}
