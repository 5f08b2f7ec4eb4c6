/*
 * Robolectric tests of one vital's insight screen, run against a StubServer that seeded() fills
 * with three heart-rate reports dated one, three and twelve days back. start builds MainActivity,
 * follows the dashboard deep link, waits for InsightFragment with the vitalType argument
 * HEART_RATE, and returns the activity with the fragment-scoped InsightViewModel. Tests then read
 * that model's LiveData, tap Compose nodes in any window through ComposeWindows, and read the
 * server account's vitals list to see edits and deletes arrive. takeDown clears the shown
 * activity's content after each test. The last two tests call the edit validators directly, with
 * no screen.
 */
package com.solreren.healthvault.vitals.insight

import android.os.SystemClock
import android.view.MotionEvent
import android.view.animation.Animation
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.uicompose.vitals.insight.isValidPrimaryValue
import com.solreren.healthvault.uicompose.vitals.insight.isValidSecondaryValue
import com.solreren.repository.patient.model.Vital
import com.solreren.repository.patient.model.VitalInsightResult
import com.solreren.repository.patient.model.Vitals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A vital's insight: values and graph by range, edit and delete of an entry. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
class VitalsInsightTest {

    /**
     * Formats a time days × 86,400,000 ms before now, minus one more hour, as UTC ISO text with
     * milliseconds; for example, days = 3 gives a time 73 hours back, and the extra hour puts even
     * days = 0 in the past.
     */
    private fun daysAgo(days: Int): String = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
        .format(Date(System.currentTimeMillis() - days * 86_400_000L - 3_600_000L))

    /**
     * Builds one report holding a single HEART_RATE vital: id 901 gives reportedVitalSignsId 9010
     * and vitalReportId 901. daysAgo is called twice, so the two reportDate values can differ by a
     * few milliseconds.
     */
    private fun heartRate(id: Long, value: Double, days: Int) = JsonObject().apply {
        addProperty("id", id); addProperty("reportDate", daysAgo(days))
        add("vitals", JsonArray().apply {
            add(JsonObject().apply {
                addProperty("lookupKey", "HEART_RATE"); addProperty("value", value); addProperty("unitType", "bpm")
                addProperty("reportedVitalSignsId", id * 10); addProperty("vitalReportId", id); addProperty("reportDate", daysAgo(days))
            })
        })
    }

    private fun nodes() = ComposeWindows.nodes()

    /**
     * Stays null in tests that never build an activity; takeDown's ?. calls then do nothing.
     */
    private var shown: MainActivity? = null

    @After
    fun takeDown() {
        // Removing the content views takes the Compose content out of the window before the next
        // test runs.
        shown?.findViewById<android.view.ViewGroup>(android.R.id.content)?.removeAllViews()
        HomeTestSupport.settle(100)
    }

    /**
     * Joins a node's Text entries with ", ", or gives "" when it has none.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text } ?: ""

    private fun tapContaining(text: String): Boolean {
        // A substring match on a node that is itself clickable, so "72" would also match "172". It
        // returns false instead of throwing, so it can be polled inside waitFor.
        val node = nodes().firstOrNull { it.text().contains(text) && it.config.getOrNull(SemanticsActions.OnClick) != null } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    /** MainActivity, then the dashboard's vitals link, which opens the first vital's insight. */
    private fun start(server: StubServer): Pair<MainActivity, InsightViewModel> {
        // setup() takes the activity through create, start and resume before it is returned.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shown = activity
        HomeTestSupport.settle(2000)
        HomeTestSupport.nav(activity).navigate(WeCareNavigation.bpUri("DASHBOARD", true))
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsightFragment })
        val insight = HomeTestSupport.currentFragment(activity) as InsightFragment
        // The deep link has to land on the heart-rate insight; the seeded data holds only that
        // vital.
        assertEquals("HEART_RATE", InsightFragmentArgs.fromBundle(insight.requireArguments()).vitalType)
        // Scoped to the fragment, so this is the same model the fragment itself obtains.
        val model = ViewModelProvider(insight)[InsightViewModel::class.java]
        return activity to model
    }

    private fun seeded(): StubServer {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        // Only a patient's tap on a row opens the edit sheet.
        server.account("patient@example.com").role = "Patient"
        // The local session profile gets the Patient role too, alongside the server account.
        AccountSession.saveUserProfile(UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", role = "Patient"))
        val list = server.account("patient@example.com").list("vitals")
        // Reports one and three days back fall inside a week; the one twelve days back is only
        // inside a month.
        list.add(heartRate(901, 72.0, 1))
        list.add(heartRate(902, 80.0, 3))
        list.add(heartRate(903, 66.0, 12))
        return server
    }

    private fun dateWiseCount(model: InsightViewModel) =
        (model.dateWiseResult.value?.takeIf { it.status == 100 }?.data as VitalInsightResult?)?.vitals?.size

    @Test
    fun insightShowsValuesAndGraphByRange() {
        val (_, model) = start(seeded())
        // vitalList holds all three readings whatever range is selected, while the range count
        // below is two.
        assertTrue(ComposeWindows.waitFor { model.vitalList.value?.size == 3 })
        // The default week range holds two readings; the graph is drawn (state 7).
        assertTrue(ComposeWindows.waitFor { dateWiseCount(model) == 2 && model.rangeType.value == 7 })
        // 72 is the value of the newest reading, report 901.
        assertTrue(ComposeWindows.shows("72"))
        assertTrue(ComposeWindows.shows("Latest update"))

        // The range menu's Month takes in the reading of twelve days ago.
        model.selectRangeTwo()
        // Waits for the new range value, the larger count and the drawn state all at once, since
        // they are updated separately.
        assertTrue(ComposeWindows.waitFor { model.timeRange.value == 2 && dateWiseCount(model) == 3 && model.rangeType.value == 7 })
    }

    @Test
    fun editAndDeleteOfAnEntryReachTheServer() {
        val server = seeded()
        val (_, model) = start(server)
        assertTrue(ComposeWindows.waitFor { model.vitalList.value?.size == 3 })
        // The first clickable node containing "72" is the row of report 901.
        assertTrue(tapContaining("72"))
        assertTrue(ComposeWindows.waitFor { ComposeWindows.shows("Save entry") })
        // The edit sheet's field is the first node with SetText.
        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("75"))
        assertTrue(ComposeWindows.waitFor { nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "75" } })
        assertTrue(ComposeWindows.tap("Save entry"))
        // The report object is fetched once; the check below re-reads its vitals array, so it
        // passes only if the update is written into that same object.
        val report = server.account("patient@example.com").list("vitals").first { it.get("id").asLong == 901L }
        assertTrue(ComposeWindows.waitFor { report.getAsJsonArray("vitals")[0].asJsonObject.get("value").asDouble == 75.0 })
        assertTrue(ComposeWindows.waitFor { model.vitalList.value?.any { it.vitals[0].value == 75.0 } == true })

        // Tapping is retried inside waitFor because the list may be redrawn after the edit.
        assertTrue(ComposeWindows.waitFor { tapContaining("80") })
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap("Delete entry") })
        val deleted = server.account("patient@example.com").list("vitals").first { it.get("id").asLong == 902L }
        // A delete leaves report 902 on the server with an empty vitals array; the report itself
        // is not removed.
        assertTrue(ComposeWindows.waitFor { deleted.getAsJsonArray("vitals").size() == 0 })
        assertTrue(ComposeWindows.waitFor { model.vitalList.value?.size == 2 })
    }

    private fun pullToRefresh(activity: MainActivity) {
        // The fragment's root view has to be the SwipeRefreshLayout, or the cast throws.
        val layout = HomeTestSupport.currentFragment(activity)!!.requireView() as SwipeRefreshLayout
        val x = layout.width / 2f
        val t = SystemClock.uptimeMillis()
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20f, 0))
        // Moves down in 40 px steps from y = 40 to 1200, each event timed y ms after the down
        // event, which drags far past the distance that triggers a refresh.
        for (y in 40..1200 step 40) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y.toFloat(), 0))
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, x, 1200f, 0))
        // The settling animation's end (which asks for the refresh) comes on a drawn frame, which Robolectric lacks.
        HomeTestSupport.settle(100)
        // Reads the library's private listener field by reflection; if that field name changes,
        // getDeclaredField throws NoSuchFieldException.
        val settled = SwipeRefreshLayout::class.java.getDeclaredField("mRefreshListener").apply { isAccessible = true }
        (settled.get(layout) as Animation.AnimationListener).onAnimationEnd(null)
        HomeTestSupport.settle(100)
    }

    /** Server down: a refresh shows the 4000 error; once back, a refresh loads the readings. */
    @Test
    fun serverDownShowsTheErrorAndARefreshRecovers() {
        val server = seeded()
        val (activity, model) = start(server)
        assertTrue(ComposeWindows.waitFor { model.vitalList.value?.size == 3 })
        // Removing report 903 before the stop makes a later successful refresh show as two
        // readings, not three.
        server.account("patient@example.com").list("vitals").removeIf { it.get("id").asLong == 903L }
        server.stop()
        pullToRefresh(activity)
        // While the server is stopped, the refresh ends in the 4000 error toast.
        assertTrue(ComposeWindows.waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.error_status_4000) })
        // A failed refresh keeps the readings already loaded.
        assertEquals(3, model.vitalList.value?.size)

        // The server restarts on the same port, so the app's base address still reaches it.
        server.start(server.port)
        pullToRefresh(activity)
        assertTrue(ComposeWindows.waitFor { model.vitalList.value?.size == 2 })
    }

    /** The ranges come with the configuration getting started loads (signed out); heart rate's shows on its insight. */
    @Test
    fun heartRateInsightShowsItsNormalRange() {
        val server = seeded()
        // Signing out makes the fresh activity open at getting started, which loads the normalcy
        // configuration.
        HomeTestSupport.signOut()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shown = activity
        // Waits for the getting-started screen and a HEART_RATE normalcy entry stored in the
        // session.
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.nav(activity).currentDestination?.label == "GettingStartedFragment" &&
            AccountSession.getVitalNormalcy()?.any { it.lookupKey == "HEART_RATE" } == true })
        HomeTestSupport.signIn(server)
        AccountSession.saveUserProfile(UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", role = "Patient"))
        HomeTestSupport.nav(activity).navigate(WeCareNavigation.bpUri("DASHBOARD", true))
        // The range is shown as the normal_range string followed by " 60-100bpm".
        assertTrue(ComposeWindows.waitFor { ComposeWindows.shows(activity.getString(R.string.normal_range) + " 60-100bpm") })
    }

    /** Mended: a systolic edit was checked as a whole-number diastolic (threw on "120.5"). */
    @Test
    fun systolicEditAcceptsDecimals() {
        // SYSTOLIC is the first vital here, and the primary value is checked against it.
        val bp = Vitals(reportDate = null, vitals = listOf(Vital("SYSTOLIC", 120.0, "mmHg"), Vital("DIASTOLIC", 80.0, "mmHg")))
        assertTrue(isValidPrimaryValue(bp, "120.5"))
        assertTrue(isValidPrimaryValue(bp, "310"))
        // 120.5 and 310 pass but 20 is refused, so the check reads decimals and has a lower bound
        // above 20.
        assertFalse(isValidPrimaryValue(bp, "20"))
    }

    /** Mended: text that is not a number passed the edit's checks or threw in them (the save then crashed). */
    @Test
    fun editRefusesTextThatIsNotANumber() {
        assertFalse(isValidPrimaryValue(Vitals(reportDate = null, vitals = listOf(Vital("HEART_RATE", 72.0, "bpm"))), "7a"))
        // The order is reversed here, DIASTOLIC first, and the secondary check is given
        // non-numeric text.
        val bp = Vitals(reportDate = null, vitals = listOf(Vital("DIASTOLIC", 80.0, "mmHg"), Vital("SYSTOLIC", 120.0, "mmHg")))
        assertFalse(isValidSecondaryValue(bp, "abc"))
    }
}
