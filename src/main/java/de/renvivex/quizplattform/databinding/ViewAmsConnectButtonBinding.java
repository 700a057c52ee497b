/*
 * Declares typed access to a connect-button layout: a container, two text views and an icon, plus
 * a click listener and left and right strings held as bindable state. Static inflate and bind
 * methods create or attach a binding for that one layout resource and return it as this type. The
 * setters are abstract, so a subclass decides how a new value reaches the views; the getters only
 * return the stored field.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAmsConnectButtonBinding extends ViewDataBinding {

    /**
     * Listener last passed to setOnClick; null until set.
     */
    @Nullable
    @Bindable
    protected View.OnClickListener mOnClick;
    /**
     * Left label last passed to setLeftText; stays null until a value is set.
     */
    @Nullable
    @Bindable
    protected String mLeftText;
    /**
     * Right label last passed to setRightText; stays null until a value is set.
     */
    @Nullable
    @Bindable
    protected String mRightText;

    /**
     * Stores the views the subclass resolved; the local field count goes to the base class
     * unchanged.
     */
    public ViewAmsConnectButtonBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull androidx.constraintlayout.widget.ConstraintLayout connectBtn
        , @NonNull android.widget.TextView connectBtnLeftText
        , @NonNull android.widget.TextView connectBtnRightText
        , @NonNull android.widget.ImageView connectButtonIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectBtn = connectBtn;
        this.connectBtnLeftText = connectBtnLeftText;
        this.connectBtnRightText = connectBtnRightText;
        this.connectButtonIcon = connectButtonIcon;
    }

    @Deprecated
    public static ViewAmsConnectButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Full form that every inflate overload ends up calling; attachToRoot decides whether the
        // new view is added to root.
        return ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.view_ams_connect_button, root, attachToRoot, bindingComponent);
    }

    /**
     * Delegates with the default bindingComponent, so the inflated view is not attached to any parent.
     */
    public static ViewAmsConnectButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewAmsConnectButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the view is always returned unattached whatever
        // component is given.
        return (ViewAmsConnectButtonBinding)ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.view_ams_connect_button, null, false, bindingComponent);
    }

    public static ViewAmsConnectButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default component, so attachment follows root
        // and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewAmsConnectButtonBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Attaches to a view that already exists for this layout instead of inflating a new one.
        return (ViewAmsConnectButtonBinding)bind(bindingComponent, view, de.renvivex.quizplattform.R.layout.view_ams_connect_button);
    }

    public static ViewAmsConnectButtonBinding bind(@NonNull View view) {
        // Uses the default component; the view must come from view_ams_connect_button for the cast
        // to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Subclasses must store the listener so getOnClick returns it and schedule its use on the
     * container.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);
    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }
    public abstract void setLeftText(@Nullable String leftText);
    @Nullable
    public String getLeftText() {
        return mLeftText;
    }
    public abstract void setRightText(@Nullable String rightText);
    @Nullable
    public String getRightText() {
        return mRightText;
    }

    /**
     * Clicks are bound to this container rather than to the icon or the texts.
     */
    public final ConstraintLayout connectBtn;

    public final TextView connectBtnLeftText;

    public final TextView connectBtnRightText;

    public final ImageView connectButtonIcon;
}
