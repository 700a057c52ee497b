/*
 * Binds a preference that stores a comma-separated list of installed game show ids, converting it
 * to and from a comma-separated list of show names. The constructor reads the installed ids from
 * storage once and builds two parallel lists that hold each id and its name at the same position.
 * Both transformers map every item through that shared position.
 */
package de.renvivex.quizplattform.presenter.models;

import android.content.Context;
import android.text.TextUtils;

import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.ui.views.vo.BindValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ProfilePreferencesGameShowsValue extends BindValue<String, String> {
    private final List<String> mRawValues;
    private final List<String> mDisplayValues;

    public ProfilePreferencesGameShowsValue(Context context) {
        QuizplattformStorage storage = QuizplattformApplication.getApplication(context).getGameShowRepositoryClient().getQuizplattformStorage();
        Set<String> values = storage.getInstalledGameShowIds();
        mRawValues = new ArrayList<>(values);
        mDisplayValues = new ArrayList<>(values.size());
        // This iterates the same set the id list was copied from, so each name lands at the
        // position of its id.
        for(String value:values)
            mDisplayValues.add(storage.findGameShowById(value).getName());
        setRawToDisplayTransformer(value -> toDisplayValue(this, value));
        setDisplayToRawTransformer(value -> toRawValue(this, value));
    }

    public static String toDisplayValue(ProfilePreferencesGameShowsValue instance, String s) {
        return instance.rawToDisplay(s);
    }

    public static String toRawValue(ProfilePreferencesGameShowsValue instance, String s) {
        return instance.displayToRaw(s);
    }

    private String rawToDisplay(String value) {
        // For example, "a,b" with ids [a, b] and names [A, B] becomes "A,B". An id that is not
        // installed, including the single empty key from an empty value, makes indexOf return -1,
        // and get then throws IndexOutOfBoundsException.
        String[] keys = value.split(",");
        List<String> values = new ArrayList<>(keys.length);
        for(String key:keys) {
            int keyIndex = mRawValues.indexOf(key);
            values.add(mDisplayValues.get(keyIndex));
        }
        return TextUtils.join(",", values);
    }

    private String displayToRaw(String value) {
        String[] values = value.split(",");
        List<String> keys = new ArrayList<>(values.length);
        // In the reverse direction a name that is not in the list likewise reaches get(-1) and
        // throws.
        for(String gameShowName:values)
            keys.add(mRawValues.get(mDisplayValues.indexOf(gameShowName)));
        return TextUtils.join(",", keys);
    }
}
