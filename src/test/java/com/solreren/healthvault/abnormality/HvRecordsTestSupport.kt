package com.solreren.healthvault.abnormality

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.Account
import com.soldara.stubserver.StubServer
import org.robolectric.Robolectric

/** MainActivity with a signed-in patient against the stand-in server, and the screen's texts. */
class HvRecordsTestSupport {
    val server: StubServer = HomeTestSupport.startServer()
    val account: Account = server.account("patient@example.com")
    val activity: MainActivity

    init {
        HomeTestSupport.signIn(server)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
    }

    fun nav() = HomeTestSupport.nav(activity)

    /** Opens a health-vault destination as the health-vault home's actions do (the home itself is not built here). */
    fun open(destination: Int) {
        val vault = nav().graph.findNode(com.solreren.healthvault.R.id.w0) as androidx.navigation.NavGraph
        vault.setStartDestination(destination)
        nav().navigate(com.solreren.healthvault.R.id.w0)
        HomeTestSupport.settle(500)
    }

    /** Follows a link the app builds (WeCareNavigation). */
    fun open(link: android.net.Uri) {
        nav().navigate(link)
        HomeTestSupport.settle(500)
    }

    fun current(): Fragment? = HomeTestSupport.currentFragment(activity)

    fun waitFor(done: () -> Boolean): Boolean {
        repeat(200) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
        return done()
    }

    fun texts(view: View = activity.window.decorView): List<String> = when (view) {
        is RootForTest -> {
            fun walk(node: SemanticsNode): List<String> =
                (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { walk(it) }
            walk(view.semanticsOwner.unmergedRootSemanticsNode)
        }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun stop() {
        server.stop()
        System.clearProperty("soldara.server")
    }
}
