/*
 * Runs as a background WorkManager job that fetches country entries from the content API and
 * stores them in the account session. ContentTokenUpdateWorker enqueues it after the content
 * reference key changes. It reads that key and the language from ContentDataSession, so both must
 * be saved before it runs. The HTTP call is synchronous because doWork already runs off the main
 * thread.
 */
package com.solreren.repository.worker

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import com.solreren.repository.ws.ContentApiInterface
import com.solreren.repository.ws.ContentWebServices
import java.util.concurrent.TimeUnit

class ContentLanguageWorker(
    context: Context, params: WorkerParameters
) : Worker(context, params) {
    // Content API Interface
    private val apiInterface: ContentApiInterface =
        ContentWebServices("https://content.cdn.example/api/", false).contentAPIInterface

    /**
     * Returns success whenever both session values exist and the call succeeds, even if the body
     * has no results, in which case nothing is stored. A missing value, an error status or a
     * thrown exception all end in failure.
     */
    override fun doWork(): Result {
        logDebug(methodName = "doWork")
        try {
            // Reference key
            val referenceKey: String? = ContentDataSession.getReference()
            // Application Language
            val language: String? = ContentDataSession.getLanguage()
            // Check Validation
            if (referenceKey != null && language != null) {
                // Execute HTTP Request
                val response = apiInterface.getLanguageListSync(
                    referenceKey, language, "[[at(document.type, \"country\")]]", 100
                ).execute()
                // Check Response
                return if (response.isSuccessful) {
                    // Debug output
                    Log.e("Language.Update.Sync", response.body().toString())
                    // Update data
                    response.body()?.results?.let { AccountSession.setContentCountryData(value = it) }
                    // Result
                    Result.success()
                } else Result.failure()
            }
        } catch (exception: Exception) {
            // Network or parsing exceptions are logged here and then reach the failure return
            // below.
            logError(methodName = "LanguageWorker", throwable = exception)
        }
        return Result.failure()
    }

    /**
     * enqueueLanguageSync builds a one-time request that waits for a connected network and is
     * tagged so it can be found by name. Its linear backoff grows by 10 seconds with each retry.
     * It needs AppContextProvider's appContext to be set, or the non-null assertion throws.
     */
    companion object {
        /**
         * Method for request languages list from content server.
         * */
        fun enqueueLanguageSync() {
            // Creating a work request of type OneTimeWorkRequest using ContentLanguageWorker class
            val request = OneTimeWorkRequest.Builder(ContentLanguageWorker::class.java).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS).addTag("Language.Update.Sync").build()

            // Adds the work request into Work manager
            WorkManager.getInstance(AppContextProvider.getInstance().appContext!!).enqueue(request)
        }
    }
}
