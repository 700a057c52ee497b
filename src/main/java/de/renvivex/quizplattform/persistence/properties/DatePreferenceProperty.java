/*
 * Stores a Date in one preference key as epoch milliseconds, reading it back on each get and
 * writing it with apply before the base class's set.
 */
package de.renvivex.quizplattform.persistence.properties;

import android.content.SharedPreferences;

import de.renvivex.quizplattform.storage.PreferenceProperty;

import java.util.Date;

public final class DatePreferenceProperty extends PreferenceProperty<Date> {
    private final SharedPreferences sharedPreferences;
    private final String key;

    public DatePreferenceProperty(SharedPreferences sharedPreferences, String key) {
        this.sharedPreferences = sharedPreferences;
        this.key = key;
    }

    @Override
    public Date get() {
        // A key never written gives 0, so the result is a Date at the start of the epoch rather
        // than null.
        long millis = sharedPreferences.getLong(key, 0);
        return new Date(millis);
    }

    @Override
    public void set(Date value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value.getTime());
        editor.apply();
        super.set(value);
    }
}
