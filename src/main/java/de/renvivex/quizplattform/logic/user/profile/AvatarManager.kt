/*
 * Keeps the user's avatar as JPEG files in an "avatars" folder under app storage, and stores in
 * the default shared preferences the time the local avatar last changed. createTempAvatar first
 * writes a chosen bitmap to a temp file. saveTempAvatar then uploads that file to a URL the server
 * returns and, on success, renames it onto the main avatar file. fetchOnlineAvatar instead
 * downloads straight into the main file. The network methods use execute(), so they block the
 * calling thread.
 */
package de.renvivex.quizplattform.logic.user.profile

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.preference.PreferenceManager
import de.renvivex.logging.ExceptionLogger
import de.renvivex.quizplattform.logic.user.profile.models.AvatarImageRequestBody
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class AvatarManager(context: Context, private val profileApi: ProfileApi) {

    companion object {
        private const val KEY_TIMESTAMP = "timestamp"
    }


    private val avatarStorage = File(context.filesDir, "avatars")
    private val sharedPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Creates the folder and an empty file when they are missing, so callers get a path to write
     * to even before any avatar exists. Returns null only if the file still doesn't exist
     * afterwards. An IOException from createNewFile is caught by the runCatching wrappers below.
     */
    @Throws(IOException::class)
    private fun getFile(name: String): File? {
        val file = File(avatarStorage, name).also {
            if (!it.exists()) {
                it.parentFile?.mkdirs()
                it.createNewFile()
            }
        }

        return if (file.exists()) file else null
    }

    /**
     * Overwrites the temp file at JPEG quality 90. Any exception thrown while opening or writing
     * the file returns false.
     */
    private fun saveBitmapInTempFile(bitmap: Bitmap): Boolean {
        val avatarTempFile = getTempAvatarFile() ?: return false

        return try {
            FileOutputStream(avatarTempFile).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Stores wall-clock milliseconds. getLastAvatarUpdateTimestamp returns 0 if this was never
     * called or if removeAvatar cleared it.
     */
    private fun updateTimestamp() {
        sharedPreferences.edit().putLong(KEY_TIMESTAMP, System.currentTimeMillis()).apply()
    }

    /**
     * Runs two blocking requests in order: first it gets the upload URL using the prefixed token,
     * then it sends the temp file to that URL. A non-success status from either request returns
     * false. Only IOException is caught, so other exceptions reach the caller.
     */
    private fun uploadAvatarImage(tempAvatarFile: File, userToken: String): Boolean {
        try {
            val urlResponse = profileApi.getAvatarUrl("Qp " + userToken).execute()
            if (!urlResponse.isSuccessful) return false

            val avatarUrl = urlResponse.body()!!
            val imageRequestBody = AvatarImageRequestBody(tempAvatarFile)

            val response = profileApi.uploadAvatar(avatarUrl, imageRequestBody).execute()
            if (!response.isSuccessful) return false

            return true
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * After saving, it looks up the same temp file again to build a file Uri. Returns null if
     * either step fails.
     */
    fun createTempAvatar(originalAvatar: Bitmap): Uri? {
        return if (saveBitmapInTempFile(originalAvatar)) {
            val avatarTempFile = getTempAvatarFile() ?: return null
            Uri.fromFile(avatarTempFile)
        } else {
            null
        }
    }

    /**
     * Errors are printed or logged and never thrown. The timestamp is updated only after the bytes
     * have been written.
     */
    fun fetchOnlineAvatar(url: String) {
        try {
            val response = profileApi.downloadAvatar(url).execute()

            if (!response.isSuccessful) return
            val avatarFile = getAvatarFile()
            if (avatarFile == null) {
                ExceptionLogger.logger.e("Avatar file == null")
                return
            }

            try {
                FileOutputStream(avatarFile).use {
                    it.write(response.body()!!.bytes())
                    updateTimestamp()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    fun getAvatarFile(): File? {
        return runCatching { getFile("avatar.jpg") }
            .onFailure { ExceptionLogger.logException(it) }
            .getOrNull()
    }

    fun getLastAvatarUpdateTimestamp(): Long {
        return sharedPreferences.getLong(KEY_TIMESTAMP, 0)
    }

    fun getTempAvatarFile(): File? {
        return runCatching { getFile("avatar_temp.jpg") }
            .onFailure { ExceptionLogger.logException(it) }
            .getOrNull()
    }

    /**
     * getAvatarFile creates an empty file if none exists, and that file is then deleted.
     */
    fun removeAvatar() {
        getAvatarFile()?.delete()
        sharedPreferences.edit().remove(KEY_TIMESTAMP).apply()
    }

    /**
     * The upload must succeed before the rename. If it fails, the current local avatar and its
     * timestamp stay unchanged.
     */
    fun saveTempAvatar(userToken: String): Boolean {
        val tempAvatarFile = getTempAvatarFile() ?: return false
        val avatarFile = getAvatarFile() ?: return false

        if (!uploadAvatarImage(tempAvatarFile, userToken)) return false

        if (!tempAvatarFile.renameTo(avatarFile)) return false

        updateTimestamp()
        return true
    }

}
