/*
 * Binds an age-range preference between stored raw codes and localized labels. Two parallel lists
 * pair each raw code with the label at the same index, and the transformers registered in the
 * constructor map values in either direction by looking up that index. Unknown input on either
 * side falls back to the first pair, so it maps to "-" or to the first label.
 */
package de.renvivex.quizplattform.presenter.models;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.views.vo.BindValueList;

import java.util.Arrays;

import java.util.List;

public final class ProfilePreferencesAgeValue extends BindValueList<String, String> {
    /**
     * The order must match displayValues entry for entry; for example, raw "30" at index 3 pairs
     * with the 30 to 39 label.
     */
    private final List<String> rawValues = Arrays.asList(new String[]{"-", "00", "20", "30", "40", "50", "60", "70", "80", "90", "100"});

    private final List<String> displayValues;

    public ProfilePreferencesAgeValue(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The labels are read from the context's resources once, at construction, so later locale
        // changes are not reflected.
        displayValues = Arrays.asList(new String[]{
            context.getString(R.string.profile_age_none),
            context.getString(R.string.profile_age_under_20),
            context.getString(R.string.profile_age_20_29),
                context.getString(R.string.profile_age_30_39),
                context.getString(R.string.profile_age_40_49),
                context.getString(R.string.profile_age_50_59),
                context.getString(R.string.profile_age_60_69),
                context.getString(R.string.profile_age_70_79),
                context.getString(R.string.profile_age_80_89),
                context.getString(R.string.profile_age_90_99),
                context.getString(R.string.profile_age_100_plus)
        });
        setRawToDisplayTransformer(value -> toDisplayValue(this, value));
        setDisplayToRawTransformer(value -> toRawValue(this, value));
    }

    private static final String rawToDisplay(ProfilePreferencesAgeValue ageValue, String value) {
        // A null value fails the Kotlin null check and throws, rather than taking the fallback.
        Intrinsics.checkNotNullParameter(value, "value");
        // For example, "40" is at index 4 and gives the 40 to 49 label. "25" is not listed, so
        // indexOf returns -1 and the first label is returned.
        final int valueIndex = ageValue.rawValues.indexOf(value);
        if (valueIndex == -1)
            return ageValue.displayValues.get(0);
        else
            return ageValue.displayValues.get(valueIndex);
    }

    private static final String displayToRaw(ProfilePreferencesAgeValue ageValue, String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Reverse of rawToDisplay: a label that is not in the list yields the first raw code, "-".
        final int valueIndex = ageValue.displayValues.indexOf(value);
        if (valueIndex == -1)
            return ageValue.rawValues.get(0);
        else
            return ageValue.rawValues.get(valueIndex);
    }

    public static String toRawValue(ProfilePreferencesAgeValue instance, String s) {
        return displayToRaw(instance, s);
    }

    public static String toDisplayValue(ProfilePreferencesAgeValue instance, String s) {
        return rawToDisplay(instance, s);
    }

    @Override
    public String[] getDisplayValues() {
        // toArray returns a new array on each call, so changing it does not touch the list.
        return displayValues.toArray(new String[0]);
    }
}
