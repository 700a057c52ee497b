/*
 * Shows the screen that connects an AMS identity to an account. The presenter is built from the
 * token in the arguments and bound into the layout. Its results come back through the Actions
 * methods implemented here. Requests to choose an account or reset the password go to the host
 * activity, when it implements the nested Actions. Errors appear as a simple dialog. Both
 * cancelConnect and finishProcess end the activity.
 */
package de.renvivex.quizplattform.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf

import de.renvivex.mvplib.view.MVPFragment
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.FragmentAmsConnectBinding
import de.renvivex.quizplattform.logic.user.auth.models.LoginResponseModel
import de.renvivex.quizplattform.presenter.AMSConnectPresenter

class AMSConnectFragment() : MVPFragment<AMSConnectPresenter>(), AMSConnectPresenter.Actions {

    interface Actions {
        fun chooseAccount(amsIdToken: String, signinResponse: LoginResponseModel)
        fun showPasswordReset()
        fun cancelConnect()
    }

    /**
     * Null unless the host activity implements Actions. While null, chooseAccount and
     * showPasswordReset do nothing.
     */
    private var actions: Actions? = null
    private lateinit var binding: FragmentAmsConnectBinding

    // The token is kept in the arguments, so a fragment that the system recreates has it too.
    constructor(amsIdToken: String) : this() {
        arguments = bundleOf(ARG_AMS_ID_TOKEN to amsIdToken)
    }

    /**
     * Throws unless the token was set through the secondary constructor, because requireArguments
     * fails on a missing bundle and !! fails on a missing key.
     */
    override fun createPresenter() = AMSConnectPresenter(requireArguments().getString(ARG_AMS_ID_TOKEN)!!, this)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A null or non-implementing activity leaves actions unchanged.
        activity.let {
            if (it is Actions) {
                actions = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAmsConnectBinding.inflate(inflater, container, false)
        // Exposes the presenter to the layout's bindings, so its handlers receive the clicks.
        binding.presenter = mPresenter
        return binding.root
    }

    override fun chooseAccount(amsIdToken: String, signinResponse: LoginResponseModel) {
        actions?.chooseAccount(amsIdToken, signinResponse)
    }

    override fun showPasswordReset() {
        actions?.showPasswordReset()
    }

    override fun showError(errorText: String) {
        AlertDialog.Builder(requireContext(), android.app.AlertDialog.THEME_HOLO_LIGHT)
                .setTitle(R.string.dialog_default_error_title)
                .setMessage(errorText)
                .setPositiveButton(R.string.dialog_default_ok) { dialog, which -> dialog.dismiss() }
                .create()
                .show()
    }

    /**
     * Cancelling is handled the same way as finishing: the hosting activity is closed.
     */
    override fun cancelConnect() {
        activity?.finish()
    }

    override fun finishProcess() {
        activity?.finish()
    }

    companion object {
        private const val ARG_AMS_ID_TOKEN = "amsIdToken"
    }
}
