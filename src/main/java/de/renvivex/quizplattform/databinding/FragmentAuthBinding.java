/*
 * Declares the auth screen's binding: final fields for its two buttons, the illustration and the
 * info text, a fragment variable that receives clicks, and factories that inflate fragment_auth or
 * bind a view already inflated from it. The factories hand off to ViewDataBinding, which creates
 * the concrete subclass, and a caller then supplies the fragment through setFragment, which
 * getFragment reads back.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.ui.fragments.AuthFragment;

public abstract class FragmentAuthBinding extends ViewDataBinding {

    public final Button guestAccountBtn;

    public final ImageView illustration;

    public final TextView infoText;

    public final Button okBtn;

    /**
     * Null until setFragment is called; the subclass drops clicks while it is null.
     */
    protected AuthFragment mFragment;

    /**
     * _localFieldCount is the number of observed slots; the subclass passes 0.
     */
    public FragmentAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button guestAccountBtn, ImageView illustration, TextView infoText, Button okBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guestAccountBtn = guestAccountBtn;
        this.illustration = illustration;
        this.infoText = infoText;
        this.okBtn = okBtn;
    }

    public abstract void setFragment(AuthFragment fragment);

    public AuthFragment getFragment() {
        return mFragment;
    }

    /**
     * Inflates with no parent and attachToRoot false, using the default component, so the caller
     * must add getRoot() to a view tree.
     */
    public static FragmentAuthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<FragmentAuthBinding>inflateInternal(inflater, R.layout.fragment_auth, null, false, bindingComponent);
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the view is not added to
     * it.
     */
    public static FragmentAuthBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<FragmentAuthBinding>inflateInternal(inflater, R.layout.fragment_auth, root, attachToRoot, bindingComponent);
    }

    /**
     * Expects a view inflated from fragment_auth.
     */
    public static FragmentAuthBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthBinding bind(View view, Object bindingComponent) {
        return (FragmentAuthBinding)bind(bindingComponent, view, R.layout.fragment_auth);
    }
}
