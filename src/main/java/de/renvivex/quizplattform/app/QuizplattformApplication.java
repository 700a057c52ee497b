/*
 * Builds the app-wide objects once per process in onCreate and exposes them through getters that
 * screens reach via getApplication. One OkHttpClient and one API base URL are shared by the user
 * API facade and the game show repository client. One storage object is shared by that client and
 * the web view cache handler. The order of construction matters: the preferences come first
 * because the web container's debug flag and the info interceptor read them, and the page config
 * provider needs the user facade's avatar manager. Every getter returns null until onCreate has
 * run.
 */
package de.renvivex.quizplattform.app;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;

import de.renvivex.logging.Logger;
import de.renvivex.quizplattform.GameShowRepositoryClient;
import de.renvivex.quizplattform.R;
import de.renvivex.quizplattform.logic.ApplicationRunStateProvider;
import de.renvivex.quizplattform.logic.AsyncGameShowAssetsUpdater;
import de.renvivex.quizplattform.logic.GameShowWebPageConfigProvider;
import de.renvivex.quizplattform.logic.PendingBundlesWatcher;
import de.renvivex.quizplattform.logic.logger.DebugTree;
import de.renvivex.quizplattform.logic.preferences.LiveShowsPushPreferenceHandler;
import de.renvivex.quizplattform.logic.tiles.TileConfigProvider;
import de.renvivex.quizplattform.logic.user.UserApiFacade;
import de.renvivex.quizplattform.logic.webview.WebViewCacheHandler;
import de.renvivex.quizplattform.managers.ContentUrlBuilder;
import de.renvivex.quizplattform.persistence.DiskContentDownloadManager;
import de.renvivex.quizplattform.persistence.PersistentAppPreferences;
import de.renvivex.quizplattform.persistence.PersistentGuestUserPreferences;
import de.renvivex.quizplattform.persistence.PersistentProfilePreferences;
import de.renvivex.quizplattform.persistence.games.PersistentQuizplattformStorage;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.GuestUserPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.utils.AMSPromoHelper;
import de.renvivex.quizplattform.utils.ApplicationObserver;
import de.renvivex.quizplattform.utils.TrackingHelper;
import de.renvivex.webcontainer.WebContainerComponent;

import okhttp3.OkHttpClient;

/**
 * The application: creates and wires the app-wide preferences, API clients, game show repository
 * and web container, and hands them to the screens.
 */
public class QuizplattformApplication extends Application implements Configuration.Provider {

    /**
     * Each field is assigned once in onCreate and then only read through its getter.
     */
    private AppPreferences mAppPreferences;
    private ProfilePreferences mProfilePreferences;
    private GuestUserPreferences mGuestUserPreferences;
    private OkHttpClient mOkHttpClient;
    private UserApiFacade mUserApiFacade;
    private GameShowRepositoryClient mGameShowRepositoryClient;
    private WebContainerComponent mWebContainer;
    private GameShowWebPageConfigProvider mGameShowWebPageConfigProvider;
    private DebugTree mDebugTree;

    /**
     * Works from any Context because it goes through getApplicationContext; the cast throws
     * ClassCastException if the process's application object is of another class.
     */
    public static QuizplattformApplication getApplication(Context context) {
        return (QuizplattformApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // the libraries' init provider would do this in a merged manifest
        FirebaseApp.initializeApp(this);
        mAppPreferences = new PersistentAppPreferences(this);
        mProfilePreferences = new PersistentProfilePreferences(this);
        mGuestUserPreferences = new PersistentGuestUserPreferences(this);
        mOkHttpClient = new OkHttpClient();

        // The API server is a setting: the system property wins over the resource, so that runs
        // and tests point the app at a server of their own.
        String baseUrl = System.getProperty("quizplattform.baseUrl", getString(R.string.api_base_url));
        mUserApiFacade = new UserApiFacade(this, mOkHttpClient, baseUrl);

        mWebContainer = new WebContainerComponent(this);
        // The web container receives the flag's value as a boolean here at process start, so this
        // class does not pass on later changes of the preference.
        mWebContainer.setDebuggable(mAppPreferences.getDebugAppPreferences().areDebugFeaturesEnabled().get());

        // Game show files live under the app's files directory, and the storage also gets the
        // default shared preferences; the same object is handed to the web view cache handler
        // below.
        PersistentQuizplattformStorage storage = new PersistentQuizplattformStorage(
                getFilesDir(), PreferenceManager.getDefaultSharedPreferences(this));
        mGameShowRepositoryClient = new GameShowRepositoryClient(mOkHttpClient, baseUrl, storage,
                new AsyncGameShowAssetsUpdater(), new TileConfigProvider(this),
                new DiskContentDownloadManager(mOkHttpClient, getCacheDir()));
        // This interceptor copies the CDN base URL, the friend list page URL built from it, and
        // the module documents serialized as JSON into the app preferences, then returns the same
        // info object unchanged.
        mGameShowRepositoryClient.addInfoInterceptor(info -> {
            // The CDN address, the friend list page and the module documents are read from the
            // preferences by the pages and screens.
            mAppPreferences.cdnUrl().set(info.getBaseUrl());
            mAppPreferences.friendlistUrl().set(ContentUrlBuilder.buildFriendlistPageUrl(
                    info.getBaseUrl(), info.getSupportModules().getFriendList()));
            mAppPreferences.moduleDocuments().set(new Gson().toJson(info.getModuleDocuments()));
            return info;
        });
        mGameShowRepositoryClient.addInfoInterceptor(new LiveShowsPushPreferenceHandler(this, mAppPreferences));
        mGameShowRepositoryClient.addShowFormatInterceptor(
                new WebViewCacheHandler(mWebContainer.getWebContainerController(), storage));

        mGameShowWebPageConfigProvider = new GameShowWebPageConfigProvider(this, mAppPreferences,
                mGuestUserPreferences, mProfilePreferences, mUserApiFacade.getProfileManager().getAvatarManager());

        new PendingBundlesWatcher(mGameShowRepositoryClient, mWebContainer, new ApplicationRunStateProvider(this));
        // Both observers follow the process lifecycle, which spans all activities together rather
        // than one screen.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AMSPromoHelper(this));
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                new ApplicationObserver(mUserApiFacade.getOnlineStateManager()));

        mDebugTree = new DebugTree();
        // The tree is kept in a field so that getDebugTree returns the same planted instance.
        Logger.plant(mDebugTree);

        // Tracking is enabled only when the stored preference allows it; when the preference is
        // off, nothing is enabled here.
        if (mAppPreferences.trackingEnabled().get()) {
            TrackingHelper.INSTANCE.enable(this);
        }
    }

    public AppPreferences getAppPreferences() {
        return mAppPreferences;
    }

    public ProfilePreferences getProfilePreferences() {
        return mProfilePreferences;
    }

    public GuestUserPreferences getGuestUserPreferences() {
        return mGuestUserPreferences;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public UserApiFacade getUserApiFacade() {
        return mUserApiFacade;
    }

    public GameShowRepositoryClient getGameShowRepositoryClient() {
        return mGameShowRepositoryClient;
    }

    public GameShowWebPageConfigProvider getGameShowWebPageConfigProvider() {
        return mGameShowWebPageConfigProvider;
    }

    public WebContainerComponent getWebContainer() {
        return mWebContainer;
    }

    public DebugTree getDebugTree() {
        return mDebugTree;
    }

    /** WorkManager starts on demand with this configuration (no library manifest merging here). */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // A default configuration, with no custom worker factory or executor set.
        return new Configuration.Builder().build();
    }

    public void playSplashScreenSound() {
        // MediaPlayer.create returns null when the sound can't be prepared, and then nothing
        // plays; each call makes its own player, which releases itself when playback completes.
        MediaPlayer player = MediaPlayer.create(this, R.raw.splash_sound);
        if (player != null) {
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
    }
}
