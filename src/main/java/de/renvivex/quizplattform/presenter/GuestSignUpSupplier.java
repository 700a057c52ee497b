/*
 * Supplier that returns either the terms or the privacy policy from the stored
 * GuestSignUpPresenter. Id 0 gives getTerms and any other id gives getPrivacyPolicy. The presenter
 * is queried on each get call, not at construction.
 */
package de.renvivex.quizplattform.presenter;

import functions.ValueSupplier;

public final class GuestSignUpSupplier implements ValueSupplier {

    public final int id;
    public final GuestSignUpPresenter presenter;

    public GuestSignUpSupplier(GuestSignUpPresenter presenter, int id) {
        this.id = id;
        this.presenter = presenter;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                return GuestSignUpPresenter.getTerms(presenter);
            default:
                return GuestSignUpPresenter.getPrivacyPolicy(presenter);
        }
    }
}
