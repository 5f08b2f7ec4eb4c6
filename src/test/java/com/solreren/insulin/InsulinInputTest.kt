package com.solreren.insulin

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import com.soldara.patient.core.MainActivity
import com.soldara.patient.dashboard.DashboardFragment
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.util.formatDate
import com.solreren.base.util.formatTime
import com.solreren.base.util.parseIsoDate
import com.solreren.insulin.databinding.InsulinInputListItemBinding
import com.solreren.insulin.fragments.history.GlucoseHistoryViewAllFragment
import com.solreren.insulin.fragments.history.InsulinRbsPatientHistoryFragment
import com.solreren.insulin.fragments.patientupdatelist.InsulinInputFragment
import com.solreren.repository.patient.model.insulin.InsulinRbsModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate

/** Logging a glucose reading and an insulin dose from the history's add button, MainActivity started as the app is. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InsulinInputTest {
    private val server: StubServer = HomeTestSupport.startServer()
    private val account = server.account("patient@example.com").also { it.role = "Patient" }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("soldara.server")
    }

    private lateinit var activity: MainActivity

    /** The screen's nodes once laid out: Robolectric draws no frames, and Compose measures changed lists when drawn. */
    private fun nodes(): List<SemanticsNode> {
        fun layOut(v: View) {
            if (v is RootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
        }
        layOut(activity.window.decorView)
        return ComposeWindows.nodes(merged = false)
    }

    private fun node(text: String) = nodes()
        .firstOrNull { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }

    private fun shows(text: String) = node(text) != null

    /** The node showing this text, or its nearest ancestor with the action. */
    private fun holder(text: String, has: (SemanticsNode) -> Boolean) =
        generateSequence(node(text)!!) { it.parent }.first(has)

    private fun tap(text: String) {
        holder(text) { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        HomeTestSupport.settle(500)
    }

    /** Types into the field labelled so, as the keyboard would (the field's own SetText action). */
    private fun type(label: String, value: String) {
        holder(label) { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        HomeTestSupport.settle(300)
    }

    private fun saveEnabled(save: String) =
        holder(save) { it.config.getOrNull(SemanticsActions.OnClick) != null }.config.getOrNull(SemanticsProperties.Disabled) == null

    /**
     * A value out of range shows its message and sends nothing; a reading with a dose is sent (the
     * button off until the server answers), the widget is told, and the history lists it with its
     * date formatted.
     */
    private fun openHistory() {
        HomeTestSupport.signIn(server)
        AccountSession.saveUserProfile(UserProfile(role = "Patient", diabeticStatus = "TYPE_2", dob = "1990-01-01", gender = "female", name = "Ana"))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is DashboardFragment })
        HomeTestSupport.nav(activity).navigate(WeCareNavigation.keyUri(null))
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsulinRbsPatientHistoryFragment })
    }

    private fun texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun logsReadingAndDoseFromTheHistory() {
        openHistory()
        tap("Add")
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsulinInputFragment && shows("Insulin One") })

        val glucose = activity.getString(R.string.rbs_unit)
        val save = activity.getString(R.string.button_label)
        type(glucose, "5")
        tap(activity.getString(R.string.fasting))
        tap(save)
        val outOfRange = activity.getString(com.solreren.base.R.string.g0)
        assertTrue(ComposeWindows.waitFor { shows(outOfRange) })
        assertTrue(account.list("glucose").isEmpty())

        type(glucose, "120")
        type(activity.getString(R.string.dosage_unit), "4")
        tap("Insulin One")
        val stored = account.list("glucose")
        // The stand-in server stores the reading under this lock: held, the save stays on its way.
        synchronized(stored) {
            tap(save)
            assertFalse(saveEnabled(save))
        }
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsulinRbsPatientHistoryFragment })
        val saved = stored.single()
        assertEquals(120L, saved.get("value").asLong)
        assertEquals(4L, saved.get("insulinDose").asLong)
        assertEquals(1L, saved.get("insulinId").asLong)
        assertEquals("fasting", saved.get("mealContext").asString)
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.any { it.action == "com.solreren.mywidget.UPDATE_ACTION" })

        val dateTime = saved.get("dateTime").asString
        assertTrue(ComposeWindows.waitFor { shows(formatDate(dateTime)!!) })
        assertFalse(shows(dateTime))
    }

    /**
     * Two readings saved (the first with a wrong value) each replace the phone's copy: the history
     * and all readings list each once, synced, with its unit, meal context and time; the wrong one,
     * tapped in all readings, is corrected on the server.
     */
    @Test
    fun savedReadingsListOnceAndEditOnTheServer() {
        openHistory()
        val glucose = activity.getString(R.string.rbs_unit)
        val save = activity.getString(R.string.button_label)
        for ((value, mealContext) in listOf("168" to R.string.fasting, "120" to R.string.postprandial)) {
            tap("Add")
            assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsulinInputFragment && shows(glucose) })
            type(glucose, value)
            tap(activity.getString(mealContext))
            tap(save)
            assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsulinRbsPatientHistoryFragment })
        }
        val unit = activity.getString(R.string.glucose_unit)
        val unsynced = activity.getString(R.string.unsynced_glucose_count, "").trim()
        fun listsOnce() = texts().let { t -> t.count { it == "168 $unit" } == 1 && t.count { it == "120 $unit" } == 1 && t.none { it.contains(unsynced) } }
        assertTrue(ComposeWindows.waitFor { listsOnce() })

        tap(activity.getString(R.string.glucose_history))
        assertTrue(ComposeWindows.waitFor { listsOnce() && nodes().count { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(activity.getString(R.string.sync_status)) == true } == 2 })
        val stored = account.list("glucose")
        assertTrue(texts().containsAll(listOf(activity.getString(R.string.fasting), activity.getString(R.string.postprandial),
            stored.first().get("dateTime").asString.parseIsoDate()!!.formatTime())))
        assertFalse(texts().any { it.contains("app://") || it.contains("null") })

        tap("168 $unit")
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsulinInputFragment && shows(glucose) })
        type(glucose, "186")
        tap(save)
        assertTrue(ComposeWindows.waitFor { stored.map { it.get("value").asLong } == listOf(186L, 120L) })
        assertEquals(unit, stored.first().get("unit").asString)
    }

    /**
     * The prescription in force keeps its button, which opens its dialog, after a reading is saved
     * from Add and after coming back from all readings, whose day header reads as a day.
     */
    @Test
    fun prescriptionStaysAfterASaveAndAfterAllReadings() {
        addPrescriptionInForce(account)
        openHistory()
        val prescription = activity.getString(R.string.prescription_title)
        val history = { HomeTestSupport.currentFragment(activity) is InsulinRbsPatientHistoryFragment }
        fun opensPrescription() {
            assertTrue(ComposeWindows.waitFor { history() && shows(prescription) })
            tap(prescription)
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
            ShadowDialog.getLatestDialog().dismiss()
        }
        opensPrescription()

        val glucose = activity.getString(R.string.rbs_unit)
        tap("Add")
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is InsulinInputFragment && shows(glucose) })
        type(glucose, "120")
        tap(activity.getString(R.string.fasting))
        tap(activity.getString(R.string.button_label))
        opensPrescription()

        tap(activity.getString(R.string.glucose_history))
        val today = activity.getString(com.solreren.base.R.string.today)
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is GlucoseHistoryViewAllFragment && shows(today) })
        assertFalse(texts().any { it.contains(LocalDate.now().toString()) })
        activity.onBackPressedDispatcher.onBackPressed()
        opensPrescription()
    }

    /** The input row's value and unit layouts each hold their own field, so a layout's error shows under its field. */
    @Test
    fun inputRowLayoutsHoldTheirOwnFields() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.soldara.patient.R.style.Theme_Patient)
        val row = DataBindingUtil.inflate<InsulinInputListItemBinding>(LayoutInflater.from(context), R.layout.insulin_input_list_item, null, false)
        assertSame(row.valueInput, row.valueLayout.editText)
        assertSame(row.unitInput, row.unitLayout.editText)
    }

    /** An input row bound to a reading by its variable id titles itself with that reading's dose. */
    @Test
    fun inputRowShowsTheDoseItIsBoundTo() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.soldara.patient.R.style.Theme_Patient)
        val row = DataBindingUtil.inflate<InsulinInputListItemBinding>(LayoutInflater.from(context), R.layout.insulin_input_list_item, null, false)
        assertTrue(row.setVariable(BR.rbsModel, InsulinRbsModel(lookupKey = "BREAKFAST", dose = 2.5, insulin = null)))
        row.executePendingBindings()
        assertEquals("2.5", row.titleText.text.toString())
    }
}
