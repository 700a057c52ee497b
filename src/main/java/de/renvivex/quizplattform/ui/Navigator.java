package de.renvivex.quizplattform.ui;

/**
 * The Navigator abstracts the navigation calls that normally would be performed on a specific Activity.
 */
public interface Navigator {

    /**
     * Navigates to a GameShow Entry screen.
     */
    public void navigateToGameShow(String gameShowId, String gameShowTitle);

    /**
     * Navigates to the show overview screen.
     */
    public void navigateToShowsOverview();

    /**
     * Navigates to the splash screen.
     */
    public void navigateToSplashScreen();
}
