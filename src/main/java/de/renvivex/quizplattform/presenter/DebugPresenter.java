/*
 * Backs a debug screen by exposing observable values for data binding and keeping them in step
 * with the debug section of AppPreferences. init loads the stored values and registers
 * property-changed callbacks that write user changes back, and onDestroy removes the same
 * callbacks, so init must run first. It also builds a read-only text of system, game show and
 * profile details. It forwards clicks for clearing the web view cache and for showing cache files,
 * and uploads the collected logs in the background, publishing the returned id through an
 * observable.
 */
package de.renvivex.quizplattform.presenter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Process;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.loader.app.LoaderManager;

import de.renvivex.logging.ExceptionLogger;
import de.renvivex.mvplib.annotations.MVPExcludeFromState;
import de.renvivex.mvplib.util.ObservableString;
import de.renvivex.quizplattform.app.QuizplattformApplication;
import de.renvivex.quizplattform.logic.logger.DebugTree;
import de.renvivex.quizplattform.logic.logger.LogsUploader;
import de.renvivex.quizplattform.storage.AppPreferences;
import de.renvivex.quizplattform.storage.ProfilePreferences;
import de.renvivex.quizplattform.storage.QuizplattformStorage;
import de.renvivex.quizplattform.ui.views.vo.BindValueList;
import de.renvivex.quizplattform.utils.SystemInfo;

public class DebugPresenter extends BasePresenter {
    /**
     * Set once in init by initDebugInfo and not refreshed afterwards.
     */
    private ObservableString mDebugInfo = new ObservableString();
    /**
     * Stays empty until an upload succeeds, then holds the id returned by LogsUploader.upload.
     */
    private ObservableString mUploadedLogsId = new ObservableString();
    /**
     * Changes to this flag reach the preference through mStagingEnabledCallback, and the next two
     * booleans work the same way through their own callbacks.
     */
    private ObservableBoolean mStagingEnabled = new ObservableBoolean();
    private ObservableBoolean mDebugWebViewUrlEnabled = new ObservableBoolean();
    private ObservableBoolean mDebugFriendListUrlEnabled = new ObservableBoolean();
    /**
     * The two URL fields are loaded from preferences in init. Text edits are written back by
     * onDebugWebViewUrlChanged and onDebugFriendListViewUrlChanged, not by callbacks on these
     * fields.
     */
    private ObservableField<String> mDebugWebViewUrl = new ObservableField<>();
    private ObservableField<String> mDebugFriendListUrl = new ObservableField<>();

    @MVPExcludeFromState private AppPreferences mAppPreferences;
    @MVPExcludeFromState private QuizplattformApplication mApplication;
    @MVPExcludeFromState private DebugClickEvents mEventListener;
    /**
     * Created in initCountryIsoValue, so it is null until init has run.
     */
    @MVPExcludeFromState private BindValueList<String, String> mCountryIsoCodes;
    @MVPExcludeFromState
    private Observable.OnPropertyChangedCallback mStagingEnabledCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            AppPreferences.DebugAppPreferences debugPrefs = mAppPreferences.getDebugAppPreferences();
            boolean enabled = debugPrefs.isStaging().get();
            // The guard stops a write when the switch only reflects the stored value, as it does
            // while init loads it. For example, with true stored and the switch set to true,
            // nothing is written and no restart is scheduled.
            if (enabled != mStagingEnabled.get()) {
                debugPrefs.isStaging().set(mStagingEnabled.get());
                // Without debug features enabled, the new value is stored but the process keeps
                // running.
                boolean debugMode = debugPrefs.areDebugFeaturesEnabled().get();
                if (debugMode) {
                    // restart the app so the staging switch takes effect
                    runDelayed(1000, new Runnable() {
                        @Override
                        public void run() {
                            Process.killProcess(Process.myPid());
                        }
                    });
                }
            }
        }
    };
    @MVPExcludeFromState
    private Observable.OnPropertyChangedCallback mDebugWebViewUrlEnabledCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            AppPreferences.DebugAppPreferences debugPrefs = mAppPreferences.getDebugAppPreferences();
            boolean isEnabled = debugPrefs.isWebViewUrlEnabled().get();
            // Follows the same compare-then-write rule as staging, but no restart follows.
            if (isEnabled != mDebugWebViewUrlEnabled.get()) {
                debugPrefs.isWebViewUrlEnabled().set(mDebugWebViewUrlEnabled.get());
            }
        }
    };
    @MVPExcludeFromState
    private Observable.OnPropertyChangedCallback mDebugFriendListViewUrlEnabledCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            AppPreferences.DebugAppPreferences debugPrefs = mAppPreferences.getDebugAppPreferences();
            boolean isEnabled = debugPrefs.isFriendListUrlEnabled().get();
            if (isEnabled != mDebugFriendListUrlEnabled.get()) {
                debugPrefs.isFriendListUrlEnabled().set(mDebugFriendListUrlEnabled.get());
            }
        }
    };

    @MVPExcludeFromState
    private Observable.OnPropertyChangedCallback mCountryIsoCodesCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            AppPreferences.DebugAppPreferences appPreferences = mAppPreferences.getDebugAppPreferences();
            // Unlike the boolean callbacks, this one writes the raw value on every change without
            // comparing it to the stored value. The raw value is already in stored form, for
            // example empty for Default.
            String isoCode = mCountryIsoCodes.getRawValue().get();
            appPreferences.countryIso().set(isoCode);
        }
    };

    /**
     * Only the click listener is set here; the application and preferences are looked up in init.
     */
    public DebugPresenter(DebugClickEvents eventListener) {
        mEventListener = eventListener;
    }

    public BindValueList<String, String> getCountryIsoCodes() {
        return mCountryIsoCodes;
    }

    public ObservableField getDebugFriendListViewUrl() {
        return mDebugFriendListUrl;
    }

    public ObservableBoolean getDebugFriendListViewUrlEnabled() {
        return mDebugFriendListUrlEnabled;
    }

    public ObservableString getDebugInfo() {
        return mDebugInfo;
    }

    public ObservableField getDebugWebViewUrl() {
        return mDebugWebViewUrl;
    }

    public ObservableBoolean getDebugWebViewUrlEnabled() {
        return mDebugWebViewUrlEnabled;
    }

    public ObservableBoolean getStagingEnabled() {
        return mStagingEnabled;
    }

    public ObservableString getUploadedLogsId(){
        return mUploadedLogsId;
    }

    @Override
    public void init(Context context, LoaderManager loaderManager) {
        super.init(context, loaderManager);

        // mApplication and mAppPreferences must be set before initDebugInfo and before any
        // callback can fire, because both read them.
        mApplication = QuizplattformApplication.getApplication(context);
        mAppPreferences = mApplication.getAppPreferences();

        AppPreferences.DebugAppPreferences debugAppPreferences = mAppPreferences.getDebugAppPreferences();
        initDebugInfo();
        // Callbacks are attached before the stored values are set. A stored value that differs
        // from the initial false therefore notifies its callback, which finds it equal to the
        // preference and writes nothing.
        mStagingEnabled.addOnPropertyChangedCallback(mStagingEnabledCallback);
        mDebugWebViewUrlEnabled.addOnPropertyChangedCallback(mDebugWebViewUrlEnabledCallback);
        mDebugWebViewUrlEnabled.set(debugAppPreferences.isWebViewUrlEnabled().get());
        mDebugFriendListUrlEnabled.addOnPropertyChangedCallback(mDebugFriendListViewUrlEnabledCallback);
        mDebugFriendListUrlEnabled.set(debugAppPreferences.isFriendListUrlEnabled().get());
        mStagingEnabled.set(debugAppPreferences.isStaging().get());
        mDebugWebViewUrlEnabled.set(debugAppPreferences.isWebViewUrlEnabled().get());
        mDebugFriendListUrlEnabled.set(debugAppPreferences.isFriendListUrlEnabled().get());
        // The URL fields have no callbacks, so setting them here never writes back.
        mDebugWebViewUrl.set(debugAppPreferences.webViewUrl().get());
        mDebugFriendListUrl.set(debugAppPreferences.friendListUrl().get());

        // Runs last because it reads mAppPreferences.
        initCountryIsoValue();
    }

    private void initCountryIsoValue() {
        // The display list is fixed at four entries. Stored "" shows as Default, choosing Default
        // stores "", and choosing CH stores CH unchanged.
        String[] isoCodes = {"Default", "DE", "CH", "AT"};
        // an empty raw value is shown as the first display value and vice versa
        mCountryIsoCodes = new BindValueList<String, String>(
                isoCode -> isoCode.isEmpty() ? isoCodes[0] : isoCode,
                isoCode -> isoCode.equals(isoCodes[0]) ? "" : isoCode
        ) {
            @Override
            public String[] getDisplayValues() {
                return isoCodes;
            }
        };
        ObservableField<String> rawValue = mCountryIsoCodes.getRawValue();
        // The stored value is set before the callback is attached, so loading it does not trigger
        // a write back to preferences.
        rawValue.set(mAppPreferences.getDebugAppPreferences().countryIso().get());
        rawValue.addOnPropertyChangedCallback(mCountryIsoCodesCallback);
    }

    private void initDebugInfo() {
        // The text is built in this order: the system summary, the fixed label prod, then for each
        // installed game show its id, app and assets versions with the disk values in brackets,
        // and its integrity check result, then the user id and token.
        StringBuilder debugInfo = new StringBuilder();
        SystemInfo systemInfo = new SystemInfo();
        debugInfo.append(systemInfo.getSummary());
        debugInfo.append("\n");

        String gamesBaseUrl = "prod";
        debugInfo.append(gamesBaseUrl).append("\n\n\n");

        // With no game shows installed, the loop adds nothing and the text goes straight from the
        // prod label to the user id.
        QuizplattformStorage storage = mApplication.getGameShowRepositoryClient().getQuizplattformStorage();
        for (String gameId : storage.getInstalledGameShowIds()) {
            SpannableString gameIdSpan = new SpannableString(gameId);
            gameIdSpan.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0, gameId.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            gameIdSpan.setSpan(
                    new RelativeSizeSpan(1.1f),
                    0, gameId.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            debugInfo.append(gameIdSpan).append("\n");
            debugInfo.append("App version: ")
                    .append(storage.getGameShowAppVersion(gameId))
                    .append(" (disk ").append(storage.getGameShowAppVersionFromDisk(gameId))
                    .append(")")
                    .append("\n");
            debugInfo.append("Assets version: ")
                    .append(storage.getGameShowAssetsVersion(gameId))
                    .append(" (disk ").append(storage.getGameShowAssetsVersionFromDisk(gameId))
                    .append(")")
                    .append("\n");

            debugInfo.append("Integrity check: ").append(
                    storage.checkIntegrity(gameId, true)
            ).append("\n\n");
        }

        ProfilePreferences profilePreferences = mApplication.getProfilePreferences();
        debugInfo.append("User id: ").append(profilePreferences.userId().get()).append("\n");
        // the user token is shown on screen only and kept out of the log
        String loggedInfo = debugInfo.toString();
        debugInfo.append("User token: ").append(profilePreferences.userToken().get()).append("\n\n\n");

        mDebugInfo.set(debugInfo.toString());
        ExceptionLogger.log(loggedInfo);
    }

    public void onClearWebViewCacheClicked(View v) {
        // Delegates to the web container's controller; no presenter state changes.
        mApplication.getWebContainer().getWebContainerController().clearCache();
    }

    /**
     * The write is skipped when the text equals the URL currently stored in the preferences.
     */
    public void onDebugFriendListViewUrlChanged(CharSequence s, int start, int before, int count) {
        // Only the whole text is used and start, before and count are ignored, so each change
        // compares the complete text with the stored URL.
        String url = s.toString();
        if (url.equals(mAppPreferences.getDebugAppPreferences().friendListUrl().get())) {
            return;
        }
        mAppPreferences.getDebugAppPreferences().friendListUrl().set(url);
    }

    /**
     * Same rule as the friend list URL: a write happens only when the text differs from the
     * stored URL.
     */
    public void onDebugWebViewUrlChanged(CharSequence s, int start, int before, int count) {
        String url = s.toString();
        if (url.equals(mAppPreferences.getDebugAppPreferences().webViewUrl().get())) {
            return;
        }
        mAppPreferences.getDebugAppPreferences().webViewUrl().set(url);
    }

    @Override
    public void onDestroy() {
        // Removal mirrors the four registrations in init, so no preference writes follow after
        // destroy. mCountryIsoCodes exists only once init has run.
        mStagingEnabled.removeOnPropertyChangedCallback(mStagingEnabledCallback);
        mDebugWebViewUrlEnabled.removeOnPropertyChangedCallback(mDebugWebViewUrlEnabledCallback);
        mDebugFriendListUrlEnabled.removeOnPropertyChangedCallback(mDebugFriendListViewUrlEnabledCallback);
        mCountryIsoCodes.getRawValue().removeOnPropertyChangedCallback(mCountryIsoCodesCallback);
        super.onDestroy();
    }

    public void onShowCacheFilesClicked(View v) {
        mEventListener.onShowDebugCacheFilesClicked();
    }

    public void onUploadLogsClicked(View v) {
        // The context is captured here because both the background work and the error handler use
        // it after this method returns. With no context, nothing is uploaded.
        final Context context = getContext();
        if (context == null) return;

        // With no debug tree, an empty string is uploaded. The value returned by upload arrives at
        // the success handler as the id, and any exception goes to the error handler.
        doInBackground(101, () -> {
            DebugTree debugTree = QuizplattformApplication.getApplication(context).getDebugTree();
            String logs = debugTree != null ? debugTree.allLogs() : "";
            return new LogsUploader().upload(logs);
        }).addOnSuccess(bundleId -> setUploadedLogsId(this, bundleId))
                .addOnError(error -> showUploadError(context, error))
                .execute();
    }

    /**
     * Static, so it takes the presenter as an argument; it only sets mUploadedLogsId.
     */
    public static void setUploadedLogsId(DebugPresenter presenter, String id) {
        presenter.mUploadedLogsId.set(id);
    }

    /**
     * Logs the exception first, then shows its message in a long toast on the given context.
     */
    public static void showUploadError(Context context, Exception t) {
        ExceptionLogger.logException(t);
        Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Supplied to the constructor; its one method receives the cache files click.
     */
    public interface DebugClickEvents {
        void onShowDebugCacheFilesClicked();
    }


}
