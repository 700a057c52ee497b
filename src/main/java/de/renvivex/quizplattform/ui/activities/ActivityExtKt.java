/*
 * Static helper that installs a custom toolbar as the activity's action bar with the up arrow
 * enabled, calling hideTitleAndLogo(true) on it. It then arranges how content makes room for
 * system bars and the keyboard. On API 30 and later, the window draws edge to edge and an insets
 * listener pads the given root view. On older versions, the window resizes for the soft keyboard
 * instead.
 */
package de.renvivex.quizplattform.ui.activities;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import de.renvivex.quizplattform.ui.views.CustomToolbar;

public final class ActivityExtKt {

    public static void initializeCustomActionBar(final AppCompatActivity activity, final CustomToolbar customToolbar, final View rootView) {
        activity.setSupportActionBar(customToolbar);
        customToolbar.hideTitleAndLogo(true);
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);
            final View decorView = activity.getWindow().getDecorView();
            ViewCompat.setOnApplyWindowInsetsListener(decorView,
                    (view, insets) -> applyWindowInsets(rootView, view, insets));
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private static WindowInsetsCompat applyWindowInsets(final View rootView, final View inputView, WindowInsetsCompat insets) {
        // The bottom padding follows the keyboard while it is shown, otherwise the navigation bar
        int imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom;
        int systemBarHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        // For example, with the keyboard open at 800 px and a 48 px navigation bar, the bottom
        // padding is 800. Once the keyboard closes, the ime inset is 0 and the padding falls back
        // to 48.
        int bottomPadding = imeHeight > 0 ? imeHeight : systemBarHeight;
        // Left, top and right come from the union of system bars and display cutout, so a cutout
        // on a side edge is padded as well.
        Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        rootView.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, bottomPadding);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
