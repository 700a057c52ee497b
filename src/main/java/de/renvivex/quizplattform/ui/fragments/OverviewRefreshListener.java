/*
 * Bridges a swipe-to-refresh gesture to the stored OverviewFragment by calling its
 * onOverviewRefresh method each time the layout reports a refresh.
 */
package de.renvivex.quizplattform.ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OverviewRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final OverviewFragment overviewFragment;

    public OverviewRefreshListener(OverviewFragment overviewFragment) {
        this.overviewFragment = overviewFragment;
    }

    @Override
    public final void onRefresh() {
        overviewFragment.onOverviewRefresh();
    }
}
