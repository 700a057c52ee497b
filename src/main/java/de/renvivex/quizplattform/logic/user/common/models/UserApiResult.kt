package de.renvivex.quizplattform.logic.user.common.models

/**
 * Result of a user API call: either the received data or an [ErrorResponseModel].
 */
sealed interface UserApiResult<out T> {
    val errorModel: ErrorResponseModel? get() = (this as? Error)?.value
    val responseModel: T? get() = (this as? Success)?.data

    data class Success<out T>(val data: T) : UserApiResult<T>
    /**
     * Error carries no data, so via Nothing it fits any UserApiResult<T>.
     */
    data class Error(@get:JvmName("getReason") val value: ErrorResponseModel) : UserApiResult<Nothing>
}
