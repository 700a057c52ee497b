/*
 * Recycler adapter for game show items that relies on MVPRecyclerAdapter for inflation and
 * binding, and changes only the layout params of each created row.
 */
package de.renvivex.quizplattform.ui.adapters;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import de.renvivex.mvplib.view.MVPRecyclerAdapter;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.models.GameShowViewModel;

public class GameShowAdapter extends MVPRecyclerAdapter<GameShowViewModel> {

  @Override
  public MVPViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    MVPViewHolder holder = super.onCreateViewHolder(parent, viewType);
    // Replaces the params that came from inflation, so every row fills its parent in both
    // directions.
    holder.itemView.setLayoutParams(
        new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    return holder;
  }

  public GameShowAdapter() {
    super(5, R.layout.view_game_show_item);
  }

}
