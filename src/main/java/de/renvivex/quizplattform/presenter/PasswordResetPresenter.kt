/*
 * Sends a password-reset request for an entered email address and reports the outcome to the view.
 * onPasswordResetClick shows the loading view, clears any earlier error and runs resetPassword in
 * the background. A successful reset posts the optional callback to the main looper and shows a
 * toast naming the address. An API error fills error, while an exception shows a generic toast and
 * is logged.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.renvivex.logging.ExceptionLogger
import de.renvivex.mvplib.annotations.MVPExcludeFromState
import de.renvivex.mvplib.presenter.MVPPresenter
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.enums.ApiErrorCode
import de.renvivex.quizplattform.logic.user.auth.models.ValidationError
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult

class PasswordResetPresenter : MVPPresenter() {
    val loadingViewVisible = ObservableBoolean(false)
    val error = ObservableField<String>()

    @MVPExcludeFromState
    private var onPasswordResetCompleteCallback: Runnable? = null

    @MVPExcludeFromState
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val PASSWORD_RESET_LOADER_ID = 101
    }

    fun setOnPasswordResetCompleteCallback(onPasswordResetCompleteCallback: Runnable?) {
        this.onPasswordResetCompleteCallback = onPasswordResetCompleteCallback
    }

    fun onPasswordResetClick(email: String) {
        val context = context ?: return

        loadingViewVisible.set(true)
        error.set(null)

        doInBackground(PASSWORD_RESET_LOADER_ID) {
            val application = QuizplattformApplication.getApplication(context)
            val authManager = application.userApiFacade.authManager

            authManager.resetPassword(email.trim { it <= ' ' })
        }
            .addOnSuccess { result ->
                loadingViewVisible.set(false)

                when (result) {
                    is UserApiResult.Success -> handleResetPasswordSuccess(email)
                    is UserApiResult.Error -> handleResetPasswordError(context, result.value)
                }
            }
            .addOnError { ex ->
                this.loadingViewVisible.set(false)
                Toast.makeText(context, context.getString(R.string.an_error_occurred), Toast.LENGTH_SHORT).show()
                ExceptionLogger.log(ex)
            }
            .execute()
    }

    private fun handleResetPasswordSuccess(emailAddress: String) {
        onPasswordResetCompleteCallback?.also { handler.post(it) }

        val context = context ?: return

        val messageTemplate = context.getString(R.string.an_email_with_instructions_was_sent)
        // Every {EMAIL} token is replaced with the address as passed in, which is the untrimmed
        // input, not the trimmed one that was sent.
        val message = messageTemplate.replace("{EMAIL}", emailAddress)

        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun handleResetPasswordError(context: Context, error: ErrorResponseModel) {
        when (error.errorCode) {
            // Only validation entries for the Email identifier are shown. With several, the last
            // one wins; with none, error stays null from the reset before the request.
            ApiErrorCode.ValidationFailed -> error.validationErrors?.forEach {
                if (it.identifier == ValidationError.Identifier.Email) {
                    this.error.set(it.errorCode.errorText(context))
                }
            }
            else -> this.error.set(error.errorCode.errorText(context))
        }
    }
}
