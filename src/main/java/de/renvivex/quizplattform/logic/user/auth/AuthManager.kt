/*
 * Builds request bodies for account sign-in, sign-up, conversion and deletion, and passes each
 * authApi call to the inherited callAndReturn. Calls that act on an existing account take a user
 * token and send it with a "Qp " prefix. Calls that create or open a session attach device
 * tracking data, which is gathered fresh for each request. Probing an email adds a SHA-256 token
 * derived from the current 5-second time window.
 */
package de.renvivex.quizplattform.logic.user.auth

import android.content.Context
import android.util.Base64

import com.google.gson.Gson

import de.renvivex.quizplattform.enums.GuestAccountConversionState
import de.renvivex.quizplattform.logic.ConnectivityStatusProvider
import de.renvivex.quizplattform.logic.user.auth.models.AMSConnectRequestModel
import de.renvivex.quizplattform.logic.user.auth.models.AMSConvertRequestModel
import de.renvivex.quizplattform.logic.user.auth.models.AMSSignUpRequestModel
import de.renvivex.quizplattform.logic.user.auth.models.LoginRequestModel
import de.renvivex.quizplattform.logic.user.auth.models.LoginWithEmailRequestModel
import de.renvivex.quizplattform.logic.user.auth.models.RegisterAsGuestRequestModel
import de.renvivex.quizplattform.logic.user.auth.models.RegisterRequestModel
import de.renvivex.quizplattform.logic.user.auth.models.ResetPasswordRequestModel
import de.renvivex.quizplattform.logic.user.auth.models.TrackingDataRequestModel
import de.renvivex.quizplattform.logic.user.common.BaseUserApiManager
import de.renvivex.quizplattform.utils.SystemInfo

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class AuthManager(
    context: Context,
    private val authApi: AuthApi,
    gson: Gson
) : BaseUserApiManager(context, gson) {

    /**
     * Starts null and is changed only by callers; the methods here neither read nor write it.
     */
    var guestConversionState: GuestAccountConversionState? = null

    /**
     * MessageDigest.getInstance throws this when no SHA-256 provider exists, and probeAccount
     * passes it on to its caller.
     */
    @Throws(NoSuchAlgorithmException::class)
    private fun createProbeToken(): String {
        // Uses the local device time, rounded down to the last GRANULARITY interval.
        val currentTime = System.currentTimeMillis() / GRANULARITY * GRANULARITY
        // Formatting in GMT matches the literal '+00:00' suffix. Rounding leaves whole seconds, so
        // the seven fraction digits are always zeros. For example, 12,345 ms rounds down to 10,000
        // ms, so every call within one 5-second window produces the same string and the same
        // token.
        val currentTimeString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'+00:00'", Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("GMT")
        }.format(Date(currentTime))

        // A fixed suffix is appended before hashing, so the token depends only on the time window.
        val s = currentTimeString + "PROBE_TOKEN_SALT_PLACEHOLDER"

        val digest = MessageDigest.getInstance("SHA-256")
        val encodedBytes = digest.digest(s.toByteArray(Charsets.UTF_8))
        // NO_WRAP keeps the Base64 output on a single line, with no newline in the value sent.
        return Base64.encodeToString(encodedBytes, Base64.NO_WRAP)
    }

    /**
     * A new SystemInfo and the current network type are read on every call, so each request
     * reports the device state at the time it is sent.
     */
    private fun trackingData() = SystemInfo().run {
        TrackingDataRequestModel(
            osVersion = osVersion,
            deviceType = deviceName,
            lang = Locale.getDefault().language,
            appVersion = applicationVersionFull,
            bandwidth = ConnectivityStatusProvider.getCurrentNetworkType(context).value
        )
    }

    // AMS
    fun amsConnect(userToken: String, amsIdToken: String, acceptAmsEmail: Boolean = false) =
        callAndReturn(authApi.amsConnect("Qp $userToken", AMSConnectRequestModel(amsIdToken, acceptAmsEmail)))

    fun amsConvert(userToken: String, amsIdToken: String, username: String) =
        callAndReturn(authApi.amsConvert("Qp $userToken", AMSConvertRequestModel(username, amsIdToken, trackingData())))

    /**
     * The AMS token is passed unchanged, with no "Qp " prefix and no user token.
     */
    fun amsLogin(amsIdToken: String) =
        callAndReturn(authApi.amsLogin(amsIdToken, trackingData()))

    fun amsSignUp(amsIdToken: String, username: String) =
        callAndReturn(authApi.amsSignUp(amsIdToken, AMSSignUpRequestModel(username, trackingData())))

    // Other
    fun deleteAccount(userToken: String) =
        callAndReturn(authApi.deleteAccount("Qp $userToken"))

    fun login(username: String, password: String) =
        callAndReturn(authApi.login(LoginRequestModel(username, password, trackingData())))

    fun loginWithEmail(email: String, password: String) =
        callAndReturn(authApi.loginWithEmail(LoginWithEmailRequestModel(email, password, trackingData())))

    @Throws(NoSuchAlgorithmException::class)
    fun probeAccount(email: String) =
        callAndReturn(authApi.probeAccount(email, createProbeToken()))

    fun register(username: String, password: String, email: String) =
        callAndReturn(authApi.register(registerRequest(username, password, email)))

    /**
     * Sends the same body as register, plus the guest's user token with the "Qp " prefix.
     */
    fun convertFromGuest(userToken: String, username: String, password: String, email: String) =
        callAndReturn(authApi.convertFromGuest("Qp $userToken", registerRequest(username, password, email)))

    /**
     * Unlike the other request models, the tracking fields are copied flat onto this model through
     * setters instead of being nested as a TrackingDataRequestModel.
     */
    private fun registerRequest(username: String, password: String, email: String) = RegisterRequestModel().apply {
        setUsername(username)
        setPassword(password)
        setEmail(email)
        trackingData().let {
            osVersion = it.osVersion
            deviceType = it.deviceType
            lang = it.lang
            appVersion = it.appVersion
            bandwidth = it.bandwidth
        }
    }

    fun registerAsGuest(password: String) =
        callAndReturn(authApi.registerAsGuest(RegisterAsGuestRequestModel(password, trackingData())))

    /**
     * Sends only the email, with no tracking data and no user token.
     */
    fun resetPassword(email: String) =
        callAndReturn(authApi.resetPassword(ResetPasswordRequestModel(email)))

    companion object {
        // Length in milliseconds of the time window that createProbeToken rounds down to.
        private const val GRANULARITY = 5_000L
    }
}
