/*
 * Runs one of two deferred WebView actions for a WebContainerBridge, chosen by caseId when run()
 * is called. Case 0 asks the bridge to build a JavaScript call from a function name and a
 * parameter array, logs the script and evaluates it in the bridge's WebView. Any other caseId
 * reloads the page. The untyped argument fields are cast in run(), so their order must match what
 * case 0 expects.
 */
package app.webcontainer;

import android.webkit.ValueCallback;

/** Shared runnable; {@code caseId} selects which of several unrelated tasks is run. */
public final class BridgeTask implements Runnable {

    public final int caseId;
    public final Object receiver;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public BridgeTask(Object receiver, Object firstArg, Object secondArg, Object thirdArg, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    /** Reloads the page of the bridge given as receiver. */
    public BridgeTask(int caseId, Object receiver) {
        this(receiver, null, null, null, caseId);
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                WebContainerBridge webContainerBridge = (WebContainerBridge) this.receiver;
                String functionName = (String) this.firstArg;
                Object[] parameters = (Object[]) this.secondArg;
                ValueCallback<String> valueCallback = (ValueCallback) this.thirdArg;
                String script = webContainerBridge.buildJavascriptFunctionCall(functionName, parameters);
                de.renvivex.logging.ExceptionLogger.log("JS called: " + script);
                // The callback may be null, as sendBackButtonPress passes; evaluateJavascript then
                // runs the script without reporting its result.
                webContainerBridge.webView.evaluateJavascript(script, valueCallback);
                return;
            default:
                ((WebContainerBridge) this.receiver).webView.reload();
                return;
        }
    }
}
