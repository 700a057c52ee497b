package de.renvivex.quizplattform.ui.views

import android.view.KeyEvent

fun KeyEvent.enterKeyDown(): Boolean {
    // 66 and 0 are KeyEvent.KEYCODE_ENTER and KeyEvent.ACTION_DOWN, so key-up events return
    // false.
    return keyCode == 66 && action == 0
}
