/*
 * Tracks whether the app has told the server that the user is present, and sends matching enter
 * and leave calls only when that state changes. enterApp must run first: until it succeeds in
 * enqueuing a call, leaveApp returns without doing anything. Both calls run asynchronously, their
 * responses are ignored, and failures are only printed.
 */
package de.renvivex.quizplattform.logic.user.onlineState

import android.content.Context
import com.google.gson.Gson
import de.renvivex.quizplattform.app.QuizplattformApplication
import de.renvivex.quizplattform.logic.user.common.BaseUserApiManager
import de.renvivex.quizplattform.storage.ProfilePreferences
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OnlineStateManager(
    context: Context,
    private val onlineStateApi: OnlineStateApi,
    gson: Gson
) : BaseUserApiManager(context, gson) {

    private val profilePreferences: ProfilePreferences = QuizplattformApplication.getApplication(context).profilePreferences
    /**
     * Set as soon as a request is enqueued, not when the server answers, so the state changes even
     * if the request later fails.
     */
    private var isUserOnline = false

    /**
     * Generates a no-argument overload for Java callers. The default token is read from the stored
     * preferences each time the method is called, and a caller may pass a different one.
     */
    @JvmOverloads
    fun leaveApp(token: String? = profilePreferences.userToken().get()) {
        if (!isUserOnline || token.isNullOrEmpty()) return

        onlineStateApi.leaveApp("Qp " + token).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) { t.printStackTrace() }
        })

        isUserOnline = false
    }

    fun enterApp(pushMessageRead: Boolean) {
        if (isUserOnline) return

        val token = profilePreferences.userToken().get()
        if (token.isNullOrEmpty()) return

        // The header value is the token with the "Qp " prefix. The second argument is "push" only
        // when pushMessageRead is true and null otherwise.
        onlineStateApi.enterApp(
            "Qp " + token,
            if (pushMessageRead) "push" else null
        ).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                t.printStackTrace()
            }
        })

        isUserOnline = true
    }
}
