package de.renvivex.quizplattform.ui.activities;

import android.view.View;

import c.b_2;

import y.r0_2;
import y.w_2;

/**
 * Forwards both callbacks to static methods on OverviewActivity, so one instance can be registered
 * for both interfaces.
 */
public final class OverviewWindowInsetsCallback implements w_2, b_2 {
    @Override
    public void a(Object value) {
        OverviewActivity.onNotificationPermissionResult((Boolean) value);
    }

    @Override
    public r0_2 f(View view, r0_2 insets) {
        return OverviewActivity.onApplyWindowInsets(view, insets);
    }
}
