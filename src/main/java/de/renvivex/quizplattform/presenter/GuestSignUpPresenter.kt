/*
 * Drives the guest entry screen. A tap either logs in with guest credentials already kept in
 * guestUserPreferences or registers a fresh guest account. The consent sentence is built into a
 * span string with two tappable links. Both requests run through doInBackground and report back
 * through addOnSuccess and addOnError. A login that returns an Error or fails falls through to
 * signUpAsGuest, so stored guest credentials that no longer work are replaced by a new account.
 * Each success path writes the login response into local preferences, marks the user as a guest
 * and then calls enterApp(false).
 */
package de.renvivex.quizplattform.presenter

import android.text.SpannableString
import android.text.Spanned
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import de.renvivex.mvplib.presenter.MVPPresenter
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import de.renvivex.quizplattform.storage.models.GuestUserData
import de.renvivex.quizplattform.ui.utils.ColoredUnderlineSpan
import java.security.SecureRandom
import kotlin.random.asKotlinRandom

class GuestSignUpPresenter(private val actions: Actions) : MVPPresenter() {
    /**
     * Raised before each login or sign-up request; in this class it is cleared again only where a
     * sign-up attempt fails.
     */
    val isSending = ObservableBoolean(false)
    /**
     * Starts false and is set only from onPrivacyCheckboxChanged.
     */
    val privacyPolicyAccepted = ObservableBoolean()
    /**
     * Refilled by initPrivacyPolicyText on every onStart, so the span text is rebuilt each time
     * the presenter starts.
     */
    val privacyPolicyText = ObservableField<SpannableString>()

    companion object {
        // With 62 characters in the pool, 16 independent picks give 62^16 possible passwords,
        // roughly 95 bits.
        private const val GUEST_PASSWORD_LENGTH = 16
        private const val LOGIN_LOADER_ID = 102
        private const val SIGNUP_LOADER_ID = 101
    }

    override fun onStart() {
        super.onStart()
        initPrivacyPolicyText()
    }

    /**
     * Credentials exist here only after an earlier handleSignUpSuccess saved them, so the first
     * tap on a device registers and later taps log in.
     */
    fun onGuestSignUpClick() {
        val application = QuizplattformApplication.getApplication(context)
        val guestUserData = application.guestUserPreferences.storedGuestUserData

        if (guestUserData != null) {
            loginAsGuest(guestUserData)
        } else {
            signUpAsGuest()
        }
    }

    fun onPrivacyCheckboxChanged(isChecked: Boolean) {
        privacyPolicyAccepted.set(isChecked)
    }

    // region private

    private fun loginAsGuest(guestUserData: GuestUserData) {
        // Without a context no request is made and isSending is left as it was.
        val context = context ?: return
        val application = QuizplattformApplication.getApplication(context)

        isSending.set(true)

        // An Error result and the addOnError path both end in signUpAsGuest, so any failed login
        // turns into a new guest registration.
        doInBackground(LOGIN_LOADER_ID) {
            application.userApiFacade.authManager.login(guestUserData.userName, guestUserData.password)
        }
            .addOnSuccess { result ->
                when (result) {
                    is UserApiResult.Success -> handleLoginSuccess(result.data)
                    // Stored guest credentials no longer work, so register a new guest
                    is UserApiResult.Error -> signUpAsGuest()
                }
            }
            .addOnError { signUpAsGuest() }
            .execute()
    }

    private fun handleLoginSuccess(responseModel: LoginResponseModel) {
        val application = QuizplattformApplication.getApplication(context)
        val userApiFacade = application.userApiFacade
        val onlineStateManager = userApiFacade.onlineStateManager
        val profilePreferences = application.profilePreferences
        val debugAppPreferences = application.appPreferences.debugAppPreferences

        // The response is written into profile and debug preferences before the guest flag is set,
        // so both are in place before enterApp runs.
        AuthUtils.INSTANCE.updateLocalPreferences(responseModel, profilePreferences, debugAppPreferences)

        application.guestUserPreferences.isLoggedInAsGuest = true

        onlineStateManager.enterApp(false)
    }

    private fun signUpAsGuest() {
        val context = context ?: return
        val application = QuizplattformApplication.getApplication(context)

        // Random alphanumeric password for the new guest account
        val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9')
        val secureRandom = SecureRandom().asKotlinRandom()
        // Each character is drawn on its own from SecureRandom, so repeats such as "aa" can occur.
        // The password exists only in this call and in the success lambda, which passes it on for
        // storage, so a failed sign-up discards it.
        val password = List(GUEST_PASSWORD_LENGTH) { charPool.random(secureRandom) }.joinToString("")

        isSending.set(true)

        doInBackground(SIGNUP_LOADER_ID) {
            application.userApiFacade.authManager.registerAsGuest(password)
        }
            .addOnSuccess { result ->
                when (result) {
                    is UserApiResult.Success -> handleSignUpSuccess(result.data, password)
                    is UserApiResult.Error -> {
                        // Clearing isSending lets the screen accept another tap; the same generic
                        // message is shown here and in addOnError.
                        isSending.set(false)
                        Toast.makeText(context, context.getString(R.string.registration_failed_generic_error), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            .addOnError {
                isSending.set(false)
                Toast.makeText(context, context.getString(R.string.registration_failed_generic_error), Toast.LENGTH_SHORT).show()
            }
            .execute()
    }

    private fun handleSignUpSuccess(loginResponse: LoginResponseModel, password: String) {
        val application = QuizplattformApplication.getApplication(context)
        val userApiFacade = application.userApiFacade
        val onlineStateManager = userApiFacade.onlineStateManager
        val profilePreferences = application.profilePreferences
        val guestUserPreferences = application.guestUserPreferences

        guestUserPreferences.isLoggedInAsGuest = true

        // A response without userData gives an empty username, which is still stored with the
        // password and set as the profile name.
        val username = loginResponse.userData?.username.orEmpty()

        // Saving these credentials makes the next onGuestSignUpClick take the login path instead
        // of registering again.
        guestUserPreferences.storedGuestUserData = GuestUserData(username, password)
        profilePreferences.userName().set(username)

        val debugAppPreferences = application.appPreferences.debugAppPreferences
        AuthUtils.INSTANCE.updateLocalPreferences(loginResponse, profilePreferences, debugAppPreferences)

        onlineStateManager.enterApp(false)
    }

    private fun initPrivacyPolicyText() {
        // Without a context privacyPolicyText stays unset.
        val context = context ?: return

        val privacyPolicyTextString = context.getString(R.string.please_accept_our_conditions)
        val privacyPolicyTextSpan = SpannableString(privacyPolicyTextString)

        val originalColor = -1

        val termsSpanString = context.getString(R.string.terms)
        // indexOf finds the first occurrence of the terms word in the full sentence, and the span
        // covers exactly that substring, from its start to start plus its length.
        val termsSpanStart = privacyPolicyTextString.indexOf(termsSpanString)

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the clickable range from growing over text inserted at
        // its edges.
        privacyPolicyTextSpan.setSpan(ColoredUnderlineSpan(originalColor) { actions.showTerms() }, termsSpanStart, termsSpanStart + termsSpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val privacySpanString = context.getString(R.string.data_privacy)
        val privacySpanStart = privacyPolicyTextString.indexOf(privacySpanString)

        // Same pattern as the terms link, but tapping this range calls showPrivacyPolicy.
        privacyPolicyTextSpan.setSpan(ColoredUnderlineSpan(originalColor) { actions.showPrivacyPolicy() }, privacySpanStart, privacySpanStart + privacySpanString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        privacyPolicyText.set(privacyPolicyTextSpan)
    }

    // endregion

    interface Actions {
        /**
         * Implemented by the view; both methods are called only from taps on the two consent
         * links.
         */
        fun showTerms()
        fun showPrivacyPolicy()
    }

}
