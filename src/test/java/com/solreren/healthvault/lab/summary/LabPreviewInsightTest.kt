package com.solreren.healthvault.lab.summary

import android.app.AlarmManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.util.ScheduleNotificationReceiver
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import com.solreren.healthvault.lab.insight.LabTestInsightsFragment
import com.solreren.healthvault.lab.tests.LabTestsFragment
import com.solreren.healthvault.lab.tests.LabTestsFragmentDirections
import com.solreren.healthvault.lab.tests.LabTestsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/** Lab report preview and save, and a category's insights, from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabPreviewInsightTest {
    private val hv = HvRecordsTestSupport()

    @After
    fun stop() = hv.stop()

    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun node(tag: String): SemanticsNode? {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.TestTag) == tag) n else n.children.firstNotNullOfOrNull { find(it) }
        return windows().flatMap { views(it) }.filterIsInstance<RootForTest>()
            .firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The lab tests home (the home's lab tile), then the lab VM once the master list is in. */
    private fun openLabTests(): LabTestsViewModel {
        hv.request("lab.test")
        assertTrue(hv.current() is LabTestsFragment)
        val model = ViewModelProvider(hv.activity)[LabTestsViewModel::class.java]
        assertTrue(hv.waitFor { !model.errorMessage.value.isNullOrEmpty() && model.loadingState.value in listOf(5, 7) })
        return model
    }

    /** Enter a glucose report, preview it, save it: the server keeps it, the widget is updated, an out-of-range GRBS sets the reminder. */
    @Test
    fun reportIsPreviewedAndSaved() {
        val model = openLabTests()

        hv.nav().navigate(LabTestsFragmentDirections.actionToLabReportInputFragment(lookup = "GLUCOSE"))
        HomeTestSupport.settle(1000)
        val forms = model.selectedForms.value!!.map { it.subCategory }
        for ((key, value) in listOf("FBS" to "92", "GRBS" to "250")) {
            val field = node("lab.input.${forms.indexOf(key)}")!!
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        }
        HomeTestSupport.settle(1000)
        node("lab.input.add")!!.config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(hv.waitFor { hv.current() is LabTestSummaryFragment })
        assertEquals(listOf("FBS", "GRBS"), model.labTestGroups.value!!.single().formList!!.map { it.subCategory })

        val save = hv.activity.getString(R.string.e6)
        assertTrue(hv.waitFor { hv.texts().contains(save) })
        hv.click(save)
        // savePending is set right after the host's GlucoseDayWidgetUpdater.updateWidget() call.
        assertTrue(hv.waitFor { model.savePending.value == true })
        val saved = hv.account.list("labReports").single().getAsJsonArray("reports").map { it.asJsonObject }
        assertEquals(listOf("FBS" to "92", "GRBS" to "250"), saved.map { it.get("lookupKey").asString to it.get("value").asString })

        // Fault mended: the reminder's id goes under the receiver's key as the Int it reads.
        val alarms = shadowOf(hv.activity.getSystemService(AlarmManager::class.java))
        val reminder = shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent
        assertEquals(2228, reminder.getIntExtra(ScheduleNotificationReceiver.notificationIdKey, 0))
    }

    private fun saveGlucoseReport() {
        val at = Instant.now().minusSeconds(3600).toString()
        hv.account.list("labReports").add(JsonObject().apply {
            addProperty("id", 900); addProperty("date", at); addProperty("createdAt", at)
            add("reports", JsonArray().apply {
                add(JsonObject().apply { addProperty("lookupKey", "FBS"); addProperty("value", "92") })
                add(JsonObject().apply { addProperty("lookupKey", "HBA1C"); addProperty("value", "6.1") })
            })
        })
    }

    /** The glucose category tapped on the lab tests home opens its insights: its tests, HbA1c 6.1 flagged above its range, FBS within. */
    @Test
    fun categoryInsightsOpen() {
        saveGlucoseReport()
        val model = openLabTests()
        val glucose = hv.activity.getString(R.string.lab_category_glucose)
        assertTrue(hv.shown() + " state " + model.loadingState.value + " " + model.errorEvent.value + " " + model.materialFilter.value?.map { it.lookupKey },
            hv.waitFor { hv.texts().contains(glucose) })
        hv.click(glucose)
        assertTrue("${hv.current()} ${model.labTestRequest.value?.map { it.lookupKey }} ${model.reportStatus.value?.lookupKey}",
            hv.waitFor { hv.current() is LabTestInsightsFragment && model.labTestRequest.value?.size == 2 })
        assertEquals("GLUCOSE", model.reportStatus.value?.lookupKey)
        assertEquals(listOf("HbA1c", "Fasting blood sugar"), model.labTestRequest.value!!.map { it.name })
        assertEquals(listOf(1, 0), model.labTestRequest.value!!.map { it.isHigh })
    }
}
