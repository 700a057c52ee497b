/*
 * Debug screen bound to a DebugPresenter through data binding; the presenter is constructed with
 * this activity, which implements its click events. Whenever the presenter's uploaded log id
 * changes, a non-cancelable dialog shows the new id. The dialog shown most recently is dismissed
 * in onDestroy. A cache file dialog fragment opens on request.
 */
package de.renvivex.quizplattform.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import de.renvivex.mvplib.view.MVPActivity;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.ActivityDebugBinding;
import de.renvivex.quizplattform.presenter.DebugPresenter;
import de.renvivex.quizplattform.ui.fragments.DebugCacheFileDialogFragment;

public class DebugActivity extends MVPActivity<DebugPresenter> implements DebugPresenter.DebugClickEvents {

    private ActivityDebugBinding mBinding;
    /**
     * Refers only to the dialog created most recently by the log id callback.
     */
    private AlertDialog mUploadedLogsIdDialog;

    @Override
    public DebugPresenter createPresenter() {
        return new DebugPresenter(this);
    }

    public static Intent createLaunchIntent(final Context context) {
        return new Intent(context, DebugActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_debug);

        getWindow().setBackgroundDrawable(null); // this trick removes the background overdraw

        mBinding.setModel(mPresenter);
        // The callback runs on each change of the observable, so every new id builds and shows its
        // own dialog.
        mPresenter.getUploadedLogsId().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable observable, int i) {
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(DebugActivity.this);
                final String message = "Uploaded log id: " + mPresenter.getUploadedLogsId().get();
                dialogBuilder.setMessage(message);
                // Because it is not cancelable, back or an outside touch does not close it; only
                // the Close button does.
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton("Close", (dialog, which) -> dialog.dismiss());
                mUploadedLogsIdDialog = dialogBuilder.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from outliving its window when the
        // activity is destroyed, for example on rotation.
        if (mUploadedLogsIdDialog != null && mUploadedLogsIdDialog.isShowing()) {
            mUploadedLogsIdDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onShowDebugCacheFilesClicked() {
        final DebugCacheFileDialogFragment dialogFragment = new DebugCacheFileDialogFragment();
        // The tag lets the fragment manager find this dialog fragment again later.
        dialogFragment.show(getSupportFragmentManager(), "DebugCacheFileFragment");
    }
}
