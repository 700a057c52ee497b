/*
 * Declares the binding type for the fragment_ams_choose_account layout. It exposes two AccountCard
 * views, a query TextView and a start Button as public fields, plus one AMSChooseAccountPresenter
 * variable named presenter. The implementing class provides setPresenter and stores the value in
 * mPresenter, which getPresenter returns. The static inflate and bind overloads pass
 * R.layout.fragment_ams_choose_account to the ViewDataBinding helpers and fall back to
 * DataBindingUtil's default component.
 */
package de.renvivex.quizplattform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.presenter.AMSChooseAccountPresenter;
import de.renvivex.quizplattform.ui.views.AccountCard;

public abstract class FragmentAmsChooseAccountBinding extends ViewDataBinding {

    public final AccountCard accountCard;
    public final AccountCard guestCard;
    public final TextView queryText;
    public final Button startBtn;

    /**
     * Written only by the implementing class's setPresenter; it stays null until a presenter is
     * set.
     */
    protected AMSChooseAccountPresenter mPresenter;

    /**
     * The view parameters are assigned in this order, so any implementing class must pass its
     * casts in the same order.
     */
    public FragmentAmsChooseAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AccountCard accountCard
        , AccountCard guestCard
        , TextView queryText
        , Button startBtn
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountCard = accountCard;
        this.guestCard = guestCard;
        this.queryText = queryText;
        this.startBtn = startBtn;
    }

    /**
     * Implementations must store the presenter in mPresenter so that getPresenter returns it.
     */
    public abstract void setPresenter(AMSChooseAccountPresenter Presenter);


    public AMSChooseAccountPresenter getPresenter() {
        return mPresenter;
    }

    public static FragmentAmsChooseAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAmsChooseAccountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object _bindingComponent) {
        // When attachToRoot is true, the inflated layout is added to root.
        return ((FragmentAmsChooseAccountBinding)inflateInternal(inflater, R.layout.fragment_ams_choose_account, root, attachToRoot, _bindingComponent));
    }

    public static FragmentAmsChooseAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAmsChooseAccountBinding inflate(LayoutInflater inflater, Object _bindingComponent) {
        // The result has no parent; the caller must attach the root view.
        return ((FragmentAmsChooseAccountBinding)inflateInternal(inflater, R.layout.fragment_ams_choose_account, null, false, _bindingComponent));
    }

    public static FragmentAmsChooseAccountBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAmsChooseAccountBinding bind(View view, Object _bindingComponent) {
        // The view must be the root of a fragment_ams_choose_account layout for the cast to
        // succeed.
        return ((FragmentAmsChooseAccountBinding)bind(_bindingComponent, view, R.layout.fragment_ams_choose_account));
    }

}
