/*
 * Factory that kotlin's lazy calls once to build the GuestUserData JSON adapter.
 */
package de.renvivex.quizplattform.persistence;

import kotlin.jvm.functions.Function0;

public final class GuestUserAdapterProvider implements Function0 {
    @Override
    public final Object invoke() {
        return PersistentGuestUserPreferences.createAdapter();
    }
}
