/*
 * Declares the app-wide settings as typed PreferenceProperty accessors, each readable, settable
 * and observable. Booleans, strings, integers, a date and a set sit side by side, and a nested
 * group of debug settings is reached through getDebugAppPreferences.
 */
package de.renvivex.quizplattform.storage;

import de.renvivex.quizplattform.storage.models.LiveShowPushState;

import java.util.Date;
import java.util.Set;

public interface AppPreferences {
  /**
   * Debug settings keep on/off flags next to string values, such as isFriendListUrlEnabled beside
   * friendListUrl and isWebViewUrlEnabled beside webViewUrl.
   */
  interface DebugAppPreferences {
    PreferenceProperty<String> countryIso();

    PreferenceProperty<Boolean> areDebugFeaturesEnabled();

    PreferenceProperty<Boolean> isFriendListUrlEnabled();

    PreferenceProperty<String> friendListUrl();

    PreferenceProperty<Boolean> isStaging();

    PreferenceProperty<Boolean> isWebViewUrlEnabled();

    PreferenceProperty<String> webViewUrl();
  }

  PreferenceProperty<Integer> acceptedTermsVersion();

  PreferenceProperty<Integer> acceptedPrivacyPolicyVersion();

  /**
   * Set-valued, so the stored collection holds LiveShowPushState entries under Set semantics
   * rather than a single value.
   */
  PreferenceProperty<Set<LiveShowPushState>> liveShows();

  PreferenceProperty<Boolean> speechRecognitionEnabled();

  PreferenceProperty<Boolean> pushReminderEnabled();

  PreferenceProperty<Boolean> calendarReminderEnabled();

  PreferenceProperty<Boolean> isIncreasedFontSizeEnabled();

  PreferenceProperty<Boolean> gameSoundsEnabled();

  PreferenceProperty<Boolean> streamSoundEnabled();

  PreferenceProperty<Boolean> liveCommentsEnabled();

  PreferenceProperty<Boolean> isResolutionVideoSoundActive();

  PreferenceProperty<Boolean> isResolutionVideoActive();

  PreferenceProperty<Boolean> trackingEnabled();

  PreferenceProperty<Boolean> keepScreenOnEnabled();

  PreferenceProperty<Boolean> liveShowsEnabled();

  PreferenceProperty<Boolean> newsEnabled();

  PreferenceProperty<String> moduleDocuments();

  PreferenceProperty<Boolean> wasCrashlyticsDialogShown();

  PreferenceProperty<Boolean> isCrashlyticsEnabled();

  PreferenceProperty<Boolean> updateInfoShown();

  PreferenceProperty<Boolean> shouldShowRateAppDialog();

  PreferenceProperty<String> friendlistUrl();

  PreferenceProperty<Boolean> wasSpeechRecognitionRequestedByJS();

  PreferenceProperty<String> cdnUrl();

  /**
   * The only Date-valued property here.
   */
  PreferenceProperty<Date> amsPromoShownDate();

  DebugAppPreferences getDebugAppPreferences();
}
