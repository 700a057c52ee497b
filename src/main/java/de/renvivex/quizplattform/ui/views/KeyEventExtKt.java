/*
 * A static helper that reports whether a key event is the Enter key being pressed down.
 */
package de.renvivex.quizplattform.ui.views;

import android.view.KeyEvent;

public final class KeyEventExtKt {
    public static final boolean enterKeyDown(KeyEvent keyEvent) {
        // Key-up events return false.
        return keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
    }
}
