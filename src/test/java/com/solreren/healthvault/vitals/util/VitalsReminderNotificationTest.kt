/*
 * A Robolectric test of NotificationHelperVitals. It builds a notification, hands it by broadcast
 * to ScheduleNotificationReceiver under id 7, and reads the posted notification's channel, title
 * and big text from the shadow NotificationManager. tapOpens then starts MainActivity from each
 * notification's content intent and checks the nav destination it lands on.
 */
package com.solreren.healthvault.vitals.util

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.healthvault.R
import org.robolectric.RuntimeEnvironment
import com.solreren.base.util.ScheduleNotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The out-of-range reminder, posted on channel "22222". */
@RunWith(RobolectricTestRunner::class)
class VitalsReminderNotificationTest {

    @Test
    fun reminderIsPostedOnTheVitalsChannelAndItsTapOpensItsScreen() {
        // The signed-in session is set up first, before any notification is built or tapped.
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        val context: Context = RuntimeEnvironment.getApplication()
        val notification = NotificationHelperVitals.createNotification(context, "Check your glucose", 7L, 2020)

        // The receiver gets the built notification and its id as extras; the id given here is the
        // one looked up below.
        context.sendBroadcast(Intent(context, ScheduleNotificationReceiver::class.java)
            .putExtra(ScheduleNotificationReceiver.notificationKey, notification)
            .putExtra(ScheduleNotificationReceiver.notificationIdKey, 7))
        // The broadcast is delivered on the main looper, so it has to settle before the
        // notification is posted.
        HomeTestSupport.settle()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(7)
        assertNotNull(posted)
        assertEquals("22222", posted.channelId)
        assertEquals("Check your glucose", posted.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Tap to see details", posted.extras.getCharSequence(NotificationCompat.EXTRA_BIG_TEXT).toString())
        // Tapped, it opens MainActivity on the lab tests, where the glucose is entered; code 1010 opens the vitals home.
        tapOpens(posted.contentIntent, R.id.Q0)
        // This second notification is never posted; only its content intent is launched.
        tapOpens(NotificationHelperVitals.createNotification(context, "Check your vitals", 8L, 1010).contentIntent, R.id.G2)
    }

    private fun tapOpens(tap: PendingIntent, screen: Int) {
        // savedIntent is the Intent the PendingIntent wraps, so MainActivity starts with it
        // directly and the PendingIntent is never sent.
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(tap).savedIntent).setup().get()
        HomeTestSupport.settle()
        assertEquals(screen, HomeTestSupport.nav(activity).currentDestination?.id)
        // The activity must not close itself on that intent.
        assertFalse(activity.isFinishing)
    }
}
