/*
 * Registers or removes the chat push token in a background job that needs a network connection.
 * enqueueRegister and enqueueUnregister differ only in the boolean input and the tag. Both append
 * to one shared unique chain, so requests run in the order they were made. doWork reads the
 * boolean and the stored token, then calls setupFcm or removeFcm.
 */
package com.solreren.chat.worker

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.util.log
import com.solreren.chat.core.ChatServiceContract
import java.util.concurrent.TimeUnit

class RegisterChatFCMWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    companion object {
        /**
         * doWork reads this key with false as its default, so a request without it is treated as
         * an unregister.
         */
        const val IS_TO_REGISTER = "RegisterChatFCMWorker.Is.ToRegister"
        const val ACTION_REGISTER_FCM = "RegisterChatFCMWorker.register"
        const val ACTION_UNREGISTER_FCM = "RegisterChatFCMWorker.unregister"
        private const val UNIQUE_WORK_NAME = "RegisterChatFCMWorker.chain"

        fun enqueueRegister() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequestBuilder<RegisterChatFCMWorker>()
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(IS_TO_REGISTER to true)
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10_000,
                    TimeUnit.MILLISECONDS
                )
                .addTag(ACTION_REGISTER_FCM)
                .build()

            // Register and unregister share one unique chain, so each request runs after the
            // ones queued before it.
            WorkManager.getInstance(AppContextProvider.getInstance().getAppContext()!!)
                .enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)

        }

        fun enqueueUnregister() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = OneTimeWorkRequestBuilder<RegisterChatFCMWorker>()
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(IS_TO_REGISTER to false)
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10_000,
                    TimeUnit.MILLISECONDS
                )
                .addTag(ACTION_UNREGISTER_FCM)
                .build()

            // With APPEND_OR_REPLACE, a new request waits for unfinished work in the chain. If
            // earlier work failed or was cancelled, the chain is replaced instead, so one failure
            // does not block later requests.
            WorkManager.getInstance(AppContextProvider.getInstance().getAppContext()!!)
                .enqueueUniqueWork(UNIQUE_WORK_NAME, ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }
    }

    override fun doWork(): Result {
        log("doWork")
        val isToRegisterFcm = inputData.getBoolean(IS_TO_REGISTER, false)
        val wcFCMToken = AccountSession.getFcmTokenWecare()
        if (wcFCMToken != null && wcFCMToken.isNotEmpty()) {
            // The token is removed for an unregister request, or when isCoachOrSpecialPatient() is
            // false even if registration was asked for.
            if (!isToRegisterFcm || !AccountSession.isCoachOrSpecialPatient()) {
                ChatServiceContract.INSTANCE.removeFcm()
                return Result.success()
            } else if (AccountSession.isFcmChatRegisteringRequired()) {
                ChatServiceContract.INSTANCE.setupFcm()
                return Result.success()
            }
        }
        // Failure gets no retry, and any request already appended after this one in the chain is
        // marked failed too.
        return Result.failure()
    }
}
