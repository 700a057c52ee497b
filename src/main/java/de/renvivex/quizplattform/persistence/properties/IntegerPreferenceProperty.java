/*
 * Binds one int preference key to a PreferenceProperty: get reads it each call with the given
 * default, and set writes it with apply before calling the base class's set.
 */
package de.renvivex.quizplattform.persistence.properties;

import android.content.SharedPreferences;

import de.renvivex.quizplattform.storage.PreferenceProperty;

public class IntegerPreferenceProperty extends PreferenceProperty<Integer> {
    private final SharedPreferences mSharedPreferences;
    private final String mKey;
    private final int mDefaultValue;

    public IntegerPreferenceProperty(SharedPreferences sharedPreferences, String key, int defaultValue) {
        mSharedPreferences = sharedPreferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    @Override
    public Integer get() {
        return mSharedPreferences.getInt(mKey, mDefaultValue);
    }

    @Override
    public void set(Integer value) {
        mSharedPreferences.edit().putInt(mKey, value).apply();
        // Called after the write, so get already yields the new value at this point.
        super.set(value);
    }
}
