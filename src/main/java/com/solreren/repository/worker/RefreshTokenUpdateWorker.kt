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
import com.solreren.base.session.AccountSession
import com.solreren.base.util.log
import com.solreren.base.util.logError
import com.solreren.repository.Repository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.patient.model.TokenRequest
import com.solreren.repository.patient.model.TokenResponse
import com.solreren.repository.ws.CommonAPIInterface
import com.solreren.repository.ws.CommonWebServices
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.Response

// @description
// This is background thread worker implementation.
// It runs on a background thread and even if the app is killed, the work will continue to execute.
class RefreshTokenUpdateWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val api: CommonAPIInterface = CommonWebServices(
        "https://api.example/",
        false
    ).commonAPIInterface

    /**
     * Called to start a background operation used to update the token.
     * @return the background operation status.
     */
    override fun doWork(): Result {
        log("doWork")
        var dataResult = DataResult<TokenResponse>(DataResult.FAILURE)
        // Unlike LogoutWorker, the refresh token is read from the session when the work runs.
        // Without one there is nothing to exchange, so it fails with no network call.
        val refreshToken = AccountSession.getRefreshAccessToken()
        if (refreshToken.isNullOrEmpty()) {
            return Result.failure()
        }
        return try {
            val repository = Repository.getToken()
            // Locale.ENGLISH keeps the lowercasing independent of the device locale. A null value
            // is sent as an empty string.
            val token: String = repository?.lowercase(Locale.ENGLISH) ?: ""
            // Called on a background thread for execution -> Worker.doWork() is performed on
            // a background thread provided by the configuration.
            val response: Response<TokenResponse?> =
                api.getNewAccessToken(
                    "v1",
                    "android", token, TokenRequest(refreshToken)
                )
                    .execute()
            // The initial status-101 result is the fallback if the response cannot be converted.
            dataResult = DataResult.from(response, dataResult)
            // Both tokens are replaced only on status 100, and always together. If data is null,
            // both session values become null.
            if (dataResult.status == DataResult.SUCCESS) {
                // update new token and refresh token value
                AccountSession.accessToken = dataResult.data?.accessToken
                AccountSession.setRefreshAccessToken(dataResult.data?.refreshToken)
            }
            // This returns success whatever the status, so a rejected refresh is neither retried
            // nor reported as failure. Only an exception leads to failure.
            Result.success()
        } catch (e: Exception) {
            logError("LanguageWorker", throwable = e)
            Result.failure()
        }
    }

    /**
     * Each call enqueues a separate request, so two calls can send two refresh requests.
     */
    companion object {
        /**
         * Enqueues a background operation used to update the token.
         */
        fun runNow() {

            // Create a Constraints object that defines when the sync will run
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // ...then create a OneTimeWorkRequest that uses those constraints
            val syncWorkRequest: WorkRequest = OneTimeWorkRequest.Builder(RefreshTokenUpdateWorker::class.java)
                // Additional configuration
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .addTag("Token.Update.Sync")
                .build()

            // enqueue data sync request
            WorkManager
                .getInstance(AppContextProvider.getInstance().appContext!!)
                .enqueue(syncWorkRequest)
        }
    }
}
