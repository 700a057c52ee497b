/*
 * Declares the binding type for the reminder item layout, holding the GameShowReminderViewModel
 * that a subclass binds to the views. Callers get an instance through the static inflate and bind
 * helpers, which all resolve to R.layout.view_game_show_reminder_item and use the default binding
 * component when none is given.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;

public abstract class ViewGameShowReminderItemBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected de.renvivex.quizplattform.presenter.models.GameShowReminderViewModel mModel;

    // constructor
    public ViewGameShowReminderItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // _localFieldCount is the number of observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
    }

    // getters and setters
    public abstract void setModel(@Nullable de.renvivex.quizplattform.presenter.models.GameShowReminderViewModel Model);
    @Nullable
    public de.renvivex.quizplattform.presenter.models.GameShowReminderViewModel getModel() {
        // Returns the last model passed to setModel, or null if none has been set.
        return mModel;
    }

    // binding inflation
    @NonNull
    public static ViewGameShowReminderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes the default binding component to the deprecated overload.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewGameShowReminderItemBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGameShowReminderItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // inflateInternal inflates and creates the binding in one step; the cast relies on this
        // layout binding to this type.
        return (ViewGameShowReminderItemBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.view_game_show_reminder_item, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ViewGameShowReminderItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent,
        Object bindingComponent) {
        return (ViewGameShowReminderItemBinding)ViewDataBinding.inflateInternal(inflater,
            R.layout.view_game_show_reminder_item, parent, attachToParent, bindingComponent);
    }

    // binding bind
    @NonNull
    public static ViewGameShowReminderItemBinding bind(View view) {
        // Binds a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewGameShowReminderItemBinding bind(View view, Object bindingComponent) {
        // The cast relies on view having been inflated from view_game_show_reminder_item.
        return (ViewGameShowReminderItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_game_show_reminder_item);
    }

}
