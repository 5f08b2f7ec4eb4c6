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
    fun open(destination: Int, args: android.os.Bundle? = null) {
        val vault = nav().graph.findNode(com.solreren.healthvault.R.id.w0) as androidx.navigation.NavGraph
        vault.setStartDestination(destination)
        nav().navigate(com.solreren.healthvault.R.id.w0, args)
        HomeTestSupport.settle(500)
    }

    /** Follows a link the app builds (WeCareNavigation). */
    fun open(link: android.net.Uri) {
        nav().navigate(link)
        HomeTestSupport.settle(500)
    }

    fun current(): Fragment? = HomeTestSupport.currentFragment(activity)

    fun waitFor(done: () -> Boolean): Boolean {
        repeat(500) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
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

    /** Taps the element showing this text, as a finger would (its clickable ancestor's action). */
    fun click(text: String) {
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(text) } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        var node = roots(activity.window.decorView).firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
            ?: error("no \"$text\" on screen: " + texts())
        while (node!!.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) node = node.parent ?: error("\"$text\" is not clickable")
        node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        HomeTestSupport.settle(500)
    }

    fun stop() {
        server.stop()
        System.clearProperty("soldara.server")
    }
}
