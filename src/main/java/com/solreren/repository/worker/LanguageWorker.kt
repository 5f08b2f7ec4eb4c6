package com.solreren.repository.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.tools.lang.LanguageService
import com.solreren.base.util.log
import com.solreren.base.util.logError
import com.solreren.repository.ws.CommonAPIInterface
import com.solreren.repository.ws.CommonWebServices
import java.util.Locale
import java.util.concurrent.TimeUnit

// @description
// This is background thread worker implementation.
// It runs on a background thread and even if the app is killed, the work will continue to execute.
class LanguageWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val api: CommonAPIInterface = CommonWebServices(
        "https://api.example/",
        true
    ).commonAPIInterface

    /**
     * Called to start a background operation used for getting language data.
     * @return the background operation status.
     */
    override fun doWork(): Result {
        log("doWork")
        return try {
            // Called on a background thread for execution
            val defLanguage = Locale.getDefault().language
            // Uses the device's default language code, e.g. "en". execute() blocks, which is
            // allowed because Worker.doWork runs off the main thread.
            val response = api.getLanguageDataSync("v1", defLanguage).execute()
            // Only a successful response with a non-empty map counts as success, so
            // saveTranslations never receives an empty body. If the body is not a HashMap, the
            // cast throws and the catch below turns that into failure.
            if (response.isSuccessful && response.body() != null && (response.body() as Map<*, *>).isNotEmpty()) {
                LanguageService.getInstance()
                    .saveTranslations(response.body() as HashMap<String, String>, applicationContext)
                // Indicate whether the work finished successfully with the Result
                Result.success()
            } else {
                // Failure ends this request for good. This worker never returns retry, so its
                // backoff criteria never apply.
                Result.failure()
            }
        } catch (e: Exception) {
            // Any exception, such as a network error or a failed cast, also ends in failure rather
            // than retry.
            logError("LanguageWorker", throwable = e)
            Result.failure()
        }
    }

    /**
     * Each call enqueues a new independent request, not unique work, so repeated calls can run the
     * sync more than once.
     */
    companion object {
        /**
         * Enqueues a background operation used for getting language data.
         */
        fun enqueue() {

            // Create a Constraints object that defines when the sync will run
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // ...then create a OneTimeWorkRequest that uses those constraints
            val syncWorkRequest: WorkRequest = OneTimeWorkRequest.Builder(LanguageWorker::class.java)
                // Additional configuration
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .addTag("LanguageWorker.Tag.Sync")
                .build()

            // enqueue data sync request
            WorkManager
                .getInstance(AppContextProvider.getInstance().appContext!!)
                .enqueue(syncWorkRequest)
        }
    }
}
