/*
 * Forwards the start and stop events of whatever lifecycle it observes to the online state
 * manager. A start calls enterApp with false, and a stop calls leaveApp, so each call follows the
 * owner's events directly.
 */
package de.renvivex.quizplattform.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import de.renvivex.quizplattform.logic.user.onlineState.OnlineStateManager;

public class ApplicationObserver implements LifecycleObserver {

    private OnlineStateManager mOnlineStateManager;

    public ApplicationObserver(OnlineStateManager onlineStateManager){
        mOnlineStateManager = onlineStateManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground(){
        mOnlineStateManager.enterApp(false);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground(){
        mOnlineStateManager.leaveApp();
    }
}
