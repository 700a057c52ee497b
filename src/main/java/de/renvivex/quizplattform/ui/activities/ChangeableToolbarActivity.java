package de.renvivex.quizplattform.ui.activities;

/**
 * Implemented by activities whose toolbar title a hosted fragment may change.
 */
public interface ChangeableToolbarActivity {

    void setToolbarTitle(String title);
}
