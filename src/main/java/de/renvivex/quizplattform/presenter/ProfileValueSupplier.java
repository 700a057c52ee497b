/*
 * Reads one field of the profile presenter on demand, chosen by kind: email, password, federal
 * state, gender, age or, for every other value, the avatar URL.
 */
package de.renvivex.quizplattform.presenter;

/**
 * Supplies one of the profile presenter's values, selected by {@link #kind}.
 */
public final class ProfileValueSupplier implements o3.a_2 {
    public final int kind;
    public final ProfilePresenter presenter;

    public ProfileValueSupplier(ProfilePresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object a() {
        // The read method is called on each invocation, not at construction, so the result follows
        // the presenter's state at call time.
        switch (kind) {
            case 0:
                return ProfilePresenter.readEmailValue(presenter);
            case 1:
                return ProfilePresenter.readPasswordValue(presenter);
            case 2:
                return ProfilePresenter.readFederalStateValue(presenter);
            case 3:
                return ProfilePresenter.readGenderValue(presenter);
            case 4:
                return ProfilePresenter.readAgeValue(presenter);
            default:
                return ProfilePresenter.readAvatarUrl(presenter);
        }
    }
}
