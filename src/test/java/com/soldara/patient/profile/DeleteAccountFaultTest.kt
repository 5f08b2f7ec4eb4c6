package com.soldara.patient.profile

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.healthprofile.HealthProfileViewModel
import com.soldara.patient.healthprofile.HealthProfileViewModelFactory
import com.soldara.patient.profile.home.ProfileHomeFragment
import com.soldara.patient.profile.settings.ProfileSettingsFragment
import com.soldara.patient.profile.settings.help.HelpSupportFragment
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Settings' delete-account dialog: Delete stays locked until DELETE is typed; Cancel is always open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeleteAccountFaultTest {

    private fun start(): Pair<com.soldara.stubserver.StubServer, MainActivity> {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signOut()
        HomeTestSupport.signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        return server to activity
    }

    private fun open(activity: MainActivity, id: Int, args: android.os.Bundle? = null) {
        HomeTestSupport.nav(activity).navigate(id, args)
        HomeTestSupport.settle(500)
    }

    @Test
    fun deleteIsLockedUntilDeleteIsTypedAndCancelStaysOpen() {
        val (server, activity) = start()
        open(activity, R.id.profileSettingsFragment)
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining(activity.getString(R.string.delete_account_title)) })
        val delete = activity.getString(R.string.delete)
        val cancel = activity.getString(R.string.cancel)
        assertTrue(texts(), ComposeWindows.waitFor { button(cancel) != null })
        assertFalse(enabled(button(delete)!!))
        assertTrue(enabled(button(cancel)!!))

        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("DELETE"))
        assertTrue(ComposeWindows.waitFor { enabled(button(delete)!!) })
        button(delete)!!.config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(ComposeWindows.waitFor { !server.accounts.containsKey("patient@example.com") })
    }

    private fun text(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") +
            (n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: "")

    private fun texts(): String = nodes(merged = true).map { text(it) }.filter { it.isNotBlank() }.joinToString(" | ")

    /** Taps the clickable node whose merged text holds [part]. */
    private fun tapContaining(part: String): Boolean {
        val node = nodes(merged = true).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).contains(part) }
            ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    private fun enabled(n: SemanticsNode) = !n.config.contains(SemanticsProperties.Disabled)

    private fun button(text: String): SemanticsNode? = nodes(merged = true).firstOrNull {
        it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).trim() == text
    }

    private fun nodes(merged: Boolean = false): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
        val roots = ArrayList<RootForTest>()
        fun find(v: View) { if (v is RootForTest) roots.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i)) }
        views.forEach { find(it) }
        val all = ArrayList<SemanticsNode>()
        fun walk(n: SemanticsNode) { all.add(n); n.children.forEach { walk(it) } }
        roots.forEach { walk(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }
}
