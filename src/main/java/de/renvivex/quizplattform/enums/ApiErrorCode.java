/*
 * Error codes returned by the API, which Gson reads by their serialized names, and errorText turns
 * each code into user-facing text. The annotated constants match JSON strings identical to their
 * names; Unknown, GeneralError and Offline carry no annotation, so Gson uses their constant names.
 */
package de.renvivex.quizplattform.enums;

import android.content.Context;

import de.renvivex.quizplattform.R;

import com.google.gson.annotations.SerializedName;

public enum ApiErrorCode {

    Unknown,
    GeneralError,
    Offline,
    @SerializedName("UserDoesNotExist") UserDoesNotExist,
    @SerializedName("IncorrectPassword") IncorrectPassword,
    @SerializedName("InvalidCredentials") InvalidCredentials,
    @SerializedName("UserIsAlreadyConnectedToAms") UserIsAlreadyConnectedToAms,
    @SerializedName("UserIsDeleted") UserIsDeleted,
    @SerializedName("UserIsNotConnectedToAms") UserIsNotConnectedToAms,
    @SerializedName("UsernameAlreadyExists") UsernameAlreadyExists,
    @SerializedName("EmailAlreadyExists") EmailAlreadyExists,
    @SerializedName("EmailIsOnCooldown") EmailIsOnCooldown,
    @SerializedName("ValidationFailed") ValidationFailed;

    /**
     * Most codes resolve to a string resource through the given context. ValidationFailed and
     * UserIsNotConnectedToAms return their own names as fixed text, and Unknown falls into the
     * default branch's fixed "unknown error". IncorrectPassword and InvalidCredentials share one
     * message, while UserDoesNotExist uses login_failed_invalid_credentials.
     */
    public final String errorText(Context context) {
        switch (this) {
            case ValidationFailed:
                return "ValidationFailed";
            case UserDoesNotExist:
                return context.getString(R.string.login_failed_invalid_credentials);
            case IncorrectPassword:
            case InvalidCredentials:
                return context.getString(R.string.login_failed_invalid_password);
            case UserIsAlreadyConnectedToAms:
                return context.getString(R.string.error_user_already_connected_to_ams);
            case UserIsDeleted:
                return context.getString(R.string.error_user_is_deleted);
            case UserIsNotConnectedToAms:
                return "UserIsNotConnectedToAms";
            case UsernameAlreadyExists:
                return context.getString(R.string.error_username_already_exists);
            case EmailAlreadyExists:
                return context.getString(R.string.register_error_email_in_use);
            case EmailIsOnCooldown:
                return context.getString(R.string.register_error_email_used_by_you);
            case Offline:
                return context.getString(R.string.no_internet_error_message);
            case GeneralError:
                return context.getString(R.string.login_failed_unknown_error);
            case Unknown:
            default:
                return "unknown error";

        }
    }
}
