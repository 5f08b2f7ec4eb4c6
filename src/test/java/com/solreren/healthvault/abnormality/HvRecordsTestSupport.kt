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
import org.robolectric.android.controller.ActivityController

/** MainActivity with a signed-in patient against the stand-in server, and the screen's texts. */
class HvRecordsTestSupport {
    val server: StubServer = HomeTestSupport.startServer()
    val account: Account = server.account("patient@example.com")
    val activity: MainActivity
    private val controller: ActivityController<MainActivity>

    init {
        HomeTestSupport.signIn(server)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        HomeTestSupport.settle()
    }

    fun nav() = HomeTestSupport.nav(activity)

    /** Follows a link the app builds (WeCareNavigation). */
    fun open(link: android.net.Uri) {
        nav().navigate(link)
        HomeTestSupport.settle(500)
    }

    /** Opens a screen as the health-vault home forwards its request to it. */
    fun request(name: String) = open(com.solreren.base.tools.WeCareNavigation.channelPatientUri(null, "HealthVaultBundle.request.$name", false))

    fun current(): Fragment? = HomeTestSupport.currentFragment(activity)

    /** Recreates the activity as on rotation; the new one. */
    fun recreated(): MainActivity = controller.recreate().get().also { HomeTestSupport.settle(500) }

    /** Moves the looper's clock on in small steps while real time passes, laying the screens out each step. */
    fun waitFor(done: () -> Boolean): Boolean {
        repeat(500) { if (!done()) { HomeTestSupport.settle(20); layOut(activity.window.decorView); Thread.sleep(20) } }
        return done()
    }

    private fun layOut(v: View) {
        if (v is RootForTest) v.measureAndLayoutForTest()
        if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
    }

    /** Every text shown in every window, for a failing check's message. */
    fun shown(): String = com.soldara.patient.doctorlinking.ComposeWindows.nodes(merged = false)
        .mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() }
        .toString()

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

    /** The screen goes and its last frames run first, or Compose's shared frame dispatcher starves the next test. */
    fun stop() {
        activity.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
        HomeTestSupport.settle(100)
        server.stop()
        System.clearProperty("soldara.server")
    }
}
