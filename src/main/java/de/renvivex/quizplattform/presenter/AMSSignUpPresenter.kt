/*
 * Drives the screen that creates an account from an AMS ID token, either as a fresh sign-up or by
 * converting a guest account, with an optional deletion of another account first. onStart fills
 * the email from the token, pre-fills the username in the conversion modes and builds the
 * clickable terms text. A keyboard action or a click leads to onSignUpClick, which checks the name
 * and, by Mode, starts one background request. Its result or exception comes back through the
 * matching result or error handler, which clears isSending and then either stores the user data
 * and calls Actions.finishProcess, or shows the error.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.renvivex.logging.ExceptionLogger
import de.renvivex.mvplib.util.ObservableString
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.enums.ApiErrorCode
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel
import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel
import de.renvivex.quizplattform.logic.user.auth.models.ValidationError
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import de.renvivex.quizplattform.ui.utils.ColoredUnderlineSpan
import de.renvivex.quizplattform.ui.views.KeyEventExtKt
import de.renvivex.quizplattform.ui.views.ViewExtKt
import java.io.Serializable

class AMSSignUpPresenter(
    private val amsIdToken: String,
    private val mode: Mode,
    private val actions: Actions
) : AMSBasePresenter() {

    /**
     * Two-way text of the name field, pre-filled from the guest name in both conversion modes and
     * read again on each submit.
     */
    val username = ObservableString("")
    val email = ObservableString("")
    /**
     * Inline message under the name field; set only from server validation errors that concern the
     * username.
     */
    val usernameError = ObservableField<String>()

    val privacyPolicyAccepted = ObservableBoolean()
    /**
     * Set true just before each background request and back to false in every result and error
     * handler, so it tracks one request in flight.
     */
    val isSending = ObservableBoolean(false)
    val privacyPolicyText = ObservableField<SpannableString>()

    /**
     * Chooses the request: SignUp calls amsSignUp, ConvertGuest calls amsConvert, and
     * ConvertGuestAndDelete deletes the account of userToken before amsConvert.
     */
    sealed interface Mode : Serializable {
        data object SignUp : Mode
        data class ConvertGuest(val guestUserToken: String, val guestUserName: String?) : Mode
        data class ConvertGuestAndDelete(
            val guestUserToken: String,
            val guestUserName: String?,
            val userToken: String,
        ) : Mode
    }

    interface Actions {
        fun finishProcess()
        fun showError(message: String)
        fun showTerms()
        fun showPrivacyPolicy()
    }

    override fun onStart() {
        super.onStart()

        // Init email
        email.set(AuthUtils.INSTANCE.emailFromAMSToken(amsIdToken))

        // Init username
        when (mode) {
            // Plain sign-up leaves the name at its initial empty string.
            Mode.SignUp -> Unit
            is Mode.ConvertGuest -> username.set(mode.guestUserName)
            is Mode.ConvertGuestAndDelete -> username.set(mode.guestUserName)
        }

        // Init Privacy Policy
        initPrivacyPolicyText()
    }

    fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Fires for the IME Go action or a hardware Enter key-down, and the same flag is returned
        // so only those events are reported as consumed.
        val shouldPerformAction = (actionId == EditorInfo.IME_ACTION_GO) || (event != null && KeyEventExtKt.enterKeyDown(event))
        if (shouldPerformAction) {
            ViewExtKt.hideKeyboard(textView)
            // Without the accepted checkbox the keyboard still closes and the event is still
            // consumed, but nothing is sent.
            if (privacyPolicyAccepted.get()) {
                onSignUpClick(textView.context)
            }
        }
        return shouldPerformAction
    }

    fun onPrivacyCheckboxChanged(checked: Boolean) {
        privacyPolicyAccepted.set(checked)
    }

    fun onSignUpClick(context: Context) {
        val userName = username.get()
        // Only null or empty names are stopped here, so a name of spaces goes on to the server.
        if (userName.isNullOrEmpty()) {
            val message = context.getString(R.string.registration_username_needed_error)
            actions.showError(message)
            return
        }

        // Drops the message from an earlier failed attempt before the new request.
        usernameError.set(null)

        when (mode) {
            is Mode.SignUp -> signUpAsAMSUser(context, userName)
            is Mode.ConvertGuest -> convertGuestToAMSUser(context, userName, mode.guestUserToken)
            is Mode.ConvertGuestAndDelete -> convertGuestToAMSUser(
                context,
                userName,
                mode.guestUserToken,
                mode.userToken
            )
        }
    }

    private fun signUpAsAMSUser(context: Context, userName: String) {
        isSending.set(true)
        // Runs the network call off the main thread; the returned result goes to onSignUpResult
        // and a thrown exception to onSignUpError.
        doInBackground(SIGNUP_LOADER_ID) {
            requestAmsSignUp(context, this, userName)
        }.addOnSuccess { result ->
            onSignUpResult(context, result)
        }.addOnError { exception ->
            onSignUpError(exception)
        }.execute()
    }

    private fun convertGuestToAMSUser(
        context: Context,
        userName: String,
        guestUserToken: String,
        userToken: String? = null
    ) {
        isSending.set(true)
        doInBackground(SIGNUP_LOADER_ID) {
            val authManager = QuizplattformApplication.getApplication(context).userApiFacade.authManager
            // Deletion and conversion run one after the other on the same background task. If
            // deleteAccount throws, amsConvert is never called and the exception goes to
            // onConvertGuestError; a deletion error reaches onConvertGuestResult instead.
            // Delete old user before converting
            val deleteResult = if (userToken != null) authManager.deleteAccount(userToken) else null
            if (deleteResult is UserApiResult.Error) deleteResult
            else authManager.amsConvert(
                guestUserToken,
                amsIdToken,
                userName
            )
        }.addOnSuccess { result ->
            onConvertGuestResult(context, result)
        }.addOnError { exception ->
            onConvertGuestError(exception)
        }.execute()
    }

    /**
     * Reads the ID token from the given presenter and returns the auth manager's sign-up result
     * unchanged.
     */
    private fun requestAmsSignUp(context: Context, presenter: AMSSignUpPresenter, userName: String) =
        QuizplattformApplication.getApplication(context).userApiFacade.authManager.amsSignUp(
            presenter.amsIdToken,
            userName
        )

    /**
     * Reached for both conversion modes, so a failed deletion result is shown through the same
     * error handling as a failed conversion.
     */
    fun onConvertGuestResult(context: Context, result: UserApiResult<UserDataResponseModel>) {
        isSending.set(false)
        when (result) {
            is UserApiResult.Success -> {
                @Suppress("UNCHECKED_CAST")
                val data = result.data as UserDataResponseModel
                handleConvertSuccess(data)
            }
            is UserApiResult.Error -> handleSignUpError(context, result.value)
        }
    }

    private fun handleConvertSuccess(model: UserDataResponseModel) {
        // Uses the presenter's own context property, not a parameter.
        val application = QuizplattformApplication.getApplication(context)
        val guestUserPreferences = application.guestUserPreferences
        // The account is no longer a guest, so the guest flag is cleared before the new user data
        // is stored.
        guestUserPreferences.setLoggedInAsGuest(false)

        // Read before updateUserData so that the value written back afterwards is the token from
        // before the update.
        val userToken = application.profilePreferences.userToken().get()

        AuthUtils.INSTANCE.updateUserData(model, application.profilePreferences)

        // Keep the previously stored user token
        application.profilePreferences.userToken().set(userToken)
        actions.finishProcess()
    }

    fun onSignUpResult(context: Context, result: UserApiResult<LoginResponseModel>) {
        isSending.set(false)
        when (result) {
            is UserApiResult.Success -> {
                @Suppress("UNCHECKED_CAST")
                val data = result.data as LoginResponseModel
                handleSignUpSuccess(data)
            }
            is UserApiResult.Error -> handleSignUpError(context, result.value)
        }
    }

    /**
     * Stores the login data, then fetches the avatar from the returned image URL, which may be
     * null; the screen only finishes inside the fetch callback.
     */
    private fun handleSignUpSuccess(model: LoginResponseModel) {
        val application = QuizplattformApplication.getApplication(context)
        val prefs = application.appPreferences.debugAppPreferences
        AuthUtils.INSTANCE.updateLocalPreferences(model, application.profilePreferences, prefs)
        fetchAvatar(model.userData?.imageUrl) {
            finishSignUp()
        }
    }

    /**
     * Validation errors for identifiers other than Username are ignored, and a null list sets
     * nothing; every other error code is shown through showError.
     */
    private fun handleSignUpError(context: Context, model: ErrorResponseModel) {
        when (model.errorCode) {
            ApiErrorCode.ValidationFailed -> {
                model.validationErrors?.forEach { error ->
                    if (error.identifier == ValidationError.Identifier.Username) {
                        usernameError.set(error.errorCode.errorText(context))
                    }
                }
            }

            else -> actions.showError(model.errorCode.errorText(context))
        }
    }

    private fun initPrivacyPolicyText() {
        // Without a context the text stays unset.
        val context = context ?: return

        val text = context.getString(R.string.registration_terms_of_use_expl0)
        val spannable = SpannableString(text)

        val colorClickTerms = Color.WHITE
        val colorClickPrivacy = Color.WHITE

        val tou = context.getString(R.string.connector_termsofuse)
        // Finds the first occurrence of the link word in the sentence; if it started at index 10
        // and were 12 characters long, the span would cover 10 up to 22.
        val touIdx = text.indexOf(tou)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the word outside the
        // clickable span.
        spannable.setSpan(
            ColoredUnderlineSpan(colorClickTerms, ::onTermsClick),
            touIdx,
            touIdx + tou.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val privacyPolicy = context.getString(R.string.connector_privacy_policy)
        val privacyPolicyIdx = text.indexOf(privacyPolicy)
        spannable.setSpan(
            ColoredUnderlineSpan(colorClickPrivacy, ::onPrivacyPolicyClick),
            privacyPolicyIdx,
            privacyPolicyIdx + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        privacyPolicyText.set(spannable)
    }

    /**
     * Logs the exception, ends the sending state and shows the exception's toString as the
     * message.
     */
    fun onConvertGuestError(exception: Exception) {
        ExceptionLogger.logException(exception)
        isSending.set(false)
        actions.showError(exception.toString())
    }

    fun onSignUpError(exception: Exception) {
        ExceptionLogger.logException(exception)
        isSending.set(false)
        actions.showError(exception.toString())
    }

    fun finishSignUp() {
        actions.finishProcess()
    }

    fun onTermsClick() {
        actions.showTerms()
    }

    fun onPrivacyPolicyClick() {
        actions.showPrivacyPolicy()
    }

    companion object {
        private const val SIGNUP_LOADER_ID = 101
    }
}
