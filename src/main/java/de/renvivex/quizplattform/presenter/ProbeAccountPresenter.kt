/*
 * Checks which kind of account an entered email belongs to and routes the view accordingly. The
 * probe button and an editor GO or enter key both lead to probeAccount. probeAccount skips null or
 * empty input, raises isSending and runs the probe on authManager in the background. The returned
 * account type picks the next screen through Actions, and error results and exceptions go to
 * showError.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import de.renvivex.mvplib.presenter.MVPPresenter
import de.renvivex.mvplib.util.ObservableString
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.logic.user.auth.models.ProbeAccountResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import de.renvivex.quizplattform.ui.views.KeyEventExtKt
import de.renvivex.quizplattform.ui.views.ViewExtKt

class ProbeAccountPresenter(private val actions: Actions) : MVPPresenter() {
    /**
     * Starts empty, so probing before anything is typed makes no request.
     */
    val email = ObservableString("")
    val isSending = ObservableBoolean(false)

    companion object {
        private const val PROBE_LOADER_ID = 101
    }

    fun onProbeClick(context: Context) {
        val username = email.get() ?: return

        probeAccount(context, username)
    }

    fun onCancelClick() {
        actions.cancelProbe()
    }

    fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Consumes the event for the GO action or when a non-null key event passes enterKeyDown.
        // Returning false leaves every other action to the TextView's default handling.
        val consume = actionId == EditorInfo.IME_ACTION_GO || (event != null && KeyEventExtKt.enterKeyDown(event))

        if (consume) {
            // The keyboard is hidden even when the input is empty and no request follows.
            ViewExtKt.hideKeyboard(textView)

            val username = email.get()
            if (username != null) {
                probeAccount(textView.context, username)
            }
        }

        return consume
    }

    // region Private

    private fun probeAccount(context: Context, username: String) {
        // Empty input ends here, with no request and isSending left false.
        if (username.isEmpty()) {
            return
        }

        isSending.set(true)

        doInBackground(PROBE_LOADER_ID) {
            QuizplattformApplication.getApplication(context).userApiFacade.authManager.probeAccount(username)
        }
            .addOnSuccess { result ->
                isSending.set(false)

                when (result) {
                    is UserApiResult.Success -> {
                        // AMS accounts open the AMS info screen in SignIn mode and Aqua accounts
                        // go to sign-in. Any other type opens the AMS info screen in SignUp mode.
                        when (result.data.accountType) {
                            ProbeAccountResponseModel.AccountType.AMS -> {
                                actions.showAMSInfo(AMSInfoPresenter.Mode.SignIn.INSTANCE, username)
                            }
                            ProbeAccountResponseModel.AccountType.Aqua -> {
                                actions.showSignIn(username)
                            }
                            else -> {
                                actions.showAMSInfo(AMSInfoPresenter.Mode.SignUp.INSTANCE, username)
                            }
                        }
                    }
                    is UserApiResult.Error ->
                        actions.showError(result.value.errorCode.errorText(context)
                    )
                }
            }
            .addOnError { ex ->
                isSending.set(false)

                // The exception is shown as its toString text, which is the class name followed by
                // any message.
                actions.showError(ex.toString())
            }
            .execute()
    }

    // endregion

    interface Actions {
        fun showAMSInfo(mode: AMSInfoPresenter.Mode, emailAddress: String)
        fun showSignIn(emailAddress: String)
        fun showError(message: String)
        fun cancelProbe()
    }
}
