/*
 * Shows the overview list with pull-to-refresh, a forced-update dialog and a scroll indicator that
 * fades in while the list has more content below. OverviewPresenter is bound as the layout model.
 * It drives the view through observable fields for the spinner, the swipe enable flag and the
 * dialog, and through callbacks that are set in onCreateView and onResume and cleared in onPause.
 * The indicator starts transparent and shifted down.
 */
package de.renvivex.quizplattform.ui.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.Observable;
import androidx.databinding.OnRebindCallback;
import androidx.recyclerview.widget.RecyclerView;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.FragmentOverviewBinding;
import de.renvivex.quizplattform.presenter.OverviewPresenter;
import de.renvivex.quizplattform.utils.TrackingHelper;

public class OverviewFragment extends BaseFragment<OverviewPresenter>
        implements OverviewPresenter.IGameShowOverviewCallbacks {

    private FragmentOverviewBinding mBinding;
    private AlertDialog mForceUpdateDialog;
    /**
     * Held in a field so the same instance that onResume posts can be removed again in onDestroy.
     */
    private Runnable mInvalidateScrollStateRunnable = () -> invalidateScrollIndicatorState();

    @Override
    public OverviewPresenter createPresenter() {
        return new OverviewPresenter();
    }

    /**
     * Direction 1 asks whether the list can still scroll down, that is, whether content remains
     * below the visible area.
     */
    private void invalidateScrollIndicatorState() {

        if (mBinding.recyclerView.canScrollVertically(1)) {

            showScrollIndicator();

        } else {

            hideScrollIndicator();
        }
    }

    public void hideScrollIndicator() {

        // Already at zero, so there is nothing to fade; this also covers the initial state set in
        // onCreateView.
        if (mBinding.scrollIndicatorWrapperLayout.getAlpha() == 0f) {
            return;
        }

        ViewPropertyAnimator animator = mBinding.scrollIndicatorWrapperLayout.animate();

        animator.cancel();

        // Only alpha is animated back. translationY stays where showScrollIndicator left it, so
        // once the indicator has been shown the scroll listener keeps reacting.
        animator.setDuration(200)
                .alpha(0f)
                .start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = FragmentOverviewBinding.inflate(inflater, container, false);

        mBinding.setModel(mPresenter);

        mPresenter.setCallbacks(this);

        // Setup pull to refresh
        mBinding.pullToRefresh.setOnRefreshListener(() -> mPresenter.forceRefresh());
        // The spinner state is copied from the presenter on every change rather than kept by the
        // view.
        mPresenter.isRefreshing().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mBinding.pullToRefresh.setRefreshing(mPresenter.isRefreshing().get());
            }
        });
        // Applies the current value once, since the callback below fires only on later changes.
        mBinding.pullToRefresh.setEnabled(mPresenter.isPullToRefreshEnabled().get());
        mPresenter.isPullToRefreshEnabled().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                mBinding.pullToRefresh.setEnabled(mPresenter.isPullToRefreshEnabled().get());
            }
        });

        // Display force update dialog
        mPresenter.getForceUpdateDialogVisible().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            // The dialog is built on every change notification. Dismissing it in any way finishes
            // the host activity, and touches outside it are ignored.
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle(R.string.imprint_warning_title_yes);
                builder.setMessage(R.string.version_upgrade_text);
                builder.setOnDismissListener(dialogInterface -> getActivity().finish());
                builder.setPositiveButton(R.string.version_upgrade_button, (dialog, which) -> {
                });

                mForceUpdateDialog = builder.show();
                Button yesButton = mForceUpdateDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                mForceUpdateDialog.setCanceledOnTouchOutside(false);
                // Replacing the listener on the already shown button bypasses the dialog's default
                // dismiss-on-click. The dialog therefore stays up and the activity is not finished
                // when the address is opened.
                yesButton.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=de.ppa.ard.quiz.app"))));
            }
        });

        // listen for scrolling so we can show/hide a scroll indicator
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // While translationY is above 0 the indicator has never been shown, because
                // showScrollIndicator animates it to 0 and nothing moves it back. Until then
                // scroll events are ignored, so the first show must come from the delayed check in
                // onResume or from an adapter change.
                float translationY = mBinding.scrollIndicatorWrapperLayout.getTranslationY();
                if (translationY > 0) {
                    return;
                }

                invalidateScrollIndicatorState();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

            }
        });

        // when the binding is bound, register as an observer of the adapter, for the first bind only
        mBinding.addOnRebindCallback(new OnRebindCallback<FragmentOverviewBinding>() {

            // Registers the adapter observer on the first bind only and then removes this
            // callback, so later rebinds add no further observers.
            @Override
            public void onBound(FragmentOverviewBinding binding) {

                binding.recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

                    @Override
                    public void onChanged() {
                        // Changes while the fragment is not resumed are skipped; onResume queues
                        // its own check instead.
                        if (!isResumed()) {
                            return;
                        }

                        invalidateScrollIndicatorState();
                    }
                });

                binding.removeOnRebindCallback(this);
            }

        });

        float translationInDp = 10;
        // Converts 10 dp to pixels with the screen density; for example, density 2.0 gives 20 px
        // and density 3.0 gives 30 px.
        float translationInPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, translationInDp, getContext().getResources().getDisplayMetrics());

        mBinding.scrollIndicatorWrapperLayout.setTranslationY(translationInPx);
        mBinding.scrollIndicatorWrapperLayout.setAlpha(0f);

        mBinding.scrollIndicatorWrapperLayout.setOnClickListener(v -> mBinding.recyclerView.smoothScrollBy(0, mBinding.recyclerView.getHeight()));

        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {

        // Dismissing also fires the dismiss listener, which finishes the activity.
        if (mForceUpdateDialog != null && mForceUpdateDialog.isShowing()) {
            mForceUpdateDialog.dismiss();
        }

        View view = getView();
        if (view != null) {
            view.removeCallbacks(mInvalidateScrollStateRunnable);
        }

        super.onDestroy();
    }

    @Override
    public void onGameShowRefreshed() {

        // notifyDataSetChanged reaches the observer registered in onBound, which re-checks the
        // indicator.
        RecyclerView.Adapter<?> adapter = mBinding.recyclerView.getAdapter();

        if (adapter != null) {

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the callbacks keeps the presenter from calling into a paused fragment; onResume
        // sets them again.
        mPresenter.setCallbacks(null);
    }

    @Override
    public void onResume() {
        super.onResume();

        mPresenter.setCallbacks(this);

        // queue a later invalidate of the scroll indicator
        View view = getView();
        if (view != null) {

            // Checks the indicator 500 ms after each resume, since scroll events alone cannot show
            // it the first time.
            view.postDelayed(mInvalidateScrollStateRunnable, 500);
        }

        boolean fromSplash = getActivity().getIntent().getBooleanExtra("from_splash", false);
        TrackingHelper.INSTANCE.trackHomeScreen(fromSplash);
    }

    public void showScrollIndicator() {

        float alpha = mBinding.scrollIndicatorWrapperLayout.getAlpha();

        if (alpha > 0f) {
            return;
        }

        // set a value that's not 0, so a repeated call returns early
        mBinding.scrollIndicatorWrapperLayout.setAlpha(0.01f);

        // Fades in to full opacity and slides up from the 10 dp offset to 0 over 200 ms.
        ViewPropertyAnimator animator = mBinding.scrollIndicatorWrapperLayout.animate();

        animator.cancel();

        animator.setDuration(200)
                .alpha(1f)
                .translationY(0)
                .start();
    }
}
