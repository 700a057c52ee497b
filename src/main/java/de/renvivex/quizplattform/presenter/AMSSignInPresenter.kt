/*
 * Signs in with an AMS identity token as soon as the presenter starts, then decides how to finish
 * from the result and the locally stored account. A successful AMS login can complete directly,
 * ask to delete a local guest account first, or ask the user to pick an account when the stored
 * email differs from the token's email. The errors UserIsNotConnectedToAms and UserDoesNotExist
 * lead to connecting the stored account, a sign-up or a connect screen. Other errors go to
 * showError. Each network call runs through doInBackground with its own loader id, and its results
 * come back through companion functions that receive the presenter explicitly.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import de.renvivex.logging.ExceptionLogger
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.enums.ApiErrorCode
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import okhttp3.ResponseBody

class AMSSignInPresenter(
    private var amsIdToken: String,
    private val actions: Actions
) : AMSBasePresenter() {

    interface Actions {
        fun confirmGuestAccountDeletion(model: LoginResponseModel)
        fun chooseAccount(amsIdToken: String, model: LoginResponseModel)
        fun needsSignUp(amsIdToken: String, mode: AMSSignUpPresenter.Mode)
        fun needsConnection(amsIdToken: String)
        fun showError(message: String)
        fun finishProcess()
        fun showConnectSuccessAndFinish(emailUpdated: Boolean)
    }

    private fun loginAsAMSUser(amsIdToken: String) {
        // Without a context the method returns and no request is started.
        val ctx = context ?: return
        doInBackground(LOGIN_LOADER_ID) {
            loginAsAMSUserTask(ctx, amsIdToken)
        }.addOnSuccess { userApiResult ->
            onLoginResult(this, ctx, userApiResult)
        }.addOnError { error ->
            onLoginFailure(this, error)
        }.execute()
    }

    /**
     * The guest account is deleted only when guest mode is set and a user token is stored.
     * Otherwise the sign-in completes at once. A failed delete stops the flow before
     * completeSignIn.
     */
    fun deleteGuestAccountAndCompleteSignIn(signInResponse: LoginResponseModel) {
        val quiz = QuizplattformApplication.getApplication(context)
        val isGuest = quiz.guestUserPreferences.isLoggedInAsGuest
        val userToken = quiz.profilePreferences.userToken().get()
        if (isGuest && userToken != null) {
            doInBackground(DELETE_ACCOUNT_LOADER_ID) {
                deleteGuestAccountTask(quiz, userToken)
            }.addOnSuccess { response ->
                onGuestAccountDeleted(quiz, this, signInResponse, response)
            }.addOnError { error ->
                onDeleteGuestFailure(this, error)
            }.execute()
        } else {
            completeSignIn(signInResponse)
        }
    }

    /**
     * emailUpdate is true only when called from handleUserDoesNotExist. Then, after success, the
     * stored email is replaced by the AMS token's email, and showConnectSuccessAndFinish receives
     * true.
     */
    private fun connectAMSUser(context: Context, userToken: String, emailUpdate: Boolean = false) {
        val quiz = QuizplattformApplication.getApplication(context)
        doInBackground(CONNECT_ACCOUNT_LOADER_ID) {
            amsConnectTask(quiz, userToken, this, emailUpdate)
        }.addOnSuccess { connectResult ->
            if (connectResult is UserApiResult.Success) {
                // The profile is marked as AMS-connected only on a Success result; an Error result
                // only shows its message.
                quiz.profilePreferences.isConnectedToAms().set(true)
                if (emailUpdate) {
                    quiz.profilePreferences.email().set(AuthUtils.INSTANCE.emailFromAMSToken(amsIdToken))
                }
                actions.showConnectSuccessAndFinish(emailUpdate)
            } else if (connectResult is UserApiResult.Error) {
                actions.showError(connectResult.value.errorCode.errorText(context))
            }
        }.addOnError { taskError ->
            onConnectFailure(this, taskError)
        }.execute()
    }

    /**
     * No account exists for the AMS token. With no stored token this is a plain sign-up. A stored
     * guest token becomes ConvertGuest carrying that token and the stored name. A stored regular
     * token is connected to AMS with an email update.
     */
    private fun handleUserDoesNotExist(context: Context) {
        val quiz = QuizplattformApplication.getApplication(context)
        val userToken = quiz.profilePreferences.userToken().get()
        if (userToken != null) {
            if (quiz.guestUserPreferences.isLoggedInAsGuest) {
                // userName() may return null, so the name passed to ConvertGuest can be null.
                val name = quiz.profilePreferences.userName()?.get()
                actions.needsSignUp(amsIdToken, AMSSignUpPresenter.Mode.ConvertGuest(userToken, name))
            } else {
                connectAMSUser(context, userToken, true)
            }
        } else {
            actions.needsSignUp(amsIdToken, AMSSignUpPresenter.Mode.SignUp)
        }
    }

    private fun handleNotConnected(context: Context) {
        val quiz = QuizplattformApplication.getApplication(context)
        val userToken = quiz.profilePreferences.userToken().get()
        if (userToken != null) {
            val loggedInEmail = quiz.profilePreferences.email().get()
            val tokenEmail = AuthUtils.INSTANCE.emailFromAMSToken(amsIdToken)
            if (loggedInEmail == tokenEmail) {
                connectAMSUser(context, userToken)
            } else {
                actions.needsConnection(amsIdToken)
            }
        } else {
            actions.needsConnection(amsIdToken)
        }
    }

    /**
     * Without a stored token the login completes directly. A guest must first confirm deleting the
     * guest account. A regular account completes only if its stored email matches the token's
     * email; otherwise the user chooses between accounts.
     */
    private fun handleSignInSuccess(model: LoginResponseModel) {
        val quiz = QuizplattformApplication.getApplication(context)
        val userToken = quiz.profilePreferences.userToken().get()
        val isGuest = quiz.guestUserPreferences.isLoggedInAsGuest
        if (userToken != null) {
            if (isGuest) {
                actions.confirmGuestAccountDeletion(model)
            } else {
                val loggedInEmail = quiz.profilePreferences.email().get()
                val tokenEmail = AuthUtils.INSTANCE.emailFromAMSToken(amsIdToken)
                if (loggedInEmail == tokenEmail) {
                    completeSignIn(model)
                } else {
                    actions.chooseAccount(amsIdToken, model)
                }
            }
        } else {
            completeSignIn(model)
        }
    }

    /**
     * Writes the login response into the profile and debug preferences. finishProcess is called
     * only after fetchAvatar calls back.
     */
    private fun completeSignIn(model: LoginResponseModel) {
        val quiz = QuizplattformApplication.getApplication(context)
        val prefs = quiz.profilePreferences
        val debugPrefs = quiz.appPreferences.debugAppPreferences
        AuthUtils.INSTANCE.updateLocalPreferences(model, prefs, debugPrefs)
        fetchAvatar(model.userData?.imageUrl) {
            finishCompleteSignIn(this)
        }
    }

    companion object {

        /**
         * Loader ids are distinct within this presenter, so its three background requests are kept
         * apart.
         */
        private const val LOGIN_LOADER_ID = 101
        private const val DELETE_ACCOUNT_LOADER_ID = 102
        private const val CONNECT_ACCOUNT_LOADER_ID = 103

        private fun loginAsAMSUserTask(context: Context, amsIdToken: String): UserApiResult<LoginResponseModel> {
            return QuizplattformApplication.getApplication(context)
                .userApiFacade
                .authManager
                .amsLogin(amsIdToken)
        }

        /**
         * Success goes to handleSignInSuccess. The two AMS-specific error codes pick a follow-up
         * flow; every other code is shown as an error text.
         */
        private fun onLoginResult(presenter: AMSSignInPresenter, context: Context, result: UserApiResult<LoginResponseModel>) {
            when (result) {
                is UserApiResult.Success -> {
                    presenter.handleSignInSuccess(result.data)
                }
                is UserApiResult.Error -> {
                    when (result.value.errorCode) {
                        ApiErrorCode.UserIsNotConnectedToAms -> {
                            presenter.handleNotConnected(context)
                        }
                        ApiErrorCode.UserDoesNotExist -> {
                            presenter.handleUserDoesNotExist(context)
                        }
                        else -> {
                            presenter.actions.showError(result.value.errorCode.errorText(context))
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun onLoginFailure(presenter: AMSSignInPresenter, error: Exception) {
            ExceptionLogger.log(error)
            presenter.actions.showError(error.toString())
        }

        private fun deleteGuestAccountTask(application: QuizplattformApplication, userToken: String): UserApiResult<ResponseBody> {
            return application.userApiFacade.authManager.deleteAccount(userToken)
        }

        /**
         * On an Error result the guest flag stays set and the sign-in is not completed. On success
         * the guest flag is cleared before completeSignIn writes the new login.
         */
        private fun onGuestAccountDeleted(application: QuizplattformApplication, presenter: AMSSignInPresenter, signInResponse: LoginResponseModel, deleteResult: UserApiResult<ResponseBody>) {
            if (deleteResult is UserApiResult.Error) {
                presenter.actions.showError(deleteResult.value.errorCode.errorText(application))
                return
            }
            application.guestUserPreferences.isLoggedInAsGuest = false
            presenter.completeSignIn(signInResponse)
        }

        @JvmStatic
        fun onDeleteGuestFailure(presenter: AMSSignInPresenter, error: Exception) {
            ExceptionLogger.log(error)
            presenter.actions.showError(error.toString())
        }

        /**
         * emailUpdate is passed through unchanged to amsConnect, together with the stored user
         * token and this presenter's AMS token.
         */
        private fun amsConnectTask(application: QuizplattformApplication, userToken: String, presenter: AMSSignInPresenter, emailUpdate: Boolean): UserApiResult<ResponseBody> {
            return application.userApiFacade.authManager.amsConnect(userToken, presenter.amsIdToken, emailUpdate)
        }

        @JvmStatic
        fun onConnectFailure(presenter: AMSSignInPresenter, taskError: Exception) {
            ExceptionLogger.log(taskError)
            presenter.actions.showError(taskError.toString())
        }

        /**
         * Runs as the fetchAvatar callback, after the login data has been written.
         */
        private fun finishCompleteSignIn(presenter: AMSSignInPresenter) {
            presenter.actions.finishProcess()
        }
    }

    override fun onStart() {
        super.onStart()
        // The AMS login starts on every onStart, so returning to this screen sends the request
        // again.
        loginAsAMSUser(amsIdToken)
    }
}
