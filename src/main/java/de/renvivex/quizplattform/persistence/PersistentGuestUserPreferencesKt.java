/*
 * Declares the two guest preference keys that PersistentGuestUserPreferences repeats as literals.
 */
package de.renvivex.quizplattform.persistence;

public final class PersistentGuestUserPreferencesKt {
    private static final String KEY_GUEST_USER_DATA = "KEY_GUEST_USER_DATA";
    private static final String KEY_IS_LOGGED_IN_AS_GUEST = "KEY_IS_LOGGED_IN_AS_GUEST";
}
