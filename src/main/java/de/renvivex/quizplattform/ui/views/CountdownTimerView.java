/*
 * A fixed-height frame that counts down to a start time in three labeled cells, or shows a live
 * button once that time is reached. Setting the countdown seconds fixes an absolute start time,
 * and that call, setCountdownVisible and every visibility change each post an immediate update.
 * Each update recomputes the remaining time, toggles the timer and live button, and re-posts
 * itself one second later until the view is detached. One shared builder produces the text of
 * every cell.
 */
package de.renvivex.quizplattform.ui.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.databinding.ViewCountdownTimerBinding;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CountdownTimerView extends FrameLayout {

    private ViewCountdownTimerBinding mBinding;
    /**
     * Kept as a single instance so removeCallbacks can cancel any pending post before a new one is
     * added.
     */
    private final Runnable mUpdateTimerTask = this::updateAndReschedule;
    /**
     * A negative value hides the whole view, zero shows the live button at once, and a positive
     * value counts down to mStartTime.
     */
    private long mCountdownSeconds;
    private boolean mCountdownVisible;
    private int mHeight;
    /**
     * Epoch millis at which the countdown ends, computed once when the seconds are set.
     */
    private long mStartTime;
    private final TimeZone mTimeZoneUTC = TimeZone.getTimeZone("UTC");
    /**
     * Shared by every cell: each getTimeText call clears what the previous call built, so each
     * result must go to setText before the next call.
     */
    private final SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

    public CountdownTimerView(final Context context) {
        super(context);
        init();
    }

    public CountdownTimerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private Spanned getDaysText(final int value) {
        // "TAGE" is used for values above 1 and "TAG" otherwise; days are only shown when above 0.
        return getTimeText(value, (value > 1) ? "TAGE" : "TAG");
    }

    private Spanned getHoursText(final int value) {
        return getTimeText(value, "STD");
    }

    private Spanned getMinutesText(final int value) {
        return getTimeText(value, "MIN");
    }

    private Spanned getSecondsText(final int value) {
        return getTimeText(value, "SEK");
    }

    /**
     * Builds a two-line label, such as "05" over "MIN" for 5 and "MIN": the value padded to two
     * digits and enlarged, then the unit at normal size.
     */
    private Spanned getTimeText(final int value, final String text) {
        mSpannableStringBuilder.clear();
        mSpannableStringBuilder.append(String.format(Locale.getDefault(), "%02d", value));
        // The span is set before the newline is appended and is exclusive at both ends, so it
        // covers only the digits and not the text appended after them.
        mSpannableStringBuilder.setSpan(new RelativeSizeSpan(2.80f), 0, mSpannableStringBuilder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSpannableStringBuilder.append("\n");
        mSpannableStringBuilder.append(text);

        return mSpannableStringBuilder;
    }

    private void init() {
        mBinding = ViewCountdownTimerBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // A line spacing multiplier of 0.85 pulls the large digits and the unit line closer
        // together.
        mBinding.left.setLineSpacing(0, 0.85f);
        mBinding.middle.setLineSpacing(0, 0.85f);
        mBinding.right.setLineSpacing(0, 0.85f);
        mHeight = getResources().getDimensionPixelSize(R.dimen.home_top_banner_height);
    }

    private void updateAndReschedule() {
        updateTimer();
        rescheduleUpdateTimerTask(false);
    }

    /**
     * Removing first keeps at most one pending update; an immediate trigger runs on the next turn
     * of the message loop, otherwise the update runs one second later.
     */
    private void rescheduleUpdateTimerTask(final boolean triggerImmediate) {
        removeCallbacks(mUpdateTimerTask);

        if (triggerImmediate) {
            post(mUpdateTimerTask);
        } else {
            postDelayed(mUpdateTimerTask, 1000);
        }
    }

    private void updateTimer() {
        if (mCountdownSeconds < 0) {
            setVisibility(View.GONE);
            return;
        }

        if (mCountdownSeconds == 0) {
            setVisibility(View.VISIBLE);
            mBinding.timer.setVisibility(View.GONE);
            mBinding.liveBtn.setVisibility(View.VISIBLE);
            return;
        }

        final Calendar calendar = Calendar.getInstance(mTimeZoneUTC);
        // getTimeInMillis is epoch-based, so the UTC zone does not affect this difference.
        final long millisDiff = mStartTime - calendar.getTimeInMillis();

        // Checked before the visibility flag, so reaching the start time swaps in the live button
        // whatever mCountdownVisible is, and leaves the view's own visibility as it is.
        if (millisDiff <= 0) {
            mBinding.timer.setVisibility(View.GONE);
            mBinding.liveBtn.setVisibility(View.VISIBLE);
            return;
        }

        if (!mCountdownVisible) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);
        mBinding.timer.setVisibility(View.VISIBLE);
        mBinding.liveBtn.setVisibility(View.GONE);

        // Example: 90,061,000 ms left gives 1 day, 1 hour, 1 minute and 1 second; the modulo keeps
        // each unit within its range.
        final int days = (int) (millisDiff / (60 * 60 * 1000 * 24));
        final int hours = (int) ((millisDiff / (60 * 60 * 1000)) % 24);
        final int mins = (int) ((millisDiff / (60 * 1000)) % 60);
        final int secs = (int) ((millisDiff / 1000) % 60);

        // With a day or more left, the cells show days, hours and minutes; below a day they shift
        // to hours, minutes and seconds.
        if (days > 0) {
            mBinding.left.setText(getDaysText(days));
            mBinding.middle.setText(getHoursText(hours));
            mBinding.right.setText(getMinutesText(mins));
        } else {
            mBinding.left.setText(getHoursText(hours));
            mBinding.middle.setText(getMinutesText(mins));
            mBinding.right.setText(getSecondsText(secs));
        }
    }

    public long getCountdownSeconds() {
        return mCountdownSeconds;
    }

    public boolean isCountdownVisible() {
        return mCountdownVisible;
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the pending update so the one-second loop stops once the view leaves the window.
        removeCallbacks(mUpdateTimerTask);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The height is always forced to the banner dimension, whatever the parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY));
    }

    @Override
    public void onVisibilityChanged(@NonNull final View changedView, final int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any visibility change of this view or an ancestor triggers an immediate refresh and
        // restarts the loop.
        rescheduleUpdateTimerTask(true);
    }

    public void setCountdownSeconds(final long countdownSeconds) {
        mCountdownSeconds = countdownSeconds;
        // Example: 90 seconds set at time T gives a start time of T plus 90,000 ms.
        final long secondsInMillis = mCountdownSeconds * 1000;
        final Calendar calendar = Calendar.getInstance(mTimeZoneUTC);
        mStartTime = calendar.getTimeInMillis() + secondsInMillis;
        rescheduleUpdateTimerTask(true);
    }

    public void setCountdownVisible(final boolean visible) {
        mCountdownVisible = visible;
        rescheduleUpdateTimerTask(true);
    }
}
