/*
 * Lazily created, process-wide client that queues IPC requests on a RequestQueue and returns the
 * task of each request's completion source. getInstance builds the one shared instance with a
 * single-thread scheduler, wrapped so that callers cannot reconfigure it. sendRequest is
 * synchronized, so replacing requestQueue and enqueuing onto it happen as one step.
 */
package play.ipc;

import android.content.Context;
import android.util.Log;

import concurrent.NamedThreadFactory;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import tasks.Task;

public final class MessengerIpcClient {
    public static MessengerIpcClient instance;
    public final Context context;
    public RequestQueue requestQueue = new RequestQueue(this);
    public int state = 1;
    public final ScheduledExecutorService scheduler;

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.scheduler = scheduledExecutorService;
        // Keeps the application context, so a shorter-lived context passed in is not retained.
        this.context = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
        }
        return instance;
    }

    public final synchronized Task sendRequest(IpcRequest ipcRequest) {
        // Level 3 is Log.DEBUG, so the request is only turned into text when debug logging is
        // enabled for this tag.
        if (Log.isLoggable("MessengerIpcClient", 3)) {
            Log.d("MessengerIpcClient", "Queueing ".concat(ipcRequest.toString()));
        }

        // A queue that no longer accepts requests is replaced by a fresh one.
        if (!requestQueue.enqueue(ipcRequest)) {
            requestQueue = new RequestQueue(this);
            requestQueue.enqueue(ipcRequest);
        }
        return ipcRequest.completionSource.task;
    }
}
