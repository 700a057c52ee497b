/*
 * Drives the screen where a user who signed in with an AMS identity chooses which of two accounts
 * to keep: the one stored in local profile preferences, or the one returned by that sign-in.
 * onStart fills both cards, first from preferences and the sign-in response, then refreshes the
 * current card from the server. onChooseAccount marks one card Keep and the other Delete, and
 * startUpgrade reads those two states to pick a background job or to hand a guest user over to
 * sign-up. The three delete/connect jobs toggle isSending, send successful results to
 * handleConnectSuccess, and show server errors through Actions.showError.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.renvivex.logging.ExceptionLogger
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel
import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import de.renvivex.quizplattform.ui.views.AccountCard

/**
 * amsIdToken is passed to amsConnect and to needsSignUp, while signInResponse supplies the second
 * card's data and the token of the account that may be deleted or connected.
 */
class AMSChooseAccountPresenter(private val amsIdToken: String,
                                private val signInResponse: LoginResponseModel,
                                private val actions: Actions) : AMSBasePresenter() {

    /**
     * Set to true when any delete/connect job starts, and reset to false in both its success and
     * error handlers.
     */
    val isSending = ObservableBoolean(false)
    /**
     * Both states start as Undecided. onChooseAccount always sets them to opposite values, so
     * after the first choice exactly one card is marked Delete.
     */
    val currentAccountState = ObservableField<AccountCard.State>(AccountCard.State.Undecided)
    val currentAccountData = ObservableField<AccountCard.Data>()
    val otherAccountState = ObservableField<AccountCard.State>(AccountCard.State.Undecided)
    val otherAcccountData = ObservableField<AccountCard.Data>()

    interface Actions {
        fun showError(errorMessage: String)
        fun showDeleteConfirmation()
        fun finishProcess()
        fun needsSignUp(idToken: String, mode: AMSSignUpPresenter.Mode)
    }

    override fun onStart() {
        super.onStart()

        val profilePreferences = QuizplattformApplication.getApplication(getContext()).profilePreferences
        val currentEmail = profilePreferences.email().get() ?: getContext()?.getString(R.string.account_no_email)
        currentAccountData.set(AccountCard.Data(profilePreferences.userName().get(), currentEmail, profilePreferences.imageUrl().get(), getContext()?.getString(R.string.account_selection_user_zero), null))

        val userData = signInResponse.userData
        // A missing userData gives empty strings for name and email rather than nulls, and no
        // image or creation date.
        otherAcccountData.set(AccountCard.Data(userData?.username ?: "", userData?.email ?: "", userData?.imageUrl, null, userData?.creationDate))

        // The current card is set twice: at once from preferences with no creation date, and again
        // when the server answers.
        fetchCurrentAccountData()
    }

    // MARK: - APIs

    private fun deleteOtherUserAndConnectCurrentUser(context: Context, deletionUserToken: String) {
        isSending.set(true)
        doInBackground(CONNECT_LOADER_ID) {
            val app = QuizplattformApplication.getApplication(context)
            val authManager = app.userApiFacade.authManager
            val deleteResult = authManager.deleteAccount(deletionUserToken)
            // The current user's token is read only after the other account's deletion has
            // returned.
            val currentUserToken = app.profilePreferences.userToken().get()
            // Runs only after the other account's deletion succeeded; a deletion error reaches the
            // success handler instead.
            if (deleteResult is UserApiResult.Error) deleteResult
            else authManager.amsConnect(currentUserToken, amsIdToken, true)
        }
                .addOnSuccess { result ->
                    isSending.set(false)
                    // Null means the current account stays, so local preferences are left as they
                    // are, but for its new AMS connection.
                    when (result) {
                        is UserApiResult.Success -> handleConnectSuccess(null)
                        is UserApiResult.Error -> handleError(context, result.value)
                    }
                }
                .addOnError { error ->
                    ExceptionLogger.log(error)
                    isSending.set(false)
                    actions.showError(error.toString())
                }
                .execute()
    }

    /**
     * Deletes the account whose token is in preferences, then connects the other account to the
     * AMS identity. On success, local preferences are switched over to the model's account.
     */
    private fun deleteCurrentUserAndConnectOtherUser(context: Context, model: LoginResponseModel) {
        isSending.set(true)
        doInBackground(CONNECT_LOADER_ID) {
            val app = QuizplattformApplication.getApplication(context)
            val authManager = app.userApiFacade.authManager
            val deleteResult = authManager.deleteAccount(app.profilePreferences.userToken().get())
            // amsConnect runs only when the deletion did not return an Error; otherwise that Error
            // is passed on to the success handler.
            if (deleteResult is UserApiResult.Error) deleteResult
            else authManager.amsConnect(model.userToken, amsIdToken)
        }
                .addOnSuccess { result ->
                    isSending.set(false)
                    when (result) {
                        is UserApiResult.Success -> handleConnectSuccess(model)
                        is UserApiResult.Error -> handleError(context, result.value)
                    }
                }
                .addOnError { error ->
                    ExceptionLogger.log(error)
                    isSending.set(false)
                    actions.showError(error.toString())
                }
                .execute()
    }

    /**
     * Deletes only the current account and makes no amsConnect call. Success is still treated like
     * a completed connection: preferences switch to the model's account and isConnectedToAms is
     * set to true.
     */
    private fun deleteCurrentUser(context: Context, model: LoginResponseModel) {
        isSending.set(true)
        doInBackground(CONNECT_LOADER_ID) {
            val app = QuizplattformApplication.getApplication(context)
            val authManager = app.userApiFacade.authManager
            authManager.deleteAccount(app.profilePreferences.userToken().get())
        }
                .addOnSuccess { result ->
                    isSending.set(false)
                    when (result) {
                        is UserApiResult.Success -> handleConnectSuccess(model)
                        is UserApiResult.Error -> handleError(context, result.value)
                    }
                }
                .addOnError { error ->
                    ExceptionLogger.log(error)
                    isSending.set(false)
                    actions.showError(error.toString())
                }
                .execute()
    }

    /**
     * A failure here is silent: Error results are ignored and exceptions are only logged, so the
     * card keeps the data taken from preferences.
     */
    private fun fetchCurrentAccountData() {
        val application = QuizplattformApplication.getApplication(getContext())
        val profilePreferences = application.profilePreferences
        val profileManager = application.userApiFacade.profileManager

        doInBackground(FETCH_CURRENT_ACCOUNT_DATA_LOADER_ID) {
            profileManager.getData(profilePreferences.userToken().get())
        }
                .addOnSuccess { result ->
                    when (result) {
                        is UserApiResult.Success<*> -> {
                            val data = result.data as UserDataResponseModel
                            val email = data.email ?: getContext()?.getString(R.string.account_no_email)
                            // The user name still comes from preferences, while email, image and
                            // creation date come from the server.
                            currentAccountData.set(AccountCard.Data(profilePreferences.userName().get(), email, data.imageUrl, getContext()?.getString(R.string.account_selection_user_zero), data.creationDate))
                        }
                        is UserApiResult.Error -> Unit
                    }
                }
                .addOnError { error ->
                    ExceptionLogger.log(error)
                }
                .execute()
    }

    // MARK: - Private

    private fun handleConnectSuccess(successSignInResponse: LoginResponseModel?) {
        // A non-null response means the other account is kept. The guest flag is cleared,
        // preferences are overwritten from the response, and finishProcess runs only after
        // fetchAvatar calls its completion.
        if (successSignInResponse != null) {
            val application = QuizplattformApplication.getApplication(getContext())
            application.guestUserPreferences.setLoggedInAsGuest(false)
            AuthUtils.INSTANCE.updateLocalPreferences(successSignInResponse, application.profilePreferences, application.appPreferences.debugAppPreferences)
            application.profilePreferences.isConnectedToAms().set(true)
            fetchAvatar(successSignInResponse.userData?.imageUrl) {
                actions.finishProcess()
            }
        } else {
            // The current account is kept, so only the AMS-connected flag changes.
            QuizplattformApplication.getApplication(getContext()).profilePreferences.isConnectedToAms().set(true)
            actions.finishProcess()
        }
    }

    private fun handleError(context: Context, errorModel: ErrorResponseModel) {
        // The error code is turned into readable text using the given context.
        actions.showError(errorModel.errorCode.errorText(context))
    }

    // MARK: - Listeners

    fun onChooseAccount(deleteCurrent: Boolean) {
        // For example, deleteCurrent = true gives current = Delete and other = Keep; false gives
        // the reverse.
        currentAccountState.set(if (deleteCurrent) AccountCard.State.Delete else AccountCard.State.Keep)
        otherAccountState.set(if (deleteCurrent) AccountCard.State.Keep else AccountCard.State.Delete)
    }

    /**
     * Only asks the view for confirmation; the view then has to call startUpgrade.
     */
    fun onStartUpgrade() {
        actions.showDeleteConfirmation()
    }

    fun startUpgrade() {
        val context = getContext()
        if (context != null) {
            val application = QuizplattformApplication.getApplication(context)
            val profilePreferences = application.profilePreferences
            val currentUserToken = profilePreferences.userToken().get()

            val isCurrentUserGuest = application.guestUserPreferences.isLoggedInAsGuest()

            // When the current card is Delete and a token exists: a guest, or another account
            // whose isConnectedToAms is exactly false, goes through delete-and-connect; otherwise
            // the current account is only deleted. With both cards Undecided, neither branch
            // matches and nothing runs.
            if (currentAccountState.get() == AccountCard.State.Delete && currentUserToken != null) {
                if (isCurrentUserGuest || signInResponse.userData?.isConnectedToAms == false) {
                    deleteCurrentUserAndConnectOtherUser(context, signInResponse)
                } else {
                    deleteCurrentUser(context, signInResponse)
                }
            } else if (otherAccountState.get() == AccountCard.State.Delete) {
                // When the other card is Delete, a guest cannot simply be kept, so sign-up takes
                // over. Otherwise the other account is deleted and the current one is connected.
                if (isCurrentUserGuest) {
                    // The mode carries the current guest token, the stored user name, and the
                    // token of the account to delete.
                    val mode = AMSSignUpPresenter.Mode.ConvertGuestAndDelete(currentUserToken!!, profilePreferences.userName()?.get(), signInResponse.userToken)
                    actions.needsSignUp(amsIdToken, mode)
                } else {
                    deleteOtherUserAndConnectCurrentUser(context, signInResponse.userToken)
                }
            }
        }
    }

    companion object {
        /**
         * CONNECT_LOADER_ID is shared by all three delete/connect jobs, while the avatar fetch in
         * the base class uses 100.
         */
        private const val CONNECT_LOADER_ID = 101
        private const val FETCH_CURRENT_ACCOUNT_DATA_LOADER_ID = 102
    }
}
