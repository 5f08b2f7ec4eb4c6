package com.solreren.insulin

import android.net.Uri
import android.os.Looper
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.gson.Gson
import com.soldara.stubserver.Account
import com.soldara.stubserver.StubServer
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.repository.Repository
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/**
 * The start-up the app does (PatientApp) against the stand-in server, a signed-in account, and an
 * activity hosting the insulin graph, entered by its deep links.
 */
class InsulinTestHost(role: String = "Patient") {
    val server = StubServer()
    val account: Account
    lateinit var activity: AppCompatActivity
    lateinit var navController: NavController

    init {
        // Frames run only as the test moves the clock (idle): the report's loading spinner never ends.
        ShadowChoreographer.setPaused(true)
        val port = server.start(0)
        System.setProperty("soldara.server", "http://127.0.0.1:$port")
        val app = RuntimeEnvironment.getApplication()
        // What androidx.startup's provider does in a merged manifest; work runs on the calling thread.
        runCatching { WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build()) }
        AppContextProvider.initialize(app)
        BaseModule.saveSession(role, null, "analytics-token", null)
        Repository.initialize(app, "Patient")
        AppSession.init(app)
        account = server.account("insulin-$role@example.com").also { it.role = role.lowercase() }
        val tokens = server.tokens(account)
        AccountSession.setAccessToken(tokens.get("accessToken").asString)
        AccountSession.setRefreshAccessToken(tokens.get("refreshToken").asString)
        AccountSession.saveUserProfile(
            Gson().fromJson(
                """{"id":${account.id},"patientId":${account.id},"uid":"${account.uid}","username":"Insulin $role","role":"$role"}""",
                UserProfile::class.java
            )
        )
    }

    /** Opens the insulin graph at the destination the deep link names. */
    fun open(deepLink: String): Fragment = open { it.navigate(Uri.parse(deepLink)) }

    /** Opens the insulin graph at a destination that has no deep link. */
    fun open(destination: Int, args: android.os.Bundle? = null): Fragment = open { it.navigate(destination, args) }

    private fun open(go: (NavController) -> Unit): Fragment {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val container = FragmentContainerView(activity).apply { id = android.R.id.content + 1 }
        activity.setContentView(container)
        val host = NavHostFragment.create(R.xml.insulin_navigation)
        activity.supportFragmentManager.beginTransaction().replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        navController = host.navController
        go(navController)
        idle()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Lets the main looper and the background calls to the stand-in server run until check holds. */
    fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            idle()
            if (check()) return true
            Thread.sleep(20)
        }
        return check()
    }

    /** Runs the main looper for a few frames: an endless animation (a loading spinner) never lets a full idle end. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    fun stop() {
        server.stop()
        System.clearProperty("soldara.server")
    }
}
