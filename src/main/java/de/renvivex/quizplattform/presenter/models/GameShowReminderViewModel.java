/*
 * View model for one reminder entry. It holds a fixed title and an observable enabled flag that
 * bound views can watch, and each onClick call flips that flag.
 */
package de.renvivex.quizplattform.presenter.models;

import androidx.databinding.ObservableBoolean;

public class GameShowReminderViewModel {

    private String mTitle;
    private final ObservableBoolean mEnabled = new ObservableBoolean();

    public GameShowReminderViewModel(final String title, final boolean enabled) {
        mTitle = title;
        mEnabled.set(enabled);
    }

    public ObservableBoolean getEnabled() {
        return mEnabled;
    }

    public String getTitle() {
        return mTitle;
    }

    public void onClick() {
        mEnabled.set(!mEnabled.get());
    }
}
