/*
 * Schedules background delivery of one chat message and runs it through the messaging service when
 * the job fires. enqueue checks the message and picks either a send job or an upload job. Both
 * helpers build a one-time request that needs a network connection and carries the message's
 * device id and channel id. Both job kinds share one unique work name per channel with REPLACE, so
 * a newer call cancels the older job for that channel. doWork reads the same keys back and passes
 * them to MessagingService, whose result decides success, failure or retry.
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
import com.solreren.chat.core.MessagingService
import com.solreren.repository.common.ChatRepository
import com.solreren.repository.common.model.chat.WeCareMessage
import java.util.concurrent.TimeUnit

class ChatMessageWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    private val repository: ChatRepository = ChatRepository()

    /**
     * These are the input-data keys and the two action values, and doWork reads exactly these
     * keys. Renaming one on only one side breaks the handoff.
     */
    companion object {
        const val ACTION = "ChatMessageWorker.Action"
        const val MESSAGE_UUID_ID = "ChatMessageWorker.Message.UUID.ID"
        const val CHANNEL_ID = "ChatMessageWorker.Channel.ID"
        const val ACTION_MSG_SEND = "ChatMessageWorker.Msg.Send"
        const val ACTION_MSG_METADATA_UPLOAD = "ChatMessageWorker.File.Upload"

        fun enqueue(
            message: WeCareMessage?,
            delaySeconds: Int? = null
        ) {
            // Both ids are required because doWork fails on an empty one, and the channel id is
            // also the unique work name. A message whose messageStatus is 2 is never scheduled.
            if (message?.attribute?.deviceMsgUid.isNullOrEmpty()) return
            if (message?.channelId.isNullOrEmpty()) return
            if (message?.messageStatus == 2) {
                return
            }

            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            // Only a message with a non-empty decodedPath and an empty awsKey gets an upload job,
            // whatever its status. For example, decodedPath "/a.jpg" with awsKey null goes to
            // enqueueFileUpload. The same path with awsKey set, or no path at all, goes to
            // enqueueSendMessage.
            if (message?.messageStatus == 5 &&
                (message?.decodedPath.isNullOrEmpty() && message?.attribute?.awsKey.isNullOrEmpty())
            ) {
                enqueueSendMessage(constraints, message, delaySeconds)
            } else if (!message?.decodedPath.isNullOrEmpty() && message?.attribute?.awsKey.isNullOrEmpty()) {
                enqueueFileUpload(constraints, message, delaySeconds)
            } else {
                enqueueSendMessage(constraints, message, delaySeconds)
            }
        }

        private fun enqueueSendMessage(
            constraints: Constraints,
            message: WeCareMessage?,
            delaySeconds: Int?
        ) {
            // When the worker returns retry, linear backoff waits about 10 s, 20 s, 30 s and so on
            // between attempts.
            val request =
                OneTimeWorkRequestBuilder<ChatMessageWorker>().setConstraints(constraints)
                    .setInputData(
                        workDataOf(
                            ACTION to ACTION_MSG_SEND,
                            MESSAGE_UUID_ID to message?.attribute?.deviceMsgUid,
                            CHANNEL_ID to message?.channelId
                        )
                    )
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10_000,
                        TimeUnit.MILLISECONDS
                    ).addTag(ACTION_MSG_SEND)
            // A null, zero or negative delay adds no initial delay; a value of 5 holds the job for
            // 5 seconds.
            delaySeconds?.takeIf { it > 0 }?.let { delaySeconds ->
                request.setInitialDelay(delaySeconds.toLong(), TimeUnit.SECONDS)
            }
            // REPLACE cancels whatever job is pending or running under this channel id, including
            // an upload job, so only the latest request for the channel survives.
            WorkManager.getInstance(AppContextProvider.getInstance().getAppContext()!!)
                .beginUniqueWork(
                    message?.channelId!!,
                    ExistingWorkPolicy.REPLACE,
                    request.build()
                )
                .enqueue()

            WorkManager.getInstance(AppContextProvider.getInstance().getAppContext()!!)

        }

        private fun enqueueFileUpload(
            constraints: Constraints,
            message: WeCareMessage?,
            delaySeconds: Int?
        ) {
            val request =
                OneTimeWorkRequestBuilder<ChatMessageWorker>().setConstraints(constraints)
                    .setInputData(
                        workDataOf(
                            ACTION to ACTION_MSG_METADATA_UPLOAD,
                            MESSAGE_UUID_ID to (message?.attribute?.deviceMsgUid),
                            CHANNEL_ID to (message?.channelId)
                        )
                    )
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10_000,
                        TimeUnit.MILLISECONDS
                    )
                    .addTag(ACTION_MSG_METADATA_UPLOAD)
            delaySeconds?.takeIf { it > 0 }?.let { delaySeconds ->
                request.setInitialDelay(delaySeconds.toLong(), TimeUnit.SECONDS)
            }

            // This uses the same channel-id work name as the send path, so an upload and a send
            // for one channel replace each other.
            WorkManager.getInstance(AppContextProvider.getInstance().getAppContext()!!)
                .beginUniqueWork(
                    message?.channelId!!,
                    ExistingWorkPolicy.REPLACE,
                    request.build()
                )
                .enqueue()
        }


    }


    override fun doWork(): Result {
        log("doWork")

        val wAction = inputData.getString(ACTION)
        val wMessageUUId = inputData.getString(MESSAGE_UUID_ID)
        val wChannelId = inputData.getString(CHANNEL_ID)
        // This returns failure, not retry. A job with missing input, or for an account where
        // isCoachOrSpecialPatient() is false, is dropped without backoff.
        if (wMessageUUId.isNullOrEmpty() || wChannelId.isNullOrEmpty() || wAction.isNullOrEmpty() || !AccountSession.isCoachOrSpecialPatient()) {
            return Result.failure()
        }
        return MessagingService.getInstance().handleRequest(wChannelId, wMessageUUId, wAction)
    }

    override fun onStopped() {
        super.onStopped()
        log("onStopped")
    }

}
