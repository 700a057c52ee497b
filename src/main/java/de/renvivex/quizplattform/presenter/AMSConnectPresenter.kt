/*
 * Links an AMS identity token to an existing account. The user signs in with email and password,
 * then amsConnect is called with the returned user token and the AMS token. onStart prefills the
 * email from the AMS token, and onLoginClick, also reached through the keyboard's Go or Enter,
 * checks both fields before starting the background sign-in. A successful sign-in goes to
 * chooseAccount when a user token is already stored; otherwise the connect request runs, and its
 * success stores the login, marks the profile as AMS-connected, fetches the avatar and finishes.
 * The view binds isSending and passwordError, while other errors go to showError or a toast.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.renvivex.logging.ExceptionLogger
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
import okhttp3.ResponseBody

class AMSConnectPresenter(
    private val amsIdToken: String,
    private val actions: Actions
) : AMSBasePresenter() {

    /**
     * Callbacks into the hosting screen; navigation and most messages leave the presenter only
     * through these.
     */
    interface Actions {
        fun cancelConnect()
        fun showError(message: String)
        fun showPasswordReset()
        fun finishProcess()
        fun chooseAccount(amsIdToken: String, model: LoginResponseModel)
    }

    /**
     * Inline error for the password field, set from password-related sign-in or connect errors and
     * cleared at each accepted login attempt.
     */
    val passwordError = ObservableField<String>()
    val password = ObservableString("")
    val email = ObservableString("")
    /**
     * True while a sign-in or connect request runs; every success and failure handler of those
     * requests sets it back to false.
     */
    val isSending = ObservableBoolean()

    fun onCancelClick() {
        actions.cancelConnect()
    }

    fun onEditorAction(
        textView: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean = when {
        // The soft keyboard's Go action and a hardware Enter both trigger login; event can be null
        // for editor actions, so it is checked first. Returning false leaves other actions to the
        // system.
        actionId == EditorInfo.IME_ACTION_GO ||
                (event != null && KeyEventExtKt.enterKeyDown(event)) -> {
            ViewExtKt.hideKeyboard(textView)
            onLoginClick(textView.context)
            true
        }
        else -> false
    }

    fun onLoginClick(context: Context) {
        val email = this.email.get()
        val password = this.password.get()
        if (email?.isNotEmpty() == true && password?.isNotEmpty() == true) {
            // Clears an earlier password error so it does not linger during a new attempt.
            passwordError.set(null)
            signIn(context, email, password)
        } else {
            actions.showError(context.getString(R.string.login_missing_credentials))
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a restart replaces whatever email the user typed with the
        // token's email.
        email.set(AuthUtils.INSTANCE.emailFromAMSToken(amsIdToken))
    }

    fun onPasswordResetClick() {
        actions.showPasswordReset()
    }

    private fun signIn(context: Context, email: String, password: String) {
        isSending.set(true)
        val application = QuizplattformApplication.getApplication(context)
        // A stored user token means an account is already signed in on this device
        val hasUserToken = application.profilePreferences.userToken().get()?.isNotEmpty() == true
        doInBackground(SIGNIN_LOADER_ID) {
            signInWithEmailTask(application, email, password)
        }.addOnSuccess { userApiResult ->
            isSending.set(false)
            // Branch order matters: with a stored token a successful sign-in goes to chooseAccount
            // and no amsConnect request is made; only without one does connectAMSUser run.
            when {
                userApiResult is UserApiResult.Success && hasUserToken -> {
                    actions.chooseAccount(amsIdToken, userApiResult.data)
                }
                userApiResult is UserApiResult.Success -> {
                    connectAMSUser(context, userApiResult.data)
                }
                userApiResult is UserApiResult.Error -> {
                    handleSignInError(context, userApiResult.value)
                }
            }
        }.addOnError { error ->
            onSignInFailure(this, context, error)
        }.execute()
    }

    /**
     * Password-related codes become the inline passwordError; every other code goes through
     * showError.
     */
    private fun handleSignInError(context: Context, errorModel: ErrorResponseModel) {
        when (errorModel.errorCode) {
            ApiErrorCode.IncorrectPassword,
            ApiErrorCode.InvalidCredentials -> {
                passwordError.set(errorModel.errorCode.errorText(context))
            }
            ApiErrorCode.ValidationFailed -> {
                // Only validation errors for the Password identifier are shown, the last one wins,
                // and a null list shows nothing.
                errorModel.validationErrors?.forEach {
                    if (it.identifier == ValidationError.Identifier.Password) {
                        passwordError.set(it.errorCode.errorText(context))
                    }
                }
            }
            else -> actions.showError(errorModel.errorCode.errorText(context))
        }
    }

    /**
     * Runs after amsConnect succeeded; it uses the presenter's own context, not a passed one.
     */
    private fun handleSignInSuccess(model: LoginResponseModel) {
        val quiz = QuizplattformApplication.getApplication(context)
        val prefs = quiz.profilePreferences
        val debugPrefs = quiz.appPreferences.debugAppPreferences
        AuthUtils.INSTANCE.updateLocalPreferences(model, prefs, debugPrefs)
        prefs.isConnectedToAms().set(true)
        // finishProcess is called only from the avatar callback, so the screen stays until
        // fetchAvatar calls back.
        fetchAvatar(model.userData?.imageUrl) {
            finishAfterSuccess(this)
        }
    }

    /**
     * Second request of the flow: the user token from the sign-in response and the AMS token are
     * sent to amsConnect.
     */
    private fun connectAMSUser(context: Context, model: LoginResponseModel) {
        isSending.set(true)
        doInBackground(SIGNUP_LOADER_ID) {
            connectAMSUserTask(context, model, this)
        }.addOnSuccess { result ->
            onConnectResult(this, model, context, result)
        }.addOnError { error ->
            onConnectFailure(this, error)
        }.execute()
    }

    companion object {
        /**
         * Separate loader ids keep the sign-in and connect background requests apart.
         */
        private const val SIGNIN_LOADER_ID = 101
        private const val SIGNUP_LOADER_ID = 102

        private fun connectAMSUserTask(context: Context, model: LoginResponseModel, presenter: AMSConnectPresenter): UserApiResult<ResponseBody> {
            return QuizplattformApplication.getApplication(context)
                .userApiFacade
                .authManager
                .amsConnect(model.userToken, presenter.amsIdToken)
        }

        /**
         * Connect errors reuse handleSignInError, so a password-related code here also lands in
         * passwordError.
         */
        private fun onConnectResult(presenter: AMSConnectPresenter, model: LoginResponseModel, context: Context, result: UserApiResult<ResponseBody>) {
            presenter.isSending.set(false)
            when (result) {
                is UserApiResult.Success -> {
                    presenter.handleSignInSuccess(model)
                }
                is UserApiResult.Error -> {
                    presenter.handleSignInError(context, result.value)
                }
            }
        }

        /**
         * Connect exceptions are logged and shown with the exception's toString text, unlike
         * sign-in exceptions, which get a generic toast.
         */
        private fun onConnectFailure(presenter: AMSConnectPresenter, error: Exception) {
            ExceptionLogger.log(error)
            presenter.isSending.set(false)
            presenter.actions.showError(error.toString())
        }

        private fun signInWithEmailTask(application: QuizplattformApplication, email: String, password: String): UserApiResult<LoginResponseModel> {
            return application.userApiFacade.authManager.loginWithEmail(email, password)
        }

        private fun onSignInFailure(presenter: AMSConnectPresenter, context: Context, error: Exception) {
            presenter.isSending.set(false)
            Toast.makeText(context, context.getString(R.string.login_failure_unknown), Toast.LENGTH_SHORT).show()
            ExceptionLogger.log(error)
        }

        private fun finishAfterSuccess(presenter: AMSConnectPresenter) {
            presenter.actions.finishProcess()
        }
    }
}
