/*
 * Binds one boolean preference key to a PreferenceProperty: get reads the key on every call and
 * returns the given default when it was never written, while set writes with apply and then passes
 * the value on to the base class.
 */
package de.renvivex.quizplattform.persistence.properties;

import android.content.SharedPreferences;

import de.renvivex.quizplattform.storage.PreferenceProperty;

public class BooleanPreferenceProperty extends PreferenceProperty<Boolean> {
    private final SharedPreferences mSharedPreferences;
    private final String mKey;
    private final boolean mDefaultValue;

    public BooleanPreferenceProperty(SharedPreferences sharedPreferences, String key, boolean defaultValue) {
        mSharedPreferences = sharedPreferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    @Override
    public Boolean get() {
        return mSharedPreferences.getBoolean(mKey, mDefaultValue);
    }

    @Override
    public void set(Boolean value) {
        mSharedPreferences.edit().putBoolean(mKey, value).apply();
        // Runs after the write, and apply updates memory at once, so get already returns the new
        // value here.
        super.set(value);
    }
}
