package com.solreren.repository.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.base.util.log
import com.solreren.repository.common.model.DeviceToken
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.ws.CommonAPIInterface
import com.solreren.repository.ws.CommonWebServices
import java.io.IOException
import java.util.concurrent.TimeUnit

// @description
// This is background thread worker implementation.
// It runs on a background thread and even if the app is killed, the work will continue to execute.
// This worker is used to unregister the application information (for example: push notification
// token) on the server by using logout api with refresh access token. This is a background
// operation, so can be executed after an app is killed.
class LogoutWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    private val api: CommonAPIInterface = CommonWebServices(
        "https://api.example/",
        false
    ).commonAPIInterface

    /**
     * Called to start a background operation used for unregistration the user.
     * @return the background operation status.
     */
    override suspend fun doWork(): Result {
        log("doWork")
        // These values were copied into the input data when the request was enqueued. The logout
        // is sent with the tokens that were valid at that moment, even if the session changes
        // before the work runs.
        val accessToken = inputData.getString("LogoutWorker.Param.Auth")
        val refreshAccessToken = inputData.getString("LogoutWorker.Param.REFRESH_TOKEN")
        val uuid = inputData.getString("LogoutWorker.Param.UUID")

        return when {
            // Retrying cannot supply a missing access token or app id, so this fails permanently
            // before any network call. The refresh token is allowed to be null.
            accessToken.isNullOrEmpty() || uuid.isNullOrEmpty() -> {
                log("doWork result failure")
                Result.failure()
            }
            else -> {
                val deviceToken = DeviceToken(null, uuid, refreshAccessToken, false)
                // Called on a background thread for execution
                // A DataResult with status 101 is the fallback when the response yields no result.
                // It then falls through to the status checks below; a network error gives 4000.
                val dataResult = try {
                    DataResult.from(api.logout("v1", accessToken, deviceToken), DataResult(DataResult.FAILURE))
                } catch (e: IOException) {
                    DataResult.from(e, DataResult<Unit?>(DataResult.FAILURE))
                }
                when {
                    dataResult.status == DataResult.SUCCESS -> {
                        log("doWork result success")
                        // Indicate whether the work finished successfully with the Result
                        AccountSession.fcmRegisteringReq = true
                        Result.success()
                    }
                    // Only this exact status/httpStatus pair is retried. With LINEAR backoff from
                    // 10000 ms, later attempts wait about 10 s, 20 s, 30 s, and so on.
                    dataResult.status == DataResult.FAILURE &&
                            dataResult.httpStatus == DataResult.ERROR_IO_EXCEPTION -> {
                        log("doWork result retry")
                        // Indicate a transient error and that the work should be tried again
                        // at some time based on the BackoffPolicy set in WorkRequest.Builder
                        Result.retry()
                    }
                    else -> {
                        log("doWork result failure")
                        Result.failure()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Utility call to start a background operation used for unregistration the user.
         */
        fun enqueue() {

            // Create a Constraints object that defines when the task should run
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // The tokens and app id are read from the session now, not when the worker runs. If
            // the access token or app id is null at this point, the worker fails at once.
            val builder: OneTimeWorkRequest.Builder =
                OneTimeWorkRequest.Builder(LogoutWorker::class.java)
                    .setConstraints(constraints)
                    .setInputData(
                        workDataOf(
                            "LogoutWorker.Param.Auth" to AccountSession.accessToken,
                            "LogoutWorker.Param.REFRESH_TOKEN" to AccountSession.getRefreshAccessToken(),
                            "LogoutWorker.Param.UUID" to AppSession.getAppId()
                        )
                    )

            // ...then create a OneTimeWorkRequest that uses those constraints
            val syncWorkRequest: WorkRequest = builder
                // Additional configuration
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .addTag("LogoutWorker.Tag.Logout")
                .build()

            // enqueue data sync request
            WorkManager
                .getInstance(AppContextProvider.getInstance().appContext!!)
                .enqueue(syncWorkRequest)
        }
    }
}
