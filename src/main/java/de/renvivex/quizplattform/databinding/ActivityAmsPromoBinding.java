/*
 * Exposes typed views of the activity_ams_promo screen, including a nested binding for the
 * included connect button, and an AMSPromoPresenter variable that a subclass stores and wires to
 * the click handlers. The static inflate and bind overloads resolve to inflateInternal or
 * ViewDataBinding.bind for activity_ams_promo, using the default component when none is given.
 * Until a presenter is set, clicks on the buttons do nothing.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.AMSPromoPresenter;

public abstract class ActivityAmsPromoBinding extends ViewDataBinding {

    public final TextView bulletText1;

    public final TextView bulletText2;

    public final TextView bulletText3;

    public final Button cancelBtn;

    public final ImageView checkmark1;

    public final ImageView checkmark2;

    public final ImageView checkmark3;

    /**
     * This is the binding of the included connect button layout, not a plain view. Its click
     * handler and texts are set as variables by the subclass.
     */
    public final ViewAmsConnectButtonBinding continueButton;

    public final TextView headerText;

    public final TextView infoText;

    public final NestedScrollView scrollView;

    /**
     * Read through getPresenter and written by the subclass's setPresenter, which keeps change
     * registration and dirty flags in step with it.
     */
    protected AMSPromoPresenter mPresenter;

    /**
     * The subclass finds the views and passes them in. The parameter order follows the field list,
     * not the order of the layout.
     */
    public ActivityAmsPromoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bulletText1, TextView bulletText2, TextView bulletText3, Button cancelBtn,
        ImageView checkmark1, ImageView checkmark2, ImageView checkmark3,
        ViewAmsConnectButtonBinding continueButton, TextView headerText, TextView infoText,
        NestedScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bulletText1 = bulletText1;
        this.bulletText2 = bulletText2;
        this.bulletText3 = bulletText3;
        this.cancelBtn = cancelBtn;
        this.checkmark1 = checkmark1;
        this.checkmark2 = checkmark2;
        this.checkmark3 = checkmark3;
        this.continueButton = continueButton;
        this.headerText = headerText;
        this.infoText = infoText;
        this.scrollView = scrollView;
    }

    public static ActivityAmsPromoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        // Default binding component; the four-argument overload does the inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAmsPromoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAmsPromoBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ams_promo, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ActivityAmsPromoBinding inflate(LayoutInflater inflater,
            Object bindingComponent) {
        // No parent and no attachment, so no parent layout params are applied and the caller must
        // add the root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_ams_promo, null, false, bindingComponent);
    }

    public static ActivityAmsPromoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAmsPromoBinding bind(View view, Object bindingComponent) {
        return (ActivityAmsPromoBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_ams_promo);
    }

    public AMSPromoPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Abstract so the concrete binding can register the presenter for change events and schedule a
     * rebind when it is set.
     */
    public abstract void setPresenter(AMSPromoPresenter presenter);
}
