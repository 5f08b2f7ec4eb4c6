/*
 * Shows a "Processing" notification while this started service works, and removes it when asked.
 * onStartCommand dispatches on the intent action. The start action calls showNotification, which
 * creates the channel on Android O and later, posts the notification and promotes the service to
 * foreground with it. The stop action leaves foreground, stops the service and cancels the
 * notification. A tap opens the app's launch activity through a PendingIntent from
 * createPendingNotification, which carries a navigation URI in a bundle when WeCareNavigation
 * returns one.
 */
package com.solreren.videotrim.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.tools.WeCareNavigation
import com.solreren.videotrim.R

class UploadChatVideoService : Service() {

    companion object {
        /**
         * Serves both as the channel id and, when stopping, as the non-empty tag that lets
         * cancelNotification go ahead.
         */
        private const val NOTIFICATION_CHANNEL_ID = "22222"
        private const val NOTIFICATION_CHANNEL_NAME = "Wecare Diabetes"
        private const val NOTIFICATION_CHANNEL_DESCRIPTION_ONGOING = "Ongoing kick count session"
        private const val NOTIFICATION_CHANNEL_DESCRIPTION_COMPLETED = "Completed kick count session"
    }

    /**
     * One id is shared by notify, startForeground, cancel and the PendingIntent request code, so
     * each new post replaces the previous notification.
     */
    private val notificationId = 1234
    /**
     * Returning null means the service can only be started, never bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun buildNotification(
        context: Context,
        alarmNotification: Boolean,
    ): NotificationCompat.Builder {
        // May be null, in which case the notification is built without a tap action.
        val notification = createPendingNotification(context)
        return NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setSmallIcon(
                if (BaseModule.isPatient()) {
                    R.drawable.a
                } else {
                    R.drawable.b
                }
            )
            .setColor(ContextCompat.getColor(context, R.color.d))
            .setStyle(
                NotificationCompat.BigPictureStyle().bigPicture(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.c,
                    )
                )
            )
            .setContentTitle(
                "Processing"
            )
            .setContentText("")
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.e,
                )
            )
            .setColorized(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText("Tap here"))
            .apply {
                if (notification != null) {
                    setContentIntent(notification)
                }
            }
            .setTicker("")
    }

    private fun getNavigationUri(): Uri? {
        return WeCareNavigation.channelRequestUri("", true)
    }

    private fun createPendingNotification(context: Context): PendingIntent? {
        val navigationUri = getNavigationUri()
        if (navigationUri != null) {
            val contentIntent =
                context.packageManager.getLaunchIntentForPackage(context.packageName)
            // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task, which is needed
            // when starting from outside an activity, and drops whatever the app had open.
            contentIntent?.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val bundle = Bundle()
            // The URI travels as a string inside a nested bundle under these two keys.
            bundle.putString("NotificationContracts.Bundle.Data.Param.Uri", navigationUri.toString())
            contentIntent?.putExtra("NotificationContracts.Bundle.Data", bundle)
            // FLAG_UPDATE_CURRENT swaps in the new extras when a PendingIntent with the same
            // request code already exists; FLAG_IMMUTABLE supplies the mutability flag that
            // Android 12 and later require.
            return PendingIntent.getActivity(
                context,
                notificationId,
                contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            val contentIntent =
                context.packageManager.getLaunchIntentForPackage(context.packageName)
            contentIntent?.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Without a URI there are no extras, and FLAG_ONE_SHOT lets this tap intent fire only
            // once.
            return PendingIntent.getActivity(
                context,
                notificationId,
                contentIntent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    private fun cancelNotification(tag: String?, notificationId: Int) {
        // A null or empty tag cancels nothing.
        if (tag.isNullOrEmpty()) {
            return
        }

        val context = AppContextProvider.getInstance().appContext
        // Without an app context there is no manager, so the call does nothing.
        val notificationManager: NotificationManager? = if (context != null) {
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        } else {
            null
        }
        if (notificationManager != null) {
            // The notification is posted without a tag, so it is cancelled by its id alone.
            notificationManager.cancel(notificationId)
        }
    }


    private fun showNotification(context: Context, alarmNotification: Boolean) {
        val builder = buildNotification(context, alarmNotification)
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O; recreating one with the same id is allowed and
        // updates its description to match the kind of notification being posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                NOTIFICATION_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            if (alarmNotification) {
                notificationChannel.description = NOTIFICATION_CHANNEL_DESCRIPTION_COMPLETED
            } else {
                notificationChannel.description = NOTIFICATION_CHANNEL_DESCRIPTION_ONGOING
            }

            mNotificationManager.createNotificationChannel(notificationChannel)
        }

        mNotificationManager.notify(notificationId, builder.build())
        // Only the ongoing notification makes the service foreground; the completed one is posted
        // after stopForeground has already run.
        if (!alarmNotification) {
            startForeground(notificationId, builder.build())
        }
    }

    private fun stopForegroundNotification(haveToShowAlarmNotification: Boolean) {
        Log.d("FOREGROUND_SERVICE", "Stop foreground service.")
        // Passing true also removes the foreground notification; stopSelf then ends the service.
        stopForeground(true)
        stopSelf()
        cancelNotification(NOTIFICATION_CHANNEL_ID, notificationId)
        // The stop action passes false; with true, a completed notification is posted once the
        // ongoing one is gone.
        if (haveToShowAlarmNotification) {
            showNotification(baseContext, true)
        }
    }



    override fun onDestroy() {
        super.onDestroy()
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or any other action does nothing.
        when (intent?.action) {
            "ACTION_STOP_FOREGROUND_SERVICE" -> {
                stopForegroundNotification(false)
            }

            "ACTION_START_FOREGROUND_SERVICE" -> {
                showNotification(baseContext, false)
            }
        }
        // The base Service implementation decides the restart behaviour if the process is killed.
        return super.onStartCommand(intent, flags, startId)
    }
}
