package de.renvivex.quizplattform.ui;

/**
 * Implemented by fragments that handle the back button themselves. The hosting activity asks them
 * before its own back handling.
 */
public interface BackPressListenable {

    /**
     * @return true if the back press was consumed, false to let the activity handle it.
     */
    boolean onBackPressed();
}
