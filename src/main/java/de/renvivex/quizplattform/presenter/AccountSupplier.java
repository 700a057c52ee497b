/*
 * Holds an account presenter and a kind, and when called runs the finishing step of the
 * choose-account, connect or sign-in presenter and returns that step's result.
 */
package de.renvivex.quizplattform.presenter;

/**
 * Completion callback for account presenters; {@link #kind} selects the presenter.
 */
public final class AccountSupplier implements o3.a_2 {
    public final int kind;
    public final AMSBasePresenter presenter;

    public AccountSupplier(AMSBasePresenter aMSBasePresenter, int kind) {
        this.kind = kind;
        this.presenter = aMSBasePresenter;
    }

    @Override
    public final Object a() {
        // The presenter is cast per branch, so kind must match its concrete subclass: 0 for
        // choose-account, 1 for connect and anything else for sign-in.
        switch (kind) {
            case 0:
                return AMSChooseAccountPresenter.finishProcessResult((AMSChooseAccountPresenter) presenter);
            case 1:
                return AMSConnectPresenter.finishAfterSuccess((AMSConnectPresenter) presenter);
            default:
                return AMSSignInPresenter.finishCompleteSignIn((AMSSignInPresenter) presenter);
        }
    }
}
