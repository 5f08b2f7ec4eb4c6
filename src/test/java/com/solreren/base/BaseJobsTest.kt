package com.solreren.base

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.PushPayload
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.tools.notification.NotificationHelper
import com.solreren.base.ui.FullBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.solreren.base.util.ScheduleNotificationReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseJobsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppContextProvider.initialize(context)
        AccountSession.initialize(context)
    }

    /** The session keeps the profile in SharedPreferences and hands it back by role. */
    @Test
    fun accountSessionKeepsTheProfile() {
        AccountSession.saveUserProfile(UserProfile(uid = "P-17", role = "Patient"))

        assertEquals("P-17", AccountSession.uid)
        assertTrue(AccountSession.isPatient)
    }

    /** A scheduled reminder built by NotificationHelper is posted by the receiver Android calls. */
    @Test
    fun scheduledReminderIsPosted() {
        val notification = NotificationHelper.buildNotification(context, "Reminder", 42L, "Time to log", "FBS")
        val intent = Intent(context, ScheduleNotificationReceiver::class.java)
            .putExtra(ScheduleNotificationReceiver.notificationIdKey, 42)
            .putExtra(ScheduleNotificationReceiver.notificationKey, notification)

        ScheduleNotificationReceiver().onReceive(context, intent)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(42)
        assertNotNull(posted)
        assertEquals("22222", posted.channelId)
    }

    /** A push for a daily content card opens the dashboard deep link with its content id. */
    @Test
    fun pushOpensItsDeepLink() {
        AccountSession.saveUserProfile(UserProfile(role = "Patient"))
        val payload = PushPayload(7, "content", null, title = "New card", description = "Read", type = "DAILY_CONTENT_CARD")

        NotificationHelper.showNotification(context, payload)

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).getNotification(7)
        val launch = shadowOf(posted.contentIntent).savedIntent
        val uri = Uri.parse(launch.getBundleExtra("NotificationContracts.Bundle.Data")
            ?.getString("NotificationContracts.Bundle.Data.Param.Uri"))
        assertEquals("/dashboard", uri.path)
        assertEquals("5", uri.getQueryParameter("contentId"))
    }

    /** Switching to Burmese stores the choice and restarts the activity in that language. */
    @Test
    fun languageSwitchStoresBurmese() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = LanguageManager(activity)

        manager.switchToBurmese(activity)

        assertEquals(Language.BURMESE.code, LanguageManager(context).getAppLanguage().code)
    }

    /** Fault mended: the bottom-sheet base enables hiding and dragging when asked to, instead of disabling them. */
    @Test
    fun bottomSheetHidesAndDragsWhenAsked() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = FullBottomSheetDialogFragment(3, false, true, true)

        sheet.show(activity.supportFragmentManager, "sheet")
        shadowOf(Looper.getMainLooper()).idle()

        val behavior = (sheet.dialog as BottomSheetDialog).behavior
        assertTrue(behavior.isHideable)
        assertTrue(behavior.isDraggable)
        // Fault mended: the style is set before the dialog is built, so the dialog uses it.
        assertEquals(R.style.FullBottomSheetDialogStyle, sheet.theme)
    }

    /** Fault mended: a null channel id now fills the channel token instead of leaving it in the URI. */
    @Test
    fun channelUriWithoutChannelFillsTheToken() {
        val uri = WeCareNavigation.channelPatientUri(null, "chat", false)

        assertEquals("-1", uri.getQueryParameter("channel_id"))
    }
}
