/*
 * Backs a reminder settings screen. It lists each installed game show with its reminder toggle and
 * mirrors the global push and calendar reminder preferences into observable booleans for data
 * binding. On creation it builds the list from storage, wiring each toggle to save its flag, then
 * subscribes to the two preferences; when the host is destroyed it unsubscribes. Clicks only
 * invert the stored preference, and the preference observers update the observables, so what the
 * view shows follows the stored value.
 */
package de.renvivex.quizplattform.presenter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.mvplib.presenter.MVPPresenter;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.presenter.models.GameShowReminderViewModel;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.PreferenceProperty;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ReminderPresenter extends MVPPresenter {

    private static final String TAG = "ReminderPresenter";

    /**
     * Starts as an empty list, so bindings see no items if there is no context during creation and
     * initGameShows returns early.
     */
    public @MVPExcludeFromState @NonNull ObservableField<List<GameShowReminderViewModel>> mGameShows = new ObservableField<>(new ArrayList<>());
    private @NonNull ObservableBoolean mPushEnabled = new ObservableBoolean();
    private @NonNull ObservableBoolean mCalendarEnabled = new ObservableBoolean();

    private @MVPExcludeFromState @Nullable AppPreferences mAppPreferences;

    /**
     * Kept in a field so that the same instance can be passed to removeObserver in
     * onHostDestroyed; a new lambda there would not match the registered one.
     */
    private @MVPExcludeFromState @NonNull PreferenceProperty.PreferencePropertyObserver<Boolean> mPushEnabledObserver =
            (prop, enabled) -> updatePushEnabled(enabled);

    private @MVPExcludeFromState @NonNull PreferenceProperty.PreferencePropertyObserver<Boolean> mCalendarEnabledObserver =
            (prop, enabled) -> updateCalendarEnabled(enabled);

    /**
     * The property argument is unused. This static lets ReminderObserver, a separate class, reach
     * the private updater.
     */
    public static void notifyPushEnabled(ReminderPresenter presenter, PreferenceProperty property, Boolean enabled) {
        presenter.updatePushEnabled(enabled);
    }

    public static void notifyCalendarEnabled(ReminderPresenter presenter, PreferenceProperty property, Boolean enabled) {
        presenter.updateCalendarEnabled(enabled);
    }

    public @NonNull ObservableBoolean getPushEnabled() {
        return mPushEnabled;
    }

    public @NonNull ObservableBoolean getCalendarEnabled() {
        return mCalendarEnabled;
    }

    /**
     * Toggles by reading the stored value and writing its negation, after which the push observer
     * updates mPushEnabled. Needs initNotificationSettings to have run first, because
     * mAppPreferences is null until then.
     */
    public void pushClicked() {
        mAppPreferences.pushReminderEnabled()
                       .set(!mAppPreferences.pushReminderEnabled()
                                            .get());
    }

    public void calendarClicked() {
       mAppPreferences.calendarReminderEnabled()
                      .set(!mAppPreferences.calendarReminderEnabled()
                                           .get());
    }

    @Override
    public void onPresenterCreated() {
        // Game shows are loaded before the preference observers are added. Both steps return early
        // when there is no context.
        initGameShows();
        initNotificationSettings();
        super.onPresenterCreated();
    }

    @Override
    public void onHostDestroyed() {
        // Null when creation had no context; in that case no observers were added and there is
        // nothing to remove.
        if (mAppPreferences != null) {
            mAppPreferences.pushReminderEnabled()
                           .removeObserver(mPushEnabledObserver);
            mAppPreferences.calendarReminderEnabled()
                           .removeObserver(mCalendarEnabledObserver);
        }
        super.onHostDestroyed();
    }

    private void initGameShows() {
        if (getContext() == null) {
            Log.e(TAG, "onPresenterCreated: getContext() == null");
            return;
        }
        QuizplattformStorage storage = QuizplattformApplication.getApplication(getContext())
                                                               .getGameShowRepositoryClient()
                                                               .getQuizplattformStorage();
        Set<String> installedGameShowIds = storage.getInstalledGameShowIds();
        List<GameShowReminderViewModel> gameShows = new ArrayList<>(installedGameShowIds.size());
        for (final String id : installedGameShowIds) {
            final GameShowMetadata gameShow = storage.findGameShowById(id);
            GameShowReminderViewModel item =
                    new GameShowReminderViewModel(gameShow.getName(), gameShow.isReminderEnabled());
            // Persist the reminder flag whenever the toggle changes
            item.getEnabled().addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int i) {
                    // Saves a copy of the captured metadata with only the reminder flag changed.
                    // The captured gameShow is not re-read, so each save starts from the metadata
                    // read when the list was built.
                    storage.saveGameShow(new GameShowMetadata.Builder(gameShow).reminderEnabled(item.getEnabled().get()).build());
                }
            });
            gameShows.add(item);
        }

        mGameShows.set(gameShows);
    }

    private void initNotificationSettings() {
        if (getContext() == null) {
            return;
        }
        mAppPreferences = QuizplattformApplication.getApplication(getContext())
                                                  .getAppPreferences();
        mAppPreferences.pushReminderEnabled()
                       .addObserver(mPushEnabledObserver);
        mAppPreferences.calendarReminderEnabled()
                       .addObserver(mCalendarEnabledObserver);
    }

    private void updatePushEnabled(final Boolean enabled) {
        // ObservableBoolean.set notifies bound views only when the value actually changes.
        mPushEnabled.set(enabled);
    }

    private void updateCalendarEnabled(final Boolean enabled) {
        mCalendarEnabled.set(enabled);
    }
}
