/*
 * Deletes the logged-in user's account. onDeleteAccountClick shows the loading view and runs the
 * deletion with the stored user token in the background. A server error result becomes the error
 * text, a thrown exception becomes a toast and a log entry. On success the presenter marks itself
 * dismissed, reports leaving to the online state manager, clears the stored profile and avatar,
 * and restarts the app at the splash screen.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.renvivex.logging.ExceptionLogger
import de.renvivex.mvplib.presenter.MVPPresenter
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import de.renvivex.quizplattform.ui.activities.SplashActivity
import okhttp3.ResponseBody

class DeleteAccountPresenter : MVPPresenter() {

    val loadingViewVisible = ObservableBoolean(false)
    val error = ObservableField<String>()
    val isDismissed = ObservableBoolean(false)



    fun onDeleteAccountClick() {
        // Without a context nothing starts and the loading view stays hidden.
        val context = context ?: return
        loadingViewVisible.set(true)
        // Clears the message of an earlier failed attempt.
        error.set(null)

        doInBackground(DELETE_ACCOUNT_LOADER_ID) {
            requestAccountDeletion(context)
        }.addOnSuccess { result ->
            onDeleteAccountResult(context, result)
        }.addOnError { error ->
            onDeleteAccountError(context, error)
        }.execute()
    }

    private fun onDeleteAccountError(context: Context, exception: Exception) {
        loadingViewVisible.set(false)
        Toast.makeText(context, context.getString(R.string.amsoauth_delete_account_generic_error), Toast.LENGTH_SHORT)
            .show()

        ExceptionLogger.logException(exception)
    }

    /**
     * The loading view is hidden before branching, so it closes on both success and error results.
     */
    private fun onDeleteAccountResult(context: Context, result: UserApiResult<ResponseBody>) {
        loadingViewVisible.set(false)
        when (result) {
            is UserApiResult.Success -> {
                @Suppress("UNCHECKED_CAST")
                val data = result.data as ResponseBody
                handleDeleteAccountSuccess(data)
            }
            is UserApiResult.Error -> handleDeleteAccountError(context, result.value)
        }
    }

    private fun handleDeleteAccountSuccess(response: ResponseBody) {
        ExceptionLogger.log(response.toString())
        // Set before the context check, so the view is marked dismissed even when the cleanup
        // below is skipped.
        isDismissed.set(true)

        val context = context ?: return
        val application = QuizplattformApplication.getApplication(context)
        val prefs = application.profilePreferences
        // The token is read here, before clearAll below.
        application.userApiFacade.onlineStateManager.leaveApp(prefs.userToken().get())

        // Clear the user data and restart from the splash screen
        prefs.clearAll()
        application.userApiFacade.profileManager.avatarManager.removeAvatar()
        val intent = SplashActivity.createLaunchIntent(context).apply {
            // CLEAR_TASK together with NEW_TASK starts the splash screen in a fresh task and
            // removes the current activities from the back stack.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    private fun handleDeleteAccountError(context: Context, model: ErrorResponseModel) {
        error.set(model.errorCode.errorText(context))
    }

    companion object {
        private const val DELETE_ACCOUNT_LOADER_ID = 101

        /**
         * Sends the token currently stored in the profile preferences and returns the auth
         * manager's result unchanged.
         */
        private fun requestAccountDeletion(context: Context): UserApiResult<ResponseBody> {
            val application = QuizplattformApplication.getApplication(context)
            val authManager = application.userApiFacade.authManager
            val prefs = application.profilePreferences
            return authManager.deleteAccount(prefs.userToken().get())
        }
    }
}
