package de.renvivex.quizplattform.logic.user.auth.models

import json.JsonName

internal data class ProbeAccountResponseModel(
    @JsonName("accountType")
    val accountType: AccountType
) {
    enum class AccountType {
        @JsonName("Unknown") Unknown,
        @JsonName("Ams")     AMS,
        @JsonName("Aqua")    Aqua
    }
}
