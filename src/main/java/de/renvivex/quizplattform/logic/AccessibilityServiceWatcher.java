/*
 * Tracks whether any accessibility service with spoken feedback is enabled and tells registered
 * listeners when that answer changes. A content observer on the secure
 * ENABLED_ACCESSIBILITY_SERVICES setting reacts to each settings change by posting a delayed
 * recheck to a main-looper Handler. updateState then compares the fresh result with the cached
 * mEnabled. destroy clears the listeners and unregisters the observer.
 */
package de.renvivex.quizplattform.logic;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class AccessibilityServiceWatcher {

    final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ContentObserver mContentObserver = new SettingsObserver(this);
    /**
     * Copy-on-write set: duplicates are ignored, and listeners may add or remove themselves inside
     * onChanged without disturbing the loop.
     */
    private final Set<OnChangeListener> mListeners = new CopyOnWriteArraySet<>();
    private final Context mContext;
    private final AccessibilityManager mAccessibilityManager;

    /**
     * Stays false until the constructor's first updateState, which has no listeners yet. A new
     * listener hears only about later flips, so it learns the current value only from isEnabled().
     */
    private boolean mEnabled = false;

    public AccessibilityServiceWatcher(Context context) {
        mContext = context;
        mAccessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

        init();
        updateState();
    }

    /**
     * Listeners are notified only when the value flips, for example from false to true; settings
     * changes that leave a spoken service enabled notify nobody.
     */
    void updateState() {
        boolean enabled = !mAccessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
        boolean changed = enabled != mEnabled;

        mEnabled = enabled;

        if (changed) {
            for (OnChangeListener onChangeListener : mListeners) {
                onChangeListener.onChanged(mEnabled);
            }
        }
    }

    public void addOnChangeListener(OnChangeListener onChangeListener) {
        mListeners.add(onChangeListener);
    }

    /**
     * A delayed update posted before this call can still run, but with no listeners left it only
     * refreshes mEnabled.
     */
    public void destroy() {
        mListeners.clear();
        mContext.getContentResolver().unregisterContentObserver(mContentObserver);
    }

    public void init() {
        Uri uri = Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        mContext.getContentResolver().registerContentObserver(uri, false, mContentObserver);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void removeOnChangeListener(OnChangeListener onChangeListener) {
        mListeners.remove(onChangeListener);
    }

    public interface OnChangeListener {
        void onChanged(boolean isEnabled);
    }

    /**
     * The watcher's observer of the accessibility settings. Each change runs the watcher's update on
     * the main thread 1000 ms later.
     */
    static class SettingsObserver extends ContentObserver {
        final AccessibilityServiceWatcher watcher;

        public SettingsObserver(AccessibilityServiceWatcher watcher) {
            super(null);
            this.watcher = watcher;
        }

        public static void runDeferredUpdate(SettingsObserver observer) {
            observer.watcher.updateState();
        }

        @Override
        public void onChange(boolean selfChange) {
            watcher.mHandler.postDelayed(new DelegatingRunnable(0, this), 1000);
        }
    }

}
