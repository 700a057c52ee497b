/*
 * Loads the signed-in user's profile from local preferences into observable fields for data
 * binding, refreshes it from the server once per presenter instance, and saves edits back. init
 * must run first: it wires up preferences and the profile manager, starts a background fetch of
 * user data, and builds the bound values and their change watchers. Each editable field has a
 * PreferenceValueWatcher that snapshots its starting value, and the shared listener shows the save
 * button while any watcher reports a change. Saving uploads only the changed fields and any
 * pending avatar, then resets the watchers to the saved values and writes them to preferences.
 */
package de.renvivex.quizplattform.presenter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.SparseArray
import android.widget.Toast
import androidx.core.util.forEach
import androidx.databinding.BaseObservable
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.loader.app.LoaderManager
import de.renvivex.logging.ExceptionLogger
import de.renvivex.mvplib.annotations.MVPExcludeFromState
import de.renvivex.quizplattform.R
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.enums.ApiErrorCode
import de.renvivex.quizplattform.logic.user.auth.AuthUtils
import de.renvivex.quizplattform.logic.user.auth.models.UserDataResponseModel
import de.renvivex.quizplattform.logic.user.auth.models.ValidationError
import de.renvivex.quizplattform.logic.user.common.models.ErrorResponseModel
import de.renvivex.quizplattform.logic.user.common.models.UserApiResult
import de.renvivex.quizplattform.logic.user.profile.ProfileManager
import de.renvivex.quizplattform.presenter.models.ProfilePreferencesAgeValue
import de.renvivex.quizplattform.presenter.models.ProfilePreferencesFedStateValue
import de.renvivex.quizplattform.presenter.models.ProfilePreferencesGenderValue
import de.renvivex.quizplattform.services.fcm.RegistrationIntentService
import de.renvivex.quizplattform.storage.ProfilePreferences
import de.renvivex.quizplattform.ui.activities.AuthActivity
import de.renvivex.quizplattform.ui.activities.GameShowActivity
import de.renvivex.quizplattform.ui.views.GameShowsParticipationListView.GameShowViewModel
import de.renvivex.quizplattform.ui.views.vo.BindValueList

/**
 * Handles profile related actions and profile data.
 */
class ProfilePresenter(
    private val actions: Actions
) : BasePresenter() {

    /**
     * Job ids tell apart the background jobs started through doInBackground, and watcher ids are
     * the keys into preferenceValueWatchers that onSaveChangesClicked reads back.
     */
    companion object {
        private const val PICK_AVATAR_JOB_ID = 101
        private const val SAVE_CHANGES_JOB_ID = 102
        private const val GET_USER_DATA_JOB_ID = 103
        private const val FETCH_AVATAR_JOB_ID = 104

        private const val EMAIL_WATCHER_ID = 1
        private const val PASSWORD_WATCHER_ID = 2
        private const val GENDER_WATCHER_ID = 3
        private const val AGE_WATCHER_ID = 4
        private const val STATE_WATCHER_ID = 5
        private const val AVATAR_WATCHER_ID = 7
    }

    // View bound (dynamic) properties

    val saveButtonVisible = ObservableBoolean(false)
    val unsavedChangesDialogVisible = ObservableBoolean(false)
    val avatarUrl = ObservableField<String>()
    val loadingDialogVisible = ObservableBoolean(false)
    val successOverlayVisible = ObservableBoolean(false)
    val amsConnectButtonVisible = ObservableBoolean(false)

    // Static properties
    @MVPExcludeFromState
    val usernameValue = ObservableField<String>()
    @MVPExcludeFromState
    val emailValue = ObservableField<String>()
    val emailError = ObservableField<String>()
    @MVPExcludeFromState
    val passwordValue = ObservableField<String>("*******")
    val passwordError = ObservableField<String>()
    @MVPExcludeFromState
    var ageValue: BindValueList<String, String>? = null
        private set
    @MVPExcludeFromState
    var genderValue: BindValueList<String?, String?>? = null
        private set
    @MVPExcludeFromState
    var federalStateValue: BindValueList<String?, String?>? = null
        private set
    @MVPExcludeFromState
    val gameShows = ObservableField<List<GameShowViewModel>>()

    @MVPExcludeFromState
    private val preferenceValueWatchers = SparseArray<PreferenceValueWatcher<String?>>(6)
    @MVPExcludeFromState
    private val preferenceValueChangeListener = PreferenceValueChangeListener {
        preferenceValueWatchers.forEach { key, value ->
            if (value.isChanged) {
                saveButtonVisible.set(true)
                return@PreferenceValueChangeListener
            }
        }
        saveButtonVisible.set(false)
    }

    // Internals
    @MVPExcludeFromState
    private lateinit var profileManager: ProfileManager
    @MVPExcludeFromState
    private lateinit var profilePreferences: ProfilePreferences
    @MVPExcludeFromState
    private var isInitialized = false

    override fun init(context: Context, loaderManager: LoaderManager) {
        super.init(context, loaderManager)
        val quizplattformApplication =
            QuizplattformApplication.getApplication(context)
        profilePreferences = quizplattformApplication.profilePreferences
        profileManager = quizplattformApplication.userApiFacade.profileManager
        // Shows the AMS button from cached preferences right away; it is set again after the
        // server response updates those preferences.
        amsConnectButtonVisible.set(!profilePreferences.isConnectedToAms().get())

        // The guard keeps the server fetch and field setup to one run per presenter instance, so a
        // later init with a new context only refreshes the context, preferences, manager and AMS
        // button. initializeProfile runs synchronously after the fetch is only scheduled, so the
        // fields first show cached values.
        if (!isInitialized) {
            doInBackground(GET_USER_DATA_JOB_ID) {
                profileManager.getData(profilePreferences.userToken().get())
            }
                .addOnSuccess { result ->
                    when (result) {
                        is UserApiResult.Success -> {
                            // Writes the fetched user data into profilePreferences; of the bound
                            // fields, only the AMS button and the avatar are refreshed from it
                            // here.
                            AuthUtils.INSTANCE.updateUserData(
                                result.data as UserDataResponseModel,
                                profilePreferences
                            )
                            amsConnectButtonVisible.set(!profilePreferences.isConnectedToAms().get())
                            // An avatar is fetched only when the preferences mark a custom profile
                            // image.
                            if (profilePreferences.hasCustomProfileImage().get()) {
                                checkAndFetchAvatar((result.data as UserDataResponseModel).imageUrl)
                            }
                            showAMSPromo()
                        }
                        is UserApiResult.Error -> {
                            // A deleted account clears local data and returns to authentication;
                            // any other error code is ignored.
                            if (result.value.errorCode == ApiErrorCode.UserIsDeleted) {
                                ExceptionLogger.log("User was deleted. launching AuthActivity")
                                clearDeletedUserData()
                            }
                        }
                    }
                }
                .addOnError { e -> ExceptionLogger.logException(e) }
                .execute()

            initializeProfile(context)
        }
    }

    /**
     * If the web container is attached to a view and already shows this format, the participation
     * deep link is sent to it directly; otherwise GameShowActivity is launched with
     * REORDER_TO_FRONT so an existing instance is brought forward. The profile screen finishes in
     * both cases.
     */
    fun onParticipationItemClicked(model: GameShowViewModel) {
        val context = context ?: return
        val webContainer =
            QuizplattformApplication.getApplication(context).webContainer
        if (webContainer.parent != null && webContainer.webContainerController.formatId == model.id) {
            webContainer.webContainerController.sendDeepLink(
                "participation",
                null
            )
        } else {
            val intent = GameShowActivity.createLaunchIntent(
                context,
                model.id,
                "participation"
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(intent)
        }
        finish()
    }

    /**
     * The bitmap is written to a temporary avatar in the background and only persisted when
     * changes are saved.
     */
    fun onAvatarSelected(avatar: Bitmap) {
        val context = context ?: return
        doInBackground(PICK_AVATAR_JOB_ID) {
            profileManager.avatarManager.createTempAvatar(avatar)
        }
            .addOnSuccess {
                val avatarFile = profileManager.avatarManager.getTempAvatarFile()
                if (avatarFile != null) {
                    // Setting avatarUrl fires the avatar watcher, and the random suffix makes the
                    // URL differ from its original value, so the save button appears.
                    avatarUrl.set(avatarFile.toURI().toString() + "?" + Math.random())
                    ExceptionLogger.log("Avatar: " + avatarUrl.get())
                }
            }
            .addOnError { e ->
                Toast.makeText(context, context.getString(R.string.profile_avatar_error_message), Toast.LENGTH_SHORT).show()
            }
            .execute()
    }

    fun onSaveChangesClicked() {
        // Old field errors are cleared before the request so only errors from this attempt are
        // shown.
        loadingDialogVisible.set(true)
        emailError.set(null)
        passwordError.set(null)
        doInBackground(SAVE_CHANGES_JOB_ID) {
            val emailWatcher = preferenceValueWatchers[EMAIL_WATCHER_ID]
            val passwordWatcher = preferenceValueWatchers[PASSWORD_WATCHER_ID]
            val genderWatcher = preferenceValueWatchers[GENDER_WATCHER_ID]
            val ageWatcher = preferenceValueWatchers[AGE_WATCHER_ID]
            val stateWatcher = preferenceValueWatchers[STATE_WATCHER_ID]
            // A pending avatar is uploaded first; if that fails the job returns a GeneralError and
            // no profile data is sent.
            if (preferenceValueWatchers[AVATAR_WATCHER_ID].isChanged) {
                if (!profileManager.avatarManager.saveTempAvatar(profilePreferences.userToken().get())) {
                    return@doInBackground UserApiResult.Error(ErrorResponseModel(ApiErrorCode.GeneralError))
                }
                // Passes the last avatar update timestamp, as a string, to the web container.
                QuizplattformApplication.getApplication(context).webContainer.webContainerController.sendProfileImageVersion(
                    profileManager.avatarManager.getLastAvatarUpdateTimestamp().toString()
                )
            }

            // Sends each changed field's current value and null for unchanged ones; the last
            // argument is always null.
            profileManager.setData(
                profilePreferences.userToken().get(),
                if (emailWatcher.isChanged) emailWatcher.get() else null,
                if (passwordWatcher.isChanged) passwordWatcher.get() else null,
                if (genderWatcher.isChanged) genderWatcher.get() else null,
                if (stateWatcher.isChanged) stateWatcher.get() else null,
                if (ageWatcher.isChanged) ageWatcher.get() else null,
                null
            )
        }
            .addOnSuccess { result ->
                loadingDialogVisible.set(false)
                when (result) {
                    is UserApiResult.Success -> {
                        // Rebuilding the watchers makes the just-saved values the new originals,
                        // so every field reads as unchanged afterwards.
                        initPreferenceWatchers()
                        saveButtonVisible.set(false)
                        // Writes email, gender, state and age to preferences; the password and
                        // avatar are not stored here.
                        saveLocalChanges()
                        successOverlayVisible.set(true)
                        // The success overlay stays visible for 2000 ms.
                        runDelayed(2000L) { successOverlayVisible.set(false) }
                        QuizplattformApplication.getApplication(context).webContainer.webContainerController.sendProfileChange()
                        val intent = Intent(context, RegistrationIntentService::class.java)
                        // Enqueues RegistrationIntentService work after every successful save.
                        RegistrationIntentService.enqueueWork(context, intent)
                    }
                    is UserApiResult.Error -> handleSaveDataError(result.value)
                }
            }
            .addOnError { e ->
                Toast.makeText(context, e.localizedMessage, Toast.LENGTH_SHORT).show()
                loadingDialogVisible.set(false)
            }
            .execute()
    }

    /**
     * Downloads the avatar only when a local avatar file exists but is empty, then refreshes
     * avatarUrl through initAvatar; a missing or non-empty file, a null URL or a missing context
     * does nothing.
     */
    private fun checkAndFetchAvatar(avatarURL: String?) {
        if (context != null && avatarURL != null) {
            val avatarManager =
                QuizplattformApplication.getApplication(context).userApiFacade.profileManager
                    .avatarManager
            val avatarFile = avatarManager.getAvatarFile()

            if (avatarFile != null && avatarFile.length() == 0L) {
                doInBackground(FETCH_AVATAR_JOB_ID) {
                    avatarManager.fetchOnlineAvatar(avatarURL)
                    true
                }
                    .addOnSuccess { initAvatar() }
                    .execute()
            }
        }
    }

    /**
     * Non-validation errors show one toast with the error text. Validation errors are mapped to
     * the email and password fields; errors for other identifiers are dropped.
     */
    private fun handleSaveDataError(errorResponse: ErrorResponseModel) {
        val context = context ?: return
        if (errorResponse.errorCode !== ApiErrorCode.ValidationFailed) {
            Toast.makeText(context, errorResponse.errorCode.errorText(context), Toast.LENGTH_SHORT).show()
            return
        }
        errorResponse.validationErrors?.also { errors ->
            for (error in errors) {
                when (error.identifier) {
                    ValidationError.Identifier.Password -> passwordError.set(error.errorCode.errorText(context))
                    ValidationError.Identifier.Email -> emailError.set(error.errorCode.errorText(context))
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * leaveApp needs the user token, so it runs before clearAll wipes the preferences. Starting
     * AuthActivity with NEW_TASK and CLEAR_TASK removes the existing task, so the user cannot
     * navigate back into the deleted profile.
     */
    private fun clearDeletedUserData() {
        val context = context ?: return
        QuizplattformApplication.getApplication(context).userApiFacade.onlineStateManager.leaveApp(profilePreferences.userToken().get())
        profilePreferences.clearAll()
        profileManager.avatarManager.removeAvatar()
        val intent = AuthActivity.createLaunchIntent(context, true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * The promo is shown only to non-guest users who are not connected to AMS.
     */
    private fun showAMSPromo() {
        val application = QuizplattformApplication.getApplication(context)
        val guestPreferences = application.guestUserPreferences
        val profilePreferences = application.profilePreferences
        if (!guestPreferences.isLoggedInAsGuest && !profilePreferences.isConnectedToAms().get()) {
            actions.showAMSPromo()
        }
    }

    /**
     * The order matters: the values must be set before initPreferenceWatchers, since each watcher
     * snapshots its field's current value and the value lists must already exist. isInitialized is
     * set last.
     */
    private fun initializeProfile(context: Context) {
        initAvatar()
        initUsernameValue()
        initEmailValue()
        initGenderValue(context)
        initFederalStateValue(context)
        initAgeValue(context)
        initGameShows()
        initPreferenceWatchers()
        isInitialized = true
    }

    /**
     * Old watchers are disposed before clearing so their callbacks no longer reach the shared
     * listener. The list-based fields are watched through their rawValue fields.
     */
    private fun initPreferenceWatchers() {
        preferenceValueWatchers.forEach { key, value -> value.dispose() }
        preferenceValueWatchers.clear()

        preferenceValueWatchers.put(
            EMAIL_WATCHER_ID, PreferenceValueWatcher(
                emailValue,
                { emailValue.get() },
                preferenceValueChangeListener
            )
        )
        preferenceValueWatchers.put(
            PASSWORD_WATCHER_ID, PreferenceValueWatcher(
                passwordValue,
                { passwordValue.get() },
                preferenceValueChangeListener
            )
        )
        preferenceValueWatchers.put(
            STATE_WATCHER_ID, PreferenceValueWatcher(
                federalStateValue!!.rawValue,
                { federalStateValue?.rawValue?.get() },
                preferenceValueChangeListener
            )
        )
        preferenceValueWatchers.put(
            GENDER_WATCHER_ID, PreferenceValueWatcher(
                genderValue!!.rawValue,
                { genderValue?.rawValue?.get() },
                preferenceValueChangeListener
            )
        )
        preferenceValueWatchers.put(
            AGE_WATCHER_ID, PreferenceValueWatcher(
                ageValue!!.rawValue,
                { ageValue?.rawValue?.get() },
                preferenceValueChangeListener
            )
        )
        preferenceValueWatchers.put(
            AVATAR_WATCHER_ID, PreferenceValueWatcher(
                avatarUrl,
                { avatarUrl.get() },
                preferenceValueChangeListener
            )
        )
    }

    /**
     * avatarUrl is left untouched when there is no custom image or no avatar file.
     */
    private fun initAvatar() {
        if (profilePreferences.hasCustomProfileImage().get()) {
            val avatarFile = profileManager.avatarManager.getAvatarFile()
            if (avatarFile != null) {
                // the random query makes the image be loaded again instead of taken from cache
                avatarUrl.set(avatarFile.toURI().toString() + "?" + Math.random())
                ExceptionLogger.log("Avatar: " + avatarUrl.get())
            }
        }
    }

    private fun initUsernameValue() {
        usernameValue.set(profilePreferences.userName().get())
        ExceptionLogger.log("Username: " + usernameValue.get())
    }

    private fun initEmailValue() {
        emailValue.set(profilePreferences.email().get())
        ExceptionLogger.log("Email: " + emailValue.get())
    }

    /**
     * Creates the age choice list and selects the stored age; gender and state below follow the
     * same pattern.
     */
    private fun initAgeValue(context: Context) {
        ageValue = ProfilePreferencesAgeValue(context)
        val rawValue = ageValue?.rawValue
        rawValue?.set(profilePreferences.age().get())
        ExceptionLogger.log("Age: " + rawValue?.get())
    }

    private fun initGenderValue(context: Context) {
        genderValue = ProfilePreferencesGenderValue(context)
        val rawValue = genderValue?.rawValue
        rawValue?.set(profilePreferences.gender().get())
        ExceptionLogger.log("Gender: " + rawValue?.get())
    }

    private fun initFederalStateValue(context: Context) {
        federalStateValue = ProfilePreferencesFedStateValue(context)
        val rawValue = federalStateValue?.rawValue
        rawValue?.set(profilePreferences.state().get())
        ExceptionLogger.log("State: " + rawValue?.get())
    }

    /**
     * Builds one view model per installed game show, marking those listed in the participation
     * preference.
     */
    private fun initGameShows() {
        val quizplattformStorage = QuizplattformApplication.getApplication(context).gameShowRepositoryClient.quizplattformStorage
        val formatIds = quizplattformStorage.installedGameShowIds
        // The preference is a comma-separated id list compared in upper case, with trailing empty
        // entries dropped; for example "abc,def," becomes ["ABC", "DEF"], and an empty string
        // becomes an empty list.
        val participatingFormats = profilePreferences.participation().get().uppercase().split(",".toRegex()).let { strings -> if(strings.isNotEmpty()) { strings.dropLastWhile { it.isEmpty() } } else { emptyList() }}

        val gameShowViewModels = ArrayList<GameShowViewModel>()
        formatIds.forEach { formatId ->
            val gameShowMetaData = quizplattformStorage.findGameShowById(formatId)
            gameShowViewModels.add(
                GameShowViewModel(
                    formatId,
                    gameShowMetaData.name,
                    participatingFormats.contains(gameShowMetaData.id.uppercase()),
                    gameShowMetaData.hasSweepstake
                )
            )
        }
        // Sorts by the game show text for display.
        if (gameShowViewModels.size > 1) {
            gameShowViewModels.sortBy { it.text }
        }
        gameShows.set(gameShowViewModels)
    }

    private fun saveLocalChanges() {
        profilePreferences.email().set(emailValue.get())
        profilePreferences.gender().set(genderValue?.rawValue?.get())
        profilePreferences.state().set(federalStateValue?.rawValue?.get())
        profilePreferences.age().set(ageValue?.rawValue?.get())
    }

    /**
     * Implemented by the view to show UI that the presenter cannot show itself.
     */
    interface Actions {
        fun showAMSPromo()
    }

    /**
     * Tracks whether one bound value differs from the value it had when the watcher was created,
     * and notifies the shared listener on every change. The init block runs before originalValue
     * is initialised because Kotlin runs initialisers in declaration order, so the callback is
     * registered first and the snapshot is read right after.
     */
    class PreferenceValueWatcher<T>(
        private val observable: BaseObservable,
        private val provider: () -> T,
        private val listener: PreferenceValueChangeListener
    ) : Observable.OnPropertyChangedCallback() {

        var isChanged: Boolean = false
            private set

        init {
            observable.addOnPropertyChangedCallback(this)
        }

        /**
         * Read once; later comparisons use !=, so null values compare safely.
         */
        private val originalValue: T = provider()

        /**
         * Needed before dropping a watcher, since the observable keeps a reference to it and would
         * keep calling the listener.
         */
        fun dispose() {
            observable.removeOnPropertyChangedCallback(this)
        }

        fun get(): T {
            return provider()
        }

        /**
         * The sender and property id are ignored, so any change on the watched observable triggers
         * a fresh comparison.
         */
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            isChanged = provider() != originalValue
            listener.onPropertyChanged(this)
        }
    }

    /**
     * Declared as a fun interface so the presenter can supply it as a lambda.
     */
    fun interface PreferenceValueChangeListener {
        fun onPropertyChanged(watcher: PreferenceValueWatcher<*>)
    }
}
