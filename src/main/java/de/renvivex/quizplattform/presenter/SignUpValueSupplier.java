/*
 * Wraps one of three no-argument AMSSignUpPresenter actions as a Kotlin Function0, chosen by
 * index. Index 0 finishes sign-up, 1 handles a terms click, and any other index handles a
 * privacy-policy click.
 */
package de.renvivex.quizplattform.presenter;

public final class SignUpValueSupplier implements kotlin.jvm.functions.Function0 {

    public final int index;

    public final AMSSignUpPresenter presenter;

    public SignUpValueSupplier(AMSSignUpPresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0: presenter.finishSignUp(); break;
            case 1: presenter.onTermsClick(); break;
            default: presenter.onPrivacyPolicyClick(); break;
        }
        // Function0 must return an object, and Kotlin callers expect Unit from an action with no
        // result.
        return kotlin.Unit.INSTANCE;
    }
}
