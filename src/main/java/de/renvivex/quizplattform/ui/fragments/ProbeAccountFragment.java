/*
 * Shows the probe account screen, bound to a ProbeAccountPresenter that receives this fragment as
 * its Actions. The presenter drives navigation through cancelProbe, showAMSInfo and showSignIn,
 * and each forwards its arguments unchanged to the listener set by setEventListener. Failures come
 * back through showError, which the fragment displays itself.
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
import de.renvivex.quizplattform.databinding.FragmentProbeAccountBinding;
import de.renvivex.quizplattform.presenter.AMSInfoPresenter;
import de.renvivex.quizplattform.presenter.ProbeAccountPresenter;

public final class ProbeAccountFragment extends MVPFragment<ProbeAccountPresenter> implements ProbeAccountPresenter.Actions {

    public interface ProbeAccountFragmentEventListener {

        void onCancelClicked();

        void onAMSInfoClicked(AMSInfoPresenter.Mode mode, String email);

        void onSignInClicked(String email);
    }

    /**
     * May be null, in which case each forwarding method drops the event without effect.
     */
    @Nullable
    private ProbeAccountFragmentEventListener eventListener;

    private FragmentProbeAccountBinding binding;

    @Override
    public ProbeAccountPresenter createPresenter() {
        return new ProbeAccountPresenter(this);
    }

    @Override
    public void cancelProbe() {

        // A local copy makes the check and the call see the same listener even if it is replaced
        // meanwhile.
        ProbeAccountFragmentEventListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onCancelClicked();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentProbeAccountBinding.inflate(inflater, container, false);

        binding.setPresenter(mPresenter);

        return binding.getRoot();
    }

    public void setEventListener(@Nullable ProbeAccountFragmentEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void showAMSInfo(AMSInfoPresenter.Mode mode, String email) {

        ProbeAccountFragmentEventListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onAMSInfoClicked(mode, email);
        }
    }

    @Override
    public void showError(String errorText) {

        // requireContext throws IllegalStateException if the fragment is not attached, whereas
        // getContext would return null.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());

        builder.setTitle(R.string.error_title);
        builder.setMessage(errorText);
        // The only button just closes the dialog; nothing is reported back to the presenter.
        builder.setPositiveButton(R.string.ok, (d, i) -> d.dismiss());

        builder.show();
    }

    @Override
    public void showSignIn(String email) {

        ProbeAccountFragmentEventListener eventListener = this.eventListener;
        if (eventListener != null) {
            eventListener.onSignInClicked(email);
        }
    }
}
