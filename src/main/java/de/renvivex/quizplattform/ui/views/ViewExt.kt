package de.renvivex.quizplattform.ui.views

import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard() {
    val systemService = context.getSystemService("input_method")
    // If the service is not an InputMethodManager, including null, nothing is hidden.
    val mgr = systemService as? InputMethodManager
    mgr?.hideSoftInputFromWindow(windowToken, 0)
}
