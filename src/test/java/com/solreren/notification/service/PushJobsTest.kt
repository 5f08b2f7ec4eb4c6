package com.solreren.notification.service

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import androidx.databinding.DataBindingUtil
import com.soldara.patient.databinding.FragmentContentCardBinding
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.chat.channel.ChannelFragment
import com.solreren.chat.channel.ChannelFragmentArgs
import com.solreren.insulin.fragments.patientupdatelist.InsulinInputFragment
import com.solreren.insulin.fragments.patientupdatelist.InsulinInputFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import java.util.Calendar

/** Push: an FCM message is shown by the messaging service; its tap opens the app there. */
@RunWith(RobolectricTestRunner::class)
class PushJobsTest {

    // region Pushes that open a screen of the health records: glucometer sync, missed inputs, missed weights.

    @Test
    fun glucometerSyncPushOpensTheGlucometerHome() = tapEach(R.id.glucoseFragment, "GLUCOMETER_DATA_SYNC")

    /** The weekly, monthly and three-day missed-input pushes open the journal home, where the week's inputs are. */
    @Test
    fun missedInputPushesOpenTheJournalHome() =
        tapEach(R.id.journalFragment, "WEEKLY_INPUT_MISSED", "MONTHLY_INPUT_MISSED", "THREE_DAY_INPUT_MISSED")

    @Test
    fun missedWeightPushesOpenTheWeightTracking() = tapEach(R.id.weightTrackFragment,
        "THREE_WEEK_WEIGHT_MISSED", "THREE_MONTH_WEIGHT_NOT_LOGGED", "ONE_MONTH_WEIGHT_MISSED", "ONE_MONTH_WEIGHT_NOT_LOGGED",
        "ONE_WEEK_WEIGHT_MISSED", "TWO_MONTH_WEIGHT_NOT_LOGGED", "TWO_WEEK_WEIGHT_MISSED", "THREE_MONTH_WEIGHT_MISSED",
        "TWO_WEEK_WEIGHT_NOT_LOGGED", "TWO_MONTH_WEIGHT_MISSED")

    /** A signed-in patient gets a push of each of [kinds] and taps it: MainActivity stays up on [screen]. */
    private fun tapEach(screen: Int, vararg kinds: String) {
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        for (kind in kinds) {
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).cancelAll()
            val activity = tapPush(kind, Bundle().apply { putString("type", kind); putString("notification_body", kind) })
            assertEquals(kind, screen, HomeTestSupport.nav(activity).currentDestination?.id)
            assertFalse(kind, activity.isFinishing)
            activity.finish()
        }
    }
    // endregion

    @Test
    fun contentCardPushIsShownAndOpensTheDashboardOnItsContent() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        // The card of the day the server holds for the patient.
        server.account("patient@example.com").list("contentCards").add(JsonObject().apply { addProperty("id", 5); addProperty("title", "Card five") })
        // The role the patient's profile carries once signed in (the push's route depends on it).
        AccountSession.saveUserProfile(UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", role = "Patient"))
        val activity = tapPush("Your daily read is in", Bundle().apply {
            putString("type", "DAILY_CONTENT_CARD")
            putString("notification_title", "New card")
            putString("notification_body", "Your daily read is in")
        })
        val entry = HomeTestSupport.nav(activity).currentBackStackEntry!!
        assertEquals(R.id.dashboardFragment, entry.destination.id)
        assertEquals("5", entry.arguments?.getString("contentId"))
        // There the card's sheet opens with the stored card.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        assertTrue(ComposeWindows.waitFor { host.childFragmentManager.findFragmentByTag("ContentCardFragment") != null })
        val sheet = host.childFragmentManager.findFragmentByTag("ContentCardFragment")!!
        assertEquals("Card five", DataBindingUtil.getBinding<FragmentContentCardBinding>(sheet.requireView())!!.titleText.text.toString())
    }

    /** A chat message's push (a special patient's conversation) is shown; its tap opens that conversation's link. */
    @Test
    fun chatPushOpensItsConversation() {
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        AccountSession.saveUserProfile(UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", role = "Patient", specialCategory = true))
        val activity = tapPush("See you at 5", Bundle().apply {
            putString("twi_message_type", "twilio.conversations.new_message")
            putString("conversation_sid", "CHcare1"); putString("message_sid", "IM1"); putString("twi_body", "See you at 5")
        })
        assertTrue(HomeTestSupport.currentFragment(activity) is ChannelFragment)
        assertEquals("CHcare1", ChannelFragmentArgs.fromBundle(HomeTestSupport.currentFragment(activity)!!.requireArguments()).channelId)
    }

    /** Delivers the push [data] to the app's messaging service, checks its notification shows [text], and taps it. */
    private fun tapPush(text: String, data: Bundle): MainActivity {
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        assertTrue(ComposeWindows.waitFor { manager.allNotifications.isNotEmpty() })
        val shown = manager.allNotifications.single()
        assertEquals(text, shadowOf(shown).contentText.toString())
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(shown.contentIntent).savedIntent).setup().get()
        HomeTestSupport.settle()
        return activity
    }

    // ---- Insulin reminders: the prescription push sets each dose's alarm, 15 minutes ahead; a fired reminder's tap.

    /** A dose whose reminder time passed a minute ago today is reminded tomorrow at that time. */
    @Test
    fun prescriptionPushSetsAPassedDoseForTomorrow() {
        val now = Calendar.getInstance()
        val seconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60 + now.get(Calendar.SECOND)
        val alarm = insulinAlarm("DINNER", seconds - 60 + 15 * 60)
        // A minute ago plus a day, at any hour (in the day's first minute that is tonight's same time).
        now.add(Calendar.SECOND, -60)
        now.add(Calendar.DAY_OF_MONTH, 1)
        assertEquals(now.timeInMillis / 1000, alarm.triggerAtMs / 1000)
    }

    /** The breakfast reminder, fired, is shown; its tap opens the insulin input for breakfast. */
    @Test
    fun firedInsulinReminderOpensTheInsulinInputForItsMeal() {
        val alarm = insulinAlarm("BREAKFAST", 8 * 3600)
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java)).fireAlarm(alarm)
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        // Posted under its own id (1, BREAKFAST), so the meals' reminders don't replace one another.
        fun reminder() = manager.getNotification(1)
        assertTrue(ComposeWindows.waitFor { reminder() != null })
        val activity = Robolectric.buildActivity(MainActivity::class.java, shadowOf(reminder()!!.contentIntent).savedIntent).setup().get()
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsulinInputFragment })
        assertEquals("BREAKFAST", InsulinInputFragmentArgs.fromBundle(HomeTestSupport.currentFragment(activity)!!.requireArguments()).entryValue)
    }

    /** With the patient's prescription on the server ([meal]'s dose at [time], seconds from midnight), delivers its push; the alarm set. */
    private fun insulinAlarm(meal: String, time: Int): ShadowAlarmManager.ScheduledAlarm {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        server.account("patient@example.com").list("prescription").add(JsonParser.parseString(
            """{"isEnabled":true,"schedule":[{"lookupKey":"$meal","dose":4.0,"prescriptionTime":$time,"insulin":{"id":1,"name":"Rapid"}}]}"""
        ).asJsonObject)
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage(Bundle().apply { putString("type", "INSULIN_PRESCRIPTION_UPDATED") }))
        val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))
        assertTrue(ComposeWindows.waitFor { alarms.scheduledAlarms.isNotEmpty() })
        return alarms.scheduledAlarms.single()
    }
}
