/*
 * Gives typed access to the activity_debug layout's buttons and text fields and carries a
 * DebugPresenter variable. Every inflate and bind overload targets activity_debug, and those
 * without a component argument pass the default component. A subclass stores the variable through
 * setModel, and getModel returns what was stored.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.DebugPresenter;

public abstract class ActivityDebugBinding extends ViewDataBinding {

    public final Button clearWebViewCache;

    public final EditText debugFriendListViewUrl;

    public final EditText debugWebViewUrl;

    public final Button showCache;

    public final Button uploadLogs;

    /**
     * Holds the DebugPresenter passed to setModel and stays null until a subclass stores one.
     */
    protected DebugPresenter mModel;

    /**
     * The views arrive already located by a subclass, in the order the fields are declared.
     */
    public ActivityDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button clearWebViewCache, EditText debugFriendListViewUrl, EditText debugWebViewUrl,
        Button showCache, Button uploadLogs) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearWebViewCache = clearWebViewCache;
        this.debugFriendListViewUrl = debugFriendListViewUrl;
        this.debugWebViewUrl = debugWebViewUrl;
        this.showCache = showCache;
        this.uploadLogs = uploadLogs;
    }

    public static ActivityDebugBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Default binding component; the four-argument overload performs the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityDebugBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDebugBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ActivityDebugBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent and no attachment, so the caller must add the returned root to a hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_debug, null, false, bindingComponent);
    }

    public static ActivityDebugBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDebugBinding bind(View view, Object bindingComponent) {
        // The cast assumes the view is the root of an activity_debug hierarchy.
        return (ActivityDebugBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_debug);
    }

    public DebugPresenter getModel() {
        return mModel;
    }

    /**
     * Left abstract so the concrete binding decides how setting the model registers it and
     * schedules a rebind.
     */
    public abstract void setModel(DebugPresenter model);
}
