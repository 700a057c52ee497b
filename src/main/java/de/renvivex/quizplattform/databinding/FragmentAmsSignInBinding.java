/*
 * Abstract binding for the fragment_ams_sign_in layout, with no view fields and no variables. The
 * static inflate and bind factories hand that layout id to the data binding library, which builds
 * the concrete subclass.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAmsSignInBinding extends ViewDataBinding {

    /**
     * Takes no view parameters because the layout exposes no views or variables.
     */
    public FragmentAmsSignInBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public static FragmentAmsSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAmsSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal chooses the binding class from this layout id.
        return (FragmentAmsSignInBinding)ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_ams_sign_in, root, attachToRoot, bindingComponent);
    }
    public static FragmentAmsSignInBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAmsSignInBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (FragmentAmsSignInBinding)ViewDataBinding.inflateInternal(inflater, de.renvivex.quizplattform.R.layout.fragment_ams_sign_in, null, false, bindingComponent);
    }
    public static FragmentAmsSignInBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAmsSignInBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of this layout.
        return (FragmentAmsSignInBinding)ViewDataBinding.bind(bindingComponent, view, de.renvivex.quizplattform.R.layout.fragment_ams_sign_in);
    }
}
