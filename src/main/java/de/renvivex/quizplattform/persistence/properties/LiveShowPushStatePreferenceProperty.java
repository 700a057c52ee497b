/*
 * Stores a set of LiveShowPushState values under one preference key as strings of up to four
 * colon-separated parts. set writes every state as four parts; get parses each string back,
 * filling missing trailing parts with false and an empty title, and returns the configured default
 * only when the key is absent.
 */
package de.renvivex.quizplattform.persistence.properties;

import android.content.SharedPreferences;

import de.renvivex.quizplattform.storage.PreferenceProperty;
import de.renvivex.quizplattform.storage.models.LiveShowPushState;

import java.util.HashSet;
import java.util.Set;

public class LiveShowPushStatePreferenceProperty extends PreferenceProperty<Set<LiveShowPushState>> {
    private final SharedPreferences mSharedPreferences;
    private final String mKey;
    private final Set<LiveShowPushState> mDefaultValue;

    public LiveShowPushStatePreferenceProperty(SharedPreferences sharedPreferences, String key, Set<LiveShowPushState> defaultValue) {
        mSharedPreferences = sharedPreferences;
        mKey = key;
        mDefaultValue = defaultValue;
    }

    @Override
    public Set<LiveShowPushState> get() {
        // A null default tells a missing key apart from a stored empty set: missing returns
        // mDefaultValue itself, while a stored empty set gives a new empty set.
        Set<String> stringSet = mSharedPreferences.getStringSet(mKey, null);
        if (stringSet == null) {
            return mDefaultValue;
        }

        Set<LiveShowPushState> pushStates = new HashSet<>(stringSet.size());
        for (String entry : stringSet) {
            // Entries are "id:enabled:activated:title". Ids must not contain ':'; the title keeps
            // any further ':' because the split stops at four parts. A trailing ':' gives an
            // empty last part, so "a:true:false:" gives four parts and an empty title.
            // Boolean.valueOf treats anything but "true" (any case) as false.
            String[] parts = entry.split(":", 4);
            // Shorter entries fill the gaps, e.g. "x:true" gives enabled true, activated false and
            // an empty title; an entry with no ':' at all matches no branch and is dropped.
            if (parts.length == 2) {
                pushStates.add(new LiveShowPushState(parts[0], Boolean.valueOf(parts[1]), false, ""));
            } else if (parts.length == 3) {
                pushStates.add(new LiveShowPushState(parts[0], Boolean.valueOf(parts[1]), Boolean.valueOf(parts[2]), ""));
            } else if (parts.length == 4) {
                pushStates.add(new LiveShowPushState(parts[0], Boolean.valueOf(parts[1]), Boolean.valueOf(parts[2]), parts[3]));
            }
        }

        return pushStates;
    }

    @Override
    public void set(Set<LiveShowPushState> value) {
        Set<String> values = new HashSet<>(value.size());
        for(LiveShowPushState config : value) {
            values.add(config.getId() + ":" + config.isEnabled() + ":" + config.isActivated() + ":" + config.getTitle());
        }

        // Overwrites the whole stored set, so states left out of value are gone after this call.
        mSharedPreferences.edit().putStringSet(mKey, values).apply();
        super.set(value);
    }
}
