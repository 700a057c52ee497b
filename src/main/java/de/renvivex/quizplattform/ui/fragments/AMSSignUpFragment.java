/*
 * Fragment for a sign-up step that builds its AMSSignUpPresenter from an ID token and a mode held
 * in its arguments, then binds that presenter into the layout. The presenter drives the screen
 * through the Actions methods. Errors appear as a single-button dialog, privacy and terms each
 * open their own activity, and finishing the process closes the host activity. The privacy
 * checkbox text gets a link movement method, so links in it respond to taps.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import de.renvivex.mvplib.view.MVPFragment;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.FragmentAmsSignUpBinding;
import de.renvivex.quizplattform.presenter.AMSSignUpPresenter;
import de.renvivex.quizplattform.ui.activities.PrivacyActivity;
import de.renvivex.quizplattform.ui.activities.TermsActivity;

public final class AMSSignUpFragment extends MVPFragment<AMSSignUpPresenter> implements AMSSignUpPresenter.Actions {
    // The token and mode are kept in the arguments, so a fragment that the system recreates has
    // them too.
    private static final String ARG_AMS_ID_TOKEN = "amsIdToken";
    private static final String ARG_MODE = "mode";
    private FragmentAmsSignUpBinding binding;

    @Override
    public AMSSignUpPresenter createPresenter() {
        // Needs the arguments set by the two-argument constructor; a fragment made only with the
        // empty constructor has no arguments to read.
        return new AMSSignUpPresenter(getArguments().getString(ARG_AMS_ID_TOKEN),
                (AMSSignUpPresenter.Mode) getArguments().getSerializable(ARG_MODE), this);
    }

    /**
     * Required so the system can recreate the fragment, after which it restores the saved
     * arguments.
     */
    public AMSSignUpFragment() {
    }

    public AMSSignUpFragment(String amsIdToken, AMSSignUpPresenter.Mode mode) {
        super();
        Bundle args = new Bundle();
        args.putString(ARG_AMS_ID_TOKEN, amsIdToken);
        args.putSerializable(ARG_MODE, mode);
        setArguments(args);
    }

    /**
     * Matches DialogInterface.OnClickListener, so showError can pass it as a method reference; it
     * dismisses the dialog whichever button was pressed.
     */
    public static void dismissErrorDialog(DialogInterface dialog, int which) {
        onDismissClicked(dialog, which);
    }

    private static final void onDismissClicked(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void finishProcess() {
        // Ending the host activity is how the whole flow closes; if the fragment is already
        // detached, nothing happens.
        Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentAmsSignUpBinding binding = FragmentAmsSignUpBinding.inflate(inflater, container, false);
        this.binding = binding;
        binding.setPresenter(this.mPresenter);
        // Without LinkMovementMethod, link spans in the checkbox text would be drawn but would not
        // react to taps.
        this.binding.privacyCheckBoxText.setMovementMethod(LinkMovementMethod.getInstance());
        return this.binding.getRoot();
    }

    @Override
    public void showError(String errorText) {
        // requireContext throws if the fragment is not attached, unlike the null-checked activity
        // lookups in the other actions.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.requireContext(), android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(R.string.ams_sign_up_error_title);
        builder.setMessage(errorText);
        builder.setPositiveButton(R.string.generic_ok, AMSSignUpFragment::dismissErrorDialog);
        builder.show();
    }

    @Override
    public void showPrivacyPolicy() {
        Context activity = this.getActivity();
        if (activity != null) {
            activity.startActivity(PrivacyActivity.createLaunchIntent(this.getContext()));
        }

    }

    @Override
    public void showTerms() {
        Context activity = this.getActivity();
        if (activity != null) {
            activity.startActivity(TermsActivity.createLaunchIntent(this.getContext()));
        }

    }
}
