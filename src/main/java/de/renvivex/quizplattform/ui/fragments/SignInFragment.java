/*
 * Shows the sign-in screen for an email that is passed to the constructor and kept in the fragment
 * arguments. The email and this fragment as Actions go to a SignInPresenter. The presenter's
 * requests to cancel, show the AMS promo or reset the password are forwarded to the listener set
 * by setEventListener, while errors are shown here in a dialog.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import de.renvivex.mvplib.view.MVPFragment;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.FragmentSignInBinding;
import de.renvivex.quizplattform.presenter.SignInPresenter;

public final class SignInFragment extends MVPFragment<SignInPresenter> implements SignInPresenter.Actions {

    public interface SignInFragmentEventListener {

        void onCancelClicked();

        void onShowAMSPromo();

        void onPasswordResetClicked();
    }

    /**
     * Null until setEventListener is called; each forwarding method then drops its event.
     */
    @Nullable
    private SignInFragmentEventListener eventListener;

    private FragmentSignInBinding binding;

    /**
     * Bundle key under which the constructor stores the email and from which createPresenter reads
     * it back.
     */
    private static final String ARG_EMAIL = "email";

    @Override
    public SignInPresenter createPresenter() {
        // The email is kept in the arguments, so a fragment that the system recreates has it too.
        return new SignInPresenter(getArguments().getString(ARG_EMAIL), this);
    }

    /**
     * The public no-argument constructor lets the framework recreate the fragment; arguments that
     * were set earlier are restored along with it.
     */
    public SignInFragment() {
    }

    /**
     * setArguments must run before the fragment is added, which holds here because it runs during
     * construction.
     */
    public SignInFragment(String email) {
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        setArguments(args);
    }

    @Override
    public void cancelSignIn() {

        // A local copy makes the null check and the call use the same listener.
        SignInFragmentEventListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onCancelClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSignInBinding.inflate(inflater, container, false);

        binding.setPresenter(mPresenter);

        return binding.getRoot();
    }

    public void setEventListener(@Nullable SignInFragmentEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void showAMSPromo() {

        SignInFragmentEventListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onShowAMSPromo();
        }
    }

    @Override
    public void showError(String errorText) {

        // Builds the same dialog as ProbeAccountFragment.showError: an error title, the given
        // text, and an OK button that only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setTitle(R.string.error_title);
        builder.setMessage(errorText);
        builder.setPositiveButton(R.string.ok, (d, i) -> d.dismiss());

        builder.show();
    }

    @Override
    public void showPasswordReset() {

        SignInFragmentEventListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onPasswordResetClicked();
        }
    }
}
