/*
 * Raw Comparator that casts both arguments to GameShowViewModel and orders them by
 * OverviewPresenter.compareByIndex, so elements of any other type throw ClassCastException.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.presenter.models.GameShowViewModel;

import java.util.Comparator;

public final class GameShowViewModelComparator implements Comparator {

    public GameShowViewModelComparator() {
    }

    @Override
    public final int compare(Object left, Object right) {
        return OverviewPresenter.compareByIndex((GameShowViewModel) left, (GameShowViewModel) right);
    }
}
