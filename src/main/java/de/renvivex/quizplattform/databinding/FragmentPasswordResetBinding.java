/*
 * Abstract view binding for the password-reset layout, holding the input field and progress bar
 * found in it plus the presenter variable. Its static inflate and bind methods create the concrete
 * binding for R.layout.fragment_password_reset. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated ones that do the work, and
 * setPresenter is left to the subclass.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.PasswordResetPresenter;

public abstract class FragmentPasswordResetBinding extends ViewDataBinding {

    public final android.widget.EditText input;
    public final ProgressBar progressBar;

    protected PasswordResetPresenter mPresenter;


    /**
     * Inflates into the given parent and attaches the root to it only when attachToRoot is true.
     */
    public static FragmentPasswordResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPasswordResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_password_reset, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller has to place the returned root
     * view itself.
     */
    public static FragmentPasswordResetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPasswordResetBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_password_reset, null, false, component);
    }
    /**
     * Binds a view that is already inflated, resolved by the password-reset layout id, and casts
     * the result to this type.
     */
    public static FragmentPasswordResetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPasswordResetBinding bind(View view, Object component) {
        return (FragmentPasswordResetBinding)bind(component, view, R.layout.fragment_password_reset);
    }


    /**
     * _localFieldCount is the number of observable slots the subclass watches; the views are set
     * once here, as the fields are final.
     */
    public FragmentPasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount
                                , android.widget.EditText input
                                , ProgressBar progressBar
                                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.progressBar = progressBar;
    }
    public abstract void setPresenter(PasswordResetPresenter Presenter);
    public PasswordResetPresenter getPresenter() {
        return mPresenter;
    }

}
