/*
 * Shows a dialog for deleting the account, driven by DeleteAccountPresenter, which is bound into
 * the dialog's layout. The dialog closes itself once the presenter's isDismissed flag turns true.
 * Because of this, the presenter decides when deletion is done. In onResume, the OK button's
 * default handling is replaced, so a tap only notifies the presenter.
 */
package de.renvivex.quizplattform.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.databinding.Observable

import de.renvivex.mvplib.view.MVPDialogFragment
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.databinding.FragmentDeleteAccountBinding
import de.renvivex.quizplattform.presenter.DeleteAccountPresenter

class DeleteAccountDialogFragment : MVPDialogFragment<DeleteAccountPresenter>() {

    private lateinit var binding: FragmentDeleteAccountBinding

    override fun createPresenter() = DeleteAccountPresenter()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = FragmentDeleteAccountBinding.inflate(LayoutInflater.from(context), null, false)
        binding.presenter = mPresenter
        // The listener fires on any change, including back to false, so it reads the value and
        // dismisses only on true.
        mPresenter.isDismissed.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                if (mPresenter.isDismissed.get()) {
                    dismiss()
                }
            }
        })

        val dialogBuilder = AlertDialog.Builder(requireActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT)
        dialogBuilder.setTitle(getString(R.string.dialog_delete_account_title))
        dialogBuilder.setView(binding.root)
        // the real click handling is attached in onResume so the dialog stays open
        dialogBuilder.setPositiveButton(getString(R.string.dialog_default_ok), { dialog, which -> })
        // Cancel closes the dialog without involving the presenter.
        dialogBuilder.setNegativeButton(getString(R.string.dialog_default_cancel), { dialog, which -> dialog.dismiss() })

        return dialogBuilder.create()
    }

    override fun onResume() {
        super.onResume()
        // The cast holds because onCreateDialog returns an AlertDialog. The dialog is shown in
        // onStart, so by onResume getButton returns the created button.
        val pDialog = dialog as AlertDialog
        pDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { mPresenter.onDeleteAccountClick() }
    }
}
