/*
 * Contract for an updater that receives an API and a storage through init and accepts app and
 * assets bundle jobs identified by URL, show id and version. It reports whether updates are
 * running, for all shows or for one id, and sends events to registered observers.
 */
package de.renvivex.quizplattform.managers;

import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterEvent;
import de.renvivex.quizplattform.network.ShowClusterApi;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

/**
 * Downloads and installs the app and assets bundles of game shows, and reports its progress as
 * events.
 */
public interface GameShowAssetsUpdater {

    interface EventsObserver {
        void onNextEvent(GameShowAssetsUpdaterEvent event);
    }

    void init(ShowClusterApi showClusterApi, QuizplattformStorage quizplattformStorage);

    void addEventsObserver(EventsObserver observer);

    void removeEventsObserver(EventsObserver observer);

    boolean isUpdateInFlight();

    boolean isUpdateInFlight(String id);

    void scheduleAppUpdate(String bundleUrl, String id, int appVersion);

    void scheduleAssetsUpdate(String bundleUrl, String id, int assetsVersion);

    boolean checkAppUpdate(String bundleUrl, String id, int appVersion);

    boolean checkAssetsUpdate(String bundleUrl, String id, int assetsVersion);
}
