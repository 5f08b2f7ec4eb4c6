/*
 * Starts the chat service from a background job that needs a network connection. enqueue builds
 * one request named ACTION_INIT with REPLACE, so a new call cancels a pending one and restarts its
 * delay. doWork then calls startChatService when the stored action matches.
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
import com.solreren.base.util.log
import com.solreren.chat.core.ChatServiceContract
import java.util.concurrent.TimeUnit

class ChatWorker(
    context: Context, params: WorkerParameters,
) : Worker(context, params) {

    companion object {
        const val ACTION = "ChatWorker.Action"
        const val ACTION_INIT = "ChatWorker.Init"

        fun enqueue(
            timeInMilli: Int? = null
        ) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequestBuilder<ChatWorker>()
                .setConstraints(constraints)
                .setInputData(
                    workDataOf(
                        ACTION to ACTION_INIT
                    )
                )
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    10_000,
                    TimeUnit.MILLISECONDS
                )
                .addTag(ACTION_INIT)
            // The argument is applied in seconds: 30 delays the start by 30 seconds, and null adds
            // no delay.
            timeInMilli?.let {
                request.setInitialDelay(timeInMilli.toLong(), TimeUnit.SECONDS)
            }
            WorkManager
                .getInstance(AppContextProvider.getInstance().getAppContext()!!)
                .enqueueUniqueWork(
                    ACTION_INIT,
                    ExistingWorkPolicy.REPLACE,
                    request.build()
                )
        }
    }

    override fun doWork(): Result {
        log("doWork")
        val wAction = inputData.getString(ACTION)
        if (wAction == ACTION_INIT) {
            ChatServiceContract.INSTANCE.startChatService()
        }
        // Success is returned in every case, including an unknown action, so the backoff set in
        // enqueue never causes a retry.
        return Result.success()
    }
}
