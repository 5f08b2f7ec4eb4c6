package com.soldara.patient.dashboard

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.GoodHealthContentFragment
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.patient.widgets.DestinationsRepository
import com.soldara.stubserver.StubServer
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation
import java.util.Calendar
import java.util.concurrent.Executors

/** The dashboard's jobs, from MainActivity with a signed-in patient against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private val patient get() = server.account("patient@example.com")

    @Before
    fun signIn() {
        // Touch mode, as on a phone: buttons take no focus, so the add card's tooltip (shown when its
        // button gains focus) stays closed; its popup would ask for a frame on every frame.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
    }

    /** MainActivity as the launcher starts it, or with a deep link or a launch action. */
    private fun open(link: Uri? = null, action: String? = null): MainActivity {
        val intent = Intent(context, MainActivity::class.java)
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = link
        if (action != null) intent.action = action
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { HomeTestSupport.settle(500) }
    }

    private fun label(activity: MainActivity) = HomeTestSupport.nav(activity).currentDestination?.label
    private fun s(id: Int) = context.getString(id)
    private fun waitFor(condition: () -> Boolean) = ComposeWindows.waitFor(condition = condition)

    /** Taps what shows a text or description starting with [text] (its clickable ancestor). */
    private fun tap(text: String): Boolean {
        var node = ComposeWindows.nodes(merged = false).lastOrNull { n ->
            ((n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
                (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())).any { it.startsWith(text) }
        } ?: return false
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent ?: return false
        node.config[SemanticsActions.OnClick].action!!.invoke()
        HomeTestSupport.settle(300)
        return true
    }

    @Test
    fun goodHealthCardOpensTheWebPage() {
        val activity = open()
        assertTrue(waitFor { tap(s(R.string.contact_your_nurse_button)) })
        assertTrue(waitFor { HomeTestSupport.currentFragment(activity) is GoodHealthContentFragment })
        val web = HomeTestSupport.currentFragment(activity)!!.requireView().findViewById<WebView>(R.id.webView)
        assertTrue(shadowOf(web).lastLoadedUrl!!.startsWith("https://www.health-site.example/"))
    }

    /** The tracker button opens the trackers dialog; each tracker opens its own screen. */
    @Test
    fun eachTrackerOfTheDialogOpensItsScreen() {
        val activity = open()
        fun fab(v: View): View? = if (v is ExtendedFloatingActionButton) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { fab(g.getChildAt(it)) } }
        mapOf(
            R.string.menu_insulin to "InsulinRbsPatientHistoryFragment", R.string.menu_sleep to "SleepJournalFragment",
            R.string.menu_mood to "MoodJournalFragment", R.string.menu_fluid to "DailyIntakeFragment",
            R.string.menu_abnormality to "AbnormalityFragment", R.string.menu_weight to "WeightTrackFragment",
            R.string.menu_vitals to "VitalsFragment", R.string.menu_lab_tests to "LabTestsFragment"
        ).forEach { (tracker, screen) ->
            assertTrue(waitFor { label(activity) == "DashboardFragment" && HomeTestSupport.currentFragment(activity)?.view != null })
            fab(HomeTestSupport.currentFragment(activity)!!.requireView())!!.performClick()
            // The dialog's grid is lazy: its icons compose when laid out; the icon, not its label, is tapped.
            assertTrue(s(tracker), waitFor { ComposeWindows.layOut(); ComposeWindows.tap(s(tracker)) })
            assertTrue(screen, waitFor { label(activity) == screen })
            HomeTestSupport.nav(activity).popBackStack(R.id.dashboardFragment, false)
            HomeTestSupport.settle(300)
        }
    }

    /** "Track mood" opens the mood sheet over the dashboard; a mood picked there is saved on the server. */
    @Test
    fun trackMoodOpensTheMoodSheetAndSavesAMood() {
        val activity = open()
        assertTrue(waitFor { tap(s(R.string.track_mood_button)) })
        val dashboard = HomeTestSupport.currentFragment(activity) as DashboardFragment
        assertTrue(waitFor { dashboard.childFragmentManager.findFragmentByTag("tag.mood.tracking") != null })
        // The sheet is a view layout: a mood, then one of its feelings (shown once the mood is picked), then Save.
        val sheet = dashboard.childFragmentManager.findFragmentByTag("tag.mood.tracking")!!.requireView()
        fun click(text: String): Boolean {
            fun find(v: View): View? = if (v.isShown && (v.contentDescription ?: (v as? TextView)?.text)?.toString() == text) v
                else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(sheet)?.performClick() != null
        }
        assertTrue(waitFor { click(s(R.string.rating_great)) })
        assertTrue(waitFor { click(s(R.string.mood_excited)) })
        assertTrue(click(s(R.string.save)))
        assertTrue(waitFor { patient.list("mood").size == 1 })
        assertEquals("GREAT", patient.list("mood")[0].getAsJsonObject("mood").get("lookupKey").asString)
    }

    /** The glucose card's text follows the days logged the server works out from the readings (three of the last seven days). */
    @Test
    fun glucoseCardFollowsTheDaysLogged() {
        for (d in 0L..2L) patient.list("glucose").add(JsonObject().apply {
            addProperty("id", 60 + d); addProperty("value", 110 + d); addProperty("source", "MANUAL")
            addProperty("dateTime", java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .withZone(java.time.ZoneOffset.UTC).format(java.time.Instant.now().minus(java.time.Duration.ofDays(d))))
        })
        open()
        assertTrue(waitFor { ComposeWindows.shows(s(R.string.insight_glucose_card_subtitle_two_four_days)) })
    }

    /** Today's due medication shows on the insight card; a dose already logged today is left out. */
    @Test
    fun todaysMedicationShowsOnTheInsightCard() {
        val now = Calendar.getInstance()
        val due = (now[Calendar.HOUR_OF_DAY] * 3600 + now[Calendar.MINUTE] * 60).toLong()
        fun plan(id: Long, name: String) = JsonObject().apply {
            addProperty("id", id); addProperty("name", name); add("times", JsonArray().apply { add(due) })
        }
        patient.list("medication").add(plan(11, "aspirin"))
        patient.list("medication").add(plan(12, "metformin"))
        patient.list("medicationLog").add(JsonObject().apply { addProperty("medicationScheduleId", 12); addProperty("time", due) })
        open()
        assertTrue(waitFor { ComposeWindows.shows("Time to take Aspirin at ") })
        assertFalse(ComposeWindows.shows("Aspirin + 1"))
    }

    /** A meter reading stored unsynced is sent when the dashboard opens and marked synced; the activity widget gets today's trackers. */
    @Test
    fun anUnsyncedMeterReadingIsSentWhenTheDashboardOpens() {
        val dao = GlucometerDatabase.getDatabase(context).testDataDao()
        val io = Executors.newSingleThreadExecutor()
        runBlocking {
            dao.insertAllGlucometerData(listOf(GlucometerTestData(patientHealthDeviceId = 7, glucoseConcentration = 111,
                sequenceNumber = 3, timeStamp = "2026-01-01T08:00:00.000Z", glucoseConcentrationUnits = "mg/dL", dataSyncStatus = false)))
        }
        DestinationsRepository.getInstance().updateDestinations(emptyList())
        open()
        assertTrue(waitFor { patient.list("readings").isNotEmpty() })
        assertEquals(111, patient.list("readings")[0].get("glucoseConcentration").asInt)
        assertTrue(waitFor { io.submit<Boolean> { dao.getUnSyncedData(false).isEmpty() }.get() })
        assertEquals(patient.list("readings")[0].get("id").asLong, io.submit<Long?> { dao.getAllData()[0].id }.get())
        assertTrue(waitFor { DestinationsRepository.getInstance().destinations.value?.size == 8 })
        assertEquals((1L..8L).toList(), DestinationsRepository.getInstance().destinations.value!!.map { it.id })
    }

    /** Each argument the app passes by link (notifications, widgets) or by launch action does what the dashboard reads it for. */
    @Test
    fun eachDashboardArgumentDoesItsJob() {
        patient.list("contentCards").add(JsonObject().apply { addProperty("id", 5); addProperty("title", "Card five") })
        fun contentCard(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.findFragmentByTag("ContentCardFragment")
        mapOf(
            WeCareNavigation.insulinUri(null, null, true) to "InsulinRbsPatientHistoryFragment",
            WeCareNavigation.insulinUri(null, null, false, true) to "VitalsFragment",
            WeCareNavigation.insulinUri(null, isFromWidget = true) to "InsulinInputFragment",
            WeCareNavigation.insulinUri(null, isExercise = true) to "DailyIntakeFragment"
        ).forEach { (link, screen) -> open(link).let { assertTrue(screen, waitFor { label(it) == screen }) } }

        // The daily content card's link opens its card; a link naming none ("-1") stays on the dashboard.
        val card = open(WeCareNavigation.insulinUri(5L, null))
        assertTrue(waitFor { contentCard(card) != null })
        val plain = open(WeCareNavigation.insulinUri(null, null))
        HomeTestSupport.settle(2000)
        assertEquals("DashboardFragment", label(plain))
        assertEquals(null, contentCard(plain))

        // A doctor's link request opens the requests even when they were seen before.
        val doctor = server.account("doctor@example.com").apply { role = "doctor"; profile.addProperty("name", "Dr Lin") }
        val request = JsonObject().apply {
            addProperty("requestId", server.nextId()); addProperty("fromId", doctor.id); addProperty("toId", patient.id)
            addProperty("status", "pending")
        }
        patient.list("linkRequests").add(request)
        AccountSession.receivedRequests = arrayListOf(request.get("requestId").asLong)
        open(WeCareNavigation.insulinUri(null, isDoctorLinking = true))
        assertTrue(waitFor { ComposeWindows.shows("Dr Lin") })

        // Just after onboarding the dashboard offers the trackers.
        open(action = "Auth.Onboarding.completed.recently")
        assertTrue(waitFor { ComposeWindows.shows(s(R.string.menu_lab_tests)) })
    }

    /** The patient's documents on the server show as chips by type; a chip opens that type's documents. */
    @Test
    fun clinicalDocumentsOnTheServerShowOnTheirCard() {
        listOf("LAB", "LAB", "PRESCRIPTION").forEach { type ->
            patient.list("documents").add(JsonObject().apply { addProperty("id", server.nextId()); addProperty("type", type) })
        }
        val activity = open()
        // The chips are a lazy row: they compose when laid out.
        assertTrue(waitFor { ComposeWindows.layOut(); ComposeWindows.shows(s(R.string.document_type_prescription)) })
        assertTrue(tap(s(R.string.document_type_lab)))
        assertTrue(waitFor { label(activity) == "DocumentationFragment" })
        assertEquals("Request.From.Only.One.Doc.Lab",
            HomeTestSupport.currentFragment(activity)!!.requireArguments().getString("requestType"))
    }
}
