package de.renvivex.quizplattform.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import de.renvivex.mvplib.view.MVPDialogFragment;
import de.renvivex.quizplattform.databinding.FragmentCacheFilesBinding;
import de.renvivex.quizplattform.presenter.DebugCacheFilePresenter;

public class DebugCacheFileDialogFragment extends MVPDialogFragment<DebugCacheFilePresenter> {

  private FragmentCacheFilesBinding mBinding;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // Inflated with a null parent because no container exists yet while the dialog is being built.
    mBinding = FragmentCacheFilesBinding.inflate(LayoutInflater.from(getContext()), null, false);
    mBinding.setPresenter(mPresenter);

    A0.g_2 dialog = new A0.g_2(getActivity(), 3);
    View root = mBinding.getRoot();
    ((androidx.appcompat.app.h_2) dialog.d).s = root;
    return dialog.a();
  }

  @Override
  public DebugCacheFilePresenter createPresenter() {
    return new DebugCacheFilePresenter();
  }
}
