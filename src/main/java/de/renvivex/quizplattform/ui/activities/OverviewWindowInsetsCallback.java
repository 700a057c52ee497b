/*
 * Adapts two androidx callback interfaces to static handlers on OverviewActivity. The Boolean
 * result of the notification permission request is passed on as it is, and each window insets
 * dispatch returns whatever OverviewActivity.onApplyWindowInsets returns.
 */
package de.renvivex.quizplattform.ui.activities;

import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class OverviewWindowInsetsCallback implements OnApplyWindowInsetsListener, ActivityResultCallback<Boolean> {
    @Override
    public void onActivityResult(Boolean value) {
        OverviewActivity.onNotificationPermissionResult(value);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return OverviewActivity.onApplyWindowInsets(view, insets);
    }
}
