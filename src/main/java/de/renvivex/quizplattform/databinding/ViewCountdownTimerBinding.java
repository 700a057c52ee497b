/*
 * Gives typed access to a countdown timer layout: a row container with three text views and a
 * second text view kept in liveBtn. Static inflate and bind methods create or attach a binding for
 * that layout resource and return it as this type. There is no bindable state here, so callers
 * work on the view fields directly.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewCountdownTimerBinding extends ViewDataBinding {

    /**
     * Stores the views resolved by the subclass; the local field count goes to the base class
     * unchanged.
     */
    public ViewCountdownTimerBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.TextView left
        , @NonNull android.widget.TextView liveBtn
        , @NonNull android.widget.TextView middle
        , @NonNull android.widget.TextView right
        , @NonNull android.widget.LinearLayout timer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.left = left;
        this.liveBtn = liveBtn;
        this.middle = middle;
        this.right = right;
        this.timer = timer;
    }

    @Deprecated
    public static ViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The four-argument form that the other inflate overloads delegate to.
        return ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.view_countdown_timer, root, attachToRoot, bindingComponent);
    }

    public static ViewCountdownTimerBinding inflate(LayoutInflater inflater) {
        // Uses the default component, and the resulting view has no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Always inflates without a parent and without attaching, whatever component is given.
        return (ViewCountdownTimerBinding)ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.view_countdown_timer, null, false, bindingComponent);
    }

    public static ViewCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewCountdownTimerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that already exists instead of inflating one; the view must come from
        // view_countdown_timer.
        return (ViewCountdownTimerBinding)bind(bindingComponent, view, de.renvivex.quizplattform.R.layout.view_countdown_timer);
    }

    public static ViewCountdownTimerBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public final TextView left;

    public final TextView liveBtn;

    public final TextView middle;

    public final TextView right;

    /**
     * Row container that holds the other views.
     */
    public final LinearLayout timer;
}
