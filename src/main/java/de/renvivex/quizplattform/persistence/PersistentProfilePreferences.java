/*
 * Stores the signed-in user's profile in the "profile_preferences" file, with one
 * PreferenceProperty per field, each bound to a key and a default. Accessors hand out the same
 * property object every time, so reads and writes go through shared state. clearAll wipes the
 * whole file at once, after which every property reads its default again. Only this file is
 * affected, so the app and guest preference files keep their contents.
 */
package de.renvivex.quizplattform.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import de.renvivex.quizplattform.persistence.properties.BooleanPreferenceProperty;
import de.renvivex.quizplattform.persistence.properties.IntegerPreferenceProperty;
import de.renvivex.quizplattform.persistence.properties.StringPreferenceProperty;
import de.renvivex.quizplattform.storage.PreferenceProperty;
import de.renvivex.quizplattform.storage.ProfilePreferences;

public class PersistentProfilePreferences implements ProfilePreferences {

    private final PreferenceProperty<String> mAge;
    private final PreferenceProperty<String> mEmail;
    private final PreferenceProperty<String> mGender;
    private final PreferenceProperty<Boolean> mHasCustomProfileImage;
    private final PreferenceProperty<String> mImageUrl;
    private final PreferenceProperty<Boolean> mIsConnectedToAms;
    private final PreferenceProperty<String> mParticipation;
    /**
     * Kept as a field, unlike in the other preference classes, because clearAll needs the file
     * itself, not just its properties.
     */
    private final SharedPreferences mSharedPreferences;
    private final PreferenceProperty<String> mState;
    private final PreferenceProperty<Integer> mUserId;
    private final PreferenceProperty<String> mUserName;
    private final PreferenceProperty<String> mUserToken;

    public PersistentProfilePreferences(Context context) {
        mSharedPreferences = context.getSharedPreferences(
                "profile_preferences",
                Context.MODE_PRIVATE);

        // The token and image URL default to null rather than "", so a caller can tell "never
        // stored" apart from an empty value.
        mUserToken = new StringPreferenceProperty(mSharedPreferences, "userToken", null);
        // The user id defaults to 0 while no value is stored.
        mUserId = new IntegerPreferenceProperty(mSharedPreferences, "userId", 0);
        mUserName = new StringPreferenceProperty(mSharedPreferences, "userName", "");
        mEmail = new StringPreferenceProperty(mSharedPreferences, "email", "");
        // Gender, age and state default to "-" rather than "", so unset values read as a dash.
        mGender = new StringPreferenceProperty(mSharedPreferences, "gender", "-");
        mAge = new StringPreferenceProperty(mSharedPreferences, "age", "-");
        mState = new StringPreferenceProperty(mSharedPreferences, "state", "-");
        mParticipation = new StringPreferenceProperty(mSharedPreferences, "participation", "");
        mImageUrl = new StringPreferenceProperty(mSharedPreferences, "imageUrl", null);
        mIsConnectedToAms = new BooleanPreferenceProperty(mSharedPreferences, "isConnectedToAms", false);
        mHasCustomProfileImage = new BooleanPreferenceProperty(mSharedPreferences, "hasCustomProfileImage", false);
    }

    @Override
    public PreferenceProperty<String> age() {
        return mAge;
    }

    @Override
    public void clearAll() {
        // clear() removes every key in this file, including the user token and id. apply writes
        // asynchronously, but the in-memory values are already cleared when this returns.
        mSharedPreferences.edit().clear().apply();
    }

    @Override
    public PreferenceProperty<String> email() {
        return mEmail;
    }

    @Override
    public PreferenceProperty<String> gender() {
        return mGender;
    }

    @Override
    public PreferenceProperty<Boolean> hasCustomProfileImage() {
        return mHasCustomProfileImage;
    }

    @Override
    public PreferenceProperty<String> imageUrl() {
        return mImageUrl;
    }

    @Override
    public PreferenceProperty<Boolean> isConnectedToAms() {
        return mIsConnectedToAms;
    }

    @Override
    public PreferenceProperty<String> participation() {
        return mParticipation;
    }

    @Override
    public PreferenceProperty<String> state() {
        return mState;
    }

    @Override
    public PreferenceProperty<Integer> userId() {
        return mUserId;
    }

    @Override
    public PreferenceProperty<String> userName() {
        return mUserName;
    }

    @Override
    public PreferenceProperty<String> userToken() {
        return mUserToken;
    }
}
