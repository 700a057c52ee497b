/*
 * Groups the signed-in user's profile values as observable PreferenceProperty accessors, together
 * with a single clearAll operation.
 */
package de.renvivex.quizplattform.storage;

public interface ProfilePreferences {
  void clearAll();

  PreferenceProperty<Integer> userId();

  PreferenceProperty<String> userToken();

  PreferenceProperty<String> userName();

  PreferenceProperty<Boolean> isConnectedToAms();

  PreferenceProperty<String> gender();

  PreferenceProperty<String> participation();

  PreferenceProperty<String> age();

  PreferenceProperty<String> imageUrl();

  PreferenceProperty<String> state();

  PreferenceProperty<String> email();

  PreferenceProperty<Boolean> hasCustomProfileImage();

}
