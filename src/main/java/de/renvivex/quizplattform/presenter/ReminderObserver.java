/*
 * Receives preference change notifications and passes the new value, cast to Boolean, to the
 * reminder presenter's push or calendar updater.
 */
package de.renvivex.quizplattform.presenter;

import de.renvivex.quizplattform.storage.PreferenceProperty;

/**
 * Forwards preference changes to the reminder presenter; {@link #kind} 0 is push, otherwise calendar.
 */
public final class ReminderObserver implements PreferenceProperty.PreferencePropertyObserver {
    public final int kind;
    public final ReminderPresenter presenter;

    public ReminderObserver(ReminderPresenter reminderPresenter, int kind) {
        this.kind = kind;
        this.presenter = reminderPresenter;
    }

    @Override
    public final void onNextValue(PreferenceProperty preferenceProperty, Object obj) {
        // Only kind 0 means push, and any other value updates the calendar flag. Both static
        // targets ignore the preferenceProperty argument and only set the matching observable.
        switch (kind) {
            case 0:
                ReminderPresenter.notifyPushEnabled(presenter, preferenceProperty, (Boolean) obj);
                return;
            default:
                ReminderPresenter.notifyCalendarEnabled(presenter, preferenceProperty, (Boolean) obj);
                return;
        }
    }
}
