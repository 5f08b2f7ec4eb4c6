/*
 * Shows the notification list screen on its own against a local StubServer and checks that a
 * notification stored on that server appears in it. The test runs under a plain Application, so
 * setUp wires up the session, repository and context helpers by hand and points the HTTP clients
 * at the server through the soldara.server property. The test then signs in an account, seeds one
 * notification, launches NotificationHostActivity (which hosts only the notification graph) and
 * polls until the message text is on screen.
 */
package com.solreren.notification.ui

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.stubserver.StubServer
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.repository.Repository
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The notification list's own host: nothing in the app opens the list (the app graph does not include its graph). */
class NotificationHostActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate and before any view is inflated, or the
        // AppCompat and Compose content would come up without the patient theme.
        setTheme(com.soldara.patient.R.style.Theme_Patient)
        super.onCreate(savedInstanceState)
        val host = androidx.navigation.fragment.NavHostFragment.create(com.solreren.notification.R.xml.notification_navigation)
        // commitNow attaches the NavHostFragment before setup() returns, so the list starts
        // loading during activity creation; making it the primary navigation fragment lets it
        // handle back presses.
        supportFragmentManager.beginTransaction().replace(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
    }
}

/** The notification list shows the user's notifications from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationListTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        val app: Application = RuntimeEnvironment.getApplication()
        // These initialisations stand in for what the app's own Application class would do,
        // because @Config swaps in a bare Application.
        AppContextProvider.initialize(app)
        BaseModule.saveSession("Patient", null, "analytics-token", null)
        Repository.initialize(app, "patient")
        AppSession.init(app)
        server = StubServer()
        // Port 0 lets the stub server pick a free port, and the returned port goes into the base
        // address the clients read.
        System.setProperty("soldara.server", "http://127.0.0.1:" + server.start(0))
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("soldara.server")
    }

    @Test
    fun notificationsFromTheServerAreListed() {
        val account = server.account("notified-patient@example.org")
        // The access token is issued by the stub server for this account, so the list request is
        // answered with this account's notifications.
        AccountSession.setAccessToken(server.tokens(account).get("accessToken").asString)
        account.list("notifications").add(JsonObject().apply {
            addProperty("id", 1); addProperty("isRead", false); addProperty("createdAt", "2026-12-14T08:00:00.000Z")
            add("data", JsonObject().apply { addProperty("type", "DAILY_INPUT_DIET"); addProperty("message", "Log your diet for today") })
        })

        Robolectric.buildActivity(NotificationHostActivity::class.java).setup()
        // Each poll lays out the Compose content first, because Robolectric draws no frames and
        // the fetched list would otherwise not be measured into semantics nodes.
        assertTrue(ComposeWindows.waitFor { ComposeWindows.layOut(); ComposeWindows.shows("Log your diet") })
    }
}
