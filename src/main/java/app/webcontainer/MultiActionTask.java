package app.webcontainer;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;

import androidx.emoji2.text.r_2;

import callbacks.LoaderCallback;

import com.google.firebase.messaging.EnhancedIntentService;

import helpers.EmojiConfigs;

import io.piano.analytics.A_2;
import io.piano.analytics.B_2;
import io.piano.analytics.C_2;
import io.piano.analytics.z_2;

import support.AnalyticsModel;
import support.BackgroundEmojiLoader;

import tasks.CompletionSource;

import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * One Runnable for unrelated jobs. The action decides how first, second and third are cast, so
 * each must hold the types that branch expects or run throws ClassCastException.
 */
public final class MultiActionTask implements Runnable {
    public final Object second;
    public final int action;
    public final Object first;
    public final Object third;

    public MultiActionTask(int action, Object first, Object second, Object third) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                // first is the bridge, second the title and third the description. With a null
                // listener the share is dropped.
                WebContainerBridge webContainerBridge = (WebContainerBridge) this.first;
                String title = (String) this.second;
                String description = (String) this.third;
                WebNativeBridge webNativeBridge = webContainerBridge.listener;
                if (webNativeBridge != null) {
                    webNativeBridge.onShareContent(title, description);
                    return;
                }
                return;
            }
            case 1: {
                WebContainerBridge webContainerBridge = (WebContainerBridge) this.first;
                String script = (String) this.second;
                ValueCallback<String> valueCallback = (ValueCallback) this.third;
                // This branch has no null check, unlike the listener branches, so the bridge's
                // webView must be set when it runs.
                webContainerBridge.webView.evaluateJavascript(script, valueCallback);
                return;
            }
            case 2: {
                BackgroundEmojiLoader loader = (BackgroundEmojiLoader) this.first;
                LoaderCallback loaderCallback = (LoaderCallback) this.second;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
                try {
                    r_2 config = EmojiConfigs.create(loader.context);
                    // A null config is turned into an exception so that the catch below reports it
                    // through the same failure path.
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.q_2 metadataLoader = (androidx.emoji2.text.q_2) config.a;
                    // The executor passed in is stored before b is called on the next step.
                    synchronized (metadataLoader.f) {
                        metadataLoader.h = threadPoolExecutor;
                    }
                    config.a.b(new androidx.emoji2.text.l_2(loaderCallback, threadPoolExecutor));
                    return;
                } catch (Throwable e2) {
                    loaderCallback.onFailed(e2);
                    threadPoolExecutor.shutdown();
                    return;
                }
            }
            case 3: {
                EnhancedIntentService enhancedIntentService = (EnhancedIntentService) this.first;
                Intent intent = (Intent) this.second;
                CompletionSource completionSource = (CompletionSource) this.third;
                // completionSource gets its result whether handleIntent returns or throws, so
                // anyone waiting on it is released; the exception is then rethrown.
                try {
                    enhancedIntentService.handleIntent(intent);
                    completionSource.setResult(null);
                    return;
                } catch (Throwable th) {
                    completionSource.setResult(null);
                    throw th;
                }
            }
            default: {
                C_2 analytics = (C_2) this.first;
                B_2 key = (B_2) this.second;
                AnalyticsModel model = (AnalyticsModel) this.third;
                // If no entry is registered for key, nothing runs.
                z_2 entry = (z_2) analytics.d.get(key);
                if (entry != null) {
                    ArrayList handlers = analytics.b;
                    Context context = analytics.c;
                    // entry.a picks which handler method is called, and handlers run in list
                    // order.
                    int stepType = entry.a;
                    int index = 0;
                    switch (stepType) {
                        case 0: {
                            // Every handler is called here; none can stop the loop.
                            int size = handlers.size();
                            while (index < size) {
                                ((A_2) handlers.get(index)).f(model);
                                index++;
                            }
                            return;
                        }
                        case 1: {
                            // stops at the first handler that returns false
                            int size = handlers.size();
                            while (index < size) {
                                if (!((A_2) handlers.get(index)).b(model)) {
                                    return;
                                }
                                index++;
                            }
                            return;
                        }
                        case 2: {
                            int size = handlers.size();
                            while (index < size) {
                                // Same early stop as the step above, but this step also passes the
                                // context.
                                if (!((A_2) handlers.get(index)).d(context, model)) {
                                    return;
                                }
                                index++;
                            }
                            return;
                        }
                        case 3: {
                            int size = handlers.size();
                            while (index < size) {
                                ((A_2) handlers.get(index)).e(model);
                                index++;
                            }
                            return;
                        }
                        case 4: {
                            int size = handlers.size();
                            while (index < size) {
                                ((A_2) handlers.get(index)).a(model);
                                index++;
                            }
                            return;
                        }
                        default: {
                            int size = handlers.size();
                            while (index < size) {
                                ((A_2) handlers.get(index)).c(model);
                                index++;
                            }
                            return;
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }
}
