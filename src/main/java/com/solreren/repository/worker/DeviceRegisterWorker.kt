/*
 * Registers the stored push token and app id with a remote endpoint through a one-time WorkManager
 * job that runs only while the network is connected. register saves the token, clears the session
 * flag and then enqueues the job. doWork reads the token, the app id and the flag back from the
 * sessions, calls registerDevice and sets the flag to true on success. While the flag is true,
 * later runs end with failure before any request is made.
 */
package com.solreren.repository.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.logInfo
import com.solreren.repository.common.model.DeviceToken
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.ws.CommonAPIInterface
import com.solreren.repository.ws.CommonWebServices
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

class DeviceRegisterWorker(context: Context,
                           params: WorkerParameters) : CoroutineWorker(context, params) {

    /**
     * A new API client is built for each worker instance.
     */
    private val commonApi = CommonWebServices("https://api.example/", true).commonAPIInterface

    companion object {

        private fun enqueueRegistration() {
            val constraint = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

            val work = OneTimeWorkRequest.Builder(DeviceRegisterWorker::class.java)
                    .setConstraints(constraint)
                    .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                    .addTag("DeviceRegisterWorker.FCM.token.tag")
                    .build()
            // The `!!` throws if the provider has no app context yet.
            WorkManager.getInstance(AppContextProvider.getInstance().appContext!!)
                    .enqueue(work)
        }

        // stores the new push token and schedules its registration
        fun register(token: String) {
            // mark token until the api registration is successful
            AccountSession.setFcmTokenWecare(token)
            // This reset must come before the enqueue, or doWork would see the flag still true and
            // stop with failure.
            AccountSession.setFcmWecareRegisteringReq(false)
            // register on remote
            enqueueRegistration()
        }
    }

    override suspend fun doWork(): Result {
        logInfo("doWork")
        val fcmToken = AccountSession.getFcmTokenWecare()
        val appId = AppSession.getAppId()

        // This is true once an earlier run has registered the token, and it ends this run early.
        val isReqByFcmServer: Boolean = AccountSession.isFcmWecareRegisteringRequired()

        // if no token then terminate
        if (fcmToken.isNullOrEmpty() || appId.isNullOrEmpty() || isReqByFcmServer) {
            logInfo("doWork result failure")
            AnalyticUtil().trackEvent("remote_notification_failure")
            return Result.failure()
        }

        val deviceToken = DeviceToken(fcmToken, appId)
        // When the request throws or the response cannot be turned into a result, status 101 is
        // used, which falls through to retry.
        val dataResult = try {
            DataResult.from(commonApi.registerDevice("v1", deviceToken), DataResult(DataResult.FAILURE))
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that a stopped job ends as cancelled and is not turned
            // into a retry.
            throw e
        } catch (e: Exception) {
            DataResult<Unit?>(DataResult.FAILURE)
        }
        // Only SUCCESS ends the job; every other status falls through to a retry under the backoff
        // policy.
        when (dataResult.status) {
            DataResult.SUCCESS -> {
                logInfo("doWork result success")
                AnalyticUtil().trackEvent("remote_notification_success")
                AccountSession.setFcmWecareRegisteringReq(true)
                return Result.success()
            }
        }
        AnalyticUtil().trackEvent("remote_notification_failure")
        logInfo("doWork result retry")
        return Result.retry()
    }
}
