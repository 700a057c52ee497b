/*
 * Drives the game show overview list: it turns metadata from GameShowRepositoryClient into
 * GameShowViewModel tiles, keeps them sorted by index, and updates each tile's enabled, progress
 * and error state from asset download events and integrity checks. init registers the presenter
 * and an info interceptor with the repository client, and onHostDestroyed removes them again.
 * Metadata is observed between onStart and onStop, and removed ids are observed from init onward.
 * A tile is launched only after an integrity check returns OK, and a failed check can schedule a
 * delayed reinstall. Manual refresh triggers a poll and shows a connection error dialog if the
 * poll fails.
 */
package de.renvivex.quizplattform.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.mvplib.util.IRecyclerViewItemClickListener;
import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.managers.GameShowAssetsUpdater;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadErrorEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadFinishedEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadProgressEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadStartedEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterEvent;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.presenter.models.GameShowViewModel;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.storage.models.LiveShowPushState;
import de.renvivex.quizplattform.ui.activities.AuthActivity;
import de.renvivex.quizplattform.ui.activities.GameShowActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Set;

public class OverviewPresenter extends BasePresenter implements GameShowAssetsUpdater.EventsObserver {

    /**
     * Tiles bound to the UI. Entries are unique by id because updateGameShowItem looks an id up
     * before it adds a tile, and the list is kept ordered by GameShowViewModel index.
     */
    private final ObservableList<GameShowViewModel> mGameShows = new ObservableArrayList<GameShowViewModel>() {
        // Skips the change notification when the same item is set again.
        @Override
        public GameShowViewModel set(int index, GameShowViewModel element) {
            if (element == get(index)) {
                return element;
            }

            return super.set(index, element);
        }
    };

    /**
     * Set once in init from the debug features preference and not read again afterward.
     */
    private final ObservableBoolean mIsPullToRefreshEnabled = new ObservableBoolean();
    /**
     * True from forceRefresh until a ready event or a connection error arrives.
     */
    private final ObservableBoolean mIsRefreshing = new ObservableBoolean();
    /**
     * Set by the info interceptor when the server reports a forced update, and never reset in this
     * class.
     */
    private final ObservableBoolean mForceUpdateDialogVisible = new ObservableBoolean();

    /**
     * Holds only the metadata subscription opened in onStart, so onStop can dispose it.
     */
    @MVPExcludeFromState
    private Disposable mGameShowsDisposable;

    @MVPExcludeFromState
    private Disposable mReadyEventsDisposable;

    @MVPExcludeFromState
    private Disposable mErrorEventsDisposable;

    @MVPExcludeFromState
    private GameShowRepositoryClient mGameShowRepositoryClient;

    @MVPExcludeFromState
    private AppPreferences mAppPreferences;

    /**
     * Guards the one-time setup in init; super.init still runs on every call.
     */
    @MVPExcludeFromState
    private boolean mInit = false;

    @MVPExcludeFromState
    private GameShowRepositoryClient.QuizplattformInfoInterceptor mQuizplattformInfoInterceptor;

    {
        // Returns the model unchanged and only reacts to the force update flag; the flag is set
        // through runDelayed with no delay rather than inside the interceptor call.
        mQuizplattformInfoInterceptor = model -> {
            if (model.isForceUpdate()) {
                runDelayed(0, this::makeForceUpdateDialogVisible);
            }

            return model;
        };
    }

    /**
     * Optional listener, told after every metadata update; may stay null.
     */
    @MVPExcludeFromState
    private IGameShowOverviewCallbacks mCallbacks = null;

    public void setCallbacks(IGameShowOverviewCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    public void init(Context context, androidx.loader.app.LoaderManager loaderManager) {
        super.init(context, loaderManager);

        // A second init would register the observer and interceptor twice and open a second
        // removed-ids subscription, so later calls stop here.
        if (mInit) {
            return;
        }

        mInit = true;

        QuizplattformApplication application = QuizplattformApplication.getApplication(context);

        mGameShowRepositoryClient = application.getGameShowRepositoryClient();
        mAppPreferences = application.getAppPreferences();
        mGameShowRepositoryClient.addEventsObserver(this);
        mGameShowRepositoryClient.addInfoInterceptor(mQuizplattformInfoInterceptor);
        // Removed ids are delivered on the main thread because handling them changes the bound
        // list.
        io.reactivex.Observable<String> removedGameShowIds = mGameShowRepositoryClient.getRemovedGameShowIds()
                .observeOn(AndroidSchedulers.mainThread());
        Disposable removedGameShowsObserver =
                removedGameShowIds.subscribe(this::removeGameShow, Throwable::printStackTrace);
        subscribe(removedGameShowsObserver);
        // The preference is read once here, so toggling debug features later does not change this
        // flag while the presenter lives.
        mIsPullToRefreshEnabled.set(mAppPreferences.getDebugAppPreferences().areDebugFeaturesEnabled().get());
    }

    public ObservableBoolean isPullToRefreshEnabled () {
        return mIsPullToRefreshEnabled;
    }

    public ObservableBoolean isRefreshing () {
        return mIsRefreshing;
    }

    /**
     * Undoes both registrations made in init.
     */
    @Override
    public void onHostDestroyed() {
        mGameShowRepositoryClient.removeEventsObserver(this);
        mGameShowRepositoryClient.removeInfoInterceptor(mQuizplattformInfoInterceptor);
        super.onHostDestroyed();
    }

    /**
     * Download events are posted to the UI thread of the hosting activity; if the context is not
     * an Activity, or is null, the event is dropped.
     */
    @Override
    public void onNextEvent(GameShowAssetsUpdaterEvent event) {
        Context context = getContext();

        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(() -> OverviewPresenter.this.dispatchUpdateEvent(event));
        }
    }

    private void dispatchUpdateEvent(GameShowAssetsUpdaterEvent event) {
        handleGameShowUpdateEvent(event);
    }

    /**
     * Opens a fresh metadata subscription on each start; onStop disposes it.
     */
    @Override
    public void onStart() {
        super.onStart();

        io.reactivex.Flowable<GameShowMetadata> gameShows = mGameShowRepositoryClient.getGameShows()
                .observeOn(AndroidSchedulers.mainThread());
        Disposable gameShowsSubscriber =
                gameShows.subscribe(this::updateGameShow, Throwable::printStackTrace);
        mGameShowsDisposable = gameShowsSubscriber;

        Context context = getContext();

        // Without a context the token check is skipped, but the subscription above stays open.
        if (context == null) {
            return;
        }

        Object userToken = QuizplattformApplication.getApplication(context).getProfilePreferences().userToken().get();

        // A missing user token sends the user to AuthActivity instead of leaving them on the
        // overview.
        if (userToken == null) {
            ExceptionLogger.log("User token is empty, launching AuthActivity");
            startActivity(AuthActivity.createLaunchIntent(context));
        }
    }

    @Override
    public void onStop() {
        if (mGameShowsDisposable != null) {
            mGameShowsDisposable.dispose();
        }

        super.onStop();
    }

    public ObservableList<GameShowViewModel> getGameShows() {
        return mGameShows;
    }

    /**
     * Each emitted metadata item creates or refreshes exactly one tile.
     */
    void updateGameShow(GameShowMetadata metadata) {
        updateGameShowItem(metadata);
    }

    private void updateGameShowItem(GameShowMetadata metadata) {
        String id = metadata.getId();
        String title = metadata.getName();
        GameShowViewModel existingModel = findGameShowViewModelById(id);
        boolean created = existingModel == null;
        // An existing tile is reused, so state such as download progress survives a metadata
        // refresh.
        GameShowViewModel model = created ? new GameShowViewModel(id, title) : existingModel;

        if (created) {
            mGameShows.add(model);
        }

        // While an update is in flight the tile stays disabled and no integrity check runs; the
        // download events decide its state later.
        if (mGameShowRepositoryClient.isUpdateInFlight(id)) {
            model.getEnabled().set(false);
        } else {
            // Reinstall is allowed here, so a tile whose files fail the check is disabled and a
            // reinstall is scheduled.
            checkIntegrity(id, true,
                    result -> updateGameShowEnabled(model, result));
        }

        model.getBackgroundImageUrl().set(metadata.getBackgroundImageUrl());
        model.setIndex(metadata.getIndex());
        model.getExpandedRatio().set(metadata.getExpandedRatio());
        model.getCountdownSeconds().set(metadata.getCountdownSeconds());
        model.getCountdownVisible().set(metadata.isCountdownVisible());
        model.getMessage().set(metadata.getMessage());
        // Clears any earlier download error each time fresh metadata arrives.
        model.getDownloadErrorVisible().set(false);

        // Sorts ascending by index after every update; for example indexes 3, 1, 2 become 1, 2, 3.
        sortGameShowList();

        if (mCallbacks != null) {
            mCallbacks.onGameShowRefreshed();
        }
    }

    /**
     * Linear scan with case-sensitive id matching; returns the first match, or null when the id is
     * unknown.
     */
    private GameShowViewModel findGameShowViewModelById(String id) {
        for (GameShowViewModel model : mGameShows) {
            if (model.getId().equals(id)) {
                return model;
            }
        }

        return null;
    }

    /**
     * Unknown ids are ignored, so a repeated removal is harmless.
     */
    void removeGameShow(String id) {
        handleGameShowRemoval(id);
    }

    public void forceRefresh() {
        ExceptionLogger.log("Poll request is scheduled");
        // The spinner is cleared by onRefreshResult or by handleConnectionError, whichever event
        // arrives.
        mIsRefreshing.set(true);
        mGameShowRepositoryClient.forcePollRequest();

        // Kind 1 logs poll completion and kind 2 logs the connection error; results then reach
        // onRefreshResult or onForceRefreshError. Each call replaces the previous observers.
        if (mReadyEventsDisposable != null) {
            mReadyEventsDisposable.dispose();
        }

        if (mErrorEventsDisposable != null) {
            mErrorEventsDisposable.dispose();
        }

        // doOnNext sits before observeOn, so the log line is written on the emitting thread and
        // the result is then handled on the main thread.
        io.reactivex.Observable<Boolean> readyEvents = mGameShowRepositoryClient.getReadyEvents().hide()
                .doOnNext(new DispatchingConsumer(1))
                .observeOn(AndroidSchedulers.mainThread());
        Disposable readyEventsObserver =
                readyEvents.subscribe(this::onRefreshResult);
        mReadyEventsDisposable = readyEventsObserver;
        subscribe(readyEventsObserver);

        io.reactivex.Observable<GameShowRepositoryClient.Error> errorEvents = mGameShowRepositoryClient.getErrorEvents().hide()
                .doOnNext(new DispatchingConsumer(2))
                .observeOn(AndroidSchedulers.mainThread());
        Disposable errorEventsObserver =
                errorEvents.subscribe(this::onForceRefreshError);
        mErrorEventsDisposable = errorEventsObserver;
        subscribe(errorEventsObserver);
    }

    /**
     * Only logs; the Boolean value is ignored.
     */
    static void onPollRequestCompleted(Boolean completed) {
        ExceptionLogger.log("Poll request is completed");
    }

    static void onConnectionErrorHandled(GameShowRepositoryClient.Error error) {
        ExceptionLogger.log("Connection Error handled");
    }

    /**
     * Any ready event stops the spinner, whether its value is true or false.
     */
    void onRefreshResult(Boolean success) {
        mIsRefreshing.set(false);
    }

    void onForceRefreshError(GameShowRepositoryClient.Error error) {
        handleForceRefreshError(error);
    }

    /**
     * A click on a tile that shows a download error triggers a new poll instead of opening it; a
     * disabled tile ignores the click.
     */
    public IRecyclerViewItemClickListener<GameShowViewModel> getItemClickListener() {
        return (model, view, index, modelsAdapter) -> {
            if (model.getDownloadErrorVisible().get()) {
                mGameShowRepositoryClient.forcePollRequest();
                return;
            }

            if (!model.getEnabled().get()) {
                return;
            }

            Set<LiveShowPushState> liveShows = mAppPreferences.liveShows().get();
            LiveShowPushState liveShowPushState = findLiveShowPushStateForId(liveShows, model.getId());

            // A live show that was not yet activated is stored again as an activated copy, keeping
            // its id, enabled flag and title.
            if (liveShowPushState != null && !liveShowPushState.isActivated()) {
                LiveShowPushState copy = new LiveShowPushState(liveShowPushState.getId(), liveShowPushState.isEnabled(),
                        true, liveShowPushState.getTitle());

                // When the set already holds an element equal to the copy, add returns false, so
                // the old element is removed first and the copy then takes its place.
                if (!liveShows.add(copy)) {
                    liveShows.remove(copy);
                    liveShows.add(copy);
                }
                // The changed set is written back so the activated state is kept in preferences.
                mAppPreferences.liveShows().set(liveShows);
            }

            ExceptionLogger.log("game show tile (%s) was clicked", model.getId());
            launchGameShow(model.getId());
        };
    }

    /**
     * Unlike the tile lookup, this match ignores case.
     */
    private LiveShowPushState findLiveShowPushStateForId(Set<LiveShowPushState> liveShows, String id) {
        for (LiveShowPushState liveShowPushState : liveShows) {
            if (liveShowPushState.getId().equalsIgnoreCase(id)) {
                return liveShowPushState;
            }
        }

        return null;
    }

    private void handleForceRefreshError(GameShowRepositoryClient.Error error) {
        handleConnectionError();
    }

    /**
     * Does nothing without a context; otherwise it closes the web container's activity first and
     * then launches only if the integrity check returns OK.
     */
    private void launchGameShow(String gameShowId) {
        Context context = getContext();

        if (context == null) {
            return;
        }

        ViewGroup viewGroup = QuizplattformApplication.getApplication(context).getWebContainer();

        // The container's parent is null when the web view is not attached anywhere; in that case
        // no activity is finished.
        ViewGroup windowContainer = (ViewGroup) viewGroup.getParent();

        if (windowContainer == null) {
            // Nothing attached to the container.
        } else if (windowContainer.getContext() instanceof Activity) {
            // Close the activity that hosts the web container.
            ((Activity) windowContainer.getContext()).finish();
        }

        ExceptionLogger.log("Launching internal game show - %s", gameShowId);
        // With reinstall allowed, a failed check both blocks the launch and schedules a reinstall.
        checkIntegrity(gameShowId, true,
                result -> launchGameShowIfValid(context, gameShowId, result));
    }

    /**
     * Stops the refresh spinner before showing the dialog, so the list does not keep spinning
     * behind it.
     */
    private void handleConnectionError() {
        mIsRefreshing.set(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

        builder.setTitle(R.string.dialog_connection_error_title);
        builder.setMessage(R.string.dialog_connection_error_message);
        // The only button dismisses the dialog; no retry is offered.
        builder.setPositiveButton(R.string.dialog_connection_error_button, new OverviewPresenter.OverviewDialogClickListener());

        builder.create().show();
    }

    /**
     * Removing the tile from the observable list updates the bound view.
     */
    private void handleGameShowRemoval(String gameShowId) {
        ExceptionLogger.log("Game show %s was removed", gameShowId);
        GameShowViewModel model = findGameShowViewModelById(gameShowId);

        if (model == null) {
            return;
        }

        mGameShows.remove(model);
    }

    /**
     * Only GameShowAssetsDownloadEvent subtypes are handled, and only for ids that already have a
     * tile; everything else is ignored.
     */
    private void handleGameShowUpdateEvent(GameShowAssetsUpdaterEvent gameShowUpdateEvent) {
        if (!(gameShowUpdateEvent instanceof GameShowAssetsDownloadEvent)) {
            return;
        }

        GameShowAssetsDownloadEvent downloadEvent = (GameShowAssetsDownloadEvent) gameShowUpdateEvent;
        ExceptionLogger.log(downloadEvent.toString());

        GameShowViewModel model = findGameShowViewModelById(downloadEvent.getGameShowId());

        if (model == null) {
            // Nothing to update.
            return;
        }

        // Started disables the tile; progress shows the bar with the reported value; error hides
        // the bar and shows the error, which turns the next click into a poll.
        if (downloadEvent instanceof GameShowAssetsDownloadStartedEvent) {
            model.getEnabled().set(false);
        } else if (downloadEvent instanceof GameShowAssetsDownloadFinishedEvent) {
            model.getLoadingProgress().set(100f);

            // The check runs 500 ms after the bar reaches 100. Reinstall is not allowed here, so a
            // failed check after a download shows the error instead of starting another reinstall.
            runDelayed(500, () -> checkIntegrity(model.getId(), false,
                    result -> applyIntegrityResult(model, result)));
        } else if (downloadEvent instanceof GameShowAssetsDownloadProgressEvent) {
            model.getProgressBarVisible().set(true);
            model.getEnabled().set(false);
            model.getLoadingProgress().set(((GameShowAssetsDownloadProgressEvent) downloadEvent).getProgress());
        } else if (downloadEvent instanceof GameShowAssetsDownloadErrorEvent) {
            model.getProgressBarVisible().set(false);
            model.getEnabled().set(false);
            model.getDownloadErrorVisible().set(true);
        }
    }

    /**
     * Maps the result onto the tile: OK enables it and hides the error, while any other result
     * disables it and shows the error. The progress bar is hidden in both cases.
     */
    static void applyIntegrityResult(GameShowViewModel model,
            GameShowIntegrityChecker.IntegrityCheckResult result) {
        boolean valid = result == GameShowIntegrityChecker.IntegrityCheckResult.OK;
        model.getEnabled().set(valid);
        model.getProgressBarVisible().set(false);
        model.getDownloadErrorVisible().set(!valid);
    }

    /**
     * Wraps the caller's callback so the result is logged, and a reinstall possibly requested,
     * before the callback runs.
     */
    private void checkIntegrity(String gameShowId, boolean allowForceReinstall,
            GameShowIntegrityChecker.IntegrityCheckResultCallback callback) {
        mGameShowRepositoryClient.getQuizplattformStorage().checkIntegrity(gameShowId, false,
                result -> onIntegrityChecked(gameShowId, allowForceReinstall, callback, result));
    }

    private void onIntegrityChecked(String gameShowId, boolean allowForceReinstall,
            GameShowIntegrityChecker.IntegrityCheckResultCallback callback, GameShowIntegrityChecker.IntegrityCheckResult result) {
        ExceptionLogger.log("Checking game show integrity: %s - %s", gameShowId, result.toString());

        // The reinstall is requested before the callback, so the tile is disabled first and the
        // callback may then set enabled again.
        if (allowForceReinstall && result != GameShowIntegrityChecker.IntegrityCheckResult.OK) {
            ExceptionLogger.log("Integrity check failed");
            forceGameShowReinstall(gameShowId);
        }

        callback.onIntegrityCheckResult(result);
    }

    /**
     * Any result other than OK leaves the user on the overview without feedback.
     */
    private void launchGameShowIfValid(Context context, String gameShowId,
            GameShowIntegrityChecker.IntegrityCheckResult result) {
        if (result == GameShowIntegrityChecker.IntegrityCheckResult.OK) {
            startActivity(GameShowActivity.createLaunchIntent(context, gameShowId));
            // Closes the overview once GameShowActivity has been started.
            finish();
        }
    }

    /**
     * Sets only the enabled flag; progress bar and error visibility stay as they were.
     */
    static void updateGameShowEnabled(GameShowViewModel model,
            GameShowIntegrityChecker.IntegrityCheckResult result) {
        model.getEnabled().set(result == GameShowIntegrityChecker.IntegrityCheckResult.OK);
    }

    /**
     * Skipped while an update is already in flight for this id; otherwise the tile is disabled at
     * once and the request reaches the repository client 500 ms later.
     */
    private void forceGameShowReinstall(String gameShowId) {
        ExceptionLogger.log("Forcing game show reinstall: %s", gameShowId);

        if (mGameShowRepositoryClient.isUpdateInFlight(gameShowId)) {
            ExceptionLogger.log("Game show update is in flight, ignoring reinstall request");
            return;
        }

        GameShowViewModel model = findGameShowViewModelById(gameShowId);

        if (model != null) {
            model.getEnabled().set(false);
        }

        runDelayed(500, () -> forwardGameShowReinstall(gameShowId));
    }

    private void forwardGameShowReinstall(String gameShowId) {
        mGameShowRepositoryClient.forceGameShowReinstall(gameShowId);
    }

    /**
     * Integer.compare keeps equal indexes in their current order, because the sort is stable.
     */
    private void sortGameShowList() {
        Collections.sort(mGameShows, (gameShow1, gameShow2) -> Integer.compare(gameShow1.getIndex(), gameShow2.getIndex()));
    }

    /**
     * Once set by the interceptor, the flag stays true.
     */
    public ObservableBoolean getForceUpdateDialogVisible() {
        return mForceUpdateDialogVisible;
    }

    private void makeForceUpdateDialogVisible() {
        mForceUpdateDialogVisible.set(true);
    }

    /**
     * Static so the dialog listener holds no reference to the presenter.
     */
    private static class OverviewDialogClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * Notified after each metadata item has been applied and the list has been sorted.
     */
    public interface IGameShowOverviewCallbacks {

        void onGameShowRefreshed();
    }
}
