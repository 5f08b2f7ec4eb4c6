/*
 * Robolectric tests that launch MainActivity and drive its Compose UI through the semantics tree.
 * They also run two checks on the language state that LanguageManager keeps in the sessions.
 * `nodes` finds the semantics nodes that carry a given text. `lineHeight` lays the UI out and
 * reads, from the text layout, the line height that text was drawn with. `tap` uses both helpers
 * to press a node, and the typography test compares the line heights it reads against
 * `defaultTypography()` and `burmeseTypography()`. The tests that set the default Locale restore
 * it in `finally`, so later tests start from the original locale.
 */
package com.solreren.theme

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.TextUnit
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.patient.CountryContentData
import com.solreren.base.model.patient.CountyContent
import com.solreren.base.model.patient.LanguageSupported
import com.solreren.base.session.AccountSession
import com.solreren.base.session.ContentDataSession
import com.solreren.base.tools.lang.Language
import com.solreren.base.tools.lang.LanguageManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeLanguageTest {

    /** The composed nodes showing [text], in every window or only under [window]. */
    private fun nodes(text: String, window: View? = null): List<SemanticsNode> {
        // With a window, every RootForTest under that view is walked depth first, and each root's
        // own node is included with its descendants.
        val all = if (window == null) ComposeWindows.nodes() else roots(window).flatMap { r ->
            fun walk(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { walk(it) }
            walk(r.semanticsOwner.rootSemanticsNode)
        }
        // A node must hold an exact, whole-string match among its Text entries; a node with no
        // Text property yields null, and null never equals true.
        return all.filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
    }

    /** Lays every composed root out, then reads [text]'s line height. */
    private fun lineHeight(text: String, window: View? = null): TextUnit? {
        // Laying out first lets the text layout read below match the current composition.
        ComposeWindows.layOut()
        val layouts = ArrayList<TextLayoutResult>()
        // The GetTextLayoutResult action appends into the list it is given; if no matching node
        // has the action, the list stays empty and the result is null.
        nodes(text, window).firstOrNull { it.config.getOrNull(SemanticsActions.GetTextLayoutResult) != null }
            ?.config?.get(SemanticsActions.GetTextLayoutResult)?.action?.invoke(layouts)
        // The line height comes from the style the text was actually laid out with, so it can be
        // compared with a typography's bodyLarge.
        return layouts.firstOrNull()?.layoutInput?.style?.lineHeight
    }

    /** Taps what shows [text]: its click action, or a touch at its centre (the language box's anchor has none). */
    private fun tap(text: String) = ComposeWindows.waitFor {
        // Called for its layout side effect, so boundsInRoot below is up to date.
        lineHeight(text)
        val node = nodes(text).firstOrNull() ?: return@waitFor false
        // A node with a click action is pressed directly, and the action's Boolean becomes the
        // wait condition.
        node.config.getOrNull(SemanticsActions.OnClick)?.action?.let { return@waitFor it() }
        // Picks the root whose semantics tree contains the node's id, because boundsInRoot is
        // relative to that root and the touch must be sent to it.
        val root = ComposeWindows.windows().flatMap { roots(it) }.firstOrNull { r ->
            fun has(n: SemanticsNode): Boolean = n.id == node.id || n.children.any { has(it) }
            has(r.semanticsOwner.rootSemanticsNode)
        } as View? ?: return@waitFor false
        val centre = node.boundsInRoot.center
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, make a tap; the result of dispatching
        // the up event is the lambda's value.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, centre.x, centre.y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, centre.x, centre.y, 0))
    }

    /**
     * A view that is both a RootForTest and a ViewGroup contributes itself and any roots below it.
     */
    private fun roots(v: View): List<RootForTest> =
        (if (v is RootForTest) listOf(v) else emptyList()) + (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

    /** Burmese picked on getting started restarts MainActivity with the Burmese typography. */
    @Test
    fun burmeseSwitchGivesBurmeseTypography() {
        ShadowChoreographer.setPaused(true) // frames at the looper's pace, so the menu's and spinners' animations don't hold it
        HomeTestSupport.signOut()
        HomeTestSupport.startServer()
        val app = RuntimeEnvironment.getApplication()
        // The first launch shows the English label before any switch.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val english = app.getString(R.string.language_label_english)
        // Waits until the English label is rendered with the default typography's line height.
        assertTrue(ComposeWindows.waitFor { lineHeight(english) == defaultTypography().bodyLarge.lineHeight })

        assertTrue(tap(english))
        assertTrue(tap(app.getString(R.string.onboarding_slide_title_second)))
        // The activity start recorded by the shadow application is the restart intent; Robolectric
        // does not start it, so the test launches it by hand.
        val restart = shadowOf(app).nextStartedActivity
        val restarted = Robolectric.buildActivity(MainActivity::class.java, restart).setup().get().window.decorView

        val burmese = app.getString(R.string.language_label_burmese)
        // Passing the restarted decor view limits the search to the new activity, so the old
        // window's English-typography nodes are not read.
        assertTrue(ComposeWindows.waitFor { lineHeight(burmese, restarted) != null })
        assertEquals(burmeseTypography().bodyLarge.lineHeight, lineHeight(burmese, restarted))
    }

    /** Fault mended: a country with no entry for the app language keeps the app's language (Burmese) for content, not the old one. */
    @Test
    fun contentFollowsTheAppLanguageWithoutAMatchingEntry() {
        val saved = Locale.getDefault()
        // With Burmese as the default locale, Burmese is the language the app runs in.
        Locale.setDefault(Locale(Language.BURMESE.code))
        try {
            // The only supported language listed for SG is "en", so Burmese has no matching entry.
            AccountSession.setContentCountryData(listOf(CountryContentData(CountyContent("Singapore", "SG", "en-gb", listOf(LanguageSupported("en", "en-gb"))))))
            AccountSession.contentCountryCode = "SG"
            // Setting English beforehand lets the assertion show that the value was replaced.
            ContentDataSession.appLanguage = Language.ENGLISH.code
            LanguageManager(RuntimeEnvironment.getApplication()).updateContentLanguage()
            assertEquals(Language.BURMESE.code, ContentDataSession.appLanguage)
        } finally {
            Locale.setDefault(saved)
        }
    }

    /** Fault mended: a language the user switched to reads as confirmed, which getting started asks before its login sheet. */
    @Test
    fun switchedLanguageIsConfirmed() {
        // `switchToBurmese` runs on a plain Activity and may change the default locale, which is
        // why it is saved and restored.
        val saved = Locale.getDefault()
        try {
            val app = RuntimeEnvironment.getApplication()
            LanguageManager(app).switchToBurmese(Robolectric.buildActivity(Activity::class.java).setup().get())
            // A second LanguageManager is asked, so the confirmation must be visible beyond the
            // instance that did the switch.
            assertTrue(LanguageManager(app).isLanguageConfirmed())
        } finally {
            Locale.setDefault(saved)
        }
    }
}
