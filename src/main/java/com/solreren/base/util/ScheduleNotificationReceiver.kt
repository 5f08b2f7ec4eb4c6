/*
 * Shows a ready-made Notification that arrives inside a broadcast intent, so a sender can prepare
 * it early and have it posted when the broadcast is delivered. On API 26 and above it creates a
 * high-importance notification channel before posting.
 */
package com.solreren.base.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class ScheduleNotificationReceiver : BroadcastReceiver() {
    companion object {
        /**
         * The intent extra keys that senders must use for the Notification and its id.
         */
        val notificationKey = "notification"
        val notificationIdKey = "notification-id"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = intent.getParcelableExtra<Notification>(notificationKey)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance: Int = NotificationManager.IMPORTANCE_HIGH
            val channelId = "22222"
            val notificationChannel =
                NotificationChannel(channelId, "Example Health", importance)
            // This runs on every broadcast. Creating a channel that already exists is allowed, and
            // the system keeps that channel's current importance.
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // With no id extra the id is 0, so all such notifications replace one another.
        val notificationId = intent.getIntExtra(notificationIdKey, 0)
        notificationManager.notify(notificationId, notification)

    }
}
