/*
 * Drives the password step of an email sign-in: the view binds to the observable password, error
 * and sending fields and calls the listener methods. A sign-in click runs the login in a
 * background job. A success result updates local preferences, marks the user online, may start an
 * avatar fetch, and asks the host to show the promo. An error result either sets an inline
 * password error or asks the Actions host to show a message. isSending is raised before the
 * request and cleared in both the success and the error callback.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.renvivex.logging.ExceptionLogger
import de.renvivex.mvplib.presenter.MVPPresenter
import de.renvivex.mvplib.util.ObservableString
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.enums.ApiErrorCode
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel
import de.renvivex.quizplattform.logic.user.auth.models.ValidationError
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import de.renvivex.quizplattform.ui.views.KeyEventExtKt
import de.renvivex.quizplattform.ui.views.ViewExtKt

class SignInPresenter(val email: String, private val actions: Actions) : MVPPresenter() {

    interface Actions {
        fun cancelSignIn()
        fun showError(text: String)
        fun showAMSPromo()
        fun showPasswordReset()
    }

    val password = ObservableString("")
    /**
     * Null means no inline error; it is cleared at the start of each sign-in attempt and set only
     * by handleSignInError.
     */
    val passwordError = ObservableField<String?>()
    /**
     * True from the moment a request is sent until its success or error callback runs.
     */
    val isSending = ObservableBoolean(false)

    private fun handleSignInError(context: Context, error: ErrorResponseModel) {
        when (error.errorCode) {
            // A wrong password and password validation errors are shown inline on the field; other
            // validation errors are dropped, and other errors go to a general error message.
            ApiErrorCode.IncorrectPassword,
            ApiErrorCode.InvalidCredentials -> passwordError.set(error.errorCode.errorText(context))
            // A null list shows nothing; if several Password entries arrive, the last one's text
            // stays on the field.
            ApiErrorCode.ValidationFailed -> error.validationErrors?.forEach {
                when (it.identifier) {
                    ValidationError.Identifier.Password -> {
                        passwordError.set(it.errorCode.errorText(context))
                    }
                    else -> {}
                }
            }
            else -> actions.showError(error.errorCode.errorText(context))
        }
    }

    private fun handleSignInSuccess(loginResponse: LoginResponseModel) {
        // update local settings
        // update profile avatar
        val application = QuizplattformApplication.getApplication(context)
        val userApi = application.userApiFacade
        val avatarManager = userApi.profileManager.avatarManager
        val profilePrefs = application.profilePreferences
        val debugPrefs = application.appPreferences.debugAppPreferences
        AuthUtils.INSTANCE.updateLocalPreferences(loginResponse, profilePrefs, debugPrefs)
        val onlineStateManager = userApi.onlineStateManager
        onlineStateManager.enterApp(false)
        // Fetching the avatar happens only when the response has an image URL; the promo below is
        // shown either way, without waiting for the fetch.
        loginResponse.userData?.imageUrl?.let { imageUrl ->
            doInBackground(FETCH_AVATAR_JOB_ID) {
                avatarManager.fetchOnlineAvatar(imageUrl)
                true
            }
                .addOnSuccess {
                    // The timestamp is read only after the fetch job succeeds, and its string form
                    // is sent to the web container as the profile image version.
                    val version = avatarManager.getLastAvatarUpdateTimestamp().toString()
                    application.webContainer.webContainerController.sendProfileImageVersion(version)
                }
                .execute()
        }
        actions.showAMSPromo()
    }

    // region Listeners

    fun onCancelClick() {
        actions.cancelSignIn()
    }

    fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Either the keyboard's Go action or a hardware Enter key-down triggers sign-in. The event
        // is null for plain IME actions. Returning true consumes the action, and false lets other
        // actions fall through.
        if (actionId == EditorInfo.IME_ACTION_GO || event != null && KeyEventExtKt.enterKeyDown(event)) {
            ViewExtKt.hideKeyboard(view)
            onSignInClick(view.context)
            return true
        }
        return false
    }

    fun onPasswordResetClick() {
        actions.showPasswordReset()
    }

    fun onSignInClick(context: Context) {
        // A null field counts as empty, and an empty password returns without clearing the old
        // error or sending anything.
        val password = this.password.get() ?: ""
        if (password.isEmpty()) return
        passwordError.set(null)
        isSending.set(true)
        val application = QuizplattformApplication.getApplication(context)
        doInBackground(LOGIN_JOB_ID) {
            // The background call uses the password copied at click time, not a later value of the
            // observable field.
            application.userApiFacade.authManager.loginWithEmail(email, password)
        }
            .addOnSuccess { result ->
                isSending.set(false)
                when (result) {
                    is UserApiResult.Success -> {
                        // Guest mode is switched off before the success handling updates
                        // preferences.
                        application.guestUserPreferences.setLoggedInAsGuest(false)
                        handleSignInSuccess(result.data as LoginResponseModel)
                    }
                    is UserApiResult.Error -> handleSignInError(context, result.value)
                }
            }
            .addOnError { error ->
                isSending.set(false)
                // Exceptions thrown by the job, unlike API error results, get a generic message
                // and are logged.
                actions.showError(context.getString(R.string.sign_in_failed_generic_error))
                ExceptionLogger.log(error)
            }
            .execute()
    }

    // endregion

    companion object {
        private const val FETCH_AVATAR_JOB_ID = 102
        private const val LOGIN_JOB_ID = 101
    }
}
