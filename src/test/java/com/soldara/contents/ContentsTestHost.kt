package com.soldara.contents

import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.gson.Gson
import com.soldara.stubserver.StubServer
import com.solreren.base.BaseModule
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.session.AccountSession
import com.solreren.base.session.AppSession
import com.solreren.base.session.ContentDataSession
import com.solreren.repository.Repository
import com.solreren.repository.contents.MediaCategory
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * PatientApp's start-up against the stand-in server with a signed-in patient, the content cache as the
 * content home leaves it, and an activity hosting the contents graph, entered by its deep links.
 */
class ContentsTestHost(categories: List<MediaCategory>) {
    val server = StubServer()
    lateinit var activity: AppCompatActivity
    lateinit var navController: NavController
    lateinit var host: NavHostFragment

    init {
        val port = server.start(0)
        System.setProperty("soldara.server", "http://127.0.0.1:$port")
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.initialize(app)
        BaseModule.saveSession("Patient", null, "analytics-token", null)
        Repository.initialize(app, "Patient")
        AppSession.init(app)
        val account = server.account("contents@example.com").also { it.role = "patient" }
        val tokens = server.tokens(account)
        AccountSession.setAccessToken(tokens.get("accessToken").asString)
        AccountSession.setRefreshAccessToken(tokens.get("refreshToken").asString)
        ContentDataSession.setData(Gson().toJson(categories))
        // The CMS reference and language the content home stores before any content is listed.
        val refs = com.google.gson.JsonParser.parseString(java.net.URL("http://127.0.0.1:$port/api/v2").readText())
        ContentDataSession.setReference(refs.asJsonObject.getAsJsonArray("refs")[0].asJsonObject.get("ref").asString)
        ContentDataSession.setLanguage("en-us")
    }

    fun open(deepLink: Uri): Fragment {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val container = FragmentContainerView(activity).apply { id = android.R.id.content + 1 }
        activity.setContentView(container)
        host = NavHostFragment.create(R.xml.contents_navigation)
        activity.supportFragmentManager.beginTransaction().replace(container.id, host).setPrimaryNavigationFragment(host).commitNow()
        navController = host.navController
        navController.navigate(deepLink)
        idle()
        return current()
    }

    fun current(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    /** Lets the main looper and the background calls to the stand-in server run until check holds. */
    fun waitFor(check: () -> Boolean): Boolean {
        repeat(100) {
            idle()
            if (check()) return true
            Thread.sleep(50)
        }
        return check()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun stop() {
        server.stop()
        System.clearProperty("soldara.server")
    }
}
