package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.storage.PreferenceProperty;

/**
 * Generic {@link PreferenceProperty.PreferencePropertyObserver} dispatcher parameterized by an
 * integer opcode so multiple anonymous fields can share a single synthetic class.
 */
public final class PreferenceChangeObserver implements PreferenceProperty.PreferencePropertyObserver {

    // each int represents a different callback from each anonymous class in each presenter
    public final int index;
    public final BasePresenter presenter;

    public PreferenceChangeObserver(BasePresenter presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void onNextValue(PreferenceProperty preference, Object nextValue) {
        // The new value is cast per case: a String for the user token. A mismatched index,
        // presenter or value type throws ClassCastException.
        switch (index) {
            case 0: AuthPresenter.onUserTokenChanged((AuthPresenter)presenter, preference, (String)nextValue); break;
        }
    }
}
