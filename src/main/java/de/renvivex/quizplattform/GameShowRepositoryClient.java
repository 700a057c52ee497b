package de.renvivex.quizplattform;

import J0.t_2;

import U2.T_2;
import U2.i_2;
import U2.l_2;

import b3.b_2;

import com.google.firebase.messaging.o_2;
import com.google.firebase.messaging.x_2;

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

import okhttp3.u;

import retrofit2.E_2;

/**
 * Polls the quizplattform info API and keeps the locally installed game shows in sync with it.
 */
public class GameShowRepositoryClient
{
	/**
	 * All intervals are in seconds.
	 */
	private static final int REGULAR_POLL_INTERVAL_SECONDS = 60;
	private static final int LIVE_POLL_INTERVAL_SECONDS = 10;
	/**
	 * 5 minutes = 300 seconds. The upper bound of the countdown range that starts live polling.
	 */
	private static final int START_LIVE_POLL_COUNTDOWN = 60 * 5;

	private final QuizplattformApi mQuizplattformApi;
	private final QuizplattformStorage mQuizplattformStorage;

	private final GameShowAssetsUpdater mGameShowAssetsUpdater;
	private final b3.c_2 mRemovedGameShowIds = new b_2();
	private final b3.c_2 mReadyEvents = new b_2();
	private final b3.c_2 mErrorEvents = new b_2();
	private final b3.c_2 mRefreshSubject = new b_2();    // used for triggering a refresh

	/**
	 * Written by the poll pipeline on mScheduler and read by hasCachedData from callers' threads,
	 * hence synchronized.
	 */
	private final Set<GameShowMetadata> mTempShowsCache = Collections.synchronizedSet(new HashSet<>(5));
	private final List<QuizplattformInfoInterceptor> mQuizplattformInfoInterceptors = Collections.synchronizedList(new ArrayList<>());
	private final List<ShowFormatInterceptor> mShowFormatInterceptors = Collections.synchronizedList(new ArrayList<>());

	private final io.reactivex.g_2 mScheduler;
	private final ConfigProvider mConfigProvider;
	private final ShowClusterApi mShowClusterApi;
	private final ContentDownloadManager mContentDownloadManager;

	public GameShowRepositoryClient(u client, String baseUrl, QuizplattformStorage quizplattformStorage, GameShowAssetsUpdater gameShowAssetsUpdater, ConfigProvider configProvider, ContentDownloadManager contentDownloadManager)
	{
		this(createQuizplattformApi(client, baseUrl),
			new HttpShowClusterApi(client), quizplattformStorage, gameShowAssetsUpdater, a3.e.b, configProvider, contentDownloadManager);
	}

	public GameShowRepositoryClient(QuizplattformApi quizplattformApi, ShowClusterApi showClusterApi, QuizplattformStorage quizplattformStorage, GameShowAssetsUpdater gameShowAssetsUpdater, io.reactivex.g_2 scheduler, ConfigProvider configProvider, ContentDownloadManager contentDownloadManager)
	{
		mQuizplattformApi = quizplattformApi;
		mShowClusterApi = showClusterApi;
		mQuizplattformStorage = quizplattformStorage;
		mGameShowAssetsUpdater = gameShowAssetsUpdater;
		mScheduler = scheduler;
		mConfigProvider = configProvider;
		mContentDownloadManager = contentDownloadManager;

		mGameShowAssetsUpdater.init(showClusterApi, quizplattformStorage);
		// Seeds the cache from storage, so hasCachedData and the first emission of getGameShows
		// reflect installed shows before any network response.
		fillCache();
	}

	private static QuizplattformApi createQuizplattformApi(u client, String baseUrl)
	{
		t_2 retrofitBuilder = new t_2(8);
		E_2.b(client, "client == null");
		retrofitBuilder.e = client;
		((ArrayList) retrofitBuilder.h).add(new R3.g_2());
		((ArrayList) retrofitBuilder.g).add(new S3.a_2(new com.google.gson.l_2()));
		retrofitBuilder.a(baseUrl);
		return (QuizplattformApi) retrofitBuilder.b().i(QuizplattformApi.class);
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
	public io.reactivex.c_2 getRemovedGameShowIds()
	{
		return mRemovedGameShowIds;
	}

	public io.reactivex.c_2 getReadyEvents()
	{
		return mReadyEvents;
	}

	public io.reactivex.c_2 getErrorEvents()
	{
		return mErrorEvents;
	}

	/**
	 * Get the publisher (aka 'observable') which will notify observers (aka 'subscribers') about
	 * changes in the available game shows.
	 */
	public io.reactivex.a_2 getGameShows()
	{
		return getGameShows(null, true);
	}

	public void forcePollRequest()
	{
		((b_2) mRefreshSubject).e(Boolean.TRUE);
	}

	public void forceGameShowReinstall(String showId)
	{
		// Deleting before the forced poll means that poll runs against storage without this show.
		mQuizplattformStorage.deleteGameShow(showId);
		forcePollRequest();
	}

	/**
	 * Returns gameshow list publisher. A given game show id is passed along with the info request.
	 */
	public io.reactivex.a_2 getGameShows(String gameShowIdWhileIdle, boolean removeOutdatedShows)
	{
		// Mutable poll intervals shared by the lambdas of one pipeline: index 0 is the regular
		// interval (60 s) and index 1 is the live interval (10 s). Every info response resets both
		// in resetPollIntervals. Each call to getGameShows gets its own array.
		int[] intervalState = {REGULAR_POLL_INTERVAL_SECONDS, LIVE_POLL_INTERVAL_SECONDS}; // 0 index holds regular, 1 index holds live

		V2.d_2 infoRequest;
		// Without an id the plain info request is used. With one, the id is passed along to
		// getInfo through queryQuizplattformInfo.
		if(gameShowIdWhileIdle == null)
		{
			V2.a_2 clientInfoSource = new V2.a_2(0, new ClientInfoSupplier(this, 0));
			infoRequest = new V2.d_2(clientInfoSource, new CapturedValueLambda(1, mQuizplattformApi), 0);
		}
		else
		{
			V2.a_2 clientInfoSource = new V2.a_2(0, new ClientInfoSupplier(this, 1));
			infoRequest = new V2.d_2(clientInfoSource, new UrlBoundLambda(this, gameShowIdWhileIdle, 0), 0);
		}

		V2.b_2 resetIntervals = new V2.b_2(infoRequest, new PollIntervalLambda(this, intervalState, 2));
		V2.d_2 intercepted = new V2.d_2(resetIntervals, new RepositoryLambda(this, 2), 0);
		V2.d_2 contentChecked = new V2.d_2(intercepted, new RepositoryLambda(this, 3), 0);
		PollIntervalLambda repeatHandler = new PollIntervalLambda(this, intervalState, 3);
		U2.c_2 infoFlowable = new U2.c_2(5, contentChecked);
		l_2 repeated = new l_2(infoFlowable, repeatHandler, 2);
		U2.h_2 outdatedRemoved = new U2.h_2(repeated, new x_2(this, removeOutdatedShows));
		io.reactivex.a_2 gameShows = new U2.h_2(outdatedRemoved, new RepositoryLambda(this, 4)).m(new PollIntervalLambda(this, intervalState, 1));
		l_2 withErrorHandling = new l_2(gameShows, new RepositoryLambda(this, 1), 3);
		R2.b_2.a(mScheduler, "scheduler is null");
		l_2 offWorkerThread = new l_2(withErrorHandling, mScheduler, 4);
		R2.b_2.a(mTempShowsCache, "source is null");
		// The cache snapshot from storage or the previous response is the first source, followed
		// by the polling pipeline.
		return io.reactivex.a_2.b(new U2.c_2(2, mTempShowsCache), offWorkerThread);
	}

	//extracted lambdas

	private ContentUpdate newContentUpdate(String baseUrl, ShowFormatResponseModel it) {
		return new ContentUpdateTask(this, it, baseUrl);
	}

	private static io.reactivex.d_2 qContentUpdate(ContentUpdate contentUpdate) throws IOException {
		contentUpdate.run();
		// Runs the update synchronously. TRUE is emitted only if run() returned without an
		// IOException.
		return new io.reactivex.internal.operators.observable.k_2(Boolean.TRUE);
	}

	private static ShowClusterApi.ShowLiveStatus apply(Throwable error) {
		// Any lookup error becomes a fixed status value instead of being rethrown.
		return new ShowClusterApi.ShowLiveStatus(false, true);
	}

	private static void accept1(ShowClusterApi.ShowLiveStatus[] shows, ShowClusterApi.ShowLiveStatus showLiveStatus) {
		shows[0] = showLiveStatus;
	}

	private void accept2(QuizplattformInfoResponseModel infoModel, GameShowMetadata mGameShowMetadata) {
		ExceptionLogger.logInfo(mGameShowMetadata.toString());
		// Logs each emitted show. Signals ready once every show format of this response is in the
		// cache.
		if (mTempShowsCache.size() == infoModel.getShowFormats().size())
		{
			((b_2) mReadyEvents).e(Boolean.TRUE);
		}
	}

	private static QuizplattformInfoResponseModel keep(QuizplattformInfoResponseModel mInfoResponse, List results) {
		return mInfoResponse;
	}

	private Q3.a_2 tApply(int[] intervals, Object ticks) throws Exception {
		io.reactivex.a_2 refreshes = mRefreshSubject.c(mScheduler).h(4);
		// The regular wait comes from index 0 (60 s unless changed). Values on mRefreshSubject,
		// emitted by forcePollRequest, are the other source here.
		long delaySeconds = intervals[0];
		TimeUnit unit = TimeUnit.SECONDS;
		R2.b_2.a(unit, "unit is null");
		R2.b_2.a(mScheduler, "scheduler is null");
		// Math.max clamps a negative interval to zero.
		return io.reactivex.a_2.h(refreshes, new T_2(Math.max(0L, delaySeconds), mScheduler));
	}

	private Q3.a_2 countdownLookup(ShowClusterApi.ShowLiveStatus[] shows, GameShowMetadata mGameShowMetadata, int newInterval, io.reactivex.a_2 pollTaps) throws Exception {
		return new l_2(pollTaps, new LiveStatusLambda(shows), 0)
			.c(new com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2(newInterval, this, mGameShowMetadata));
	}

	private io.reactivex.j query()
	{
		return io.reactivex.h_2.a(mConfigProvider.getClientInfo());
	}

	private io.reactivex.j queryClientInfo()
	{
		return io.reactivex.h_2.a(mConfigProvider.getClientInfo());
	}

	private io.reactivex.j queryQuizplattformInfo(final String gameShowIdWhileIdle, final ClientInfo clientInfo)
	{
		return mQuizplattformApi.getInfo(clientInfo, gameShowIdWhileIdle);
	}

	private void resetPollIntervals(int[] intervalState, QuizplattformInfoResponseModel model)
	{
		intervalState[0] = REGULAR_POLL_INTERVAL_SECONDS;
		intervalState[1] = LIVE_POLL_INTERVAL_SECONDS;
		// Each info response empties the cache, and mapShowFormats fills it again. accept2 fires
		// the ready event once the cache size equals the number of show formats. Because the cache
		// is a Set, metadata entries that are equal count only once toward that size.
		mTempShowsCache.clear();
		ExceptionLogger.logInfo(model.toString());
	}

	private io.reactivex.j interceptInfo(QuizplattformInfoResponseModel model)
	{
		// Iterating a copy keeps add/remove calls from other threads from breaking the loop.
		// Iterating a synchronizedList directly would need manual locking. Interceptors run in
		// registration order, and each one receives the previous one's result.
		for(QuizplattformInfoInterceptor interceptor : new ArrayList<>(mQuizplattformInfoInterceptors))
		{
			model = interceptor.intercept(model);
		}
		return io.reactivex.h_2.a(model);
	}

	// waits for the next poll, either after the regular interval or on a forced refresh
	private Q3.a_2 scheduleNextPoll(int[] intervalState, io.reactivex.a_2 completions)
	{
		return completions.m(new PollIntervalLambda(this, intervalState, 0));
	}

	private void notifyReadyIfEmpty(QuizplattformInfoResponseModel model)
	{
		// With no show formats the per-format path never runs, so accept2 never fires the ready
		// event. This is the only place ready is signalled for an empty list.
		if(model.getShowFormats().isEmpty())
		{
			((b_2) mReadyEvents).e(Boolean.TRUE);
		}
	}

	private void checkShowFormatForUpdates(QuizplattformInfoResponseModel model, ShowFormatResponseModel showFormat)
	{
		checkGameShowForUpdates(model.getBaseUrl(), showFormat);
	}

	private Q3.a_2 interceptShowFormat(ShowFormatResponseModel showFormat)
	{
		// Iterates a copy for the same reason as interceptInfo. The result of the last interceptor
		// is the one emitted.
		for(ShowFormatInterceptor interceptor : new ArrayList<>(mShowFormatInterceptors))
		{
			showFormat = interceptor.intercept(showFormat);
		}
		int bufferSize = io.reactivex.a_2.c;
		R2.b_2.a(showFormat, "item is null");
		return new U2.x_2(showFormat);
	}

	private Q3.a_2 mapShowFormat(QuizplattformInfoResponseModel model, int[] intervalState, ShowFormatResponseModel showFormat)
	{
		return mapShowFormatResponse(model.getBaseUrl(), showFormat, intervalState[1]);
	}

	private Q3.a_2 mapShowFormats(int[] intervalState, QuizplattformInfoResponseModel model) throws Exception
	{
		List<ShowFormatResponseModel> showFormats = model.getShowFormats();
		int bufferSize = io.reactivex.a_2.c;
		R2.b_2.a(showFormats, "source is null");
		U2.c_2 showFormatSource = new U2.c_2(2, showFormats);
		io.reactivex.a_2 metadata = new U2.h_2(showFormatSource, new InfoModelLambda(this, model, 1))
			.c(new RepositoryLambda(this, 6))
			.c(showFormat -> mapShowFormatFor(this, model, intervalState, (ShowFormatResponseModel) showFormat));
		U2.h_2 cached = new U2.h_2(metadata, new CapturedValueLambda(0, mTempShowsCache));
		return new U2.h_2(cached, new InfoModelLambda(this, model, 0));
	}

	private void publishError(Throwable throwable)
	{
		// Errors are logged and then published wrapped in Error. No exception is thrown to the
		// caller.
		ExceptionLogger.logException(throwable);
		((b_2) mErrorEvents).e(new Error(throwable));
	}

	private Q3.a_2 retryAfterDelay(io.reactivex.a_2 attempts)
	{
		TimeUnit unit = TimeUnit.SECONDS;
		io.reactivex.g_2 delayScheduler = a3.e.a;
		R2.b_2.a(unit, "unit is null");
		R2.b_2.a(delayScheduler, "scheduler is null");
		// Failed polls are retried after a fixed 5 seconds.
		U2.e delayed = new U2.e(attempts, Math.max(0L, 5L), delayScheduler);
		return new U2.h_2(delayed, new RepositoryLambda(this, 5));
	}

	private void downloadFaq(String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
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

	private io.reactivex.d_2 runContentUpdateAsync(ContentUpdate contentUpdate)
	{
		R3.d_2 deferredUpdate = new R3.d_2(1, new ContentUpdateCallable(contentUpdate));
		R2.b_2.a(mScheduler, "scheduler is null");
		return new io.reactivex.internal.operators.observable.c_2(deferredUpdate, mScheduler, 2);
	}

	private static GameShowMetadata applyLiveStatus(GameShowMetadata metadata, ShowClusterApi.ShowLiveStatus status)
	{
		// A live show gets countdown 0. Otherwise the countdown from the stored metadata is kept.
		return new GameShowMetadata.Builder(metadata)
			.countdownSeconds(status.isLive() ? 0L : metadata.getCountdownSeconds()).build();
	}

	private static boolean shouldKeepPolling(ShowClusterApi.ShowLiveStatus[] shows, Object tick)
	{
		// shows[0] must already hold a status here. It is null until the first live lookup has
		// been stored.
		return !shows[0].shouldStopPoll();
	}

	private Q3.a_2 nextLivePoll(GameShowMetadata metadata, int interval, Object tick)
	{
		// Only a positive countdown schedules another live check after `interval` seconds, e.g. 10
		// with the default live interval.
		if(metadata.getCountdownSeconds() > 0L)
		{
			TimeUnit unit = TimeUnit.SECONDS;
			int bufferSize = io.reactivex.a_2.c;
			R2.b_2.a(unit, "unit is null");
			R2.b_2.a(mScheduler, "scheduler is null");
			// Clamped so a negative interval becomes an immediate delay.
			long delaySeconds = Math.max(0L, interval);
			return new T_2(delaySeconds, mScheduler);
		}
		int bufferSize = io.reactivex.a_2.c;
		return i_2.d;
	}

	public static io.reactivex.j queryClientInfoFor(GameShowRepositoryClient client)
	{
		return client.queryClientInfo();
	}

	public static Q3.a_2 mapShowFormatsFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model, int[] intervalState) throws Exception
	{
		return client.mapShowFormats(intervalState, model);
	}

	public static void publishErrorFor(GameShowRepositoryClient client, Throwable throwable)
	{
		client.publishError(throwable);
	}

	public static io.reactivex.d_2 runContentUpdate(ContentUpdate contentUpdate) throws IOException
	{
		return qContentUpdate(contentUpdate);
	}

	public static io.reactivex.j queryFor(GameShowRepositoryClient client)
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

	public static io.reactivex.d_2 runContentUpdateAsyncFor(GameShowRepositoryClient client, ContentUpdate contentUpdate)
	{
		return client.runContentUpdateAsync(contentUpdate);
	}

	public static io.reactivex.j interceptInfoFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model)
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

	public static Q3.a_2 delayNextPollFor(GameShowRepositoryClient client, int[] intervalState, Object ticks) throws Exception
	{
		return client.tApply(intervalState, ticks);
	}

	public static ContentUpdate newContentUpdateFor(GameShowRepositoryClient client, ShowFormatResponseModel showFormat, String baseUrl)
	{
		return client.newContentUpdate(baseUrl, showFormat);
	}

	public static Q3.a_2 retryAfterDelayFor(GameShowRepositoryClient client, io.reactivex.a_2 attempts)
	{
		return client.retryAfterDelay(attempts);
	}

	public static Q3.a_2 scheduleNextPollFor(GameShowRepositoryClient client, int[] intervalState, io.reactivex.a_2 completions)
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
		return keep(model, results);
	}

	public static void downloadImprintFor(GameShowRepositoryClient client, String baseUrl, QuizplattformInfoResponseModel model) throws IOException
	{
		client.downloadImprint(baseUrl, model);
	}

	public static Q3.a_2 mapShowFormatFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model, int[] intervalState, ShowFormatResponseModel showFormat)
	{
		return client.mapShowFormat(model, intervalState, showFormat);
	}

	public static ShowClusterApi.ShowLiveStatus createOfflineLiveStatus(Throwable error)
	{
		return apply(error);
	}

	public static void storeLiveStatus(ShowClusterApi.ShowLiveStatus[] shows, ShowClusterApi.ShowLiveStatus showLiveStatus)
	{
		accept1(shows, showLiveStatus);
	}

	public static io.reactivex.j queryQuizplattformInfoFor(GameShowRepositoryClient client, String gameShowIdWhileIdle, ClientInfo clientInfo)
	{
		return client.queryQuizplattformInfo(gameShowIdWhileIdle, clientInfo);
	}

	public static void logGameShowFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model, GameShowMetadata metadata)
	{
		client.accept2(model, metadata);
	}

	public static boolean isPollingActive(ShowClusterApi.ShowLiveStatus[] shows, Object tick)
	{
		return shouldKeepPolling(shows, tick);
	}

	public static Q3.a_2 nextLivePollFor(GameShowRepositoryClient client, GameShowMetadata metadata, int interval, Object tick)
	{
		return client.nextLivePoll(metadata, interval, tick);
	}

	public static Q3.a_2 interceptShowFormatFor(GameShowRepositoryClient client, ShowFormatResponseModel showFormat)
	{
		return client.interceptShowFormat(showFormat);
	}

	public static Q3.a_2 countdownLookupFor(GameShowRepositoryClient client, ShowClusterApi.ShowLiveStatus[] shows, GameShowMetadata metadata, int interval, io.reactivex.a_2 pollTaps) throws Exception
	{
		return client.countdownLookup(shows, metadata, interval, pollTaps);
	}

	public static io.reactivex.h_2 checkForContentUpdatesFor(GameShowRepositoryClient client, QuizplattformInfoResponseModel model) throws Exception
	{
		return client.checkForContentUpdates(model);
	}

	private io.reactivex.h_2<QuizplattformInfoResponseModel> checkForContentUpdates(QuizplattformInfoResponseModel model) throws Exception
	{
		String baseUrl = model.getBaseUrl();
		// Four document tasks (indexes 0 to 3) plus one tile update per show format, all started
		// from the same baseUrl.
		ContentUpdate[] contentUpdates = {new ContentUpdateTask(this, baseUrl, model, 0), new ContentUpdateTask(this, baseUrl, model, 1),
			new ContentUpdateTask(this, baseUrl, model, 2), new ContentUpdateTask(this, baseUrl, model, 3)};
		R3.d_2 documentUpdates = new R3.d_2(2, contentUpdates);
		List<ShowFormatResponseModel> showFormats = model.getShowFormats();
		R2.b_2.a(showFormats, "source is null");
		R3.d_2 showFormatSource = new R3.d_2(3, showFormats);
		UrlBoundLambda toTileUpdate = new UrlBoundLambda(this, baseUrl, 1);
		io.reactivex.d_2[] updateSources = {documentUpdates, new io.reactivex.internal.operators.observable.c_2(showFormatSource, toTileUpdate, 1)};
		io.reactivex.c_2 results = new R3.d_2(2, updateSources).b(R2.b_2.a, 2).b(new RepositoryLambda(this, 0), Integer.MAX_VALUE);
		R2.b_2.b(16, "capacityHint");
		V2.b_2 collectedResults = new V2.b_2(results);
		return new V2.d_2(collectedResults, new CapturedValueLambda(3, model), 1);
	}

	private void saveTileImage(ShowFormatResponseModel showFormatResponseModel, String baseUrl) throws IOException
	{
		String tileImageUrl = buildTileUrl(baseUrl, showFormatResponseModel);

		mContentDownloadManager.downloadTileImageIfNotExists(showFormatResponseModel.getId(), tileImageUrl);
	}

	private String buildTileUrl(String baseUrl, ShowFormatResponseModel showFormatResponseModel)
	{
		// The config may map the server's expanded ratio to one of the supported tile ratios.
		final float ratio = mConfigProvider.getTileImageSizeRatio(showFormatResponseModel.getExpandedRatio());

		ShowFormatResponseModel.ImageSet imageSet = showFormatResponseModel.getTileImages().getAspect09to1();
		// Ratios are compared exactly, so any value other than 1.1, 2, 3 or 4 keeps the 0.9:1
		// image set. 1.1 must stay a float literal: 1.1f widened to double is not equal to 1.1d,
		// so comparing against 1.1d would never match. 2.0, 3.0 and 4.0 are exact in both types,
		// so the double literals still match.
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
		if(mConfigProvider.isHighResolution())
		{
			imageSuffix = imageSet.getHigh();
		}
		else
		{
			imageSuffix = imageSet.getMedium();
		}

		String tileImageUrl;
		// Image paths that already start with baseUrl are used as they are. Anything else is
		// combined with baseUrl.
		if(imageSuffix.startsWith(baseUrl))
		{
			tileImageUrl = imageSuffix;
		}
		else
		{
			tileImageUrl = G2.c_2.m(baseUrl, imageSuffix);
		}

		return tileImageUrl;
	}

	private String buildAppBundleUrl(String baseUrl, ShowFormatResponseModel showFormat)
	{
		return G2.c_2.m(baseUrl, showFormat.getWebPackage().getPath());
	}

	private String buildAssetsBundleUrl(String baseUrl, ShowFormatResponseModel showFormat)
	{
		if(mConfigProvider.isHighResolution())
		{
			return G2.c_2.m(baseUrl, showFormat.getHiresAssetPackage().getPath());
		}
		return G2.c_2.m(baseUrl, showFormat.getLoresAssetPackage().getPath());
	}

	private int getShowColor(ShowFormatResponseModel showFormat)
	{
		try
		{
			// Parses "#RRGGBB" as hex, e.g. "#FF8800" becomes 0xFF8800 = 16746496. An eight-digit
			// value such as "FF112233" exceeds Integer.MAX_VALUE and throws, as does a null color.
			// Both cases are logged and yield -1.
			return Integer.parseInt(showFormat.getColor().replaceFirst("^#", ""), 16);
		}
		catch(Exception e)
		{
			ExceptionLogger.logException(e);
			return -1;
		}
	}

	private io.reactivex.a_2 mapShowFormatResponse(String cdnUrl, ShowFormatResponseModel showFormat, int liveInterval)
	{
		GameShowMetadata storedMetadata = mQuizplattformStorage.findGameShowById(showFormat.getId());
		// Building from stored metadata keeps any fields not overwritten below.
		GameShowMetadata.Builder builder = storedMetadata == null ? new GameShowMetadata.Builder(showFormat.getId())
			: new GameShowMetadata.Builder(storedMetadata);
		URI tileImagePathIfExists = mContentDownloadManager.getTileImagePathIfExists(showFormat.getId());
		GameShowMetadata metadata = builder.name(showFormat.getName()).message(showFormat.getMessage())
			.backgroundImageUrl(tileImagePathIfExists != null ? tileImagePathIfExists.toString() : null)
			.countdownSeconds(showFormat.getCountdownSeconds()).countdownVisible(showFormat.isCountdownVisible())
			.index(showFormat.getIndex()).cdnUrl(cdnUrl).clusterUrl(showFormat.getBaseUrl())
			.expandedRatio(showFormat.getExpandedRatio()).quality(mConfigProvider.isHighResolution() ? "hi" : "lo")
			.color(getShowColor(showFormat)).targetAppVersion(showFormat.getAppVersion())
			.targetAssetsVersion(showFormat.getAssetsVersion()).hasSweepstake(showFormat.getHasSweepstake())
			.ssv(showFormat.getSSV()).build();
		// The merged metadata is saved before it is emitted, so storage and subscribers see the
		// same values.
		mQuizplattformStorage.saveGameShow(metadata);

		// shows starting soon get their live status polled from the show cluster
		if(showFormat.getBaseUrl() != null && liveInterval > 0 && showFormat.getCountdownSeconds() < START_LIVE_POLL_COUNTDOWN && showFormat.getCountdownSeconds() > 0)
		{
			// A one-element array lets the live status be written by one step and read by
			// shouldKeepPolling in another. It holds null until the first status arrives.
			ShowClusterApi.ShowLiveStatus[] liveStatus = {null};
			io.reactivex.h_2<ShowClusterApi.ShowLiveStatus> live = mShowClusterApi.isLive(showFormat.getBaseUrl());
			o_2 offlineFallback = new o_2(3);
			V2.a_2 liveOrOffline = new V2.a_2(live, offlineFallback);
			V2.b_2 storedStatus = new V2.b_2(liveOrOffline, new LiveStatusLambda(liveStatus));
			V2.d_2 updatedMetadata = new V2.d_2(storedStatus, new CapturedValueLambda(2, metadata), 1);
			P2.b_2 repeatHandler = pollTaps -> countdownLookupFor(this, liveStatus, metadata, liveInterval, (io.reactivex.a_2) pollTaps);
			U2.c_2 metadataFlowable = new U2.c_2(5, updatedMetadata);
			l_2 livePolls = new l_2(metadataFlowable, repeatHandler, 2);
			R2.b_2.a(metadata, "item is null");
			return io.reactivex.a_2.b(new U2.x_2(metadata), livePolls);
		}
		int bufferSize = io.reactivex.a_2.c;
		R2.b_2.a(metadata, "item is null");
		return new U2.x_2(metadata);
	}

	private void fillCache()
	{
		for(String gameShowId : mQuizplattformStorage.getInstalledGameShowIds())
		{
			mTempShowsCache.add(mQuizplattformStorage.findGameShowById(gameShowId));
		}
	}

	private void cleanOutdatedGameShows(QuizplattformInfoResponseModel model, boolean removeOutdatedShows)
	{
		// Outdated shows are removed only when the caller asked for it. getGameShows() always
		// asks.
		if(removeOutdatedShows)
		{
			checkForOutdatedGameShows(model.getShowFormats());
		}
	}

	private void checkForOutdatedGameShows(List<ShowFormatResponseModel> fetchedShows)
	{
		HashSet<String> obsoleteShowsIds = new HashSet<>(this.mQuizplattformStorage.getInstalledGameShowIds());

		for(ShowFormatResponseModel fetchedShow : fetchedShows)
		{
			// Only installed ids missing from the fetched list remain. An empty fetched list
			// therefore removes every installed show.
			obsoleteShowsIds.remove(fetchedShow.getId());
		}

		for(String obsoleteId : obsoleteShowsIds)          // the remainder are obsolete, so we can remove them
		{
			((b_2) mRemovedGameShowIds).e(obsoleteId);

			mQuizplattformStorage.deleteGameShow(obsoleteId); // remove all data from storage
		}
	}

	private void checkGameShowForUpdates(String baseUrl, ShowFormatResponseModel showFormat)
	{
		ExceptionLogger.logInfo("Checking game show for updates. baseUrl: %s, model %s", baseUrl, showFormat);

		// The integrity check is skipped while an update is in flight. The delete comes before the
		// update checks below, so they run against the cleaned state in the same pass.
		if(!isUpdateInFlight(showFormat.getId()) && mQuizplattformStorage.checkIntegrity(showFormat.getId(), true) != GameShowIntegrityChecker.IntegrityCheckResult.OK)
		{
			// There are no updates in flight, but there is something wrong in the game show:
			// Remove it and reinstall.
			ExceptionLogger.logInfo("%s: There are no updates in flight, but integrity check failed -> removing the app for clean install", showFormat.getId());
			mQuizplattformStorage.deleteGameShow(showFormat.getId());
		}

		mGameShowAssetsUpdater.checkAppUpdate(buildAppBundleUrl(baseUrl, showFormat), showFormat.getId(), showFormat.getAppVersion());

		mGameShowAssetsUpdater.checkAssetsUpdate(buildAssetsBundleUrl(baseUrl, showFormat), showFormat.getId(), showFormat.getAssetsVersion());
	}

	public ContentDownloadManager getContentDownloadManager()
	{
		return this.mContentDownloadManager;
	}

	public interface ConfigProvider
	{
		float getTileImageSizeRatio(float providedExpandedRatio);

		ClientInfo getClientInfo();

		boolean isHighResolution();
	}

	public static class Error
	{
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
		ShowFormatResponseModel intercept(ShowFormatResponseModel showFormat);
	}

	public interface QuizplattformInfoInterceptor
	{
		QuizplattformInfoResponseModel intercept(QuizplattformInfoResponseModel showFormat);
	}

	public interface ContentUpdate
	{
		void run() throws IOException;
	}
}
