/*
 * Shows the guest sign-up screen with a GuestSignUpPresenter that receives this fragment as its
 * Actions target. The presenter calls back into showPrivacyPolicy and showTerms, which start their
 * activities from here. The toolbar back arrow is reported to a listener that the owner sets
 * through setEventListener, not found by casting the activity.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.FragmentGuestSignUpBinding;
import de.renvivex.quizplattform.presenter.GuestSignUpPresenter;
import de.renvivex.quizplattform.ui.activities.PrivacyActivity;
import de.renvivex.quizplattform.ui.activities.TermsActivity;

public final class GuestSignUpFragment extends BaseFragment<GuestSignUpPresenter> implements GuestSignUpPresenter.Actions {

    public interface GuestSignUpFragmentEventListener {

        void onBackArrowClicked();
    }

    /**
     * Null until setEventListener is called; with no listener the back arrow does nothing.
     */
    @Nullable
    private GuestSignUpFragmentEventListener eventListener;

    private FragmentGuestSignUpBinding binding;

    @Override
    public GuestSignUpPresenter createPresenter() {
        return new GuestSignUpPresenter(this);
    }

    private void initToolbar() {
        binding.actionBar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        binding.actionBar.setNavigationOnClickListener(v -> {
            // Reads the field once, so the null check and the call use the same value even if
            // setEventListener runs in between.
            GuestSignUpFragmentEventListener eventListener = this.eventListener;
            if (eventListener != null) {
                eventListener.onBackArrowClicked();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGuestSignUpBinding.inflate(inflater, container, false);

        // Passing the presenter to the binding lets the layout refer to it.
        binding.setPresenter(mPresenter);

        // Make link in privacy checkbox clickable.
        binding.privacyCheckBoxText.setMovementMethod(LinkMovementMethod.getInstance());

        initToolbar();

        return binding.getRoot();
    }

    public void setEventListener(@Nullable GuestSignUpFragmentEventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public void showPrivacyPolicy() {

        // Without an activity the fragment is detached, and the request is dropped silently.
        FragmentActivity activity = getActivity();

        if (activity != null) {
            activity.startActivity(PrivacyActivity.createLaunchIntent(getContext()));
        }
    }

    @Override
    public void showTerms() {

        FragmentActivity activity = getActivity();

        if (activity != null) {
            activity.startActivity(TermsActivity.createLaunchIntent(getContext()));
        }
    }
}
