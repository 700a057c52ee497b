/*
 * Runs a one-off background content update through WorkManager. scheduleUpdate enqueues a unique
 * request carrying a URL. startWork passes that URL to a BackgroundContentUpdateJob, whose
 * completion callback settles the worker's future as success or failure.
 */
package de.renvivex.quizplattform.services.updater

import android.content.Context

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.google.common.util.concurrent.ListenableFuture

import de.renvivex.quizplattform.app.QuizplattformApplication

class BackgroundContentUpdateWorker(context: Context, params: WorkerParameters) :
    ListenableWorker(context, params) {
    override fun startWork(): ListenableFuture<Result> {
        // This is null if the request was built without the url key, and it is passed on
        // unchanged.
        val url = inputData.getString(EXTRA_URL)

        // The created job is attached to the future as its tag.
        return CallbackToFutureAdapter.getFuture<Result> { completer ->
            createJob(this, url, completer)
        }
    }

    companion object {
        private fun completeWork(
            completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>,
            updated: Boolean
        ) {
            // Failure ends this request without a retry, so a failed update is only attempted
            // again when scheduleUpdate enqueues a new request.
            val result = if (updated) ListenableWorker.Result.success() else ListenableWorker.Result.failure()

            completer.set(result)
        }

        private fun createJob(
            worker: BackgroundContentUpdateWorker,
            url: String?,
            completer: CallbackToFutureAdapter.Completer<ListenableWorker.Result>
        ): Any {
            val application = QuizplattformApplication.getApplication(worker.getApplicationContext())

            // The completer reaches only this lambda, so the job's updated flag is what turns into
            // the worker result.
            return BackgroundContentUpdateJob(
                application.getGameShowRepositoryClient(), url
            ) { updated: Boolean -> completeWork(completer, updated) }
        }

        @JvmStatic
        fun scheduleUpdate(context: Context, infoUrl: String) {
            val data = workDataOf(EXTRA_URL to infoUrl)

            // Unmetered network connection required.
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)
                .build()

            val workRequest = OneTimeWorkRequest.Builder(BackgroundContentUpdateWorker::class.java)
                .setInputData(data)
                .setConstraints(constraints)
                .build()

            // REPLACE under one fixed name cancels any pending or running earlier update, so only
            // the most recently pushed URL is fetched.
            WorkManager.getInstance(context).enqueueUniqueWork(
                "BackgroundContentUpdate",
                ExistingWorkPolicy.REPLACE,
                workRequest
            )
        }

        /**
         * This is the input-data key written by scheduleUpdate and read back in startWork.
         */
        private const val EXTRA_URL = "url"
    }
}
