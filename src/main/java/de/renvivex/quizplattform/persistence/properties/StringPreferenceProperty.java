/*
 * Binds one string preference key to a PreferenceProperty: get reads it each call, falling back to
 * the given default, and set writes it with apply before calling the base class's set.
 */
package de.renvivex.quizplattform.persistence.properties;

import android.content.SharedPreferences;

import de.renvivex.quizplattform.storage.PreferenceProperty;

public class StringPreferenceProperty extends PreferenceProperty<String> {
    private final SharedPreferences mSharedPreferences;
    private final String mKey;
    private final String mDefaultValue;

    public StringPreferenceProperty(SharedPreferences sharedPreferences, String key, String defaultValue) {
        mSharedPreferences = sharedPreferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    @Override
    public String get() {
        return mSharedPreferences.getString(mKey, mDefaultValue);
    }

    @Override
    public void set(String value) {
        mSharedPreferences.edit().putString(mKey, value).apply();
        // Called after the write, so get already returns the new value at this point.
        super.set(value);
    }
}
