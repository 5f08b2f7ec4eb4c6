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
import com.solreren.base.session.ContentDataSession
import com.solreren.base.util.logDebug
import com.solreren.base.util.logError
import com.solreren.repository.contents.PrismicReferenceModel
import com.solreren.repository.ws.ContentApiInterface
import com.solreren.repository.ws.ContentWebServices
import java.util.concurrent.TimeUnit

/**
 * The class represents a background worker that updates the content token using the Content API.
 * It extends the `Worker` class and performs the token update in the `doWork()` method.
 *
 * @param context The application context.
 * @param params The worker parameters.
 */
class ContentTokenUpdateWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    // Instance of the Content API interface
    private val apiInterface: ContentApiInterface =
        ContentWebServices("https://content.cdn.example/api/", false).contentAPIInterface

    /**
     * The `doWork()` method performs the token update.
     * It executes the `getPrismicTokenSync` request on the Content API interface and retrieves the
     * token value (ref key). If the ref key has changed, it stores it, marks the content for refresh
     * and enqueues a request to sync languages using the `ContentLanguageWorker` class.
     *
     * @return The result of the work, which can be success or failure.
     */
    override fun doWork(): Result {
        logDebug(methodName = "doWork")
        // Only refs[0] is used, so an empty refs collection throws, and the catch turns that into
        // failure. When the stored reference is missing or differs, the new one is saved before
        // the language sync is enqueued. That order matters because ContentLanguageWorker reads
        // the reference from ContentDataSession. The refresh flag marks cached content as stale
        // for the new reference.
        try {
            // Execute update token request to prismic
            val response = apiInterface.getPrismicTokenSync().execute()
            // Check response success
            return if (response.isSuccessful) {
                // Get content session reference value
                val referenceKey: String? = ContentDataSession.getReference()
                // Result object
                val result: PrismicReferenceModel? = response.body()
                // refs[0] ref key
                val reference: String? = result?.refs?.get(0)?.ref
                // Debug output
                Log.e("Token.Update.Sync", "$reference Reference token")
                // Check Key
                if (referenceKey == null || referenceKey != reference) {
                    // Update reference
                    ContentDataSession.setReference(reference = reference)
                    // Refresh
                    ContentDataSession.setRefresh(refresh = true)
                    // Language update
                    ContentLanguageWorker.enqueueLanguageSync()
                }
                // Return result
                Result.success()
            } else {
                // A non-successful HTTP status leaves the stored reference and refresh flag
                // untouched.
                Result.failure()
            }
        } catch (exception: Exception) {
            logError(methodName = "LanguageWorker", throwable = exception)
            return Result.failure()
        }
    }

    /**
     * Uses the same network constraint and 10 s linear backoff as the language sync. Each call
     * adds another independent request rather than replacing a pending one.
     */
    companion object {
        /**
         * The `runNow()` method can be called to enqueue a token update request.
         * It creates a work request of type `OneTimeWorkRequest` using the `ContentTokenUpdateWorker`
         * class and adds it to the `WorkManager`.
         */
        fun runNow() {
            // Creating a work request of type OneTimeWorkRequest using ContentTokenUpdateWorker class
            val request = OneTimeWorkRequest.Builder(ContentTokenUpdateWorker::class.java).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            ).setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS).addTag("Token.Update.Sync").build()

            // Adds the work request into Work manager
            WorkManager.getInstance(AppContextProvider.getInstance().appContext!!).enqueue(request)
        }
    }
}
