/*
 * Reply from probeAccount, giving the account type behind a probed email.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import com.google.gson.annotations.SerializedName

internal data class ProbeAccountResponseModel(
    @SerializedName("accountType")
    val accountType: AccountType
) {
    enum class AccountType {
        @SerializedName("Unknown") Unknown,
        /**
         * The JSON string "Ams" maps to AMS, so the two spellings differ in case.
         */
        @SerializedName("Ams")     AMS,
        @SerializedName("Aqua")    Aqua
    }
}
