/*
 * Declares the settings screen binding: it exposes the layout's three switches and the game-shows
 * container as fields and keeps a SettingsPresenter model that a subclass sets. The static inflate
 * and bind methods obtain instances for R.layout.fragment_settings through the data binding
 * library, using the default binding component when none is given.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.SettingsPresenter;

public abstract class FragmentSettingsBinding extends ViewDataBinding {

    public final SwitchCompat crashlyticsSwitch;

    public final LinearLayout gameShowsContainer;

    public final SwitchCompat speechRecognitionSwitch;

    public final SwitchCompat trackingSwitch;

    /**
     * Holds the model for getModel, which returns it unchanged; it stays null until something
     * assigns it.
     */
    protected SettingsPresenter mModel;

    public FragmentSettingsBinding(
        final Object bindingComponent,
        final View root,
        final int localFieldCount,
        final SwitchCompat crashlyticsSwitch,
        final LinearLayout gameShowsContainer,
        final SwitchCompat speechRecognitionSwitch,
        final SwitchCompat trackingSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.crashlyticsSwitch = crashlyticsSwitch;
        this.gameShowsContainer = gameShowsContainer;
        this.speechRecognitionSwitch = speechRecognitionSwitch;
        this.trackingSwitch = trackingSwitch;
    }

    /**
     * Left to the concrete subclass; this class never writes mModel itself.
     */
    public abstract void setModel(SettingsPresenter model);

    public SettingsPresenter getModel() {
        return mModel;
    }

    @Deprecated
    public static FragmentSettingsBinding inflate(
        final LayoutInflater inflater,
        final ViewGroup root,
        final boolean attachToRoot,
        final Object bindingComponent) {
        // Inflates the settings layout under root, attaches it only if attachToRoot is true, and
        // casts the library's result to this type.
        return ((FragmentSettingsBinding)inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, bindingComponent));
    }

    @Deprecated
    public static FragmentSettingsBinding inflate(
        final LayoutInflater inflater,
        final Object bindingComponent) {
        // Inflates with no parent and without attaching, so the result stands alone until it is
        // added to a container.
        return ((FragmentSettingsBinding)inflateInternal(inflater, R.layout.fragment_settings, null, false, bindingComponent));
    }

    public static FragmentSettingsBinding inflate(
        final LayoutInflater inflater,
        final android.view.ViewGroup root,
        final boolean attachToRoot) {
            // The non-deprecated overloads fill in DataBindingUtil.getDefaultComponent() as the
            // binding component.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSettingsBinding inflate(
        final LayoutInflater inflater) {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentSettingsBinding bind(final View view) {
            return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentSettingsBinding bind(final View view,
        final Object bindingComponent) {
        // Binds a view that is already inflated, treating it as the fragment_settings layout.
        return (FragmentSettingsBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_settings);
    }
}
