/*
 * Tracks whether any activity of the application is started and how long the application has been
 * in the background. Lifecycle callbacks registered in the constructor keep a count of started
 * activities. They run the registered listeners when the count leaves or returns to zero, and on
 * each stop they store the time in seconds in private shared preferences. getInactiveTimeSeconds
 * and isApplicationVisible read that count and the stored time.
 */
package de.renvivex.quizplattform.logic;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import de.renvivex.quizplattform.persistence.properties.IntegerPreferenceProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ApplicationRunStateProvider {

    private static final String TAG = "ApplicationRunStateProvider";

    private final List<Runnable> mStateChangeListeners = Collections.synchronizedList(new ArrayList<>());
    private final IntegerPreferenceProperty mLastActiveTime;

    private int mStartedActivitiesCount = 0;

    public ApplicationRunStateProvider(Application application) {
        SharedPreferences prefs = application.getSharedPreferences(TAG, Context.MODE_PRIVATE);

        // -1 means no stop has been recorded; the value is persisted, so it survives a process
        // restart.
        mLastActiveTime = new IntegerPreferenceProperty(prefs, "lastActiveTime", -1);

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Listeners run before the increment, so during this first-start notification
                // isApplicationVisible() still returns false. On the last stop they run after the
                // decrement, so it returns false there too.
                if (mStartedActivitiesCount == 0) {
                    notifyListeners();
                }

                mStartedActivitiesCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                mStartedActivitiesCount--;

                // Written on every stop, even when other activities remain started.
                mLastActiveTime.set((int)(System.currentTimeMillis() / 1000));

                if (mStartedActivitiesCount == 0) {
                    notifyListeners();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void notifyListeners() {
        // Iterates over a snapshot, so a listener may add or remove listeners while it runs.
        for (Runnable stateChangeListener : new ArrayList<>(mStateChangeListeners)) {
            stateChangeListener.run();
        }
    }

    public void addStateChangeListener(Runnable stateChangeListener) {
        mStateChangeListeners.add(stateChangeListener);
    }

    public int getInactiveTimeSeconds() {
        if (isApplicationVisible()) {
            return 0;
        }

        Integer lastActiveTime = mLastActiveTime.get();

        if (lastActiveTime == -1) {
            return  0;
        }

        // Example: if the last stop was stored as 1000000 and the current time is 1000090 seconds,
        // the result is 90.
        return (int) (System.currentTimeMillis() / 1000) - lastActiveTime;
    }

    public boolean isApplicationVisible() {
        return mStartedActivitiesCount > 0;
    }

    public void removeStateChangeListener(Runnable stateChangeListener) {
        mStateChangeListeners.remove(stateChangeListener);
    }

}
