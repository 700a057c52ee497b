/*
 * Hides the soft keyboard for the window of the given view, using the InputMethodManager obtained
 * from the view's context. It does nothing when that service cannot be obtained.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import kotlin.jvm.internal.Intrinsics;

public final class ViewExtKt {
    public static final void hideKeyboard(View view) {
        // Throws if view is null, which matches a Kotlin receiver that cannot be null.
        Intrinsics.checkNotNullParameter(view, "<this>");
        Object systemService = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The instanceof check gives null instead of throwing when the service is missing or has
        // another type.
        InputMethodManager mgr = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (mgr != null) {
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
