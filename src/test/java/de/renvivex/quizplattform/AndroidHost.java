package de.renvivex.quizplattform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import androidx.core.app.JobIntentService;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;

import de.renvivex.quizplattform.services.fcm.MyFirebaseMessagingService;

import java.io.IOException;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Plays the parts of the system and of Firebase Cloud Messaging that Robolectric leaves out: FCM
 * hands the app a token or a message, the system installs the manifest's content providers at
 * process start and runs the JobIntentService work the app enqueued.
 */
public final class AndroidHost {

    private static volatile String fcmToken;

    private AndroidHost() {
    }

    /** FCM answers the app's token requests with the token it handed out last (there are no Play services here). */
    @Implements(FirebaseMessaging.class)
    public static class ShadowFcm {
        @Implementation
        protected static FirebaseMessaging getInstance() {
            return Shadow.newInstanceOf(FirebaseMessaging.class);
        }

        @Implementation
        protected Task<String> getToken() {
            String token = fcmToken;
            return token != null ? Tasks.forResult(token) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        }
    }

    /** FCM hands the app a new registration token. */
    public static void handFcmToken(String token) {
        fcmToken = token;
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken(token);
    }

    /** FCM hands the app a message. */
    public static void deliverFcmMessage(RemoteMessage message) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
    }

    /** The system creates the manifest's content providers when the process starts. */
    public static void installProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers != null ? info.providers : new ProviderInfo[0]) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> cls = (Class<? extends ContentProvider>) Class.forName(provider.name);
            // with its manifest entry, which a provider may check (FileProvider: grantUriPermissions)
            Robolectric.buildContentProvider(cls).create(provider);
        }
    }

    /**
     * The device is online on a network of that type (ConnectivityManager.TYPE_MOBILE or TYPE_WIFI),
     * one that the system found to reach the internet, as WorkManager's network constraint asks.
     */
    public static void network(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(type == ConnectivityManager.TYPE_WIFI
                ? NetworkCapabilities.TRANSPORT_WIFI : NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Android names the app's process after its package; Robolectric leaves the name out when the
     * manifest's application holds meta-data, and WorkManager then takes itself for a secondary
     * process that runs no work.
     */
    public static void nameProcess() {
        ApplicationInfo info = RuntimeEnvironment.getApplication().getApplicationInfo();
        if (info.processName == null) {
            info.processName = info.packageName;
        }
    }

    /**
     * WorkManager keeps one instance (and its constraint trackers) per process in static fields; a
     * test's new application gets one of its own, as a new process would, instead of an earlier test's.
     */
    public static void newProcessWorkManager() {
        Application app = RuntimeEnvironment.getApplication();
        Configuration configuration = ((Configuration.Provider) app).getWorkManagerConfiguration();
        Trackers.setInstance(null);
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    /**
     * The system runs the work enqueued for a JobIntentService: it starts the service and hands it
     * the work off the main thread. Returns the number of services run.
     */
    public static int runEnqueuedWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        int run = 0;
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            Class<?> cls = Class.forName(job.getService().getClassName());
            if (!JobIntentService.class.isAssignableFrom(cls)) {
                continue;
            }
            scheduler.cancel(job.getId());
            @SuppressWarnings("unchecked")
            JobIntentService service = Robolectric.setupService((Class<? extends JobIntentService>) cls);
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            Thread worker = new Thread(() -> {
                try {
                    onHandleWork.invoke(service, new Intent(app, cls));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            worker.start();
            worker.join();
            service.onDestroy();
            run++;
        }
        return run;
    }
}
