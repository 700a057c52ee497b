package de.renvivex.quizplattform.presenter

import de.renvivex.mvplib.presenter.MVPPresenter
import de.renvivex.quizplattform.app.QuizplattformApplication

open class AMSBasePresenter : MVPPresenter() {

    fun fetchAvatar(url: String?, completion: () -> Unit) {
        val app = QuizplattformApplication.getApplication(getContext())
        // With a null url nothing is fetched and completion runs at once; otherwise it runs after
        // the fetch and timestamp send, or without them when the fetch throws.
        if (url != null) {
            val avatarManager = app.userApiFacade.profileManager.avatarManager
            doInBackground(FETCH_AVATAR_LOADER_ID) {
                avatarManager.fetchOnlineAvatar(url)
                true
            }
                    .addOnSuccess {
                        // The timestamp is read after the fetch, so it reflects the avatar just
                        // loaded.
                        app.webContainer.webContainerController.sendProfileImageVersion(avatarManager.getLastAvatarUpdateTimestamp().toString())
                        completion()
                    }
                    .addOnError { completion() }
                    .execute()
        } else {
            completion()
        }
    }

    companion object {
        private const val FETCH_AVATAR_LOADER_ID = 100
    }
}
