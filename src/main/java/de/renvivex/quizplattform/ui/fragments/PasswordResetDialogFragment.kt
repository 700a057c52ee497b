/*
 * Asks the user for an email address and hands it to PasswordResetPresenter when OK is tapped. The
 * OK listener is replaced in onResume, so the dialog does not close on tap. When the presenter
 * reports completion, the callback passes this on to whatever Runnable the caller set with
 * setOnPasswordResetCompleteCallback.
 */
package de.renvivex.quizplattform.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog

import de.renvivex.mvplib.view.MVPDialogFragment
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.FragmentPasswordResetBinding
import de.renvivex.quizplattform.presenter.PasswordResetPresenter

class PasswordResetDialogFragment : MVPDialogFragment<PasswordResetPresenter>() {

    private lateinit var binding: FragmentPasswordResetBinding
    /**
     * Null means completion is not reported onward. It is a plain field, so a recreated fragment
     * starts with null.
     */
    private var onPasswordResetCompleteCallback: Runnable? = null

    override fun createPresenter() = PasswordResetPresenter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentPasswordResetBinding.inflate(LayoutInflater.from(context), null, false)
        binding.presenter = mPresenter
        // The lambda reads the field when the presenter fires, not when it is registered. A
        // callback set after onCreateDialog therefore still takes effect.
        mPresenter.setOnPasswordResetCompleteCallback {
            onPasswordResetCompleteCallback?.run()
        }

        val dialogBuilder = AlertDialog.Builder(requireActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT)
        dialogBuilder.setTitle(getString(R.string.password_reset_enter_email))
        dialogBuilder.setView(binding.root)
        // the real click handling is attached in onResume so the dialog stays open
        dialogBuilder.setPositiveButton(getString(R.string.dialog_default_ok), { dialog, which -> })
        dialogBuilder.setNegativeButton(getString(R.string.dialog_default_cancel), { dialog, which -> dialog.dismiss() })

        return dialogBuilder.create()
    }

    override fun onResume() {
        super.onResume()
        val pDialog = dialog as AlertDialog
        // The input text is read at tap time, so the presenter gets whatever is typed when the
        // user taps OK.
        pDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { mPresenter.onPasswordResetClick(binding.input.text.toString()) }
    }

    /**
     * Can be called before or after the dialog exists, since the field is only read when the
     * presenter reports completion.
     */
    fun setOnPasswordResetCompleteCallback(onPasswordResetCompleteCallback: Runnable?) {
        this.onPasswordResetCompleteCallback = onPasswordResetCompleteCallback
    }
}
