/*
 * Handles incoming Firebase pushes in two ways. If the data carries a positive updateVersion, it
 * schedules a background content download. It also forwards the push as a PushMessage broadcast
 * inside this app when the message's tag is among the allowed push tags. The silent-update check
 * runs first, then the message is built and matched against the tags. A token refresh only
 * enqueues registration work.
 */
package de.renvivex.quizplattform.services.fcm

import android.content.Intent

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.GsonBuilder

import de.renvivex.logging.Logger
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.services.updater.BackgroundContentUpdateWorker

import java.util.Locale

class MyFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * Schedules a background content update if the push data carries a positive updateVersion.
     * @param data Push data.
     */
    private fun checkSilentUpdatePush(data: Map<String, String>) {
        if (!data.containsKey("updateVersion")) {
            return
        }
        try {
            // A non-numeric value such as "abc" throws NumberFormatException, which is logged
            // below. Zero or negative versions parse but schedule nothing.
            val updateVersion = data["updateVersion"].toString().toInt()

            Logger.debug("Silent push updateVersion: $updateVersion")

            if (updateVersion > 0) {
                val application = QuizplattformApplication.getApplication(this)
                val cdnUrl = application.getAppPreferences().cdnUrl().get()!!
                if (cdnUrl.length > 0) {
                    // For updateVersion 42, the URL is the stored CDN base followed by
                    // app-config/snapshot/aqua/42.json. The base is concatenated as is, so any
                    // separator must already end the stored value.
                    BackgroundContentUpdateWorker.scheduleUpdate(
                        this, cdnUrl + java.lang.String.format(
                            Locale.ENGLISH,
                            "app-config/snapshot/aqua/%s.json",
                            updateVersion
                        )
                    )
                }
            }
        } catch (ex: NumberFormatException) {
            Logger.error(ex)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data

        // Dump push notification to log only in debug mode.
        val originDataToString = GsonBuilder().create().toJson(data)

        val application = QuizplattformApplication.getApplication(this)
        val appPreferences = application.getAppPreferences()

        // The JSON built above is needed whatever this flag says, because it is also passed into
        // PushMessage.
        if (appPreferences.getDebugAppPreferences().areDebugFeaturesEnabled().get()!!) {
            Logger.debug("PUSH RECEIVED \n %s", originDataToString)
        }

        // This runs before the token check below, so silent content updates are scheduled whatever
        // the stored user token holds.
        checkSilentUpdatePush(data)

        val profilePreferences = application.getProfilePreferences()

        val userToken = profilePreferences.userToken().get()
        if (userToken != null && userToken.isEmpty()) return

        // Missing keys become null here, so every one of these fields is optional in the push
        // data.
        val title = data.getOrDefault("title", null)
        val content = data.getOrDefault("message", null)
        val deepLink = data.getOrDefault("deeplink", null)
        val formatId = data.getOrDefault("formatId", null)
        val sourceTag = data.getOrDefault("sourceTag", null)

        val vodUrl = data.getOrDefault("url", null)
        val vodId = data.getOrDefault("videoId", null)

        // A missing or non-numeric downloadMaxDelay becomes 0.
        val maxDelay = data.getOrDefault("downloadMaxDelay", null)?.toIntOrNull()
        val pushMessage = PushMessage(
            title, content, deepLink, formatId, sourceTag,
            vodUrl, vodId, maxDelay ?: 0, originDataToString
        )

        val pushTags = PushServiceHelper.getPushTags(appPreferences, profilePreferences)
        Logger.debug("AVAILABLE PUSH TAGS: %s", pushTags)

        // A null entry in the allowed tags matches only a message whose tag is null. Other entries
        // compare case-insensitively, so "News" accepts "news".
        for (pushTag in pushTags!!) {
            if (if (pushTag == null) pushMessage.getTag() == null else pushTag.equals(
                    pushMessage.getTag(),
                    ignoreCase = true
                ))
            {
                val intent = Intent()
                intent.setAction("pushMessageAction")
                intent.putExtra("extraRemoteMessage", pushMessage)
                // setPackage limits delivery to receivers inside this app. The action and extra
                // key are the same strings as PUSH_MESSAGE_ACTION and EXTRA_MESSAGE.
                intent.setPackage(this.packageName)
                this.sendOrderedBroadcast(intent, null, null, null, -1, null, null)
                // Returning here sends at most one broadcast per push, even if several allowed
                // tags match.
                return
            }
        }
        // This is reached when no allowed tag matches, and the message is dropped.
        Logger.debug("PUSH TAG IS NOT ALLOWED: %s", pushMessage.getTag())
    }

    override fun onNewToken(token: String) {
        val intent = Intent(this, RegistrationIntentService::class.java)
        RegistrationIntentService.enqueueWork(this, intent)
    }

    companion object {
        const val PUSH_MESSAGE_ACTION: String = "pushMessageAction"
        const val EXTRA_MESSAGE: String = "extraRemoteMessage"
    }
}
