/*
 * Converts a German federal-state profile setting between localized labels, current stored keys
 * and older v1 keys, using three lists that pair entries purely by index. The init block hands two
 * lookup lambdas to the BindValueList base. Each lambda finds a value's position in one list and
 * returns the entry at that position in another. The companion migration functions map between the
 * two key lists the same way.
 */
package de.renvivex.quizplattform.presenter.models

import android.content.Context

import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.ui.views.vo.BindValueList

class ProfilePreferencesFedStateValue(context: Context) : BindValueList<String?, String?>() {
    /**
     * Label order must match rawValues and rawValuesV1 entry for entry, all 17 in the same
     * sequence. Inserting or reordering in one list shifts every mapping after that point.
     */
    private val displayValues: List<String?> = listOf(
        context.getString(R.string.profile_federal_state_none),  // 0
        context.getString(R.string.profile_federal_state_baden_wuerttemberg),  // 1
        context.getString(R.string.profile_federal_state_bavaria),  // 2
        context.getString(R.string.profile_federal_state_berlin),  // 3
        context.getString(R.string.profile_federal_state_brandenburg),  // 4
        context.getString(R.string.profile_federal_state_bremen),  // 5
        context.getString(R.string.profile_federal_state_hamburg),  // 6
        context.getString(R.string.profile_federal_state_hesse),  // 7
        context.getString(R.string.profile_federal_state_mecklenburg_vorpommern),  // 8
        context.getString(R.string.profile_federal_state_lower_saxony),  // 9
        context.getString(R.string.profile_federal_state_north_rhine_westphalia),  // 10
        context.getString(R.string.profile_federal_state_rhineland_palatinate),  // 11
        context.getString(R.string.profile_federal_state_saarland),  // 12
        context.getString(R.string.profile_federal_state_saxony),  // 13
        context.getString(R.string.profile_federal_state_saxony_anhalt),  // 14
        context.getString(R.string.profile_federal_state_schleswig_holstein),  // 15
        context.getString(R.string.profile_federal_state_thuringia) // 16
    )

    /**
     * The lambdas capture this so the companion functions can reach this instance's localized
     * labels. displayValues is declared above this block, so it is already initialized when the
     * lambdas are installed.
     */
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
        // toTypedArray builds a new array on each call, so callers cannot change the backing list
        // through it.
        return displayValues.toTypedArray<String?>()
    }

    companion object {
        /**
         * These short keys are used only by the migration functions. Position n here corresponds
         * to position n in rawValues.
         */
        private val rawValuesV1: List<String?> = listOf(
            "-",  // 0
            "bw",  // 1
            "by",  // 2
            "be",  // 3
            "bb",  // 4
            "hb",  // 5
            "hh",  // 6
            "he",  // 7
            "mv",  // 8
            "ni",  // 9
            "nw",  // 10
            "rp",  // 11
            "sl",  // 12
            "sn",  // 13
            "st",  // 14
            "sh",  // 15
            "th" // 16
        )
        private val rawValues: List<String?> = listOf<String?>(
            "NotSpecified",  // 0
            "BadenWürttemberg",  // 1
            "Bavaria",  // 2
            "Berlin",  // 3
            "Brandenburg",  // 4
            "Bremen",  // 5
            "Hamburg",  // 6
            "Hesse",  // 7
            "MecklenburgVorpommern",  // 8
            "LowerSaxony",  // 9
            "NorthRhineWestphalia",  // 10
            "RhinelandPalatinate",  // 11
            "Saarland",  // 12
            "Saxony",  // 13
            "SaxonyAnhalt",  // 14
            "SchleswigHolstein",  // 15
            "Thuringia" // 16
        )
        private fun rawToDisplayValue(
            fedStateValue: ProfilePreferencesFedStateValue,
            raw: String?
        ): String? {
            // Null or unknown keys give -1 and fall back to label 0. For example, "Bavaria" is
            // index 2 and shows the Bavaria label, while "XY" shows the none label.
            val index = rawValues.indexOf(raw)
            if (index == -1) {
                return fedStateValue.displayValues.get(0)
            }
            return fedStateValue.displayValues.get(index)
        }

        // Transform from a userfriendly string to raw string.
        private fun displayToRawValue(
            fedStateValue: ProfilePreferencesFedStateValue,
            display: String?
        ): String? {
            // The lookup matches exact localized text, so it only succeeds for strings taken from
            // getDisplayValues in the same locale. Any other text stores "NotSpecified".
            val index: Int = fedStateValue.displayValues.indexOf(display)
            if (index == -1) {
                return rawValues[0]
            }
            return rawValues.get(index)
        }

        /**
         * Migrates value of v1 to a raw value this class handling.
         * @param oldValue An raw value of v1.
         * @return A corrsponding raw value otherwise null;
         */
        fun migratedFromV1(oldValue: String?): String? {
            // Unlike the display mappings, an unknown v1 key yields null rather than a default.
            // For example, "by" is index 2 and becomes "Bavaria", but "xx" becomes null.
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
        @JvmStatic
        fun migratedToV1(oldValue: String?): String? {
            // This is the inverse of migratedFromV1, so "Bavaria" becomes "by". @JvmStatic lets
            // Java call this on the class itself, while Java reaches migratedFromV1 through
            // Companion.
            val oldIndex = rawValues.indexOf(oldValue)
            if (oldIndex == -1) {
                return null
            }
            return rawValuesV1[oldIndex]
        }
    }
}
