/*
 * Drives the AMS sign-in step. The presenter starts from the token kept in the arguments and
 * decides the outcome. It then asks this fragment, through the implemented presenter Actions, to
 * route onward or to show a dialog. Routing requests (sign-up, connection, account choice) go to
 * the host activity when it implements the nested Actions. Error, guest-account and success
 * dialogs are handled locally. Most ways out of those dialogs end the activity. The exception is
 * confirming guest deletion, which returns control to the presenter.
 */
package de.renvivex.quizplattform.ui.fragments

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

import de.renvivex.mvplib.view.MVPFragment
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.FragmentAmsSignInBinding
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel
import de.renvivex.quizplattform.presenter.AMSSignInPresenter
import de.renvivex.quizplattform.presenter.AMSSignUpPresenter

class AMSSignInFragment() : MVPFragment<AMSSignInPresenter>(), AMSSignInPresenter.Actions {

    interface Actions {
        fun needsSignUp(amsIdToken: String, mode: AMSSignUpPresenter.Mode)
        fun needsConnection(amsIdToken: String)
        fun chooseAccount(amsIdToken: String, signinResponse: LoginResponseModel)
    }

    /**
     * Remains null if the host activity does not implement Actions, in which case the three
     * routing calls are ignored.
     */
    private var actions: Actions? = null
    private lateinit var binding: FragmentAmsSignInBinding

    // The token is kept in the arguments, so a fragment that the system recreates has it too.
    constructor(amsIdToken: String) : this() {
        arguments = bundleOf(ARG_AMS_ID_TOKEN to amsIdToken)
    }

    /**
     * Requires arguments from the secondary constructor; otherwise requireArguments or !! throws.
     */
    override fun createPresenter() = AMSSignInPresenter(requireArguments().getString(ARG_AMS_ID_TOKEN)!!, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A null activity fails the is-check, so nothing is assigned.
        activity.let {
            if (it is Actions) {
                actions = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The presenter is not passed to this binding; the layout is only inflated.
        binding = FragmentAmsSignInBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun showError(errorText: String) {
        AlertDialog.Builder(requireContext(), android.app.AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.dialog_default_error_title)
                .setMessage(errorText)
                .setPositiveButton(R.string.dialog_default_ok) { dialog, which ->
                    dialog.dismiss()
                    // An error ends the sign-in: dismissing it closes the activity.
                    finishProcess()
                }
                .create()
                .show()
    }

    /**
     * Asks before the guest account is replaced. The listener captures signInResponse, so the
     * presenter receives the same result the user confirmed.
     */
    override fun confirmGuestAccountDeletion(signInResponse: LoginResponseModel) {
        AlertDialog.Builder(requireContext(), android.app.AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.ams_accounts_screen_overwrite_guest_account_title)
                .setMessage(R.string.ams_accounts_screen_overwrite_guest_account_text)
                .setPositiveButton(R.string.ams_accounts_screen_overwrite_guest_account_overwrite) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    mPresenter.deleteGuestAccountAndCompleteSignIn(signInResponse)
                }
                .setNegativeButton(R.string.dialog_default_cancel) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // Declining abandons the sign-in and closes the activity, not just the dialog.
                    activity?.finish()
                }
                .create()
                .show()
    }

    override fun finishProcess() {
        activity?.finish()
    }

    override fun needsSignUp(amsIdToken: String, mode: AMSSignUpPresenter.Mode) {
        actions?.needsSignUp(amsIdToken, mode)
    }

    override fun needsConnection(amsIdToken: String) {
        actions?.needsConnection(amsIdToken)
    }

    override fun chooseAccount(amsIdToken: String, signinResponse: LoginResponseModel) {
        actions?.chooseAccount(amsIdToken, signinResponse)
    }

    /**
     * The message text depends on autoGenerate. When true, it is the success info and the restart
     * info joined by a newline. When false, it is only the restart info. getContext() may be null,
     * so the message is nullable.
     */
    override fun showConnectSuccessAndFinish(autoGenerate: Boolean) {
        val message: String?
        if (autoGenerate) {
            message = getContext()?.getString(R.string.connect_success_info) + "\n" +
                    getContext()?.getString(R.string.connect_success_gen_account_app_restart_info)
        } else {
            message = getContext()?.getString(R.string.connect_success_gen_account_app_restart_info)
        }

        AlertDialog.Builder(requireContext(), android.app.AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.connect_success)
                .setMessage(message)
                .setPositiveButton(R.string.dialog_default_ok) { dialog, which ->
                    dialog.dismiss()
                    // The user must acknowledge success before the activity closes.
                    activity?.finish()
                }
                .create()
                .show()
    }

    companion object {
        private const val ARG_AMS_ID_TOKEN = "amsIdToken"
    }
}
