/*
 * Backs AppPreferences with two SharedPreferences files. Main settings live in "app_preferences",
 * and debug overrides live in "debug_app_preferences" through the inner
 * PersistentDebugPreferences. Each setting is a PreferenceProperty bound to a fixed key and
 * default when the object is built. The accessors always return that same object, so callers read
 * and write through it. The constructor also forces the speech recognition setting to false
 * whenever the audio recording permission is missing.
 */
package de.renvivex.quizplattform.persistence;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import de.renvivex.quizplattform.persistence.properties.BooleanPreferenceProperty;
import de.renvivex.quizplattform.persistence.properties.DatePreferenceProperty;
import de.renvivex.quizplattform.persistence.properties.IntegerPreferenceProperty;
import de.renvivex.quizplattform.persistence.properties.LiveShowPushStatePreferenceProperty;
import de.renvivex.quizplattform.persistence.properties.StringPreferenceProperty;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.PreferenceProperty;
import de.renvivex.quizplattform.storage.models.LiveShowPushState;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import androidx.core.content.ContextCompat;

/**
 * All properties are created in the constructor and never replaced. Repeated accessor calls
 * therefore share state, and writes through one reference are seen by every holder.
 */
public class PersistentAppPreferences implements AppPreferences {

    private final PreferenceProperty<Integer> mAcceptedPrivacyPolicyVersion;
    private final PreferenceProperty<Integer> mAcceptedTermsVersion;
    private final PreferenceProperty<Date> mAMSPromoShownDate;
    private final PreferenceProperty<Boolean> mCalendarReminderEnabled;
    private final PreferenceProperty<String> mCdnUrl;
    private final PreferenceProperty<Boolean> mCrashlyticsEnabled;
    /**
     * Debug overrides kept in their own preferences file, separate from the main settings below.
     */
    private final DebugAppPreferences mDebugAppPreferences;
    private final PreferenceProperty<String> mFriendListUrl;
    private final PreferenceProperty<Boolean> mGameSoundsEnabled;
    private final PreferenceProperty<Boolean> mIsIncreasedFontSizeEnabled;
    private final PreferenceProperty<Boolean> mIsResolutionVideoActive;
    private final PreferenceProperty<Boolean> mIsResolutionVideoSoundActive;
    private final PreferenceProperty<Boolean> mKeepScreenOnEnabled;
    private final PreferenceProperty<Boolean> mLiveCommentsEnabled;
    /**
     * A set of per-show push states stored under one key through a dedicated property type.
     */
    private final PreferenceProperty<Set<LiveShowPushState>> mLiveShows;
    private final PreferenceProperty<Boolean> mLiveShowEnabled;
    private final PreferenceProperty<String> mModuleDocuments;
    private final PreferenceProperty<Boolean> mNewsEnabled;
    private final PreferenceProperty<Boolean> mPushReminderEnabled;
    private final PreferenceProperty<Boolean> mShouldShowRateAppDialog;
    private final PreferenceProperty<Boolean> mSpeechRecognitionEnabled;
    private final PreferenceProperty<Boolean> mStreamSoundEnabled;
    private final PreferenceProperty<Boolean> mTrackingEnabled;
    private final PreferenceProperty<Boolean> mUpdateInfoShown;
    private final PreferenceProperty<Boolean> mWasCrashlyticsDialogShown;
    private final PreferenceProperty<Boolean> mWasSpeechRecognitionRequestedByJS;

    /**
     * The key strings, not the field names, determine which stored values are read. Renaming a key
     * makes an existing install fall back to the default.
     */
    public PersistentAppPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app. Calls with the same name share one file, so
        // other code using "app_preferences" sees these keys.
        final SharedPreferences preferences = context.getSharedPreferences(
                "app_preferences",
                Context.MODE_PRIVATE);

        // Most toggles default to true, so a fresh install starts with these features on until the
        // user turns them off.
        mLiveShowEnabled = new BooleanPreferenceProperty(preferences, "liveShow", true);
        // Each instance gets its own empty HashSet as the default, so a default set is not shared
        // between instances.
        mLiveShows = new LiveShowPushStatePreferenceProperty(preferences, "liveShows", new HashSet<>());
        mNewsEnabled = new BooleanPreferenceProperty(preferences, "news", true);
        mGameSoundsEnabled = new BooleanPreferenceProperty(preferences, "sounds", true);
        mStreamSoundEnabled = new BooleanPreferenceProperty(preferences, "streamSound", true);
        mIsResolutionVideoSoundActive = new BooleanPreferenceProperty(preferences, "resolutionVideoSound", true);
        mIsResolutionVideoActive = new BooleanPreferenceProperty(preferences, "resolutionVideo", true);
        mPushReminderEnabled = new BooleanPreferenceProperty(preferences, "pushReminder", true);
        mKeepScreenOnEnabled = new BooleanPreferenceProperty(preferences, "keepScreenOn", true);
        mLiveCommentsEnabled = new BooleanPreferenceProperty(preferences, "liveCommentsEnabled", true);
        // Speech recognition defaults to false, and the constructor's permission check can only
        // lower the stored value, never raise it.
        mSpeechRecognitionEnabled = new BooleanPreferenceProperty(preferences, "speechRecognition", false);
        mCalendarReminderEnabled = new BooleanPreferenceProperty(preferences, "calendarReminder", true);
        // Both accepted-version counters start at 0 on a fresh install; a stored value replaces
        // that default once it is written.
        mAcceptedPrivacyPolicyVersion = new IntegerPreferenceProperty(preferences, "privacyPolicy", 0);
        mAcceptedTermsVersion = new IntegerPreferenceProperty(preferences, "terms", 0);
        mTrackingEnabled = new BooleanPreferenceProperty(preferences, "tracking", true);
        // Both URLs default to an empty string rather than null, so callers get a non-null String
        // until a value is stored.
        mCdnUrl = new StringPreferenceProperty(preferences, "cdnUrl", "");
        mFriendListUrl = new StringPreferenceProperty(preferences, "friendListUrl", "");
        mWasSpeechRecognitionRequestedByJS = new BooleanPreferenceProperty(preferences, "wasSpeechRecognitionRequestedByJS", false);
        mShouldShowRateAppDialog = new BooleanPreferenceProperty(preferences, "shouldShowRateAppDialog", true);
        // The stored keys here and on the next line differ from their field names. Keep the keys
        // as they are, or existing saved values are no longer found.
        mWasCrashlyticsDialogShown = new BooleanPreferenceProperty(preferences, "wasAppCenterDialogShown", false);
        mCrashlyticsEnabled = new BooleanPreferenceProperty(preferences, "appCenterEnabled", false);
        mIsIncreasedFontSizeEnabled = new BooleanPreferenceProperty(preferences, "isIncreasedFontSizeEnabled", false);
        mModuleDocuments = new StringPreferenceProperty(preferences, "moduleDocuments", "");
        // Unlike the other properties, the date property is created without a default argument.
        mAMSPromoShownDate = new DatePreferenceProperty(preferences, "amsPromoShownDate");
        mUpdateInfoShown = new BooleanPreferenceProperty(preferences, "updateInfoShown", false);

        // PersistentDebugPreferences is an inner, non-static class, so each instance keeps a
        // reference to this outer object. It opens its own preferences file.
        mDebugAppPreferences = new PersistentDebugPreferences(context);

        // Checked on every construction, so a permission revoked in the system settings takes
        // effect the next time this object is built.
        final boolean audioPermissionGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;

        // The AND only lowers the value. Stored true with no permission becomes false and is
        // written back. Stored false stays false even when permission is granted. Once the value
        // is written as false, a later grant does not switch it back on.
        mSpeechRecognitionEnabled.set(
                mSpeechRecognitionEnabled.get() && audioPermissionGranted);
    }

    @Override
    public PreferenceProperty<Integer> acceptedPrivacyPolicyVersion() {
        return mAcceptedPrivacyPolicyVersion;
    }

    @Override
    public PreferenceProperty<Integer> acceptedTermsVersion() {
        return mAcceptedTermsVersion;
    }

    @Override
    public PreferenceProperty<Date> amsPromoShownDate() {
        return mAMSPromoShownDate;
    }

    @Override
    public PreferenceProperty<Boolean> calendarReminderEnabled() {
        return mCalendarReminderEnabled;
    }

    @Override
    public PreferenceProperty<String> cdnUrl() {
        return mCdnUrl;
    }

    @Override
    public PreferenceProperty<String> friendlistUrl() {
        return mFriendListUrl;
    }

    @Override
    public PreferenceProperty<Boolean> gameSoundsEnabled() {
        return mGameSoundsEnabled;
    }

    @Override
    public DebugAppPreferences getDebugAppPreferences() {
        return mDebugAppPreferences;
    }

    @Override
    public PreferenceProperty<Boolean> isCrashlyticsEnabled() {
        return mCrashlyticsEnabled;
    }

    @Override
    public PreferenceProperty<Boolean> isIncreasedFontSizeEnabled() {
        return mIsIncreasedFontSizeEnabled;
    }

    @Override
    public PreferenceProperty<Boolean> isResolutionVideoActive() {
        return mIsResolutionVideoActive;
    }

    @Override
    public PreferenceProperty<Boolean> isResolutionVideoSoundActive() {
        return mIsResolutionVideoSoundActive;
    }

    @Override
    public PreferenceProperty<Boolean> keepScreenOnEnabled() {
        return mKeepScreenOnEnabled;
    }

    @Override
    public PreferenceProperty<Boolean> liveCommentsEnabled() {
        return mLiveCommentsEnabled;
    }

    @Override
    public PreferenceProperty<Set<LiveShowPushState>> liveShows() {
        return mLiveShows;
    }

    @Override
    public PreferenceProperty<Boolean> liveShowsEnabled() {
        return mLiveShowEnabled;
    }

    @Override
    public PreferenceProperty<String> moduleDocuments() {
        return mModuleDocuments;
    }

    @Override
    public PreferenceProperty<Boolean> newsEnabled() {
        return mNewsEnabled;
    }

    @Override
    public PreferenceProperty<Boolean> pushReminderEnabled() {
        return mPushReminderEnabled;
    }

    @Override
    public PreferenceProperty<Boolean> shouldShowRateAppDialog() {
        return mShouldShowRateAppDialog;
    }

    @Override
    public PreferenceProperty<Boolean> speechRecognitionEnabled() {
        return mSpeechRecognitionEnabled;
    }

    @Override
    public PreferenceProperty<Boolean> streamSoundEnabled() {
        return mStreamSoundEnabled;
    }

    @Override
    public PreferenceProperty<Boolean> trackingEnabled() {
        return mTrackingEnabled;
    }

    @Override
    public PreferenceProperty<Boolean> updateInfoShown() {
        return mUpdateInfoShown;
    }

    @Override
    public PreferenceProperty<Boolean> wasCrashlyticsDialogShown() {
        return mWasCrashlyticsDialogShown;
    }

    @Override
    public PreferenceProperty<Boolean> wasSpeechRecognitionRequestedByJS() {
        return mWasSpeechRecognitionRequestedByJS;
    }

    /**
     * Debug overrides stored in "debug_app_preferences". A URL override and its on/off flag are
     * separate properties, so a stored URL does not take effect on its own. All flags default to
     * false and all strings to "".
     */
    public class PersistentDebugPreferences implements DebugAppPreferences {

        private final PreferenceProperty<Boolean> mDebugFeaturesEnabled;
        private final PreferenceProperty<Boolean> mFriendListUrlEnabled;
        private final PreferenceProperty<String> mFriendListUrl;
        private final PreferenceProperty<Boolean> mStaging;
        private final PreferenceProperty<String> mWebViewUrl;
        private final PreferenceProperty<Boolean> mWebViewUrlEnabled;
        /**
         * Country code override; the empty default leaves callers to choose their own value.
         */
        private final PreferenceProperty<String> mCountryIso;

        public PersistentDebugPreferences(Context context) {
            // A separate file keeps debug overrides apart from the main keys, so clearing one file
            // does not touch the other.
            final SharedPreferences preferences = context.getSharedPreferences(
                    "debug_app_preferences",
                    Context.MODE_PRIVATE);

            mDebugFeaturesEnabled = new BooleanPreferenceProperty(preferences, "debugFeaturesEnabled", false);
            mStaging = new BooleanPreferenceProperty(preferences, "staging", false);
            mWebViewUrlEnabled = new BooleanPreferenceProperty(preferences, "webviewUrlEnabled", false);
            mFriendListUrlEnabled = new BooleanPreferenceProperty(preferences, "friendListUrlEnabled", false);
            mWebViewUrl = new StringPreferenceProperty(preferences, "webviewUrl", "");
            // The key "debugFriendListUrl" is kept distinct from the main "friendListUrl" key, so
            // the override and the regular URL are stored independently.
            mFriendListUrl = new StringPreferenceProperty(preferences, "debugFriendListUrl", "");
            mCountryIso = new StringPreferenceProperty(preferences, "countryIso", "");
        }

        @Override
        public PreferenceProperty<Boolean> areDebugFeaturesEnabled() {
            return mDebugFeaturesEnabled;
        }

        @Override
        public PreferenceProperty<String> countryIso() {
            return mCountryIso;
        }

        @Override
        public PreferenceProperty<String> friendListUrl() {
            return mFriendListUrl;
        }

        @Override
        public PreferenceProperty<Boolean> isFriendListUrlEnabled() {
            return mFriendListUrlEnabled;
        }

        @Override
        public PreferenceProperty<Boolean> isStaging() {
            return mStaging;
        }

        @Override
        public PreferenceProperty<Boolean> isWebViewUrlEnabled() {
            return mWebViewUrlEnabled;
        }

        @Override
        public PreferenceProperty<String> webViewUrl() {
            return mWebViewUrl;
        }
    }
}
