package app.webcontainer;

import android.util.Log;
import android.webkit.ValueCallback;

import backends.TransportBackend;
import runtime.TransportContext;
import runtime.TransportEvent;
import scheduling.EventScheduler;
import text.TextUtil;
import transport.ScheduleCallback;
import work.WorkTask;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONObject;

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

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                WebContainerBridge webContainerBridge = (WebContainerBridge) this.receiver;
                String functionName = (String) this.firstArg;
                Object[] parameters = (Object[]) this.secondArg;
                ValueCallback<String> valueCallback = (ValueCallback) this.thirdArg;
                String script = webContainerBridge.buildJavascriptFunctionCall(functionName, parameters);
                de.renvivex.logging.ExceptionLogger.log(TextUtil.concat("JS called: ", script));
                webContainerBridge.webView.evaluateJavascript(script, valueCallback);
                return;
            case 1:
                EventScheduler scheduler = (EventScheduler) this.receiver;
                TransportContext transportContext = (TransportContext) this.firstArg;
                String backendName = transportContext.backendName;
                ScheduleCallback taskCompletionSource = (ScheduleCallback) this.secondArg;
                TransportEvent encodedPayload = (TransportEvent) this.thirdArg;
                scheduler.getClass();
                try {
                    TransportBackend backend = scheduler.backendRegistry.get(backendName);
                    if (backend == null) {
                        String message = "Transport backend '" + backendName + "' is not registered";
                        EventScheduler.LOGGER.warning(message);
                        taskCompletionSource.onSchedule(new IllegalArgumentException(message));
                    } else {
                        TransportEvent decoratedEvent = ((com.google.android.datatransport.cct.c_2) backend).a(encodedPayload);
                        com.google.android.datatransport.runtime.scheduling.persistence.j eventStore =
                                (com.google.android.datatransport.runtime.scheduling.persistence.j) scheduler.eventStore;
                        eventStore.o(new WorkTask(1, scheduler, transportContext, decoratedEvent));
                        taskCompletionSource.onSchedule(null);
                    }
                    return;
                } catch (Exception e) {
                    EventScheduler.LOGGER.warning("Error scheduling event " + e.getMessage());
                    taskCompletionSource.onSchedule(e);
                    return;
                }
            default:
                com.google.firebase.crashlytics.internal.metadata.o_2 metadata =
                        (com.google.firebase.crashlytics.internal.metadata.o_2) this.receiver;
                String sessionIdentifier = (String) this.firstArg;
                Map customKVs = (Map) this.secondArg;
                List rolloutsState = (List) this.thirdArg;
                com.google.firebase.crashlytics.internal.metadata.g_2 metaDataStore = metadata.a;
                AtomicMarkableReference userIdReference = metadata.g;
                String userId = (String) userIdReference.getReference();
                BufferedWriter bufferedWriter = null;
                if (userId != null) {
                    String currentUserId = (String) userIdReference.getReference();
                    File userDataFile = metaDataStore.a.b(sessionIdentifier, "user-data");
                    try {
                        JSONObject userData = new com.google.firebase.crashlytics.internal.metadata.f_2();
                        userData.put("userId", currentUserId);
                        String serializedUserData = userData.toString();
                        bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(userDataFile),
                                com.google.firebase.crashlytics.internal.metadata.g_2.b));
                        bufferedWriter.write(serializedUserData);
                        bufferedWriter.flush();
                    } catch (Exception e2) {
                        Log.w("FirebaseCrashlytics", "Error serializing user metadata.", e2);
                    } finally {
                        com.google.firebase.crashlytics.internal.common.g_2.b(bufferedWriter,
                                "Failed to close user metadata file.");
                    }
                }
                if (!customKVs.isEmpty()) {
                    metaDataStore.h(sessionIdentifier, customKVs, false);
                }
                if (!rolloutsState.isEmpty()) {
                    File rolloutsFile = metaDataStore.a.b(sessionIdentifier, "rollouts-state");
                    BufferedWriter bufferedWriter2 = null;
                    if (rolloutsState.isEmpty()) {
                        com.google.firebase.crashlytics.internal.metadata.g_2.g(rolloutsFile,
                                "Rollout state is empty for session: " + sessionIdentifier);
                        return;
                    }
                    try {
                        try {
                            String rolloutsJson = com.google.firebase.crashlytics.internal.metadata.g_2.e(rolloutsState);
                            bufferedWriter2 = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(rolloutsFile),
                                    com.google.firebase.crashlytics.internal.metadata.g_2.b));
                            bufferedWriter2.write(rolloutsJson);
                            bufferedWriter2.flush();
                        } catch (Exception e3) {
                            Log.w("FirebaseCrashlytics", "Error serializing rollouts state.", e3);
                            com.google.firebase.crashlytics.internal.metadata.g_2.f(rolloutsFile);
                        }
                    } finally {
                        com.google.firebase.crashlytics.internal.common.g_2.b(bufferedWriter2,
                                "Failed to close rollouts state file.");
                    }
                }
                return;
        }
    }
}
