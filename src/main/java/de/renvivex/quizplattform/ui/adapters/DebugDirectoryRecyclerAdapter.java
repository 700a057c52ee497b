/*
 * Recycler adapter for debug directory entries that adds no behaviour of its own. Inflation and
 * binding are left to MVPRecyclerAdapter, using the arguments its constructor passes up.
 */
package de.renvivex.quizplattform.ui.adapters;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter;

public class DebugDirectoryRecyclerAdapter extends MVPRecyclerAdapter<DebugDirectoryItemPresenter> {
  /**
   * Binds DebugDirectoryItemPresenter items to item_debug_file rows.
   */
  public DebugDirectoryRecyclerAdapter() {
    super(3, R.layout.item_debug_file);
  }
}
