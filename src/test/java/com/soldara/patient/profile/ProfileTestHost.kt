/*
 * Test helpers that open the app's profile screens under Robolectric and read or tap what Compose
 * shows there. start builds a fresh session and a resumed MainActivity, and open navigates that
 * activity's NavController, so start must come first. The lookup helpers all read ComposeWindows'
 * semantics nodes through nodes(), which idles the main looper first, so each lookup sees
 * recompositions still queued. Text and content description are joined into one string per node,
 * so lookups match whatever a node shows or announces.
 */
package com.soldara.patient.profile

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The profile tests' way in: a signed-in MainActivity on the stand-in server, and composed nodes of every window. */
object ProfileTestHost {

    fun start(): Pair<com.soldara.stubserver.StubServer, MainActivity> {
        val server = HomeTestSupport.startServer()
        // Clearing before signing in leaves only this test's tokens and profile in the session.
        HomeTestSupport.signOut()
        HomeTestSupport.signIn(server)
        // setup() drives the activity through create, start and resume; the settle after it lets
        // the launch routing run.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        return server to activity
    }

    fun open(activity: MainActivity, id: Int, args: android.os.Bundle? = null) {
        HomeTestSupport.nav(activity).navigate(id, args)
        // Idles the main looper for 500 ms of clock time rather than the default 200, so work
        // posted by the navigation runs before the caller looks.
        HomeTestSupport.settle(500)
    }

    /** Opens the profile home for [profile] and skips the terms prompt it opens with. */
    fun openHome(activity: MainActivity, profile: UserProfile) {
        // The role is forced to "Patient" whatever the given profile holds.
        AccountSession.saveUserProfile(profile.copy(role = "Patient"))
        open(activity, R.id.profileHomeFragment, bundleOf("deviceDetails" to null))
        // texts() is the failure message, so a failed tap reports every visible text; waitFor
        // retries the tap until it returns true.
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(activity.getString(R.string.skip_)) })
    }

    /**
     * Text entries are joined with ", " and the description is appended with no separator: Text
     * ["Email"] plus description ["Edit"] gives "EmailEdit"; a node with neither gives "".
     */
    fun text(n: SemanticsNode): String =
        (n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: "") +
            (n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() ?: "")

    fun texts(): String = nodes(merged = true).map { text(it) }.filter { it.isNotBlank() }.joinToString(" | ")

    /** Taps the clickable node whose merged text holds [part]. */
    fun tapContaining(part: String): Boolean {
        // Takes the first match in node order, and a partial match counts.
        val node = nodes(merged = true).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).contains(part) }
            ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /**
     * A node counts as enabled unless it carries the Disabled property.
     */
    fun enabled(n: SemanticsNode) = !n.config.contains(SemanticsProperties.Disabled)

    /**
     * Unlike tapContaining, the trimmed text must equal [text] exactly; returns null when no
     * clickable node matches.
     */
    fun button(text: String): SemanticsNode? = nodes(merged = true).firstOrNull {
        it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).trim() == text
    }

    fun nodes(merged: Boolean = false): List<SemanticsNode> {
        shadowOf(Looper.getMainLooper()).idle()
        return ComposeWindows.nodes(merged)
    }
}
