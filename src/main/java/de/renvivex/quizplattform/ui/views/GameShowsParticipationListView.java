/*
 * A vertical list that rebuilds its children from a collection of game show models. It inflates
 * one clickable text row for each model that has a sweepstake and forwards clicks to a single
 * listener. setGameShows replaces every row on each call. The selected flag is read once during
 * inflation, so later changes to a model's flag do not reach an existing row. The nested model
 * compares and hashes by id only.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import de.renvivex.quizplattform.R;

import java.util.Collection;

public class GameShowsParticipationListView extends LinearLayout {

    private final LayoutInflater mLayoutInflater;
    /**
     * May be null, and clicks are then ignored; it is read at click time, so a listener set after
     * setGameShows still receives clicks.
     */
    private ClickListener mClickListener;

    public GameShowsParticipationListView(final Context context) {
        this(context, null);
    }

    public GameShowsParticipationListView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameShowsParticipationListView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Models without a sweepstake add no row, so there can be fewer rows than models.
     */
    private void inflateGameShowView(final GameShowViewModel gameShow) {
        if (gameShow.getHasSweepstake()) {
            // Inflating with attachToRoot false applies this parent's layout params and returns
            // the row itself, which is then added explicitly; the layout's root must be a TextView
            // for the cast.
            final TextView gameShowText = (TextView) mLayoutInflater.inflate(R.layout.pim_grand_prix_game_show, this, false);
            gameShowText.setText(gameShow.getText());
            gameShowText.setSelected(gameShow.getIsSelected().get());
            // The lambda captures the model, so the click reports the model that belongs to this
            // row; the clicked view is not used.
            gameShowText.setOnClickListener(v -> onGameShowItemClicked(gameShow, v));
            addView(gameShowText);
        }
    }

    private void onGameShowItemClicked(final GameShowViewModel view, final View v) {
        if (mClickListener != null) {
            mClickListener.onGameShowClicked(view);
        }
    }

    public void setClickListener(final ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setGameShows(final Collection<GameShowViewModel> gameShows) {
        // Clearing first keeps repeated calls from piling up rows; an empty collection leaves the
        // list empty.
        removeAllViews();
        for (final GameShowViewModel gameShow : gameShows) {
            inflateGameShowView(gameShow);
        }
    }

    public interface ClickListener {
        void onGameShowClicked(GameShowViewModel gameShow);
    }

    public static class GameShowViewModel {
        private final String mId;
        private final String mText;
        private final ObservableBoolean mIsSelected;
        private final boolean mHasSweepstake;

        /**
         * The hasGrandPrix argument is stored as the sweepstake flag that decides whether a row is
         * inflated.
         */
        public GameShowViewModel(final String id, final String text, final boolean isSelected, final boolean hasGrandPrix) {
            mId = id;
            mText = text;
            mIsSelected = new ObservableBoolean(isSelected);
            mHasSweepstake = hasGrandPrix;
        }

        @Override
        public boolean equals(@Nullable final Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            final GameShowViewModel other = (GameShowViewModel) obj;
            // Two models with the same id are equal even if their text or selection differ; mId
            // must not be null here or in hashCode.
            return mId.equals(other.mId);
        }

        public boolean getHasSweepstake() {
            return mHasSweepstake;
        }

        public String getId() {
            return mId;
        }

        public ObservableBoolean getIsSelected() {
            return mIsSelected;
        }

        public String getText() {
            return mText;
        }

        @Override
        public int hashCode() {
            // Hashes the id alone so that it matches equals.
            return mId.hashCode();
        }

        @Override
        public String toString() {
            return "GameShowViewModel{"
                + "mId='" + mId + '\''
                + ", mText='" + mText + '\''
                + ", mIsSelected=" + mIsSelected
                + ", mHasSweepstake=" + mHasSweepstake
                + '}';
        }
    }
}
