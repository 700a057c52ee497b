package de.renvivex.quizplattform.ui.views;

import android.view.KeyEvent;

public final class KeyEventExtKt {
    public static final boolean enterKeyDown(KeyEvent keyEvent) {
        // 66 and 0 are KeyEvent.KEYCODE_ENTER and KeyEvent.ACTION_DOWN, so key-up events return
        // false.
        return keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0;
    }
}
