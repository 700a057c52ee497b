/*
 * Exposes the two views of the web view layout, a WebView and an overlay View, as final fields,
 * and offers static factories that inflate or bind that layout. No variables are declared, so the
 * only state is these view references. Factories without a component argument forward to the
 * deprecated ones with DataBindingUtil.getDefaultComponent().
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.renvivex.quizplattform.R;

public abstract class FragmentWebViewBinding extends ViewDataBinding {

    @NonNull
    public final View overlay;

    @NonNull
    public final WebView webView;

    /**
     * Stores the views handed over by the subclass; localFieldCount goes to the base class
     * unchanged.
     */
    public FragmentWebViewBinding(Object bindingComponent, View root, int localFieldCount, View overlay, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.overlay = overlay;
        this.webView = webView;
    }

/**
 * With attachToRoot true the inflated layout is added to root.
 */
@Deprecated
public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, root, attachToRoot, component);
        }

/**
 * Inflates with no parent and does not attach the result.
 */
@Deprecated
public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentWebViewBinding>inflateInternal(inflater, R.layout.fragment_web_view, null, false, component);
        }

/**
 * The cast holds only if view was inflated from this same layout.
 */
@Deprecated
public static FragmentWebViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentWebViewBinding)ViewDataBinding.bind(component, view, R.layout.fragment_web_view);
        }

public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }

/**
 * Uses the default component and no parent.
 */
public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }

public static FragmentWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
