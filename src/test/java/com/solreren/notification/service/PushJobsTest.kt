package com.solreren.notification.service

import android.app.Application
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AppSession
import com.solreren.repository.Repository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Push: an FCM message with a type becomes a notification through NotificationHelper. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushJobsTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextProvider.initialize(app)
        BaseModule.saveSession("Patient", null, "analytics-token", null)
        Repository.initialize(app, "patient")
        AppSession.init(app)
    }

    @Test
    fun typedPushMessageIsShownAsANotification() {
        val service = Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get()
        val data = Bundle().apply {
            putString("type", "LAB")
            putString("notification_title", "Lab result ready")
            putString("notification_body", "Your HbA1c result is in")
            putString("patientId", "7")
            putString("id", "42")
        }

        service.onMessageReceived(RemoteMessage(data))

        val manager = app.getSystemService(NotificationManager::class.java)
        val end = System.currentTimeMillis() + 10_000
        while (shadowOf(manager).allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val shown = shadowOf(manager).allNotifications
        assertEquals(1, shown.size)
        assertTrue(shadowOf(shown[0]).contentText.toString().contains("HbA1c"))
    }
}
