/*
 * Holds one server-side validation failure parsed by Gson: which input field it concerns and why
 * it failed. Both raw values are nullable private backing fields. The public getters replace null
 * with Unknown, so callers never see null. Gson maps JSON strings to enum constants through
 * SerializedName, and a string that matches no constant is read as null, so it also ends up as
 * Unknown. errorText turns an ErrorCode into a message for display from Android string resources,
 * which is why it needs a Context.
 */
package de.renvivex.quizplattform.logic.user.auth.models

import android.content.Context
import de.renvivex.quizplattform.R
import com.google.gson.annotations.SerializedName

data class ValidationError(
    @SerializedName("errorCode") private val _errorCode: ErrorCode?,
    @SerializedName("identifier") private val _identifier: Identifier?,
) {
    @Suppress("ktlint:standard:property-naming")
    val errorCode get(): ErrorCode = _errorCode ?: ErrorCode.Unknown
    /**
     * Same fallback for the identifier: a JSON value such as "phone", which matches no constant,
     * yields Identifier.Unknown.
     */
    val identifier get(): Identifier = _identifier ?: Identifier.Unknown

    enum class ErrorCode {
        /**
         * Has no SerializedName, so Gson matches it only to the literal string "Unknown". It is
         * also the getter's fallback for null.
         */
        Unknown,

        @SerializedName("UsernameTooShort")
        UsernameTooShort,

        @SerializedName("UsernameTooLong")
        UsernameTooLong,

        @SerializedName("UsernameContainsWhitespaces")
        UsernameContainsWhitespaces,

        @SerializedName("UsernameMustStartWithLetter")
        UsernameMustStartWithLetter,

        @SerializedName("UsernameContainsInvalidCharacters")
        UsernameContainsInvalidCharacters,

        @SerializedName("EmailTooShort")
        EmailTooShort,

        @SerializedName("EmailTooLong")
        EmailTooLong,

        @SerializedName("EmailContainsWhitespaces")
        EmailContainsWhitespaces,

        /**
         * The server's code InvalidEmailFormat maps to the constant EmailInvalid. This is the only
         * constant whose JSON name differs from its Kotlin name.
         */
        @SerializedName("InvalidEmailFormat")
        EmailInvalid,

        @SerializedName("PasswordTooShort")
        PasswordTooShort,

        @SerializedName("PasswordTooLong")
        PasswordTooLong,

        @SerializedName("PasswordContainsInvalidCharacters")
        PasswordContainsInvalidCharacters,
        /**
         * The semicolon ends the constant list and is required because the enum goes on to declare
         * a member function.
         */
        ;

        /**
         * The when covers every constant exhaustively, so adding a constant stops compilation
         * until it gets a branch here.
         */
        fun errorText(context: Context): String =
            when (this) {
                // Returns a fixed English literal rather than a string resource, so this text is
                // not localized.
                Unknown -> "Unknown"
                UsernameTooShort -> context.getString(R.string.error_username_too_short)
                UsernameTooLong -> context.getString(R.string.error_username_too_long)
                UsernameContainsWhitespaces -> context.getString(R.string.error_username_contains_whitespaces)
                UsernameMustStartWithLetter -> context.getString(R.string.error_username_must_start_with_letter)
                UsernameContainsInvalidCharacters -> context.getString(R.string.error_username_contains_invalid_characters)
                EmailContainsWhitespaces -> context.getString(R.string.error_email_contains_whitespaces)
                EmailTooShort -> context.getString(R.string.error_email_too_short)
                EmailTooLong -> context.getString(R.string.error_email_too_long)
                EmailInvalid -> context.getString(R.string.error_invalid_email)
                PasswordTooShort -> context.getString(R.string.error_password_too_short)
                PasswordTooLong -> context.getString(R.string.error_password_too_long)
                PasswordContainsInvalidCharacters -> context.getString(R.string.error_password_contains_invalid_characters)
            }
    }

    /**
     * Names the input field that failed. The lowercase JSON values match the request keys, such as
     * password and email.
     */
    enum class Identifier {
        @SerializedName("username")
        Username,

        @SerializedName("email")
        Email,

        @SerializedName("password")
        Password,

        /**
         * Fallback for a null or unrecognized identifier. Without SerializedName, only the exact
         * string "Unknown" maps here directly.
         */
        Unknown,
    }
}
