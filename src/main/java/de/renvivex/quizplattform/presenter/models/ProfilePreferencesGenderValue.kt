package de.renvivex.quizplattform.presenter.models

import android.content.Context

import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.ui.views.vo.BindValueList

class ProfilePreferencesGenderValue(context: Context) : BindValueList<String?, String?>() {
    /**
     * Pairing is by index with rawValues, so "NotSpecified" shows profile_gender_none and "Other"
     * shows profile_gender_other.
     */
    private val displayValues: List<String?> = listOf(
        context.getString(R.string.profile_gender_none),
        context.getString(R.string.profile_gender_male),
        context.getString(R.string.profile_gender_female),
        context.getString(R.string.profile_gender_other),
    )

    init {
        setRawToDisplayTransformer { raw: String? ->
            rawToDisplayValue(
                this,
                raw
            )
        }
        setDisplayToRawTransformer { display: String? ->
            displayToRawValue(
                this,
                display
            )
        }
    }

    override fun getDisplayValues(): Array<String?> {
        return displayValues.toTypedArray()
    }

    companion object {
        /**
         * Index-aligned with rawValues: "-", "m", "w", "d" migrate to "NotSpecified", "Male",
         * "Female", "Other".
         */
        private val rawValuesV1: List<String?> = listOf("-", "m", "w", "d")
        private val rawValues: List<String?> = listOf<String?>(
            "NotSpecified",
            "Male",
            "Female",
            "Other",
        )

        private fun rawToDisplayValue(genderValue: ProfilePreferencesGenderValue, raw: String?): String? {
            // A null or unknown raw value shows displayValues[0].
            val index = rawValues.indexOf(raw)
            if (index == -1) {
                return genderValue.displayValues[0]
            }
            return genderValue.displayValues[index]
        }

        // Transform from a userfriendly string to raw string.
        private fun displayToRawValue(genderValue: ProfilePreferencesGenderValue, display: String?): String? {
            // An unmatched display string is stored as "NotSpecified".
            val index: Int = genderValue.displayValues.indexOf(display)
            if (index == -1) {
                return rawValues[0]
            }
            return rawValues[index]
        }

        /**
         * Migrates value of v1 to a raw value this class handling.
         * @param oldValue An raw value of v1.
         * @return A corrsponding raw value otherwise null;
         */
        fun migratedFromV1(oldValue: String?): String? {
            // An unknown v1 code returns null, not "NotSpecified".
            val oldIndex = rawValuesV1.indexOf(oldValue)
            if (oldIndex == -1) {
                return null
            }
            return rawValues[oldIndex]
        }

        /**
         * Migrates a raw value of this class to a raw value of v1.
         * @param oldValue An raw value of a instance of this class.
         * @return A corrsponding raw value of v1 otherwise null;
         */
        fun migratedToV1(oldValue: String?): String? {
            // An unknown raw value returns null, not "-".
            val oldIndex = rawValues.indexOf(oldValue)
            if (oldIndex == -1) {
                return null
            }
            return rawValuesV1[oldIndex]
        }
    }
}
