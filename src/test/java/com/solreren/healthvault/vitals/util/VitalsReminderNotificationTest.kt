package com.solreren.healthvault.vitals.util

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.soldara.patient.splash.HomeTestSupport
import org.robolectric.RuntimeEnvironment
import com.solreren.base.util.ScheduleNotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The out-of-range reminder, posted on channel "22222". */
@RunWith(RobolectricTestRunner::class)
class VitalsReminderNotificationTest {

    @Test
    fun reminderIsPostedOnTheVitalsChannelAndOpensTheApp() {
        val context: Context = RuntimeEnvironment.getApplication()
        val notification = NotificationHelperVitals.createNotification(context, "Check your glucose", 7L, 2020)

        context.sendBroadcast(Intent(context, ScheduleNotificationReceiver::class.java)
            .putExtra(ScheduleNotificationReceiver.notificationKey, notification)
            .putExtra(ScheduleNotificationReceiver.notificationIdKey, 7))
        HomeTestSupport.settle()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(7)
        assertNotNull(posted)
        assertEquals("22222", posted.channelId)
        assertEquals("Check your glucose", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Tap to see details", posted.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString())
        assertNotNull(posted.contentIntent)
    }
}
