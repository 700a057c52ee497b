package app.webcontainer;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.google.firebase.messaging.y_2;

import compat.ApiCompat;

import tasks.CompletionSource;

/**
 * Each constructor fixes the action: 0 launches a URL through the bridge listener, 1 configures
 * the notification delegate.
 */
public final class NotificationDelegateTask implements Runnable {
    public final boolean flag;
    public final Object target;
    public final Object argument;
    public final int action;

    public NotificationDelegateTask(
            WebContainerBridge webContainerBridge,
            String url,
            boolean external) {
        this.action = 0;
        this.target = webContainerBridge;
        this.argument = url;
        this.flag = external;
    }

    public NotificationDelegateTask(Context context, boolean enable, CompletionSource completionSource) {
        this.action = 1;
        this.target = context;
        this.flag = enable;
        this.argument = completionSource;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                WebBridgeBase webContainerBridge = (WebContainerBridge) this.target;
                String url = (String) this.argument;
                WebNativeBridge webNativeBridge = webContainerBridge.listener;
                if (webNativeBridge != null) {
                    webNativeBridge.launchUrl(url, this.flag);
                    return;
                }
                return;
            }
            default: {
                Context context = (Context) this.target;
                CompletionSource completionSource = (CompletionSource) this.argument;
                try {
                    // The delegate is changed only when the calling uid is this app's own uid.
                    if (Binder.getCallingUid() == context.getApplicationInfo().uid) {
                        SharedPreferences.Editor edit = y_2.a(context).edit();
                        // The initialized flag is written before the delegate is changed.
                        edit.putBoolean("proxy_notification_initialized", true);
                        edit.apply();
                        NotificationManager systemService = context.getSystemService(NotificationManager.class);
                        if (this.flag) {
                            ApiCompat.enableNotificationDelegate(systemService);
                        } else if ("com.google.android.gms".equals(systemService.getNotificationDelegate())) {
                            ApiCompat.clearNotificationDelegate(systemService);
                        }
                        completionSource.trySetResult(null);
                        return;
                    }
                    // For a foreign uid nothing is changed; the call is logged and still
                    // completed.
                    Log.e("FirebaseMessaging",
                            "error configuring notification delegate for package " + context.getPackageName());
                    completionSource.trySetResult(null);
                    return;
                } catch (Throwable th) {
                    // completionSource is completed on every path, including a throw, so waiters
                    // are never left hanging.
                    completionSource.trySetResult(null);
                    throw th;
                }
            }
        }
    }
}
