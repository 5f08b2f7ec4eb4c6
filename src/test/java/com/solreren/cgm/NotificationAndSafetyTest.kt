package com.solreren.cgm

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.solreren.cgm.ui.bottomsheet.SafetyInstructionsBottomSheet
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.cgm.util.GlucoseRecord
import com.solreren.cgm.util.showSyncNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationAndSafetyTest {

    @Test
    fun aSyncedMeterReadingIsAnnouncedInANotification() {
        CgmTestHost.start()
        val app = RuntimeEnvironment.getApplication()
        val record = GlucoseRecord().apply {
            glucoseValue = 0.00123f
            timestamp = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 5, 8, 30, 0) }
        }

        showSyncNotification(record, app)

        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, posted.size)
        assertTrue(posted.single().extras.getCharSequence("android.text").toString().contains("123"))
    }

    @Test
    fun safetyInstructionsOpenFromHome() {
        CgmTestHost.start()
        val home = CgmTestHost.launch().current as GlucometerFragment

        home.EventHandler().onInfoClick()
        assertTrue(CgmTestHost.waitFor { home.childFragmentManager.fragments.any { it is SafetyInstructionsBottomSheet && it.view != null } })
    }
}
