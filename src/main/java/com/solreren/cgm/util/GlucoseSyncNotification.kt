/*
 * Posts a notification for one synced glucose reading. The reading's timestamp plus its minute
 * offset becomes a localized date, which is joined with string resources and the scaled value into
 * the message text. A PushPayload feeds NotificationUriHelper to build the tap intent, and on
 * Android O and later a channel is created before building. Every call uses the same id, so each
 * new notification replaces the one before.
 */
package com.solreren.cgm.util

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.content.ContextCompat
import com.solreren.base.model.PushPayload
import com.solreren.base.tools.notification.NotificationUriHelper
import com.solreren.base.util.parseIsoLocalDate
import com.solreren.base.util.toDateFromCalendar
import com.solreren.base.util.toIsoString
import com.solreren.base.util.toLocalizedString
import com.solreren.cgm.R
import java.util.Calendar

fun showSyncNotification(record: GlucoseRecord?, context: Context){

    // Minutes become seconds for Calendar.add: an offset of 5 gives 300.
    val timeInSeconds: Int? = record?.timeOffsetMinutes?.times(60)
    val timeDisplay: String? = record?.timestamp?.time?.toIsoString()
    var displayDate=""
    if (timeDisplay != null) {
        val calendar: Calendar = Calendar.getInstance()
        // The timestamp is written as an ISO string and parsed back; the assertion throws if
        // parsing returns null.
        calendar.time = timeDisplay.parseIsoLocalDate()!!
        if (timeInSeconds != null) {
            calendar.add(Calendar.SECOND, timeInSeconds)
        }
        // A null localized result leaves the date empty.
        displayDate = calendar.toDateFromCalendar().toLocalizedString() ?: ""
    }
    val glucoseTitle = context.getString(R.string.P0)
    val glucometerDataSync = context.getString(R.string.L)
    val Reading = context.getString(R.string.X)
    // The stored value is multiplied by 100000 for display; with a null record the template below
    // prints "null".
    val glucometerData = record?.glucoseValue?.times(100000)
    val glucoseSync = "$glucoseTitle $glucometerData  $glucometerDataSync  $Reading $displayDate."
    // The payload's type and channel name are what NotificationUriHelper turns into the intent
    // opened on tap.
    val payload = PushPayload(
        1, "help-assets", null, null, null, null, "GLUCOMETER_DATA_SYNC",
        null, null, null, null, null, null, null,
        null, null, null, null, null, null
    )
    var notification: Notification? = null

    // A fixed id means a later call replaces the earlier notification rather than adding another.
    val notificationId = 1
    val channelId = "help-assets"

    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val intent = NotificationUriHelper.createPendingIntent(context, payload)


    // From Android O a notification needs a channel; creating one that already exists does not
    // reset its settings.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val channel = NotificationChannel(channelId, "sync data", NotificationManager.IMPORTANCE_HIGH)
        notificationManager.createNotificationChannel(channel)

        notification = Notification.Builder(context, channelId)
            .setSmallIcon(R.drawable.D)
            .setColor(ContextCompat.getColor(context, R.color.a))
            .setContentIntent(intent)
            .setColor(ContextCompat.getColor(context, R.color.a))
            .setContentText(glucoseSync)
            .setAutoCancel(true)
            .setStyle(
                Notification.BigPictureStyle().bigPicture(
                    BitmapFactory.decodeResource(context.resources, R.drawable.D)
                )
            )
            .setStyle(Notification.BigTextStyle().bigText(glucoseSync))
            .build()
    } else {
        // Before Android O the builder takes no channel and the same content is set.
        val notificationBuilder = Notification.Builder(context)
            .setSmallIcon(R.drawable.D)
            .setContentIntent(intent)
            .setContentIntent(intent)
            .setColor(ContextCompat.getColor(context, R.color.a))
            .setStyle(
                Notification.BigPictureStyle().bigPicture(
                    BitmapFactory.decodeResource(context.resources, R.drawable.D)
                )
            )
            .setStyle(Notification.BigTextStyle().bigText(glucoseSync))
            .setColor(ContextCompat.getColor(context, R.color.a))
            .setContentText(glucoseSync)
            .setColor(ContextCompat.getColor(context, R.color.a))
            .setAutoCancel(true)
        notification = notificationBuilder.build()
    }
    notificationManager.notify(notificationId, notification)
}
