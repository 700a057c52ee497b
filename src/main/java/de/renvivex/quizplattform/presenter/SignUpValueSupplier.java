package de.renvivex.quizplattform.presenter;

public final class SignUpValueSupplier implements o3.a_2 {

    public final int index;

    public final AMSSignUpPresenter presenter;

    public SignUpValueSupplier(AMSSignUpPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final Object a() {
        // Returns the result of one sign-up presenter action. Any index other than 0 or 1 runs the
        // privacy policy click handler.
        switch (index) {
            case 0: return AMSSignUpPresenter.finishSignUp(presenter);
            case 1: return AMSSignUpPresenter.onTermsClick(presenter);
            default: return AMSSignUpPresenter.onPrivacyPolicyClick(presenter);
        }
    }
}
