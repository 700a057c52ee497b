/*
 * Dialog fragment that shows the cache files layout. The binding is inflated without a parent,
 * given a new DebugCacheFilePresenter, and set as the custom view of a holo light AlertDialog.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import de.renvivex.mvplib.view.MVPDialogFragment;
import de.renvivex.quizplattform.databinding.FragmentCacheFilesBinding;
import de.renvivex.quizplattform.presenter.DebugCacheFilePresenter;

public class DebugCacheFileDialogFragment extends MVPDialogFragment<DebugCacheFilePresenter> {

  private FragmentCacheFilesBinding mBinding;

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // No parent is given, because the dialog window supplies the container once setView attaches
    // the root.
    mBinding = FragmentCacheFilesBinding.inflate(LayoutInflater.from(getContext()), null, false);
    mBinding.setPresenter(mPresenter);

    AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity(), android.app.AlertDialog.THEME_HOLO_LIGHT);
    View root = mBinding.getRoot();
    dialog.setView(root);
    return dialog.create();
  }

  @Override
  public DebugCacheFilePresenter createPresenter() {
    return new DebugCacheFilePresenter();
  }
}
