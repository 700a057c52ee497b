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
    * Mode and email are only passed in through the constructor and are not stored in the fragment
    * arguments.
    */
   private final String email;
   private FragmentAmsInfoBinding binding;
   private final AMSInfoPresenter.Mode mode;
   private AMSInfoFragmentEventListener eventListener;

   @Override
   public AMSInfoPresenter createPresenter() {
      return new AMSInfoPresenter(this.mode, this.email, this);
   }

   public AMSInfoFragment(AMSInfoPresenter.Mode mode, String email) {
      super();
      this.mode = mode;
      this.email = email;
   }

   @Override
   public void cancelInfo() {
      AMSInfoFragmentEventListener eventListener = this.eventListener;
      if (eventListener != null) {
         eventListener.onCancelClicked();
      }

   }

   public final String getEmail() {
      return this.email;
   }

   public final AMSInfoPresenter.Mode getMode() {
      return this.mode;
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
