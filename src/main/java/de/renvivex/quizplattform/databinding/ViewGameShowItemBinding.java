/*
 * Gives typed access to a game show list item layout with a background image and a text view in
 * liveBtn. A GameShowViewModel is held as bindable state. Static inflate and bind methods create
 * or attach a binding for that layout resource. setModel is abstract, so a subclass decides how
 * the model reaches the views, and getModel returns whatever was stored last, which may be null.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.presenter.models.GameShowViewModel;

public abstract class ViewGameShowItemBinding extends ViewDataBinding {

    /**
     * Model last stored by a subclass's setModel; stays null until one is set.
     */
    @Nullable
    @Bindable
    protected GameShowViewModel mModel;

    /**
     * Stores the two resolved views; the local field count goes to the base class unchanged.
     */
    public ViewGameShowItemBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull android.widget.ImageView background
        , @NonNull android.widget.TextView liveBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.liveBtn = liveBtn;
    }

    @Deprecated
    public static ViewGameShowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The four-argument form that the other inflate overloads delegate to.
        return ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.view_game_show_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Delegates with the default bindingComponent, and the view comes back unattached.
     */
    public static ViewGameShowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGameShowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Always inflates unattached, with a null parent.
        return (ViewGameShowItemBinding)ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.view_game_show_item, null, false, bindingComponent);
    }

    public static ViewGameShowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Attaches to root only when attachToRoot is true, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewGameShowItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that already exists; it must come from view_game_show_item for the cast to
        // succeed.
        return (ViewGameShowItemBinding)bind(bindingComponent, view, de.renvivex.quizplattform.R.layout.view_game_show_item);
    }

    public static ViewGameShowItemBinding bind(@NonNull View view) {
        // Uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Subclasses must store the model in mModel so that getModel sees it.
     */
    public abstract void setModel(@Nullable GameShowViewModel model);
    @Nullable
    public GameShowViewModel getModel() {
        return mModel;
    }

    public final ImageView background;

    public final TextView liveBtn;
}
