/*
 * Runs ProfileFragment.tintLoadingIndicator when the stored ProgressDialog is shown, handing it
 * that dialog, the fragment and the DialogInterface that fired the event, so the tint is applied
 * after the dialog is on screen.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;

public final class ProfileProgressShowListener implements DialogInterface.OnShowListener {
    public final ProgressDialog progressDialog;
    public final ProfileFragment fragment;

    public ProfileProgressShowListener(ProfileFragment fragment, ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        ProfileFragment.tintLoadingIndicator(progressDialog, fragment, dialog);
    }
}
