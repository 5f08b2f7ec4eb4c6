/*
 * Walks the signed-out start, the phone sign-in, the dashboard and the mood tracker by dispatching
 * touches to window decor views, with the stub server answering the app's calls. Each target
 * becomes a Control: node finds a clickable or editable Compose node, and view measures a classic
 * View, both in their window's coordinates. Before sending a down and an up, touch checks the
 * control's size, that it lies inside its window, that its window is the topmost shown, and that
 * no toolbar or bottom bar covers its centre. The checking overload and type then wait for the
 * expected effect.
 */
package com.soldara.patient.core

import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.soldara.patient.R
import com.soldara.patient.databinding.FragmentDashboardBinding
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.doctorlinking.ComposeWindows.text
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.auth.R as AR
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowInstrumentation

/**
 * From the signed-out start to the dashboard and a tracker's screen, by touch on a 360 x 740 dp phone: each control
 * the user touches must have a size, lie in its window clear of bars and windows above, and take a touch at its centre.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class ScreenWalkTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // Touch mode is set before any activity is built, so the views start out as they would
        // under a finger rather than a keypad.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        // Signing out first makes MainActivity open on the start screen; the server is then
        // started fresh for this test and stopped in tearDown.
        HomeTestSupport.signOut()
        server = HomeTestSupport.startServer()
    }

    @After
    fun tearDown() = server.stop()

    /** What the user touches: its name, the decor view of its window and its bounds in that window. */
    private class Control(val name: String, val window: View, val bounds: Rect)

    private fun view(name: String, v: View): Control {
        // getLocationInWindow fills the view's top-left corner in window coordinates. For example,
        // a view at (16, 600) that is 100 x 48 px gives Rect(16, 600, 116, 648).
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        // rootView is the decor view of the view's window, the same kind of object touch compares
        // against the topmost shown window.
        return Control(name, v.rootView, Rect(at[0], at[1], at[0] + v.width, at[1] + v.height))
    }

    /**
     * Yields pairs of a semantics node and the window view it lies in, destructured below as (n,
     * w).
     */
    private fun nodes() = ComposeWindows.nodesInWindows()

    /** The composed node named [name] that [match]es, once it shows (fails if it does not). */
    private fun node(name: String, window: View? = null, match: (SemanticsNode) -> Boolean): Control {
        var found: Pair<SemanticsNode, View>? = null
        // Lays out and searches again on each poll, so a node composed after an earlier poll is
        // still found.
        val shows = ComposeWindows.waitFor {
            ComposeWindows.layOut()
            // Only nodes with a click or set-text action count, so a plain label carrying the same
            // text is never chosen. Of the matches, the last in the order nodesInWindows gives is
            // taken.
            found = nodes().lastOrNull { (n, w) ->
                match(n) && (window == null || w === window) &&
                    (n.config.getOrNull(SemanticsActions.OnClick) != null || n.config.getOrNull(SemanticsActions.SetText) != null)
            }
            found != null
        }
        if (!shows) fail("$name: not on the screen")
        // Float window bounds are cut to whole pixels by toInt; for example, a top of 12.7 becomes
        // 12.
        val b = found!!.first.boundsInWindow
        return Control(name, found!!.second, Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt()))
    }

    /**
     * The text is compared after trimming and must match exactly, unlike the contains checks the
     * walk also uses.
     */
    private fun text(name: String, text: String) = node(name) { it.text().trim() == text }

    /** A finger's tap at the control's centre; fails naming the control when it has no size, lies outside or is covered. */
    private fun touch(c: Control) {
        val w = c.window
        assertTrue("${c.name}: 0 px (${c.bounds.toShortString()})", c.bounds.width() > 0 && c.bounds.height() > 0)
        assertTrue("${c.name}: outside its ${w.width} x ${w.height} window (${c.bounds.toShortString()})",
            Rect(0, 0, w.width, w.height).contains(c.bounds))
        val windows = ComposeWindows.windows().filter { it.isShown }
        // Only shown windows count, so a dialog that was dismissed but not removed does not fail
        // the check.
        assertTrue("${c.name}: its window is covered by another (${windows.last()})", windows.last() === w)
        val x = c.bounds.exactCenterX(); val y = c.bounds.exactCenterY()
        // Collects every shown BottomNavigationView or Toolbar in the window's tree; hidden
        // subtrees are skipped, and a bar's own children are not searched.
        fun bars(v: View): List<View> = if (!v.isShown) emptyList() else if (v is BottomNavigationView || v is Toolbar) listOf(v)
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { bars(g.getChildAt(it)) } }.orEmpty()
        bars(w).forEach { bar ->
            val r = view("bar", bar).bounds
            // Fails only when the tap point falls inside a bar and the control is not wholly
            // within that bar. This lets the bar's own buttons be touched.
            assertTrue("${c.name}: under ${bar.javaClass.simpleName} ${r.toShortString()}", !r.contains(x.toInt(), y.toInt()) || r.contains(c.bounds))
        }
        val t = SystemClock.uptimeMillis()
        // Both events share the down time t, and the up comes 80 ms after the down. Settling 100
        // ms after each event lets the UI handle the down before the up arrives.
        listOf(MotionEvent.ACTION_DOWN to t, MotionEvent.ACTION_UP to t + 80).forEach { (action, time) ->
            val e = MotionEvent.obtain(t, time, action, x, y, 0)
            // Dispatching to the decor view lets the framework route the event to whatever lies at
            // (x, y), so a covered control would not receive it.
            w.dispatchTouchEvent(e)
            e.recycle()
            HomeTestSupport.settle(100)
        }
    }

    /** Touches [c] and fails with its name when [what] does not follow. */
    private fun touch(c: Control, what: String, follows: () -> Boolean) {
        touch(c)
        assertTrue("${c.name}: touched, but $what did not follow", ComposeWindows.waitFor(condition = follows))
        HomeTestSupport.settle(1100)   // past the screens' one-second click guards
    }

    /** Touches the [field] (it must take the focus), then types [value] as the keyboard would. */
    private fun type(field: Control, value: String, match: (SemanticsNode) -> Boolean) {
        // The focus check fails the walk when touching the field does not focus it, even though
        // the text could be set without a touch.
        touch(field, "its focus") { nodes().any { (n, _) -> match(n) && n.config.getOrNull(SemanticsProperties.Focused) == true } }
        // The text is set through the last matching editable node's SetText action, and its value
        // replaces the field's content.
        nodes().last { (n, _) -> match(n) && n.config.getOrNull(SemanticsActions.SetText) != null }
            .first.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        HomeTestSupport.settle(300)
    }

    @Test
    fun startToDashboardAndATrackerByTouch() {
        // The account is keyed by the number the app sends after the typed digits 9123456; the
        // same key is read back by lastOtp below.
        server.account("+919123456").apply { role = "Patient"; profile.addProperty("diabeticStatus", "TYPE_2") }
        // The controller is kept so the start activity can be torn down once the app restarts.
        val start = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = start.get()
        HomeTestSupport.settle(1000)
        fun s(id: Int) = activity.getString(id)
        val startWindow = activity.window.decorView

        // The start opens with the Google sign-up sheet over it: a touch above the sheet closes it.
        touch(node("sign-up sheet's scrim (Close sheet)") { it.text().contains("Close sheet") }, "the start without the sheet") {
            ComposeWindows.windows().filter { it.isShown }.last() === startWindow
        }
        // The button's text must equal the string s twice over, joined with nothing between.
        touch(text("start's phone-or-email button", s(AR.string.s) + s(AR.string.s)), "the phone-or-email sheet") {
            ComposeWindows.shows(s(AR.string.get_otp))
        }
        touch(text("sheet's 'continue with phone' switch", s(AR.string.continue_with_phone_number_instead)), "the phone field") {
            ComposeWindows.shows(s(AR.string.please_enter_phone_number))
        }
        // Requiring SetText matches the editable field rather than a label showing the same
        // prompt.
        val phone = { n: SemanticsNode -> n.text().contains(s(AR.string.please_enter_phone_number)) && n.config.getOrNull(SemanticsActions.SetText) != null }
        type(node("sheet's phone field", match = phone), "9123456", phone)
        touch(text("sheet's Get OTP button", s(AR.string.get_otp)), "the code sent and its field") {
            // Both must hold: the server has issued a code for the number, and an empty editable
            // field, the code field, is shown.
            server.lastOtp("+919123456") != null && nodes().any { (n, _) -> n.config.getOrNull(SemanticsActions.SetText) != null && n.text().isEmpty() }
        }
        // After typing, the phone field is no longer empty, so the only empty editable node left
        // is the code field.
        val code = { n: SemanticsNode -> n.config.getOrNull(SemanticsActions.SetText) != null && n.text().isEmpty() }
        type(node("sheet's one-time-code field", match = code), server.lastOtp("+919123456")!!, code)
        var restart: Intent? = null
        // The sign-in ends by starting a new activity. Its intent is captured so the restart can
        // be replayed with it.
        assertTrue("one-time code: the app did not restart signed in",
            ComposeWindows.waitFor { shadowOf(activity).nextStartedActivity?.also { restart = it } != null })
        assertEquals("Auth.Onboarding.completed", restart!!.action)

        // The app restarts on the dashboard, as the program does.
        val home = Robolectric.buildActivity(MainActivity::class.java, restart).setup()
        // The old activity is taken through pause, stop and destroy, as the system would on a
        // restart, leaving the new one as the screen being walked.
        start.pause().stop().destroy()
        val nav = HomeTestSupport.nav(home.get())
        assertTrue("dashboard: not reached", ComposeWindows.waitFor { nav.currentDestination?.id == R.id.dashboardFragment })
        // The extra two seconds let any dialog that opens over the dashboard appear before the
        // check below.
        HomeTestSupport.settle(2000)
        // The link-a-doctor intro opens once over the dashboard: its close button shuts it.
        if (ComposeWindows.shows(s(R.string.want_to_link_with_doctor))) {
            // The close button is sought only in the topmost window, as the one node there with
            // empty text. It counts as shut once the activity's own window is topmost again.
            touch(node("link-a-doctor intro's close button", ComposeWindows.windows().last()) { it.text().isEmpty() }, "the dashboard without the intro") { ComposeWindows.windows().filter { it.isShown }.last() === home.get().window.decorView }
        }

        val dashboard = DataBindingUtil.getBinding<FragmentDashboardBinding>(HomeTestSupport.currentFragment(home.get())!!.requireView())!!
        // extendedFab is a classic View, so it is measured with view rather than found as a
        // Compose node.
        touch(view("dashboard's Tracker button (extendedFab)", dashboard.extendedFab), "the trackers dialog") {
            ComposeWindows.layOut(); ComposeWindows.shows(s(R.string.menu_mood))
        }
        touch(node("trackers dialog's mood tracker") { it.text().contains(s(R.string.menu_mood)) }, "the mood journal") {
            nav.currentDestination?.label == "MoodJournalFragment"
        }
        touch(node("mood journal's Add new button") { it.text().contains(s(R.string.add_new)) }, "the mood entry") {
            // Either navigating away from the journal or a second shown window, such as a dialog,
            // counts as the entry opening.
            nav.currentDestination?.label != "MoodJournalFragment" || ComposeWindows.windows().filter { it.isShown }.size > 1
        }
    }
}
