package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.h_2;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.models.DebugDirectoryItemPresenter;

/**
 * Base binding for R.layout.item_debug_file. The item is the DebugDirectoryItemPresenter whose
 * directory name the row shows.
 */
public abstract class ItemDebugFileBinding extends ViewDataBinding {

    /**
     * Null until setItem is called; while it is null, the row text is passed null.
     */
    @Nullable
    protected DebugDirectoryItemPresenter mItem;

    /**
     * No views are exposed as fields; the text view stays private to the implementation.
     */
    public ItemDebugFileBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public DebugDirectoryItemPresenter getItem() {
        return mItem;
    }

    public abstract void setItem(@Nullable DebugDirectoryItemPresenter item);

@Deprecated
public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDebugFileBinding>inflateInternal(inflater, R.layout.item_debug_file, root, attachToRoot, component);
        }

@Deprecated
public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemDebugFileBinding>inflateInternal(inflater, R.layout.item_debug_file, null, false, component);
        }

@Deprecated
public static ItemDebugFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemDebugFileBinding)ViewDataBinding.bind(component, view, R.layout.item_debug_file);
        }

/**
 * Unless attachToRoot is true, root only supplies layout params and the row is not added to it.
 */
public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // reading the field makes sure h_2 and its mapper are initialized
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, root, attachToRoot, null);
        }

public static ItemDebugFileBinding inflate(@NonNull LayoutInflater inflater) {
        DataBinderMapperImpl mapper = h_2.a;
        return inflate(inflater, null);
        }

public static ItemDebugFileBinding bind(@NonNull View view) {
        DataBinderMapperImpl mapper = h_2.a;
        return bind(view, null);
        }
    }
