/*
 * Backs a settings screen by mirroring stored app preferences into observable flags that a view
 * can bind to, and writing each flag back to its preference when the flag changes. Most flags go
 * through addObservableCallback, which registers the write-back listener before loading the stored
 * value, so the initial load does not re-run side effects. Some changes are also forwarded to the
 * web container as small JSON objects, or toggle tracking and crash collection. Live show push
 * states are turned into sorted, toggleable view models whose changes are written back into the
 * stored set. A debug tap fetches user data in the background to decide whether debug features are
 * on.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.databinding.Observable
import androidx.databinding.Observable.OnPropertyChangedCallback
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.loader.app.LoaderManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.renvivex.logging.ExceptionLogger
import de.renvivex.mvplib.annotations.MVPExcludeFromState
import de.renvivex.mvplib.util.ObservableString
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import de.renvivex.quizplattform.services.fcm.RegistrationIntentService
import de.renvivex.quizplattform.storage.AppPreferences
import de.renvivex.quizplattform.storage.PreferenceProperty
import de.renvivex.quizplattform.storage.QuizplattformStorage
import de.renvivex.quizplattform.storage.models.LiveShowPushState
import de.renvivex.quizplattform.utils.SystemInfo
import de.renvivex.quizplattform.utils.TrackingHelper
import java.text.Collator
import java.util.Collections
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class SettingsPresenter : BasePresenter() {
    /**
     * Title is fixed at creation; toggling enabled is persisted by the listener that initLiveShows
     * attaches.
     */
    class LiveShowViewModel(val title: String, enabled: Boolean) {
        val enabled: ObservableBoolean = ObservableBoolean(enabled)
    }

    @MVPExcludeFromState
    private var appPreferences: AppPreferences? = null
    @MVPExcludeFromState
    private var fragmentCallbacks: ISettingsCallbacks? = null
    @MVPExcludeFromState
    val liveShows = ObservableField<List<LiveShowViewModel>>()

    val newsEnabled = ObservableBoolean()
    val gameSoundsEnabled = ObservableBoolean()
    val streamSoundEnabled = ObservableBoolean()
    val isResolutionVideoSoundActive: ObservableBoolean = ObservableBoolean()
    val isResolutionVideoActive = ObservableBoolean()
    val trackingEnabled: ObservableBoolean = ObservableBoolean()
    val keepScreenOnEnabled: ObservableBoolean = ObservableBoolean()
    val liveCommentsEnabled: ObservableBoolean = ObservableBoolean()
    val crashlyticsEnabled: ObservableBoolean = ObservableBoolean()
    val speechRecognitionEnabled: ObservableBoolean = ObservableBoolean()

    @MVPExcludeFromState
    val appVersionText: ObservableString = ObservableString()
    @MVPExcludeFromState
    val appSystemInfo: ObservableString = ObservableString()

    /**
     * Reads the preferences once here; if the application or its preferences are missing, every
     * preference write below is a no-op.
     */
    override fun init(context: Context, loaderManager: LoaderManager) {
        super.init(context, loaderManager)

        val app =
            QuizplattformApplication.getApplication(context)
        appPreferences = app?.appPreferences

        initLiveShows()

        addObservableCallback(newsEnabled, appPreferences?.newsEnabled())

        addObservableCallback(gameSoundsEnabled, appPreferences?.gameSoundsEnabled())
        addObservableCallback(streamSoundEnabled, appPreferences?.streamSoundEnabled())
        // Registered before the initial set, so a stored true fires this once and applies it to
        // Crashlytics; a stored false leaves the default false untouched and no collection call is
        // made at startup.
        crashlyticsEnabled.addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val enabled = crashlyticsEnabled.get()
                appPreferences?.isCrashlyticsEnabled()?.set(enabled)
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
            }
        })
        crashlyticsEnabled.set(appPreferences?.isCrashlyticsEnabled()?.get() == true)
        // Because this is registered before the initial set, a stored true also fires it at
        // startup, marking the JS-requested flag and notifying the presenter.
        speechRecognitionEnabled.addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                appPreferences?.speechRecognitionEnabled()?.set(speechRecognitionEnabled.get())
                appPreferences?.wasSpeechRecognitionRequestedByJS()?.set(true)
                notifyChange()
            }
        })
        speechRecognitionEnabled.set(appPreferences?.speechRecognitionEnabled()?.get() == true)
        addObservableCallback(
            isResolutionVideoSoundActive,
            appPreferences?.isResolutionVideoSoundActive()) { isResolutionVideoSoundActive ->
            notifySettingChanged(
                "isResolutionVideoSoundActive",
                isResolutionVideoSoundActive,
                context
            )
        }
        addObservableCallback(
            isResolutionVideoActive,
            appPreferences?.isResolutionVideoActive()
        ) { isResolutionVideoActive ->
            notifySettingChanged(
                "isResolutionVideoActive",
                isResolutionVideoActive,
                context
            )
        }
        // Runs only on real changes, so TrackingHelper is not re-enabled at startup when the
        // stored value already matches.
        addObservableCallback(
            trackingEnabled,
            appPreferences?.trackingEnabled()
        ) { trackingEnabled ->
            if (trackingEnabled) {
                TrackingHelper.INSTANCE.enable(context)
            } else {
                TrackingHelper.INSTANCE.disable()
            }
        }

        addObservableCallback(keepScreenOnEnabled, appPreferences?.keepScreenOnEnabled())
        addObservableCallback(
            liveCommentsEnabled,
            appPreferences?.liveCommentsEnabled()
        ) { isEnabled -> notifySettingChanged("isLiveCommentFeatureEnabled", isEnabled, context) }

        appVersionText.set(context.getString(R.string.app_info) + " " + SystemInfo().applicationVersionName)
        // Joins the version code and the bundle version codes with a dash, e.g. code 42 gives
        // "42-" followed by the bundle codes.
        appSystemInfo.set(SystemInfo().applicationVersionCode.toString() + '-' + SystemInfo().getBundlesVersionCodes(
            context
        ))
    }

    // Keeps the observable and the preference in sync; the callback runs only on real changes.
    private fun addObservableCallback(
        booleanToBind: ObservableBoolean,
        propertyToBindTo: PreferenceProperty<Boolean>?,
        callback: ((Boolean) -> Unit)? = null
    ) {
        // The guard skips writes and callbacks when the preference already matches. With a stored
        // true, the set below fires this listener, finds equal values and does nothing. With a
        // null property the comparison is always unequal, so the callback runs on every change.
        booleanToBind.addOnPropertyChangedCallback(object : OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val bindToBoolean = booleanToBind.get()
                if (propertyToBindTo?.get() != bindToBoolean) {
                    propertyToBindTo?.set(bindToBoolean)
                    callback?.invoke(bindToBoolean)
                }
            }
        })
        // A missing property or a missing value both load as false.
        booleanToBind.set(propertyToBindTo?.get() == true)
    }

    /**
     * Only an empty title triggers a lookup by id; a null title is kept as null. Both a null title
     * and a failed lookup yield null, and that show is left out of the list.
     */
    private fun createLiveShowViewModel(
        state: LiveShowPushState,
        storage: QuizplattformStorage
    ): LiveShowViewModel? {
        var title = state.title

        if (title != null && title.isEmpty()) {
            val model = storage.findGameShowById(
                state.id)
            title = model?.name
        }

        return if (title != null) {
            LiveShowViewModel(title, state.isEnabled)
        } else {
            null
        }
    }

    /**
     * Without preferences the list is never set and stays null.
     */
    private fun initLiveShows() {
        val app = appPreferences ?: return

        val gameShowRepository = QuizplattformApplication.getApplication(context).getGameShowRepositoryClient()
        val storage = gameShowRepository.quizplattformStorage

        val liveShowModels = mutableListOf<LiveShowViewModel>()
        // The stored set is used as a mutable set, and every listener below changes and writes
        // back this same instance.
        val liveShows = app.liveShows().get() as MutableSet<LiveShowPushState>
        liveShows.forEach { state ->
            if (!state.isActivated) {
                return@forEach
            }

            val model = createLiveShowViewModel(state, storage!!)

            model?.apply {
                enabled.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                        // Inside apply, title is the view model's resolved title, so a name found
                        // in storage is what gets saved.
                        val newState = LiveShowPushState(state.id, enabled.get(), state.isActivated, title)
                        // If add reports that an equal element is already present, it is removed
                        // and added again so the set holds the state with the new enabled value.
                        if (!liveShows.add(newState)) {
                            liveShows.remove(newState)
                            liveShows.add(newState)
                        }
                        app.liveShows().set(liveShows)
                    }
                })
                liveShowModels.add(this)
            }
        }
        // Titles are compared with a German collator, so accents and case sort by locale rules
        // rather than by char code.
        val collator = Collator.getInstance(Locale.GERMAN)
        val liveShowComparator = { lhs: LiveShowViewModel, rhs: LiveShowViewModel ->
            collator.compare(lhs.title, rhs.title)
        }
        if (liveShowModels.size > 1) {
            Collections.sort(liveShowModels, liveShowComparator)
        }
        this.liveShows.set(liveShowModels)
    }

    /**
     * Each time the host is destroyed, registration work is queued with the current context before
     * base teardown runs.
     */
    override fun onHostDestroyed() {
        val intent = Intent(context, RegistrationIntentService::class.java)
        RegistrationIntentService.enqueueWork(context, intent)
        super.onHostDestroyed()
    }

    companion object {
        /**
         * Job id passed to doInBackground for the user data fetch.
         */
        private const val GET_USER_DATA_JOB_ID = 101
    }

    /**
     * Sends a one-key object such as {"isResolutionVideoActive": true} to the web container. A
     * JSONException is logged, and the object is still sent, possibly without the key.
     */
    private fun notifySettingChanged(changedSetting: String, value: Boolean, context: Context) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put(changedSetting, value)
        } catch (e: JSONException) {
            ExceptionLogger.log(e)
        }

        val container = QuizplattformApplication.getApplication(
            context).webContainer
        container.webContainerController.onSettingsChanged(jsonObject)
    }

    fun handleDebugModeTap() {
        // Does nothing once the presenter has no context.
        val context = context ?: return
        val app: QuizplattformApplication = QuizplattformApplication.getApplication(
            context
        )

        doInBackground(GET_USER_DATA_JOB_ID) {
            val profilePreferences = app.profilePreferences
            val profileManager = app.userApiFacade.profileManager

            // The profile data is fetched with the stored user token.
            val userToken = profilePreferences.userToken().get()
            profileManager.getData(userToken)
        }.addOnSuccess { result ->
            if (result is UserApiResult.Success<*>) {
                val success = result as UserApiResult.Success<*>
                val userData = success.data as UserDataResponseModel

                // A null isTestUser counts as false. The flag is stored either way, so a non-test
                // user clears an earlier true, but only enabling shows a toast.
                val areDebugFeaturesEnabled = userData.isTestUser == true
                val debugAppPreferences = app.appPreferences.debugAppPreferences
                debugAppPreferences.areDebugFeaturesEnabled().set(areDebugFeaturesEnabled)
                if (areDebugFeaturesEnabled) {
                    Toast.makeText(context, "Debug Feature: enabled", Toast.LENGTH_SHORT).show()
                }
            }
        }.addOnError {
            ExceptionLogger.log(it)
        }.execute()
    }

    /**
     * Implemented by the hosting fragment; it is held as a nullable reference, so calls are
     * skipped while none is set.
     */
    interface ISettingsCallbacks {
        fun askForRecordAudioPermission()
        fun disableSpeechRecognition()
    }
    fun setFragmentCallbacks(fragmentCallbacks: ISettingsCallbacks?) {
        this.fragmentCallbacks = fragmentCallbacks
    }
    /**
     * The flag's listeners get an extra explicit notification only when the value actually
     * differs.
     */
    fun setSpeechRecognitionEnabled(enabled: Boolean) {
        val isCurrentlyEnabled = speechRecognitionEnabled.get()
        speechRecognitionEnabled.set(enabled)
        if (isCurrentlyEnabled != enabled) {
            speechRecognitionEnabled.notifyChange()
        }
    }
    /**
     * Turning off takes effect at once. Turning on leaves the flag false here and only asks the
     * fragment to request the audio permission.
     */
    fun onToggleSpeechRecognitionClicked() {
        val isCurrentlyEnabled = speechRecognitionEnabled.get()
        if (isCurrentlyEnabled) {
            speechRecognitionEnabled.set(false)
            fragmentCallbacks?.disableSpeechRecognition()
        } else {
            fragmentCallbacks?.askForRecordAudioPermission()
        }
    }
}
