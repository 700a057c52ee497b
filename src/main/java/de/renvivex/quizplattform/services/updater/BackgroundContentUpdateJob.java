/*
 * Runs one background refresh of the game shows at a URL and reports a single pass or fail to a
 * listener. The constructor starts all the work. It hooks an assets-updater observer into the
 * repository client, then subscribes to the client's ready events, its error events and the
 * game-show load for the URL, keeping all three subscriptions in one bag. Success needs the
 * content to be ready, plus either an inactive updater or no update in flight. Any error fails at
 * once. Both outcomes, and cancel, dispose the subscriptions and detach the observer.
 */
package de.renvivex.quizplattform.services.updater;

import android.util.Log;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.managers.GameShowAssetsUpdater;
import de.renvivex.quizplattform.managers.events.GameShowAssetsDownloadErrorEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterEvent;
import de.renvivex.quizplattform.managers.events.GameShowAssetsUpdaterInactiveEvent;
import de.renvivex.quizplattform.models.GameShowMetadata;

import io.reactivex.disposables.CompositeDisposable;

public class BackgroundContentUpdateJob {
  private final GameShowRepositoryClient mGameShowRepositoryClient;
  private final String mUrl;
  private final CompositeDisposable mDisposableBag = new CompositeDisposable();
  /**
   * Set only by the updater's inactive event; success() reads it together with mContentCompleted.
   */
  private boolean mBundlesCompleted = false;
  private boolean mContentCompleted = false;
  private GameShowAssetsUpdater.EventsObserver mEventsObserver;
  private BackgroundContentUpdateJobListener mListener;

  public BackgroundContentUpdateJob(GameShowRepositoryClient gameShowRepositoryClient, String url, BackgroundContentUpdateJobListener listener) {
    mEventsObserver = event -> {
      ExceptionLogger.log(event.toString());

      if (event instanceof GameShowAssetsDownloadErrorEvent) {
        fail();
      } else if (event instanceof GameShowAssetsUpdaterInactiveEvent) {
        mBundlesCompleted = true;
        success();
      }
    };

    mGameShowRepositoryClient = gameShowRepositoryClient;
    mUrl = url;

    try {
      mGameShowRepositoryClient.addEventsObserver(mEventsObserver);
    } catch (NullPointerException ex) {
      Log.e("BackgroundContentUpdtJb", ex.getMessage(), ex);
    }
    mListener = listener;

    // mListener is already assigned here, so a callback delivered during subscribe can reach it.
    mDisposableBag.add(mGameShowRepositoryClient.getReadyEvents().subscribe(this::onContentComplete, this::onContentError));
    mDisposableBag.add(mGameShowRepositoryClient.getErrorEvents().subscribe(this::onErrorEvent, this::onErrorEventsFailure));
    mDisposableBag.add(mGameShowRepositoryClient.getGameShows(url, false).subscribe(BackgroundContentUpdateJob::onGameShowLoaded, this::onGameShowsError));
  }

  /**
   * The metadata is ignored; only this stream's error path, the ready stream and the error stream
   * decide the outcome.
   */
  private static void onGameShowLoaded(GameShowMetadata gameShowMetadata) {
    // nothing to do with the loaded metadata
  }

  private void onGameShowsError(Throwable throwable) {
    ExceptionLogger.logException(throwable);
    fail();
  }

  private void onErrorEvent(GameShowRepositoryClient.Error error) {
    ExceptionLogger.logException(error.getThrowable());
    fail();
  }

  private void onErrorEventsFailure(Throwable throwable) {
    ExceptionLogger.logException(throwable);
    fail();
  }

  private void onContentComplete(Boolean value) {
    ExceptionLogger.log("Content download complete");
    mContentCompleted = true;
    success();
  }

  private void onContentError(Throwable throwable) {
    ExceptionLogger.logException(throwable);
    fail();
  }


  private void fail() {
    ExceptionLogger.log("Update job failed %s", mUrl);
    mListener.onFinished(false);
    dispose();
  }

  private void success() {
    // Example: ready arrives while isUpdateInFlight() is true, so nothing happens. A later
    // inactive event sets mBundlesCompleted, and this test then passes. With no update in flight,
    // ready alone is enough.
    if (mContentCompleted && (mBundlesCompleted || !mGameShowRepositoryClient.isUpdateInFlight())) {
      ExceptionLogger.log("Update job succeeded %s", mUrl);
      mListener.onFinished(true);
      dispose();
    }
  }

  /**
   * Ends the bag's subscriptions and removes the observer, so no further events reach this job.
   */
  private void dispose() {
    mDisposableBag.dispose();
    mGameShowRepositoryClient.removeEventsObserver(mEventsObserver);
  }

  public void cancel() {
    dispose();
  }

  public interface BackgroundContentUpdateJobListener {
    void onFinished(boolean success);
  }
}
