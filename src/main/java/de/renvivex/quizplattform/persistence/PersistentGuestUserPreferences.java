/*
 * Keeps the guest login flag and the guest's data in the "guest_preferences" file. The data is
 * stored as a JSON string written by a Gson TypeAdapter. That adapter is built on first use
 * through kotlin's lazy, which calls GuestUserAdapterProvider and so the static createAdapter.
 * Writes use apply, so a read right after a set sees the new value in memory while the disk write
 * finishes later.
 */
package de.renvivex.quizplattform.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import kotlin.Lazy;
import kotlin.LazyKt;

import de.renvivex.quizplattform.storage.GuestUserPreferences;
import de.renvivex.quizplattform.storage.models.GuestUserData;

import java.io.IOException;

public final class PersistentGuestUserPreferences implements GuestUserPreferences {

    /**
     * Not evaluated until getAdapter first needs it, so constructing this class does not build the
     * Gson adapter.
     */
    private final Lazy adapterDelegate;

    private final SharedPreferences sharedPreferences;

    public PersistentGuestUserPreferences(Context context) {
        adapterDelegate = LazyKt.lazy(new GuestUserAdapterProvider());
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "guest_preferences",
                Context.MODE_PRIVATE);
        this.sharedPreferences = sharedPreferences;
    }

    public static TypeAdapter createAdapter() {
        return createAdapterDelegate();
    }

    private static final TypeAdapter createAdapterDelegate() {
        // A plain GsonBuilder with no custom settings, so GuestUserData fields are mapped by
        // Gson's reflective defaults.
        return new GsonBuilder()
                .create()
                .getAdapter(TypeToken.get(GuestUserData.class));
    }

    private final TypeAdapter getAdapter() {
        return (TypeAdapter) adapterDelegate.getValue();
    }

    @Override
    public GuestUserData getStoredGuestUserData() {
        // A null default means that "nothing stored" is returned to the caller as null.
        String userDataString = sharedPreferences.getString("KEY_GUEST_USER_DATA", null);
        if (userDataString != null) {
            try {
                return (GuestUserData) getAdapter().fromJson(userDataString);
            } catch (IOException e) {
                // A parse IOException is rethrown as Gson's unchecked JsonIOException, so callers
                // see a runtime exception rather than a checked one.
                throw new JsonIOException(e);
            }
        }

        return null;
    }

    @Override
    public boolean isLoggedInAsGuest() {
        // A guest login counts as absent (false) until setLoggedInAsGuest has stored a value.
        return sharedPreferences.getBoolean("KEY_IS_LOGGED_IN_AS_GUEST", false);
    }

    @Override
    public void setLoggedInAsGuest(boolean loginAsGuest) {
        sharedPreferences.edit().putBoolean("KEY_IS_LOGGED_IN_AS_GUEST", loginAsGuest).apply();
    }

    @Override
    public void setStoredGuestUserData(GuestUserData guestUserData) {
        sharedPreferences.edit().putString("KEY_GUEST_USER_DATA", getAdapter().toJson(guestUserData)).apply();
    }
}
