/*
 * Fragment that shows an info screen for a given mode and email, backed by an AMSInfoPresenter
 * built from its arguments. The data-bound layout receives the presenter. The presenter reports
 * user choices back through the Actions methods, and this fragment relays them to an optional
 * event listener that the host sets. While no listener is set, cancel and login requests are
 * dropped.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.renvivex.mvplib.view.MVPFragment;
import de.renvivex.quizplattform.databinding.FragmentAmsInfoBinding;
import de.renvivex.quizplattform.presenter.AMSInfoPresenter;

public final class AMSInfoFragment extends MVPFragment<AMSInfoPresenter> implements AMSInfoPresenter.Actions {
   /**
    * Mode and email are kept in the fragment arguments, so a fragment that the system recreates
    * has them too.
    */
   private static final String ARG_EMAIL = "email";
   private static final String ARG_MODE = "mode";
   private FragmentAmsInfoBinding binding;
   private AMSInfoFragmentEventListener eventListener;

   @Override
   public AMSInfoPresenter createPresenter() {
      // Reads both values from the arguments, so the fragment must be built with the two-argument
      // constructor; with only the empty constructor, getArguments() is null.
      return new AMSInfoPresenter(getMode(), getEmail(), this);
   }

   /**
    * Kept because the system recreates fragments through a no-argument constructor and then
    * restores the saved arguments.
    */
   public AMSInfoFragment() {
   }

   public AMSInfoFragment(AMSInfoPresenter.Mode mode, String email) {
      super();
      Bundle args = new Bundle();
      // Stored as a Serializable, which getMode casts back to Mode when it reads it.
      args.putSerializable(ARG_MODE, mode);
      args.putString(ARG_EMAIL, email);
      setArguments(args);
   }

   @Override
   public void cancelInfo() {
      // Reads the field once, so the null check and the call see the same listener.
      AMSInfoFragmentEventListener eventListener = this.eventListener;
      if (eventListener != null) {
         eventListener.onCancelClicked();
      }

   }

   public final String getEmail() {
      return getArguments().getString(ARG_EMAIL);
   }

   public final AMSInfoPresenter.Mode getMode() {
      return (AMSInfoPresenter.Mode) getArguments().getSerializable(ARG_MODE);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      FragmentAmsInfoBinding binding = FragmentAmsInfoBinding.inflate(inflater, container, false);
      this.binding = binding;
      binding.setPresenter(this.mPresenter);
      return this.binding.getRoot();
   }

   public final void setEventListener(AMSInfoFragmentEventListener eventListener) {
      this.eventListener = eventListener;
   }

   @Override
   public void showAMSLogin() {
      AMSInfoFragmentEventListener eventListener = this.eventListener;
      if (eventListener != null) {
         eventListener.onShowAMSLogin();
      }
   }

   public interface AMSInfoFragmentEventListener {
      void onCancelClicked();

      void onShowAMSLogin();
   }
}
