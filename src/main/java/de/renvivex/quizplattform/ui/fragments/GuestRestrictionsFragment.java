/*
 * Shows the guest restrictions screen, bound to a GuestRestrictionsPresenter, and turns its
 * buttons into navigation. The convert button reaches the host activity through
 * GuestRestrictionsFragmentEvents, which is looked up at click time. The cancel button and the
 * toolbar arrow both go back through the activity's onBackPressed.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.FragmentGuestRestrictionsBinding;
import de.renvivex.quizplattform.presenter.GuestRestrictionsPresenter;

public final class GuestRestrictionsFragment extends BaseFragment<GuestRestrictionsPresenter> {

    /**
     * The hosting activity implements this; there is no setter. If the host does not implement it,
     * the convert button has no effect.
     */
    public interface GuestRestrictionsFragmentEvents {

        void onConvertAccountClicked();
    }

    private FragmentGuestRestrictionsBinding binding;

    @Override
    public GuestRestrictionsPresenter createPresenter() {
        return new GuestRestrictionsPresenter();
    }

    @Nullable
    private GuestRestrictionsFragmentEvents getFragmentEvents() {

        FragmentActivity activity = getActivity();
        // The instanceof check also yields null when the fragment is detached, because getActivity
        // then returns null.
        if (activity instanceof GuestRestrictionsFragmentEvents) {
            return (GuestRestrictionsFragmentEvents) activity;
        } else {
            return null;
        }
    }

    private void initToolbar() {
        binding.actionBar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        // The arrow behaves like the cancel button: back navigation, skipped when no activity is
        // attached.
        binding.actionBar.setNavigationOnClickListener(v -> {

            FragmentActivity activity = getActivity();
            if (activity != null) {

                activity.onBackPressed();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentGuestRestrictionsBinding.inflate(inflater, container, false);

        binding.setPresenter(mPresenter);

        // The host is looked up on each click rather than cached, so the click goes to whichever
        // activity the fragment is attached to at that moment.
        binding.convertButton.setOnClick(v -> {
            GuestRestrictionsFragmentEvents events = getFragmentEvents();
            if (events != null) {
                events.onConvertAccountClicked();
            }
        });
        binding.cancelButton.setOnClickListener(v -> {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        initToolbar();

        return binding.getRoot();
    }
}
