package com.soldara.contents

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import com.solreren.base.helper.AppContextProvider
import com.solreren.videotrim.service.UploadChatVideoService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The chat video upload's foreground service, started and stopped as Android does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UploadChatVideoServiceTest {

    /** "Processing" is shown with an immutable intent (required from API 31), then removed on stop. */
    @Test
    fun processingNotificationShownThenRemoved() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.initialize(app)
        val controller = Robolectric.buildService(
            UploadChatVideoService::class.java, Intent("ACTION_START_FOREGROUND_SERVICE")
        ).create().startCommand(0, 1)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val posted = manager.allNotifications.single()
        assertEquals("Processing", shadowOf(posted).contentTitle.toString())
        assertTrue(shadowOf(posted.contentIntent).flags and PendingIntent.FLAG_IMMUTABLE != 0)

        controller.get().onStartCommand(Intent("ACTION_STOP_FOREGROUND_SERVICE"), 0, 2)
        assertTrue(manager.allNotifications.isEmpty())
    }
}
