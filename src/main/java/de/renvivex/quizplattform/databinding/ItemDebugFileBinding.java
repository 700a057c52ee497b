/*
 * Binds one debug list row to a DebugDirectoryItemPresenter held in mItem, and offers static
 * factories that inflate or bind the item_debug_file layout. No view fields are exposed; the
 * subclass keeps the views and implements setItem to store the item and refresh them. Overloads
 * without a component argument delegate with DataBindingUtil.getDefaultComponent().
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter;

public abstract class ItemDebugFileBinding extends ViewDataBinding {

    /**
     * Null until setItem is called; while null, the row shows no text.
     */
    @Nullable
    protected DebugDirectoryItemPresenter mItem;

    public ItemDebugFileBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * May return null.
     */
    public DebugDirectoryItemPresenter getItem() {
        return mItem;
    }

    /**
     * The implementation below observes the item and schedules a rebind.
     */
    public abstract void setItem(@Nullable DebugDirectoryItemPresenter item);

@Deprecated
public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDebugFileBinding>inflateInternal(inflater, R.layout.item_debug_file, root, attachToRoot, component);
        }

/**
 * Inflates with no parent and does not attach the result.
 */
@Deprecated
public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemDebugFileBinding>inflateInternal(inflater, R.layout.item_debug_file, null, false, component);
        }

/**
 * The cast holds only if view was inflated from this same layout.
 */
@Deprecated
public static ItemDebugFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemDebugFileBinding)ViewDataBinding.bind(component, view, R.layout.item_debug_file);
        }

public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

/**
 * Uses the default component and no parent.
 */
public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

public static ItemDebugFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
