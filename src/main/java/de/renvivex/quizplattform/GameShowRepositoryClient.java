/*
 * Keeps locally stored game show metadata in step with a remote info endpoint and publishes it as
 * a stream. getGameShows first replays a snapshot of the in-memory show cache. It then repeatedly
 * fetches the info response on the supplied scheduler and runs it through the registered info
 * interceptors. Each response triggers the global document and tile image downloads, optionally
 * deletes shows it no longer lists, and is mapped format by format into saved GameShowMetadata
 * while the assets updater checks app and asset bundles. Polls repeat after a fixed delay or on
 * forcePollRequest, failures are published and retried after five seconds, and shows whose
 * countdown is close get their live status polled from the show cluster. The show cache, the
 * interceptor lists and the subjects are shared by every pipeline this instance builds.
 */
package de.renvivex.quizplattform;

import com.google.gson.Gson;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.quizplattform.managers.ContentDownloadManager;
import de.renvivex.quizplattform.managers.ContentUrlBuilder;
import de.renvivex.quizplattform.managers.GameShowAssetsUpdater;
import de.renvivex.quizplattform.models.GameShowMetadata;
import de.renvivex.quizplattform.network.HttpShowClusterApi;
import de.renvivex.quizplattform.network.QuizplattformApi;
import de.renvivex.quizplattform.network.ShowClusterApi;
import de.renvivex.quizplattform.network.models.ClientInfo;
import de.renvivex.quizplattform.network.models.QuizplattformInfoResponseModel;
import de.renvivex.quizplattform.network.models.ShowFormatResponseModel;
import de.renvivex.quizplattform.storage.GameShowIntegrityChecker;
import de.renvivex.quizplattform.storage.QuizplattformStorage;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import okhttp3.OkHttpClient;

import org.reactivestreams.Publisher;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Polls the quizplattform info API and keeps the locally installed game shows in sync with it.
 */
public class GameShowRepositoryClient
{
	/**
	 * Seconds between the end of one info poll and the start of the next, unless a forced refresh
	 * comes first.
	 */
	private static final int REGULAR_POLL_INTERVAL_SECONDS = 60;
	/**
	 * Seconds between live-status requests to the show cluster for a show that is about to start.
	 */
	private static final int LIVE_POLL_INTERVAL_SECONDS = 10;
	/**
	 * Countdown limit in seconds (300): only shows with a countdown above 0 and below this value
	 * get live polling, so 120 qualifies while 300 and 0 do not.
	 */
	private static final int START_LIVE_POLL_COUNTDOWN = 60 * 5;

	private final QuizplattformApi mQuizplattformApi;
	private final QuizplattformStorage mQuizplattformStorage;

	private final GameShowAssetsUpdater mGameShowAssetsUpdater;
	/**
	 * These subjects deliver only events emitted after a subscriber joined; ids arrive here just
	 * before their show is deleted from storage.
	 */
	private final Subject<String> mRemovedGameShowIds = PublishSubject.create();
	/**
	 * Signals that every show format of a response has been mapped, or that the response had none.
	 */
	private final Subject<Boolean> mReadyEvents = PublishSubject.create();
	/**
	 * Receives each polling failure, five seconds after it happened and right before the retry.
	 */
	private final Subject<Error> mErrorEvents = PublishSubject.create();
	/**
	 * It is only listened to while a pipeline waits between polls, so a signal sent during a
	 * running request is lost.
	 */
	private final Subject<Boolean> mRefreshSubject = PublishSubject.create();    // used for triggering a refresh

	/**
	 * Last known metadata per show. It is filled from storage in the constructor, cleared on each
	 * info response and refilled as formats are mapped. It is synchronized because scheduler
	 * threads write it while getGameShows copies it, and the copy also takes the lock because
	 * iterating a synchronized set is not guarded otherwise.
	 */
	private final Set<GameShowMetadata> mTempShowsCache = Collections.synchronizedSet(new HashSet<>(5));
	/**
	 * Interceptor lists are synchronized and copied before each run, so adding or removing one
	 * during a poll does not disturb a loop in progress.
	 */
	private final List<QuizplattformInfoInterceptor> mQuizplattformInfoInterceptors = Collections.synchronizedList(new ArrayList<>());
	private final List<ShowFormatInterceptor> mShowFormatInterceptors = Collections.synchronizedList(new ArrayList<>());

	private final Scheduler mScheduler;
	private final ConfigProvider mConfigProvider;
	private final ShowClusterApi mShowClusterApi;
	private final ContentDownloadManager mContentDownloadManager;

	/**
	 * Builds the Retrofit info API and an HTTP show cluster client on the same OkHttp client, and
	 * runs the pipelines on the IO scheduler.
	 */
	public GameShowRepositoryClient(OkHttpClient client, String baseUrl, QuizplattformStorage quizplattformStorage, GameShowAssetsUpdater gameShowAssetsUpdater, ConfigProvider configProvider, ContentDownloadManager contentDownloadManager)
	{
		this(createQuizplattformApi(client, baseUrl),
			new HttpShowClusterApi(client), quizplattformStorage, gameShowAssetsUpdater, Schedulers.io(), configProvider, contentDownloadManager);
	}

	/**
	 * Hands the cluster API and storage to the assets updater first, then seeds the show cache
	 * from the installed shows. As a result, hasCachedData and the first emissions of getGameShows
	 * reflect storage before any network call.
	 */
	public GameShowRepositoryClient(QuizplattformApi quizplattformApi, ShowClusterApi showClusterApi, QuizplattformStorage quizplattformStorage, GameShowAssetsUpdater gameShowAssetsUpdater, Scheduler scheduler, ConfigProvider configProvider, ContentDownloadManager contentDownloadManager)
	{
		mQuizplattformApi = quizplattformApi;
		mShowClusterApi = showClusterApi;
		mQuizplattformStorage = quizplattformStorage;
		mGameShowAssetsUpdater = gameShowAssetsUpdater;
		mScheduler = scheduler;
		mConfigProvider = configProvider;
		mContentDownloadManager = contentDownloadManager;

		mGameShowAssetsUpdater.init(showClusterApi, quizplattformStorage);
		fillCache();
	}

	/**
	 * Retrofit creates the QuizplattformApi implementation with Gson for JSON bodies and the
	 * RxJava 2 adapter, so its calls return Single values.
	 */
	private static QuizplattformApi createQuizplattformApi(OkHttpClient client, String baseUrl)
	{
		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.client(client);
		retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
		retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
		retrofitBuilder.baseUrl(baseUrl);
		return retrofitBuilder.build().create(QuizplattformApi.class);
	}

	public void addEventsObserver(GameShowAssetsUpdater.EventsObserver eventsObserver)
	{
		mGameShowAssetsUpdater.addEventsObserver(eventsObserver);
	}

	public void removeEventsObserver(GameShowAssetsUpdater.EventsObserver eventsObserver)
	{
		mGameShowAssetsUpdater.removeEventsObserver(eventsObserver);
	}

	public void addInfoInterceptor(QuizplattformInfoInterceptor interceptor)
	{
		mQuizplattformInfoInterceptors.add(interceptor);
	}

	public void removeInfoInterceptor(QuizplattformInfoInterceptor interceptor)
	{
		mQuizplattformInfoInterceptors.remove(interceptor);
	}

	public void addShowFormatInterceptor(ShowFormatInterceptor interceptor)
	{
		mShowFormatInterceptors.add(interceptor);
	}

	public void removeShowFormatInterceptor(ShowFormatInterceptor interceptor)
	{
		mShowFormatInterceptors.remove(interceptor);
	}

	public boolean isUpdateInFlight()
	{
		return mGameShowAssetsUpdater.isUpdateInFlight();
	}

	public boolean isUpdateInFlight(String showId)
	{
		return mGameShowAssetsUpdater.isUpdateInFlight(showId);
	}

	/**
	 * True when the cache holds any entry. It turns false when an info response clears the cache
	 * and stays false until the first format is mapped again.
	 */
	public boolean hasCachedData()
	{
		return !mTempShowsCache.isEmpty();
	}

	public QuizplattformStorage getQuizplattformStorage()
	{
		return mQuizplattformStorage;
	}

	/**
	 * Get the publisher (aka 'observable') which will notify observers (aka 'subscribers') about
	 * changes in the available ids, which were available previously but now would not be available
	 * any more.
	 */
	public Observable<String> getRemovedGameShowIds()
	{
		return mRemovedGameShowIds;
	}

	public Observable<Boolean> getReadyEvents()
	{
		return mReadyEvents;
	}

	public Observable<Error> getErrorEvents()
	{
		return mErrorEvents;
	}

	/**
	 * Get the publisher (aka 'observable') which will notify observers (aka 'subscribers') about
	 * changes in the available game shows.
	 */
	public Flowable<GameShowMetadata> getGameShows()
	{
		// Polls without an idle show id and removes installed shows that the server no longer
		// lists.
		return getGameShows(null, true);
	}

	public void forcePollRequest()
	{
		mRefreshSubject.onNext(Boolean.TRUE);
	}

	/**
	 * The stored show is deleted before the refresh, so the next poll finds it missing. The
	 * refresh only takes effect if a pipeline is currently waiting for its next poll.
	 */
	public void forceGameShowReinstall(String showId)
	{
		mQuizplattformStorage.deleteGameShow(showId);
		forcePollRequest();
	}

	/**
	 * Returns gameshow list publisher. A given game show id is passed along with the info request.
	 */
	public Flowable<GameShowMetadata> getGameShows(String gameShowIdWhileIdle, boolean removeOutdatedShows)
	{
		// One array per call, shared by the delay scheduling and the show mapping. Both read it at
		// use time, so values written by resetPollIntervals apply to the next wait and the next
		// mapping.
		int[] intervalState = {REGULAR_POLL_INTERVAL_SECONDS, LIVE_POLL_INTERVAL_SECONDS}; // 0 index holds regular, 1 index holds live

		Single<QuizplattformInfoResponseModel> infoRequest;
		// With an idle show id, that id is sent along with the info request; otherwise the plain
		// info call is used. Single.defer reads the client info from ConfigProvider anew at each
		// subscription, so every repeat and retry sends current values.
		if(gameShowIdWhileIdle == null)
		{
			Single<ClientInfo> clientInfoSource = Single.defer(() -> queryClientInfoFor(this));
			infoRequest = clientInfoSource.flatMap(clientInfo -> mQuizplattformApi.getInfo(clientInfo));
		}
		else
		{
			Single<ClientInfo> clientInfoSource = Single.defer(() -> queryFor(this));
			infoRequest = clientInfoSource.flatMap(clientInfo -> queryQuizplattformInfoFor(this, gameShowIdWhileIdle, clientInfo));
		}

		// Order matters: intervals and cache are reset before interceptors and downloads see the
		// response, so the later mapping refills a fresh cache. The content step passes the
		// response on only after every download has finished, and one failed download fails this
		// poll.
		Single<QuizplattformInfoResponseModel> resetIntervals = infoRequest.doOnSuccess(model -> resetPollIntervalsFor(this, model, intervalState));
		Single<QuizplattformInfoResponseModel> intercepted = resetIntervals.flatMap(model -> interceptInfoFor(this, model));
		Single<QuizplattformInfoResponseModel> contentChecked = intercepted.flatMap(model -> checkForContentUpdatesFor(this, model));
		Function<Flowable<Object>, Publisher<?>> repeatHandler = completions -> scheduleNextPollFor(this, intervalState, completions);
		Flowable<QuizplattformInfoResponseModel> infoFlowable = contentChecked.toFlowable();
		// repeatWhen resubscribes the whole request chain, fetching a new response each time the
		// handler emits.
		Flowable<QuizplattformInfoResponseModel> repeated = infoFlowable.repeatWhen(repeatHandler);
		Flowable<QuizplattformInfoResponseModel> outdatedRemoved = repeated.doOnNext(model -> cleanOutdatedGameShowsFor(this, removeOutdatedShows, model));
		// switchMap drops the mapping of the previous response, including any live-status polling
		// it started, as soon as a newer response arrives.
		Flowable<GameShowMetadata> gameShows = outdatedRemoved.doOnNext(model -> notifyReadyIfEmptyFor(this, model)).switchMap(model -> mapShowFormatsFor(this, model, intervalState));
		// retryWhen sits after the repeat, so an error anywhere in polling or mapping restarts the
		// entire chain with a new info request.
		Flowable<GameShowMetadata> withErrorHandling = gameShows.retryWhen(attempts -> retryAfterDelayFor(this, attempts));
		Flowable<GameShowMetadata> offWorkerThread = withErrorHandling.subscribeOn(mScheduler);
		// The cached snapshot is emitted first and outside the retry, so it is replayed once per
		// subscription and not after errors. concat subscribes to the polling pipeline only after
		// the snapshot completes.
		return Flowable.concat(Flowable.defer(() -> {
			synchronized(mTempShowsCache)
			{
				return Flowable.fromIterable(new ArrayList<>(mTempShowsCache));
			}
		}), offWorkerThread);
	}

	//extracted lambdas

	private ContentUpdate newContentUpdate(String baseUrl, ShowFormatResponseModel it) {
		// Wraps the tile download for one format so it can run alongside the document downloads.
		return () -> saveTileImageFor(this, it, baseUrl);
	}

	/**
	 * Runs the update on the calling thread. An IOException thrown here becomes an error of the
	 * deferred Observable and fails the whole content check.
	 */
	private static ObservableSource<Boolean> executeContentUpdate(ContentUpdate contentUpdate) throws IOException {
		contentUpdate.run();
		return Observable.just(Boolean.TRUE);
	}

	/**
	 * Replaces a failed live-status request with a fixed status built from (false, true), so one
	 * failed cluster request does not end the show stream with an error.
	 */
	private static ShowClusterApi.ShowLiveStatus offlineLiveStatus(Throwable error) {
		return new ShowClusterApi.ShowLiveStatus(false, true);
	}

	/**
	 * Stores the latest status in slot 0, where the repeat handler of the live poll reads it.
	 */
	private static void setLiveStatus(ShowClusterApi.ShowLiveStatus[] shows, ShowClusterApi.ShowLiveStatus showLiveStatus) {
		shows[0] = showLiveStatus;
	}

	/**
	 * Runs for every emitted metadata, live-poll updates included. Ready fires whenever the cache
	 * size equals the number of show formats; for example, 3 formats fire it once the third
	 * distinct entry is cached.
	 */
	private void logGameShow(QuizplattformInfoResponseModel infoModel, GameShowMetadata metadata) {
		ExceptionLogger.logInfo(metadata.toString());
		if (mTempShowsCache.size() == infoModel.getShowFormats().size())
		{
			mReadyEvents.onNext(Boolean.TRUE);
		}
	}

	/**
	 * The download results are discarded; only the response moves on, once all downloads are done.
	 */
	private static QuizplattformInfoResponseModel keepInfoResponse(QuizplattformInfoResponseModel infoResponse, List results) {
		return infoResponse;
	}

	/**
	 * Emits on every forced refresh and when the regular interval from slot 0 elapses, with
	 * negative values clamped to 0; each emission triggers a resubscription. DROP discards refresh
	 * signals that arrive while there is no outstanding demand.
	 */
	private Publisher<?> delayNextPoll(int[] intervals, Object ticks) throws Exception {
		Flowable<Boolean> refreshes = mRefreshSubject.observeOn(mScheduler).toFlowable(BackpressureStrategy.DROP);
		long delaySeconds = intervals[0];
		return Flowable.merge(refreshes, Flowable.timer(Math.max(0L, delaySeconds), TimeUnit.SECONDS, mScheduler));
	}

	/**
	 * Live polling continues while the stored status does not ask to stop. When takeWhile ends the
	 * handler stream, the repeat ends too and the per-show stream completes.
	 */
	private Publisher<Long> countdownLookup(ShowClusterApi.ShowLiveStatus[] shows, GameShowMetadata metadata, int newInterval, Flowable<Object> pollTaps) throws Exception {
		return pollTaps.takeWhile(tick -> isPollingActive(shows, tick))
			.flatMap(tick -> nextLivePollFor(this, metadata, newInterval, tick));
	}

	private SingleSource<ClientInfo> query()
	{
		return Single.just(mConfigProvider.getClientInfo());
	}

	private SingleSource<ClientInfo> queryClientInfo()
	{
		return Single.just(mConfigProvider.getClientInfo());
	}

	private SingleSource<QuizplattformInfoResponseModel> queryQuizplattformInfo(final String gameShowIdWhileIdle, final ClientInfo clientInfo)
	{
		return mQuizplattformApi.getInfo(clientInfo, gameShowIdWhileIdle);
	}

	private void resetPollIntervals(int[] intervalState, QuizplattformInfoResponseModel model)
	{
		// Both slots return to their constants on every successful response.
		intervalState[0] = REGULAR_POLL_INTERVAL_SECONDS;
		intervalState[1] = LIVE_POLL_INTERVAL_SECONDS;
		// Each info response empties the cache, and mapShowFormats fills it again. logGameShow fires
		// the ready event once the cache size equals the number of show formats. Because the cache
		// is a Set, metadata entries that are equal count only once toward that size.
		mTempShowsCache.clear();
		ExceptionLogger.logInfo(model.toString());
	}

	private SingleSource<QuizplattformInfoResponseModel> interceptInfo(QuizplattformInfoResponseModel model)
	{
		// Interceptors run in registration order, each receiving the previous result; A then B
		// gives B(A(model)).
		for(QuizplattformInfoInterceptor interceptor : new ArrayList<>(mQuizplattformInfoInterceptors))
		{
			model = interceptor.intercept(model);
		}
		return Single.just(model);
	}

	// waits for the next poll, either after the regular interval or on a forced refresh
	private Publisher<?> scheduleNextPoll(int[] intervalState, Flowable<Object> completions)
	{
		// switchMap cancels the wait for an older completion when a new one arrives, so only one
		// timer and refresh subscription is active per pipeline.
		return completions.switchMap(ticks -> delayNextPollFor(this, intervalState, ticks));
	}

	private void notifyReadyIfEmpty(QuizplattformInfoResponseModel model)
	{
		// With no show formats the per-format path never runs, so logGameShow never fires the ready
		// event. This is the only place ready is signalled for an empty list.
		if(model.getShowFormats().isEmpty())
		{
			mReadyEvents.onNext(Boolean.TRUE);
		}
	}

	private void checkShowFormatForUpdates(QuizplattformInfoResponseModel model, ShowFormatResponseModel showFormat)
	{
		// Uses the response base URL for the bundle downloads, not the per-show cluster URL.
		checkGameShowForUpdates(model.getBaseUrl(), showFormat);
	}

	private Publisher<ShowFormatResponseModel> interceptShowFormat(ShowFormatResponseModel showFormat)
	{
		// Same chaining as the info interceptors, applied per show format after its update check
		// and before mapping.
		for(ShowFormatInterceptor interceptor : new ArrayList<>(mShowFormatInterceptors))
		{
			showFormat = interceptor.intercept(showFormat);
		}
		return Flowable.just(showFormat);
	}

	private Publisher<GameShowMetadata> mapShowFormat(QuizplattformInfoResponseModel model, int[] intervalState, ShowFormatResponseModel showFormat)
	{
		// Index 1 of the interval state becomes the live-poll interval; a value of 0 or less
		// disables live polling for this format.
		return mapShowFormatResponse(model.getBaseUrl(), showFormat, intervalState[1]);
	}

	private Publisher<GameShowMetadata> mapShowFormats(int[] intervalState, QuizplattformInfoResponseModel model) throws Exception
	{
		List<ShowFormatResponseModel> showFormats = model.getShowFormats();
		Flowable<ShowFormatResponseModel> showFormatSource = Flowable.fromIterable(showFormats);
		// Each format is checked for updates before interception, so the update check sees the raw
		// server data while the mapped metadata sees intercepted data. flatMap lets formats with
		// live polling keep emitting while later formats are mapped.
		Flowable<GameShowMetadata> metadata = showFormatSource.doOnNext(showFormat -> checkShowFormatForUpdatesFor(this, model, showFormat))
			.flatMap(showFormat -> interceptShowFormatFor(this, showFormat))
			.flatMap(showFormat -> mapShowFormatFor(this, model, intervalState, showFormat));
		// Adding to the cache happens before logGameShow, so its size check counts the current
		// entry.
		Flowable<GameShowMetadata> cached = metadata.doOnNext(mTempShowsCache::add);
		return cached.doOnNext(gameShow -> logGameShowFor(this, model, gameShow));
	}

	private void publishError(Throwable throwable)
	{
		// Logged first, then published; subscribers to getErrorEvents receive it inside the Error
		// wrapper.
		ExceptionLogger.logException(throwable);
		mErrorEvents.onNext(new Error(throwable));
	}

	private Publisher<Throwable> retryAfterDelay(Flowable<Throwable> attempts)
	{
		// Each failure is held for five seconds on the computation scheduler, then published and
		// used as the retry signal. Errors are therefore reported right before the restart, and
		// retries never stop.
		Flowable<Throwable> delayed = attempts.delay(5L, TimeUnit.SECONDS, Schedulers.computation());
		return delayed.doOnNext(throwable -> publishErrorFor(this, throwable));
	}

	private void downloadFaq(String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
		// Each document path from the response's global documents is turned into a URL against the
		// response base URL.
		mContentDownloadManager.downloadHtmlPageIfNotExists(ContentUrlBuilder.HtmlContentPage.FAQ,
			ContentUrlBuilder.buildDocumentUrl(baseUrl, model.getGlobalDocuments().getFaq()));
	}

	private void downloadImprint(String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
		mContentDownloadManager.downloadHtmlPageIfNotExists(ContentUrlBuilder.HtmlContentPage.IMPRINT,
			ContentUrlBuilder.buildDocumentUrl(baseUrl, model.getGlobalDocuments().getImprint()));
	}

	private void downloadPrivacyPolicy(String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
		mContentDownloadManager.downloadHtmlPageIfNotExists(ContentUrlBuilder.HtmlContentPage.PRIVACY,
			ContentUrlBuilder.buildDocumentUrl(baseUrl, model.getGlobalDocuments().getPrivacyPolicy()));
	}

	private void downloadTerms(String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
		mContentDownloadManager.downloadHtmlPageIfNotExists(ContentUrlBuilder.HtmlContentPage.TERMS,
			ContentUrlBuilder.buildDocumentUrl(baseUrl, model.getGlobalDocuments().getTerms()));
	}

	private ObservableSource<Boolean> runContentUpdateAsync(ContentUpdate contentUpdate)
	{
		// defer postpones running the update until subscription, and subscribeOn moves that work
		// to the client scheduler. flatMap in checkForContentUpdates can therefore run the
		// downloads concurrently when the scheduler allows it.
		Observable<Boolean> deferredUpdate = Observable.defer(() -> runContentUpdate(contentUpdate));
		return deferredUpdate.subscribeOn(mScheduler);
	}

	private static GameShowMetadata applyLiveStatus(GameShowMetadata metadata, ShowClusterApi.ShowLiveStatus status)
	{
		// A live show gets countdown 0; otherwise the countdown of the given metadata is kept. All
		// other fields are copied.
		return new GameShowMetadata.Builder(metadata)
			.countdownSeconds(status.isLive() ? 0L : metadata.getCountdownSeconds()).build();
	}

	private static boolean shouldKeepPolling(ShowClusterApi.ShowLiveStatus[] shows, Object tick)
	{
		// The tick is ignored; only the stored status decides. Slot 0 is filled by the status
		// request before its first repeat, so it is set when this runs.
		return !shows[0].shouldStopPoll();
	}

	private Publisher<Long> nextLivePoll(GameShowMetadata metadata, int interval, Object tick)
	{
		// Uses the countdown of the metadata captured when mapping began, not of later updates.
		// Mapping only starts live polling when that countdown is above 0.
		if(metadata.getCountdownSeconds() > 0L)
		{
			long delaySeconds = Math.max(0L, interval);
			return Flowable.timer(delaySeconds, TimeUnit.SECONDS, mScheduler);
		}
		return Flowable.empty();
	}

	/**
	 * The static forwarders from here on take the client as first argument and call the matching
	 * private method; the pipelines' lambdas call these.
	 */
	public static SingleSource<ClientInfo> queryClientInfoFor(GameShowRepositoryClient client)
	{
		return client.queryClientInfo();
	}

	public static Publisher<GameShowMetadata> mapShowFormatsFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model, int[] intervalState) throws Exception
	{
		return client.mapShowFormats(intervalState, model);
	}

	public static void publishErrorFor(GameShowRepositoryClient client, Throwable throwable)
	{
		client.publishError(throwable);
	}

	public static ObservableSource<Boolean> runContentUpdate(ContentUpdate contentUpdate) throws IOException
	{
		return executeContentUpdate(contentUpdate);
	}

	public static SingleSource<ClientInfo> queryFor(GameShowRepositoryClient client)
	{
		return client.query();
	}

	public static GameShowMetadata applyLiveStatusTo(GameShowMetadata metadata, ShowClusterApi.ShowLiveStatus status)
	{
		return applyLiveStatus(metadata, status);
	}

	public static void downloadPrivacyPolicyFor(GameShowRepositoryClient client, String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
		client.downloadPrivacyPolicy(baseUrl, model);
	}

	public static ObservableSource<Boolean> runContentUpdateAsyncFor(GameShowRepositoryClient client, ContentUpdate contentUpdate)
	{
		return client.runContentUpdateAsync(contentUpdate);
	}

	public static SingleSource<QuizplattformInfoResponseModel> interceptInfoFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model)
	{
		return client.interceptInfo(model);
	}

	public static void checkShowFormatForUpdatesFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model, ShowFormatResponseModel showFormat)
	{
		client.checkShowFormatForUpdates(model, showFormat);
	}

	public static void downloadTermsFor(GameShowRepositoryClient client, String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
		client.downloadTerms(baseUrl, model);
	}

	public static void notifyReadyIfEmptyFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model)
	{
		client.notifyReadyIfEmpty(model);
	}

	public static Publisher<?> delayNextPollFor(GameShowRepositoryClient client, int[] intervalState, Object ticks) throws Exception
	{
		return client.delayNextPoll(intervalState, ticks);
	}

	public static ContentUpdate newContentUpdateFor(GameShowRepositoryClient client, ShowFormatResponseModel showFormat, String baseUrl)
	{
		return client.newContentUpdate(baseUrl, showFormat);
	}

	public static Publisher<Throwable> retryAfterDelayFor(GameShowRepositoryClient client, Flowable<Throwable> attempts)
	{
		return client.retryAfterDelay(attempts);
	}

	public static Publisher<?> scheduleNextPollFor(GameShowRepositoryClient client, int[] intervalState, Flowable<Object> completions)
	{
		return client.scheduleNextPoll(intervalState, completions);
	}

	public static void saveTileImageFor(GameShowRepositoryClient client, ShowFormatResponseModel showFormat, String baseUrl) throws IOException
	{
		client.saveTileImage(showFormat, baseUrl);
	}

	public static void cleanOutdatedGameShowsFor(GameShowRepositoryClient client, boolean removeOutdatedShows, QuizplattformInfoResponseModel model)
	{
		client.cleanOutdatedGameShows(model, removeOutdatedShows);
	}

	public static void downloadFaqFor(GameShowRepositoryClient client, String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
		client.downloadFaq(baseUrl, model);
	}

	public static void resetPollIntervalsFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model, int[] intervalState)
	{
		client.resetPollIntervals(intervalState, model);
	}

	public static QuizplattformInfoResponseModel keepInfo(QuizplattformInfoResponseModel model, List results)
	{
		return keepInfoResponse(model, results);
	}

	public static void downloadImprintFor(GameShowRepositoryClient client, String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
		client.downloadImprint(baseUrl, model);
	}

	public static Publisher<GameShowMetadata> mapShowFormatFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model, int[] intervalState, ShowFormatResponseModel showFormat)
	{
		return client.mapShowFormat(model, intervalState, showFormat);
	}

	public static ShowClusterApi.ShowLiveStatus createOfflineLiveStatus(Throwable error)
	{
		return offlineLiveStatus(error);
	}

	public static void storeLiveStatus(ShowClusterApi.ShowLiveStatus[] shows, ShowClusterApi.ShowLiveStatus showLiveStatus)
	{
		setLiveStatus(shows, showLiveStatus);
	}

	public static SingleSource<QuizplattformInfoResponseModel> queryQuizplattformInfoFor(GameShowRepositoryClient client, String gameShowIdWhileIdle, ClientInfo clientInfo)
	{
		return client.queryQuizplattformInfo(gameShowIdWhileIdle, clientInfo);
	}

	public static void logGameShowFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model, GameShowMetadata metadata)
	{
		client.logGameShow(model, metadata);
	}

	public static boolean isPollingActive(ShowClusterApi.ShowLiveStatus[] shows, Object tick)
	{
		return shouldKeepPolling(shows, tick);
	}

	public static Publisher<Long> nextLivePollFor(GameShowRepositoryClient client, GameShowMetadata metadata, int interval, Object tick)
	{
		return client.nextLivePoll(metadata, interval, tick);
	}

	public static Publisher<ShowFormatResponseModel> interceptShowFormatFor(GameShowRepositoryClient client, ShowFormatResponseModel showFormat)
	{
		return client.interceptShowFormat(showFormat);
	}

	public static Publisher<Long> countdownLookupFor(GameShowRepositoryClient client, ShowClusterApi.ShowLiveStatus[] shows, GameShowMetadata metadata, int interval, Flowable<Object> pollTaps) throws Exception
	{
		return client.countdownLookup(shows, metadata, interval, pollTaps);
	}

	public static Single<QuizplattformInfoResponseModel> checkForContentUpdatesFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model) throws Exception
	{
		return client.checkForContentUpdates(model);
	}

	private Single<QuizplattformInfoResponseModel> checkForContentUpdates(QuizplattformInfoResponseModel model) throws Exception
	{
		String baseUrl = model.getBaseUrl();
		// Four document downloads plus one tile download per show format; 3 formats give 7
		// updates, and with no formats only the documents are fetched.
		ContentUpdate[] contentUpdates = {() -> downloadFaqFor(this, baseUrl, model), () -> downloadImprintFor(this, baseUrl, model),
			() -> downloadPrivacyPolicyFor(this, baseUrl, model), () -> downloadTermsFor(this, baseUrl, model)};
		Observable<ContentUpdate> documentUpdates = Observable.fromArray(contentUpdates);
		List<ShowFormatResponseModel> showFormats = model.getShowFormats();
		Observable<ShowFormatResponseModel> showFormatSource = Observable.fromIterable(showFormats);
		Function<ShowFormatResponseModel, ContentUpdate> toTileUpdate = showFormat -> newContentUpdateFor(this, showFormat, baseUrl);
		Observable<ContentUpdate> tileUpdates = showFormatSource.map(toTileUpdate);
		// mergeArray feeds all updates into flatMap, which subscribes to each async run. toList
		// waits for all of them, and the first failure fails the whole Single.
		Observable<Boolean> results = Observable.mergeArray(documentUpdates, tileUpdates).flatMap(update -> runContentUpdateAsyncFor(this, update));
		Single<List<Boolean>> collectedResults = results.toList();
		return collectedResults.map(updateResults -> keepInfo(model, updateResults));
	}

	private void saveTileImage(ShowFormatResponseModel showFormatResponseModel, String baseUrl) throws IOException
	{
		String tileImageUrl = buildTileUrl(baseUrl, showFormatResponseModel);

		// The tile is stored under the show id, which is where mapShowFormatResponse later looks
		// for the local background image.
		mContentDownloadManager.downloadTileImageIfNotExists(showFormatResponseModel.getId(), tileImageUrl);
	}

	private String buildTileUrl(String baseUrl, ShowFormatResponseModel showFormatResponseModel)
	{
		// The configured ratio picks the image set. Because the comparisons are exact, any value
		// other than 1.1, 2, 3 or 4 keeps the getAspect09to1 set.
		final float ratio = mConfigProvider.getTileImageSizeRatio(showFormatResponseModel.getExpandedRatio());

		ShowFormatResponseModel.ImageSet imageSet = showFormatResponseModel.getTileImages().getAspect09to1();
		if(ratio == 1.1f)
		{
			imageSet = showFormatResponseModel.getTileImages().getAspect11to1();
		}
		else if(ratio == 2.0d)
		{
			imageSet = showFormatResponseModel.getTileImages().getAspect2to1();
		}
		else if(ratio == 3.0d)
		{
			imageSet = showFormatResponseModel.getTileImages().getAspect3to1();
		}
		else if(ratio == 4.0d)
		{
			imageSet = showFormatResponseModel.getTileImages().getAspect4to1();
		}

		String imageSuffix;
		// High resolution selects the high image path, otherwise the medium one.
		if(mConfigProvider.isHighResolution())
		{
			imageSuffix = imageSet.getHigh();
		}
		else
		{
			imageSuffix = imageSet.getMedium();
		}

		String tileImageUrl;
		// Paths that already start with the base URL are used as they are; others are appended, so
		// base B and path tiles/a.png give B + tiles/a.png. No separator is inserted between them.
		if(imageSuffix.startsWith(baseUrl))
		{
			tileImageUrl = imageSuffix;
		}
		else
		{
			tileImageUrl = baseUrl + imageSuffix;
		}

		return tileImageUrl;
	}

	private String buildAppBundleUrl(String baseUrl, ShowFormatResponseModel showFormat)
	{
		// Concatenated without a separator, like the tile URL.
		return baseUrl + showFormat.getWebPackage().getPath();
	}

	private String buildAssetsBundleUrl(String baseUrl, ShowFormatResponseModel showFormat)
	{
		// The same resolution flag sets the stored quality to hi or lo, so the asset bundle
		// matches that field.
		if(mConfigProvider.isHighResolution())
		{
			return baseUrl + showFormat.getHiresAssetPackage().getPath();
		}
		return baseUrl + showFormat.getLoresAssetPackage().getPath();
	}

	private int getShowColor(ShowFormatResponseModel showFormat)
	{
		try
		{
			// Accepts hex with or without one leading #; #FF8800 parses to 16746496. A null color,
			// invalid digits, or a value above Integer.MAX_VALUE such as eight-digit FFFFFFFF
			// throws and yields -1.
			return Integer.parseInt(showFormat.getColor().replaceFirst("^#", ""), 16);
		}
		catch(Exception e)
		{
			ExceptionLogger.logException(e);
			return -1;
		}
	}

	private Flowable<GameShowMetadata> mapShowFormatResponse(String cdnUrl, ShowFormatResponseModel showFormat, int liveInterval)
	{
		GameShowMetadata storedMetadata = mQuizplattformStorage.findGameShowById(showFormat.getId());
		// Starting from stored metadata keeps the fields this mapping does not set; a show never
		// stored starts from its id only.
		GameShowMetadata.Builder builder = storedMetadata == null ? new GameShowMetadata.Builder(showFormat.getId())
			: new GameShowMetadata.Builder(storedMetadata);
		// The background image is the local tile path if the tile already exists, else null.
		URI tileImagePathIfExists = mContentDownloadManager.getTileImagePathIfExists(showFormat.getId());
		GameShowMetadata metadata = builder.name(showFormat.getName()).message(showFormat.getMessage())
			.backgroundImageUrl(tileImagePathIfExists != null ? tileImagePathIfExists.toString() : null)
			.countdownSeconds(showFormat.getCountdownSeconds()).countdownVisible(showFormat.isCountdownVisible())
			.index(showFormat.getIndex()).cdnUrl(cdnUrl).clusterUrl(showFormat.getBaseUrl())
			.expandedRatio(showFormat.getExpandedRatio()).quality(mConfigProvider.isHighResolution() ? "hi" : "lo")
			.color(getShowColor(showFormat)).targetAppVersion(showFormat.getAppVersion())
			.targetAssetsVersion(showFormat.getAssetsVersion()).hasSweepstake(showFormat.getHasSweepstake())
			.ssv(showFormat.getSSV()).build();
		// Saved before any live polling, so storage holds the server countdown rather than the
		// live-adjusted one.
		mQuizplattformStorage.saveGameShow(metadata);

		// shows starting soon get their live status polled from the show cluster
		if(showFormat.getBaseUrl() != null && liveInterval > 0 && showFormat.getCountdownSeconds() < START_LIVE_POLL_COUNTDOWN && showFormat.getCountdownSeconds() > 0)
		{
			// A one-element array lets the status callback and the repeat handler share the latest
			// status.
			ShowClusterApi.ShowLiveStatus[] liveStatus = {null};
			Single<ShowClusterApi.ShowLiveStatus> live = mShowClusterApi.isLive(showFormat.getBaseUrl());
			Function<Throwable, ShowClusterApi.ShowLiveStatus> offlineFallback = GameShowRepositoryClient::createOfflineLiveStatus;
			Single<ShowClusterApi.ShowLiveStatus> liveOrOffline = live.onErrorReturn(offlineFallback);
			Single<ShowClusterApi.ShowLiveStatus> storedStatus = liveOrOffline.doOnSuccess(status -> storeLiveStatus(liveStatus, status));
			Single<GameShowMetadata> updatedMetadata = storedStatus.map(status -> applyLiveStatusTo(metadata, status));
			Function<Flowable<Object>, Publisher<?>> repeatHandler = pollTaps -> countdownLookupFor(this, liveStatus, metadata, liveInterval, pollTaps);
			Flowable<GameShowMetadata> metadataFlowable = updatedMetadata.toFlowable();
			Flowable<GameShowMetadata> livePolls = metadataFlowable.repeatWhen(repeatHandler);
			// Emits the saved metadata at once, then one updated metadata per live-status response
			// until the stop condition holds.
			return Flowable.concat(Flowable.just(metadata), livePolls);
		}
		return Flowable.just(metadata);
	}

	private void fillCache()
	{
		// Called from the constructor after the assets updater is initialized; these entries stay
		// until the first info response clears them.
		for(String gameShowId : mQuizplattformStorage.getInstalledGameShowIds())
		{
			mTempShowsCache.add(mQuizplattformStorage.findGameShowById(gameShowId));
		}
	}

	private void cleanOutdatedGameShows(QuizplattformInfoResponseModel model, boolean removeOutdatedShows)
	{
		if(removeOutdatedShows)
		{
			checkForOutdatedGameShows(model.getShowFormats());
		}
	}

	private void checkForOutdatedGameShows(List<ShowFormatResponseModel> fetchedShows)
	{
		// The obsolete set is installed ids minus fetched ids: installed {a, b, c} and fetched {a,
		// c} leave {b}, which is announced and deleted. An empty fetched list removes every
		// installed show.
		HashSet<String> obsoleteShowsIds = new HashSet<>(this.mQuizplattformStorage.getInstalledGameShowIds());

		for(ShowFormatResponseModel fetchedShow : fetchedShows)
		{
			obsoleteShowsIds.remove(fetchedShow.getId());
		}

		for(String obsoleteId : obsoleteShowsIds)          // the remainder are obsolete, so we can remove them
		{
			// The id is published before the delete call runs.
			mRemovedGameShowIds.onNext(obsoleteId);

			mQuizplattformStorage.deleteGameShow(obsoleteId); // remove all data from storage
		}
	}

	private void checkGameShowForUpdates(String baseUrl, ShowFormatResponseModel showFormat)
	{
		ExceptionLogger.logInfo("Checking game show for updates. baseUrl: %s, model %s", baseUrl, showFormat);

		// The integrity check is skipped while an update for this show is in flight, so a show
		// being updated is never deleted here.
		if(!isUpdateInFlight(showFormat.getId()) && mQuizplattformStorage.checkIntegrity(showFormat.getId(), true) != GameShowIntegrityChecker.IntegrityCheckResult.OK)
		{
			// There are no updates in flight, but there is something wrong in the game show:
			// Remove it and reinstall.
			ExceptionLogger.logInfo("%s: There are no updates in flight, but integrity check failed -> removing the app for clean install", showFormat.getId());
			mQuizplattformStorage.deleteGameShow(showFormat.getId());
		}

		// App and asset checks run on every poll, whether or not the show was just deleted.
		mGameShowAssetsUpdater.checkAppUpdate(buildAppBundleUrl(baseUrl, showFormat), showFormat.getId(), showFormat.getAppVersion());

		mGameShowAssetsUpdater.checkAssetsUpdate(buildAssetsBundleUrl(baseUrl, showFormat), showFormat.getId(), showFormat.getAssetsVersion());
	}

	public ContentDownloadManager getContentDownloadManager()
	{
		return this.mContentDownloadManager;
	}

	/**
	 * Supplies device settings read during polling: client info per request, the tile ratio per
	 * format, and the resolution choice for tiles, asset bundles and the stored quality.
	 */
	public interface ConfigProvider
	{
		float getTileImageSizeRatio(float providedExpandedRatio);

		ClientInfo getClientInfo();

		boolean isHighResolution();
	}

	public static class Error
	{
		/**
		 * The failure exactly as it reached publishError.
		 */
		private final Throwable mThrowable;

		public Error(Throwable throwable)
		{
			mThrowable = throwable;
		}

		public Throwable getThrowable()
		{
			return mThrowable;
		}
	}

	public interface ShowFormatInterceptor
	{
		/**
		 * Returns the model to continue with, which may be the same instance or another one.
		 */
		ShowFormatResponseModel intercept(ShowFormatResponseModel showFormat);
	}

	public interface QuizplattformInfoInterceptor
	{
		/**
		 * Receives the whole info response before any downloads, so changes here affect downloads,
		 * removals and mapping alike.
		 */
		QuizplattformInfoResponseModel intercept(QuizplattformInfoResponseModel showFormat);
	}

	public interface ContentUpdate
	{
		/**
		 * A download step that can fail with IOException; such a failure fails the content check
		 * for that poll.
		 */
		void run() throws IOException;
	}
}
