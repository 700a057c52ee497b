/*
 * Typed view holder for the reminder layout: a LinearLayout container and two divider views, plus
 * a ReminderPresenter model variable kept in mModel. A concrete binding fills the final view
 * fields through the constructor and implements setModel. getModel returns the last model set, or
 * null before any. Static factories inflate R.layout.activity_reminder or bind an existing view,
 * and the short overloads supply DataBindingUtil's default component to the deprecated ones that
 * call ViewDataBinding.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.ReminderPresenter;

public abstract class ActivityReminderBinding extends ViewDataBinding {

    public final LinearLayout container;
    public final View gameShowsGroupDivider;
    public final View notificationsGroupDivider;
    /**
     * Protected so that the implementing binding can store the model here and read it while
     * binding.
     */
    protected ReminderPresenter mModel;

    public ActivityReminderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , View gameShowsGroupDivider
        , View notificationsGroupDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.gameShowsGroupDivider = gameShowsGroupDivider;
        this.notificationsGroupDivider = notificationsGroupDivider;
    }

    /**
     * Only the setter is declared here; the implementing binding decides how the model reaches the
     * views.
     */
    public abstract void setModel(ReminderPresenter Model);

    public ReminderPresenter getModel() {
        return mModel;
    }

    public static ActivityReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReminderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityReminderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    //region Binding Instantiation

    @Deprecated
    public static ActivityReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root or root only lends
        // layout parameters.
        return ViewDataBinding.<ActivityReminderBinding>inflateInternal(inflater, R.layout.activity_reminder, root, attachToRoot, _bindingComponent);
    }

    @Deprecated
    public static ActivityReminderBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        return ViewDataBinding.<ActivityReminderBinding>inflateInternal(inflater, R.layout.activity_reminder, null, false, _bindingComponent);
    }

    @Deprecated
    public static ActivityReminderBinding bind(View view, Object _bindingComponent) {
        // The result is cast, so the view must come from the reminder layout.
        return (ActivityReminderBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_reminder);
    }

    //endregion
}
