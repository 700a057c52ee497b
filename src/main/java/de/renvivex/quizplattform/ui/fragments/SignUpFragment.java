/*
 * Shows a sign-up form whose button passes user name, password and email to the presenter only
 * when all three are non-empty, and shows an error dialog otherwise. onCreateView builds a
 * non-cancelable loading dialog and a privacy-not-accepted dialog. Each dialog follows an
 * observable presenter flag through a callback plus one initial sync, and the view also gets the
 * terms/privacy link text. A success overlay appears each time the presenter's success flag
 * becomes true. onDestroy closes any dialog still on screen.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import de.renvivex.mvplib.view.MVPFragment;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.FragmentSignUpBinding;
import de.renvivex.quizplattform.presenter.SignUpPresenter;
import de.renvivex.quizplattform.ui.activities.PrivacyActivity;
import de.renvivex.quizplattform.ui.activities.TermsActivity;
import de.renvivex.quizplattform.ui.views.SuccessOverlay;

/**
 * This Fragment represents a sign-up screen.
 */
public class SignUpFragment extends MVPFragment<SignUpPresenter> {

    /**
     * The data binding
     */
    protected FragmentSignUpBinding mBinding;

    /**
     * Created in onCreateView. updateLoadingDialog hides rather than dismisses it, so the same
     * dialog is reused for later requests.
     */
    private ProgressDialog mLoadingDialog;
    private AlertDialog mPrivacyDialog;

    /**
     * Runs from the loading dialog's show listener, after its views exist, and tints the spinner
     * with the primary color. It looks the spinner up on mLoadingDialog, the same dialog the
     * listener receives.
     */
    private void tintLoadingIndicator(final DialogInterface dialog) {
        final ProgressBar progressBar = (ProgressBar) mLoadingDialog.findViewById(android.R.id.progress);
        if (progressBar != null) {
            Drawable progressDrawable = progressBar.getIndeterminateDrawable();
            progressDrawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Sets the presenter flag to false after any dismissal, so the flag and the dialog agree.
     */
    private void onPrivacyDialogDismissed(final DialogInterface dialog) {
        mPresenter.getPrivacyPolicyNotAcceptedDialogVisible().set(false);
    }

    private void onSignUpClicked(final View v) {
        final String username = mBinding.username.getText().toString();
        final String password = mBinding.password.getText().toString();
        final String email = mBinding.email.getText().toString();

        // TextUtils.isEmpty treats null and "" as empty; whitespace-only entries still pass.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(email)) {
            mPresenter.onSignUpClick(username, password, email);

        } else {
            //Set and show new dialog
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setTitle(R.string.general_error_header);
            alertDialog.setMessage(R.string.auth_required_fields_not_filled_out_error);
            alertDialog.setPositiveButton(R.string.general_ok,
                    (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        }
    }

    /**
     * "AGB" opens the terms screen and "Datenschutzerklärung" opens the privacy screen, each
     * underlined. The resource must contain both words, because indexOf returns -1 for a missing
     * word and the span range becomes invalid.
     */
    private void initPrivacyCheckBox() {
        final String text_to_span = getString(R.string.auth_privacy_checkbox);

        final Spannable string_to_color = new SpannableString(text_to_span);

        int p = text_to_span.indexOf("AGB");
        string_to_color.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(TermsActivity.createLaunchIntent(getContext()));
            }

            // Empty so the span skips the default link styling; the separate UnderlineSpan draws
            // the underline.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, p, p + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string_to_color.setSpan(new UnderlineSpan(), p, p + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        p = text_to_span.indexOf("Datenschutzerkl\u00e4rung");
        string_to_color.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(PrivacyActivity.createLaunchIntent(getContext()));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        }, p, p + 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 20 is the length of "Datenschutzerklärung", so the span covers exactly that word.
        string_to_color.setSpan(new UnderlineSpan(), p, p + 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.privacyCheckBoxText.setText(string_to_color);
        // Needed so taps on the spans reach their onClick methods.
        mBinding.privacyCheckBoxText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reacts only when the flag becomes true; setting it back to false does nothing here.
     */
    private void initSuccessOverlay() {
        mPresenter.getSignUpSuccessPopupVisible().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, final int i) {
                if (!mPresenter.getSignUpSuccessPopupVisible().get()) {
                    return;
                }

                SuccessOverlay.show(getActivity(), getString(R.string.auth_sign_up_success));
            }
        });
    }

    private void updateLoadingDialog() {
        if (mPresenter.getLoadingDialogVisible().get()) {
            mLoadingDialog.show();

        } else {
            mLoadingDialog.hide();
        }
    }

    /**
     * mPrivacyDialog must be built before this runs; onCreateView creates it just before the first
     * call.
     */
    private void updatePrivacyPolicyNotAcceptedDialog() {
        if (mPresenter.getPrivacyPolicyNotAcceptedDialogVisible().get()) {
            mPrivacyDialog.show();

        } else {
            mPrivacyDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        mBinding = FragmentSignUpBinding.inflate(inflater, container, false);
        mBinding.setPresenter(mPresenter);

        mLoadingDialog = new ProgressDialog(getContext());
        mLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mLoadingDialog.setMessage(getString(R.string.auth_sign_up_progress));
        mLoadingDialog.setIndeterminate(true);
        // Neither back nor an outside touch closes the spinner; only the presenter flag does.
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.setCanceledOnTouchOutside(false);
        mLoadingDialog.setOnShowListener(dialog -> tintLoadingIndicator(dialog));
        mPresenter.getLoadingDialogVisible().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, final int i) {
                updateLoadingDialog();
            }
        });
        // Initial sync, since the callback only fires on later changes.
        updateLoadingDialog();

        final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
        alertBuilder.setTitle(R.string.auth_privacy_not_accepted_error);
        alertBuilder.setPositiveButton(R.string.general_ok,
                (dialog, which) -> dialog.dismiss());
        // Covers dismissals from the OK button as well as from back or outside taps.
        alertBuilder.setOnDismissListener(dialog -> onPrivacyDialogDismissed(dialog));
        mPrivacyDialog = alertBuilder.create();
        mPresenter.getPrivacyPolicyNotAcceptedDialogVisible().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(final Observable observable, final int i) {
                updatePrivacyPolicyNotAcceptedDialog();
            }
        });
        updatePrivacyPolicyNotAcceptedDialog();

        initPrivacyCheckBox();
        initSuccessOverlay();

        mBinding.signUpBtn.setOnClickListener(view -> onSignUpClicked(view));

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        // Dismisses any dialog still on screen so none outlives the fragment.
        if (mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        if (mPrivacyDialog.isShowing()) {
            // The listener is removed first so teardown does not reset the presenter's privacy
            // flag.
            mPrivacyDialog.setOnDismissListener(null);
            mPrivacyDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public SignUpPresenter createPresenter() {
        return new SignUpPresenter();
    }
}
