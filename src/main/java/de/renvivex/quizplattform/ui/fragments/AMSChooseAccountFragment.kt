/*
 * Runs the screen where the user picks what to do with an account after an AMS sign-in. The
 * presenter is built from the token and sign-in response stored in the arguments, and is bound
 * into the layout so the layout's events reach it. The presenter calls back through the Actions
 * methods this fragment implements. needsSignUp goes on to the host activity. The delete
 * confirmation and error dialogs are shown here, and finishProcess closes the whole activity.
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
import de.renvivex.quizplattform.databinding.FragmentAmsChooseAccountBinding
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel
import de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter
import de.renvivex.quizplattform.presenter.AMSSignUpPresenter

class AMSChooseAccountFragment() : MVPFragment<AMSChooseAccountPresenter>(), AMSChooseAccountPresenter.Actions {

    interface Actions {
        fun needsSignUp(amsIdToken: String, mode: AMSSignUpPresenter.Mode)
    }

    /**
     * Stays null when the host activity does not implement Actions, so needsSignUp is then
     * silently dropped.
     */
    private var actions: Actions? = null
    /**
     * Assigned in onCreateView, so any read before the view exists throws.
     */
    private lateinit var binding: FragmentAmsChooseAccountBinding

    // The token and response are kept in the arguments, so a fragment that the system recreates
    // has them too.
    constructor(amsIdToken: String, signinResponse: LoginResponseModel) : this() {
        arguments = bundleOf(ARG_AMS_ID_TOKEN to amsIdToken, ARG_SIGNIN_RESPONSE to signinResponse)
    }

    /**
     * This works only for a fragment built with the secondary constructor. With the no-arg
     * constructor alone, requireArguments throws. The response is read back with getSerializable
     * and cast, so it travels through the bundle as a Serializable.
     */
    override fun createPresenter() = AMSChooseAccountPresenter(requireArguments().getString(ARG_AMS_ID_TOKEN)!!,
            requireArguments().getSerializable(ARG_SIGNIN_RESPONSE) as LoginResponseModel, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // activity can be null. A null fails the is-check, so actions keeps its previous value.
        activity.let {
            if (it is Actions) {
                actions = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmsChooseAccountBinding.inflate(inflater, container, false)
        // Lets expressions in the layout call the presenter directly.
        binding.presenter = mPresenter
        return binding.root
    }

    override fun needsSignUp(amsIdToken: String, mode: AMSSignUpPresenter.Mode) {
        actions?.needsSignUp(amsIdToken, mode)
    }

    override fun showDeleteConfirmation() {
        // Uses the framework Holo light theme constant as the dialog theme.
        AlertDialog.Builder(requireContext(), android.app.AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.ams_connect_screen_delete_account)
                .setMessage(R.string.ams_connect_screen_delete_account_text)
                .setPositiveButton(R.string.ams_connect_screen_delete_account_overwrite) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                    // Only confirming continues the flow. Cancel merely closes the dialog and
                    // leaves the screen unchanged.
                    mPresenter.startUpgrade()
                }
                .setNegativeButton(R.string.dialog_default_cancel) { dialog: DialogInterface, which: Int ->
                    dialog.dismiss()
                }
                .create()
                .show()
    }

    override fun showError(errorText: String) {
        AlertDialog.Builder(requireContext(), android.app.AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.dialog_default_error_title)
                .setMessage(errorText)
                .setPositiveButton(R.string.dialog_default_ok) { dialog, which -> dialog.dismiss() }
                .create()
                .show()
    }

    override fun finishProcess() {
        // Ends the whole activity, not just this fragment. When detached, activity is null and
        // nothing happens.
        activity?.finish()
    }

    companion object {
        private const val ARG_AMS_ID_TOKEN = "amsIdToken"
        private const val ARG_SIGNIN_RESPONSE = "signinResponse"
    }
}
