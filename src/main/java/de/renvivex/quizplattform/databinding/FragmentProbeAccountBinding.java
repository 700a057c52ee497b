/*
 * Abstract view binding for the probe-account layout, holding the views of that layout and the
 * presenter variable. Its static inflate and bind methods build the concrete binding for
 * R.layout.fragment_probe_account. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that do the work, and setPresenter
 * is left to the subclass.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.ProbeAccountPresenter;

public abstract class FragmentProbeAccountBinding extends ViewDataBinding {

    public final android.widget.Button cancelBtn;
    public final com.google.android.material.textfield.TextInputEditText email;
    public final com.google.android.material.textfield.TextInputLayout emailInputLayout;
    public final android.widget.TextView hint;
    public final android.widget.TextView infoText;
    public final android.widget.ImageView logo;
    public final android.widget.Button probeBtn;

    protected ProbeAccountPresenter mPresenter;


    /**
     * Inflates into the given parent and attaches the root to it only when attachToRoot is true.
     */
    public static FragmentProbeAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProbeAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_probe_account, root, attachToRoot, component);
    }
    /**
     * Creates the binding without a parent, so the caller is responsible for placing the root
     * view.
     */
    public static FragmentProbeAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProbeAccountBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_probe_account, null, false, component);
    }
    /**
     * Binds a view that is already inflated, resolved by the probe-account layout id.
     */
    public static FragmentProbeAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentProbeAccountBinding bind(View view, Object component) {
        return (FragmentProbeAccountBinding)bind(component, view, R.layout.fragment_probe_account);
    }


    /**
     * The subclass supplies each view from its bindings array together with the count of
     * observables it watches; every view field is final.
     */
    public FragmentProbeAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , android.widget.Button cancelBtn
                                , com.google.android.material.textfield.TextInputEditText email
                                , com.google.android.material.textfield.TextInputLayout emailInputLayout
                                , android.widget.TextView hint
                                , android.widget.TextView infoText
                                , android.widget.ImageView logo
                                , android.widget.Button probeBtn
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.email = email;
        this.emailInputLayout = emailInputLayout;
        this.hint = hint;
        this.infoText = infoText;
        this.logo = logo;
        this.probeBtn = probeBtn;
    }
    /**
     * FragmentProbeAccountBindingImpl stores the presenter in mPresenter, which getPresenter
     * returns, and subscribes to it.
     */
    public abstract void setPresenter(ProbeAccountPresenter Presenter);
    public ProbeAccountPresenter getPresenter() {
        return mPresenter;
    }

}
