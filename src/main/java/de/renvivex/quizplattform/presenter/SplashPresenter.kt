/*
 * Drives the splash screen: it waits until the server has supplied privacy and terms versions, the
 * splash sound has finished (or sounds are off) and the host is started, then launches a stack of
 * activities and finishes. init registers a one-shot info interceptor, schedules the timeout and
 * sound runnables on a main-thread handler, and subscribes to the game-show and error streams,
 * which only set the two observable flags. launch is called from onStart, from the sound runnable
 * and from each ready event, and it returns early until every condition holds, so whichever caller
 * comes last does the launch. onHostDestroyed disposes the subscriptions, unregisters the
 * interceptor and cancels the pending runnables.
 */
package de.renvivex.quizplattform.presenter

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.databinding.ObservableBoolean
import de.renvivex.logging.ExceptionLogger
import de.renvivex.mvplib.annotations.MVPExcludeFromState
import de.renvivex.quizplattform.GameShowRepositoryClient
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.enums.ApiErrorCode
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import de.renvivex.quizplattform.logic.user.profile.AvatarManager
import de.renvivex.quizplattform.models.GameShowMetadata
import de.renvivex.quizplattform.network.models.QuizplattformInfoResponseModel
import de.renvivex.quizplattform.presenter.models.ProfilePreferencesFedStateValue
import de.renvivex.quizplattform.presenter.models.ProfilePreferencesGenderValue
import de.renvivex.quizplattform.ui.activities.AMSActivity
import de.renvivex.quizplattform.ui.activities.AuthActivity
import de.renvivex.quizplattform.ui.activities.OverviewActivity
import de.renvivex.quizplattform.ui.activities.PrivacyAgreementActivity
import de.renvivex.quizplattform.ui.activities.TermsAgreementActivity
import de.renvivex.quizplattform.ui.activities.UpdateInfoActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import androidx.loader.app.LoaderManager

class SplashPresenter : BasePresenter() {

    @MVPExcludeFromState
    private val disposableBag = CompositeDisposable()

    /**
     * Stays at UNKNOWN_VERSION until a ready event follows the info response; launch treats that
     * sentinel as "not ready yet", and the same holds for termsVersion.
     */
    @MVPExcludeFromState
    private var policyVersion: Int = UNKNOWN_VERSION

    @MVPExcludeFromState
    private var termsVersion: Int = UNKNOWN_VERSION

    /**
     * Set at once when game sounds are off, otherwise only after SOUND_DURATION has elapsed.
     */
    @MVPExcludeFromState
    private var soundCompleted = false

    /**
     * Set by onStop; launch does nothing while it is true, and onStart calls launch again, so a
     * launch that was blocked while in the background is retried.
     */
    @MVPExcludeFromState
    private var stopped: Boolean = false

    @MVPExcludeFromState
    private val timeoutErrorRunnable = Runnable { handleTimeoutError() }

    @MVPExcludeFromState
    private val soundCompletedRunnable = Runnable { handleSoundCompleted() }

    /**
     * Bound to the main looper, so every posted runnable, launch included, runs on the UI thread.
     */
    @MVPExcludeFromState
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Kept with registeredInfoInterceptor so onHostDestroyed can unregister the interceptor if no
     * info response arrived before the host went away.
     */
    @MVPExcludeFromState
    private var infoInterceptorClient: GameShowRepositoryClient? = null

    @MVPExcludeFromState
    private var registeredInfoInterceptor: GameShowRepositoryClient.QuizplattformInfoInterceptor? = null

    @MVPExcludeFromState
    private val launchSplashScreenRunnable = Runnable { launch() }

    /**
     * Becomes true on an error from the game-show stream or on any error event, while
     * connectionDelayVisible becomes true once the timeout expires; nothing here sets them back to
     * false.
     */
    val connectionErrorVisible = ObservableBoolean(false)
    val connectionDelayVisible = ObservableBoolean(false)

    /**
     * Read only in launch: when it is non-null, AMSActivity goes on top of the stack and the user
     * token is not checked.
     */
    var amsIdToken: String? = null

    override fun init(context: Context, loaderManager: LoaderManager) {
        super.init(context, loaderManager)

        val application = QuizplattformApplication.getApplication(context)
        val appPreferences = application.appPreferences

        with(handler) {
            // Cancelled only in onHostDestroyed, so the delay hint shows whenever the host is
            // still alive 5000 ms after init.
            postDelayed(timeoutErrorRunnable, TIMEOUT_MILLISECONDS.toLong())
        }

        val gameShowRepositoryClient = application.gameShowRepositoryClient
        infoInterceptorClient = gameShowRepositoryClient
        // The first info response delivers the policy and terms versions; the launch follows the next ready event.
        gameShowRepositoryClient.addInfoInterceptor(object :
                                GameShowRepositoryClient.QuizplattformInfoInterceptor {
            override fun intercept(responseModel:
                                   QuizplattformInfoResponseModel):
                                            QuizplattformInfoResponseModel {

                // Removing itself means only the first info response is used; the response is
                // passed on unchanged.
                gameShowRepositoryClient.removeInfoInterceptor(this)
                ExceptionLogger.log("Info response received")
                // The versions are stored only when a ready event arrives, not when the info
                // response does, and every later ready event stores them again and posts another
                // launch.
                val readyEventsObserver = gameShowRepositoryClient.readyEvents.subscribe(
                        { _: Boolean ->
                            ExceptionLogger.log("Ready event received")
                            policyVersion = responseModel.privacyPolicyVersion
                            termsVersion = responseModel.termsVersion
                            // Posting moves launch onto the main thread whatever thread
                            // readyEvents emits on.
                            handler.post(launchSplashScreenRunnable)
                        }, {
                    ExceptionLogger.logException(it)
                })
                disposableBag.add(readyEventsObserver)
                return responseModel
            }
        }.also { registeredInfoInterceptor = it })

        if (appPreferences.gameSoundsEnabled().get()) {
            application.playSplashScreenSound()
            // Even if the versions arrive after 200 ms, launch keeps returning early until the
            // runnable fires 1000 ms after init.
            handler.postDelayed(soundCompletedRunnable, SOUND_DURATION.toLong())
        } else {
            soundCompleted = true
        }

        val gameShowsObserver = gameShowRepositoryClient
                .gameShows
                .subscribe({ _: GameShowMetadata -> }, { handleConnectionError() })
        disposableBag.add(gameShowsObserver)

        val errorEventsObserver = gameShowRepositoryClient.errorEvents.observeOn(AndroidSchedulers.mainThread()).subscribe({ _: GameShowRepositoryClient.Error -> handleConnectionError() }, {
            ExceptionLogger.logException(it)
        })
        disposableBag.add(errorEventsObserver)
    }

    private fun handleSoundCompleted() {
        ExceptionLogger.log("Splash sound completed")
        soundCompleted = true
        launch()
    }

    private fun handleConnectionError() {
        connectionErrorVisible.set(true)
    }

    private fun handleTimeoutError() {
        connectionDelayVisible.set(true)
    }

    override fun onStart() {
        super.onStart()
        stopped = false
        launch()
    }

    override fun onStop() {
        stopped = true
        super.onStop()
    }

    @Synchronized
    private fun launch() {
        ExceptionLogger.log("Launching app")
        if (stopped) {
            ExceptionLogger.log("The app is stopped, waiting for resume")
            return
        }

        val context = context
        if (context == null || policyVersion == UNKNOWN_VERSION ||
                termsVersion == UNKNOWN_VERSION || ! soundCompleted) {

            ExceptionLogger.log("Launch failed: context: %s, policyVersion: %d, termsVersion: %d, splashSoundCompleted: %s",
                    context.toString(), policyVersion, termsVersion, soundCompleted.toString())
            return
        }

        // The first intent becomes the bottom of the back stack and the last one the visible
        // screen, so OverviewActivity stays underneath any agreement, login or update screen added
        // below.
        val intents = java.util.ArrayList<Intent>()
        val mainActivityIntent = OverviewActivity.createLaunchIntent(context).putExtra("from_splash", true)
        intents.add(mainActivityIntent)

        val application = QuizplattformApplication.getApplication(context)
        val profilePreferences = application.profilePreferences
        val appPreferences = application.appPreferences

        val acceptedPrivacyPolicyVersion = appPreferences.acceptedPrivacyPolicyVersion().get()
        // No policy accepted yet: the update info is marked as shown
        if (acceptedPrivacyPolicyVersion != null && acceptedPrivacyPolicyVersion == 0) {
            appPreferences.updateInfoShown()?.set(true)
        }
        // If the stored value is 0 or less, no policy was ever accepted, so the current version is
        // stored silently with no agreement screen; if 3 is stored and the server sends 4,
        // PrivacyAgreementActivity is added and the stored 3 is left as it is.
        if (acceptedPrivacyPolicyVersion > 0) {
            if (acceptedPrivacyPolicyVersion != policyVersion) {
                ExceptionLogger.log("Accepted policy version differs from the new one, launching PrivacyAgreementActivity")
                val privacyAgreementIntent = PrivacyAgreementActivity.createLaunchIntent(context, policyVersion)
                intents.add(privacyAgreementIntent)
            } else {
                appPreferences.acceptedPrivacyPolicyVersion().set(policyVersion)
            }
        } else {
            appPreferences.acceptedPrivacyPolicyVersion().set(policyVersion)
        }

        val acceptedTermsVersion = appPreferences.acceptedTermsVersion().get()
        // Same rule as for the privacy policy, applied to the terms version and
        // TermsAgreementActivity.
        if (acceptedTermsVersion > 0) {
            if (acceptedTermsVersion != termsVersion) {
                ExceptionLogger.log("Accepted terms version differs from the new one, launching TermsAgreementActivity")
                val termsAgreementActivity = TermsAgreementActivity.createLaunchIntent(context, termsVersion)
                intents.add(termsAgreementActivity)
            } else {
                appPreferences.acceptedTermsVersion().set(termsVersion)
            }
        } else {
            appPreferences.acceptedTermsVersion().set(termsVersion)
        }

        val userToken = profilePreferences.userToken().get()
        // The branches are checked in order: amsIdToken first, then a missing user token, which
        // sends the user to login; otherwise user data is fetched before anything is launched.
        if (amsIdToken != null) {
            ExceptionLogger.log("Got an amsIdToken, launching AMSActivity")

            val amsActivityIntent = AMSActivity.createLaunchIntent(context, amsIdToken!!)
            intents.add(amsActivityIntent)

            sendIntents(context, intents)
        } else if (userToken == null) {
            ExceptionLogger.log("User token is empty, launching AuthActivity")
            val authActivityIntent = AuthActivity.createLaunchIntent(context)
            intents.add(authActivityIntent)
            sendIntents(context, intents)
        } else {
            val profileManager = application.userApiFacade.profileManager
            // The intents are sent only in the success or error callback, so the activity stack
            // waits for this request to finish.
            doInBackground(GET_USER_DATA_JOB_ID) { profileManager.getData(userToken) }
                    .addOnSuccess { userDataModel ->
                        when (userDataModel) {
                            is UserApiResult.Success -> {
                                val userData = userDataModel.data
                                AuthUtils.INSTANCE.updateUserData(userData, profilePreferences)
                                migrateV1UserPreferences(context)

                                if (!appPreferences.updateInfoShown().get()) {
                                    val updateInfoActivity = UpdateInfoActivity.createLaunchIntent(context)
                                    intents.add(updateInfoActivity)
                                }
                            }
                            is UserApiResult.Error -> {
                                // Any other API error sends the stack without an extra screen, so
                                // the user lands on the overview along with any agreement screens
                                // already added.
                                if (userDataModel.value.errorCode == ApiErrorCode.UserIsDeleted) {
                                    ExceptionLogger.log("User was deleted, launching AuthActivity")
                                    // The online state, profile preferences and avatar are cleared
                                    // before the login screen is opened with its flag set to true.
                                    clearDeletedUserData(context, userToken, profileManager.avatarManager)
                                    val authActivity = AuthActivity.createLaunchIntent(context, true)
                                    intents.add(authActivity)
                                }
                            }
                        }
                        sendIntents(context, intents)
                    }
                    .addOnError { exception ->
                        ExceptionLogger.logException(exception)
                        // A failed request still launches the intents collected so far rather than
                        // leaving the splash open.
                        sendIntents(context, intents)
                    }
                    .execute()
        }
    }

    private fun clearDeletedUserData(context: Context, userToken: String, avatarManager: AvatarManager) {
        QuizplattformApplication.getApplication(context).apply {
            userApiFacade.onlineStateManager.leaveApp(userToken)
            profilePreferences.clearAll()
            avatarManager.removeAvatar()
        }
    }

    private fun migrateV1UserPreferences(context: Context) {
        val profilePreferences = QuizplattformApplication.getApplication(context).profilePreferences
        // A stored value is replaced only when migratedFromV1 returns a non-null mapping for it;
        // the state preference follows the same rule below.
        ProfilePreferencesGenderValue.migratedFromV1(profilePreferences.gender().get())?.let {
            profilePreferences.gender().set(it)
        }
        ProfilePreferencesFedStateValue.migratedFromV1(profilePreferences.state().get())?.let {
            profilePreferences.state().set(it)
        }
    }

    private fun sendIntents(context: Context, intents: List<Intent>) {
        // With request code 101 and FLAG_CANCEL_CURRENT, any earlier pending intent with the same
        // code is cancelled, so each launch sends its own freshly built intent array.
        val pendingIntent = PendingIntent.getActivities(context, 101, intents.toTypedArray(), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        if (pendingIntent != null) {
            try {
                pendingIntent.send()
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }

        }
        // Runs even when sending fails or no PendingIntent was created, so the splash closes in
        // every case.
        finish()
    }

    fun handleOpenViaPush() {
        val application = QuizplattformApplication.getApplication(context)
        // Independent of the launch flow: it only marks the user as entering the app, with the
        // flag set to true.
        application.userApiFacade.onlineStateManager.enterApp(true)
    }

    override fun onHostDestroyed() {
        // This also disposes the ready-event subscriptions that the interceptor added to the bag.
        disposableBag.clear()
        registeredInfoInterceptor?.let { infoInterceptorClient?.removeInfoInterceptor(it) }
        handler.apply {
            removeCallbacks(timeoutErrorRunnable)
            removeCallbacks(soundCompletedRunnable)
        }
        super.onHostDestroyed()
    }

    companion object {

        private const val GET_USER_DATA_JOB_ID = 103
        private const val SOUND_DURATION = 1000
        private const val TIMEOUT_MILLISECONDS = 5000
        /**
         * Sentinel meaning "version not received yet"; a server version equal to it would also
         * block launch.
         */
        private const val UNKNOWN_VERSION = -404
    }
}
