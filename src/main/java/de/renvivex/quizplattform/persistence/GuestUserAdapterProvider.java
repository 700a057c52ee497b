package de.renvivex.quizplattform.persistence;

import functions.ClickHandler;

/**
 * Supplies the adapter for PersistentGuestUserPreferences. Every invoke builds a new adapter.
 */
public final class GuestUserAdapterProvider implements ClickHandler {
    @Override
    public final Object invoke() {
        return PersistentGuestUserPreferences.createAdapter();
    }
}
