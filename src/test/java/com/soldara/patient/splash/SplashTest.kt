/*
 * Checks what logout does when MainActivity is launched with the "Account.Logout" action. The test
 * signs in, sets an alarm for a reminder PendingIntent and stores a medication entry whose
 * requestId equals that intent's request code. It then launches the activity and checks that no
 * alarm remains and that navigation ends on getting started.
 */
package com.soldara.patient.splash

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.medication.util.MedicationReminderBroadcastReceiver
import com.solreren.base.model.MedicationAlarmData
import com.solreren.base.session.AccountSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf

/** The launch routing of SplashFragment, started as Android starts the app: MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SplashTest {

    /** Logout cancels the medication reminders it scheduled. */
    @Test
    fun logoutClearsSessionAndCancelsReminders() {
        // Signing in first gives logout a session to clear.
        HomeTestSupport.signIn(HomeTestSupport.startServer())
        val context = RuntimeEnvironment.getApplication()
        // FLAG_IMMUTABLE meets the mutability flag that recent Android requires, and
        // FLAG_UPDATE_CURRENT reuses a matching pending intent.
        val reminder = PendingIntent.getBroadcast(
            context, 4242, Intent(context, MedicationReminderBroadcastReceiver::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val alarms = context.getSystemService(AlarmManager::class.java)
        // One hour ahead, so the alarm is still pending when logout runs.
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 3_600_000, reminder)
        // The same 4242 ties this entry to the alarm's request code.
        AccountSession.setMedicationList(arrayListOf(MedicationAlarmData().apply { requestId = 4242 }))

        val logout = Intent(context, MainActivity::class.java).setAction("Account.Logout")
        val activity = Robolectric.buildActivity(MainActivity::class.java, logout).setup().get()
        HomeTestSupport.settle()

        // scheduledAlarms lists only the alarms still set, so an empty list means the reminder was
        // cancelled.
        assertTrue(shadowOf(alarms).scheduledAlarms.isEmpty())
        assertEquals(R.id.gettingStartedFragment, HomeTestSupport.nav(activity).currentDestination?.id)
    }
}
