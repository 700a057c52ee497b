/*
 * Stores the guest user's data and whether the app is logged in as a guest.
 */
package de.renvivex.quizplattform.storage;

import de.renvivex.quizplattform.storage.models.GuestUserData;

public interface GuestUserPreferences {

  void setStoredGuestUserData(GuestUserData guestPlayUserData);

  GuestUserData getStoredGuestUserData();

  void setLoggedInAsGuest(boolean isLoggedIn);

  boolean isLoggedInAsGuest();
}
