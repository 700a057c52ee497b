/*
 * Lists the user's game show reminders, taken from a ReminderPresenter that is bound to the layout
 * as its model. One row is inflated per GameShowReminderViewModel and placed between two divider
 * views in the container. Rows are built once in onCreate and rebuilt from scratch every time the
 * presenter's mGameShows observable changes.
 */
package de.renvivex.quizplattform.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.ActivityReminderBinding;
import de.renvivex.quizplattform.databinding.ViewGameShowReminderItemBinding;
import de.renvivex.quizplattform.presenter.ReminderPresenter;
import de.renvivex.quizplattform.presenter.models.GameShowReminderViewModel;

import java.util.List;

public class ReminderActivity extends BaseActivity<ReminderPresenter>
{
    private ActivityReminderBinding mBinding;

    @Override
    public ReminderPresenter createPresenter()
    {
        return new ReminderPresenter();
    }

    public static Intent createLaunchIntent(Context context)
    {
        return new Intent(context, ReminderActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_reminder);
        mBinding.setModel(mPresenter);
        getWindow().setBackgroundDrawable(null);

        initViews();
    }

    private void initViews()
    {
        // Every change to mGameShows rebuilds all rows from its current value, whatever propertyId
        // is reported.
        mPresenter.mGameShows.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback()
        {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId)
            {
                refreshGameShowItems(ReminderActivity.this, ReminderActivity.this.mPresenter.mGameShows.get());
            }
        });

        // The callback fires only on later changes, so the current list is drawn here once.
        setGameShowItems(mPresenter.mGameShows.get());
    }

    /**
     * Static entry point used by the change callback to rebuild the rows of the given activity.
     */
    public static void refreshGameShowItems(ReminderActivity reminderActivity, List<GameShowReminderViewModel> gameShowReminderViewModels)
    {
        reminderActivity.setGameShowItems(gameShowReminderViewModels);
    }

    private void setGameShowItems(List<GameShowReminderViewModel> gameShowReminderViewModels)
    {
        // The game show items are placed between the two group dividers
        final int firstGameShowIndex = mBinding.container.indexOfChild(mBinding.gameShowsGroupDivider) + 1;
        // Example: with the dividers at children 2 and 6, the rows occupy indices 3 to 5.
        final int lastGameShowIndex = mBinding.container.indexOfChild(mBinding.notificationsGroupDivider) - 1;

        // With no rows present, lastGameShowIndex equals firstGameShowIndex minus 1, so the loop
        // does not run.
        for (int index = firstGameShowIndex; index <= lastGameShowIndex; index++)
        {
            // Removing always happens at the first row index because later children shift left
            // after each removal. The loop count (last minus first plus one) sets how many views
            // are removed.
            mBinding.container.removeView(mBinding.container.getChildAt(firstGameShowIndex));
        }

        LayoutInflater inflater = getLayoutInflater();
        // Inserting from the end at a fixed index keeps the list order. Adding items 2, 1 and 0 at
        // index 3 leaves them in the order 0, 1, 2.
        for (int index = gameShowReminderViewModels.size() - 1; index >= 0; index--)
        {
            // attachToParent is false because addView below attaches the row at a chosen index.
            ViewGameShowReminderItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.view_game_show_reminder_item, mBinding.container, false);
            binding.setModel(gameShowReminderViewModels.get(index));
            mBinding.container.addView(binding.getRoot(), firstGameShowIndex);
        }
    }
}
