/*
 * Exercises the lab tests feature through HvRecordsTestSupport, which holds the activity, the fake
 * server account and the waits, and is stopped after each test. Most tests enter through
 * openLabTests and then drive Compose nodes found by text or test tag through ComposeWindows, or
 * call LabTestsViewModel directly. Results are checked on the account's labReports list, on the
 * model's LiveData and on the scheduled alarms. The last tests leave the UI aside and check value
 * validation, save flagging and LabTestDataUtils.buildFromReports on their own.
 */
package com.solreren.healthvault.lab.tests

import android.app.AlarmManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.LabTestModel
import com.solreren.base.model.LabTests
import com.solreren.base.model.LabTestsAttributes
import com.solreren.base.model.UserProfile
import com.solreren.base.databinding.FragmentHelpDocumentBinding
import com.solreren.base.session.AccountSession
import com.solreren.base.ui.help.HelpDocumentFragment
import com.solreren.base.util.ScheduleNotificationReceiver
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.data.LabTestFromUiModel
import com.solreren.healthvault.lab.input.LabReportInputFragment
import com.solreren.healthvault.lab.insight.LabTestInsightsFragment
import com.solreren.healthvault.lab.summary.LabTestSummaryFragment
import com.solreren.healthvault.lab.util.LabTestDataUtils
import com.solreren.repository.provider.model.LabReports
import com.solreren.repository.provider.model.SubTests
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Instant

/** Lab test jobs, opened from MainActivity by the health-vault home's lab request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabJobsTest {
    /**
     * JUnit builds a new class instance for each test, so each test gets its own support, which
     * stop() tears down afterwards.
     */
    private val hv = HvRecordsTestSupport()

    @After
    fun stop() = hv.stop()

    /**
     * Requests the lab screen, asserts it is current, and waits for a non-empty master list and a
     * loading state of 5 or 7. It returns the activity-keyed model, the same instance the input
     * screen's checks read later.
     */
    private fun openLabTests(): LabTestsViewModel {
        hv.request("lab.test")
        assertTrue(hv.current() is LabTestsFragment)
        val model = ViewModelProvider(hv.activity)[LabTestsViewModel::class.java]
        assertTrue(hv.waitFor { !model.masterList.value.isNullOrEmpty() && model.loadingState.value in listOf(5, 7) })
        return model
    }

    /**
     * A server report with one sub-test whose lookup key and name are both key. date and createdAt
     * share one fixed timestamp.
     */
    private fun report(key: String, value: String) = JsonObject().apply {
        addProperty("date", "2026-12-01T08:00:00.000Z"); addProperty("createdAt", "2026-12-01T08:00:00.000Z")
        add("reports", JsonArray().apply { add(JsonObject().apply {
            addProperty("lookupKey", key); addProperty("name", key); addProperty("value", value)
        }) })
    }

    /** Reports listed by category; Add refuses missing values, then saves; an out-of-range GRBS sets the reminder (Int id). */
    @Test
    fun missingValuesShowTheTestsDescriptionsThenTheReportSaves() {
        hv.account.role = "Patient"
        AccountSession.saveUserProfile(UserProfile(role = "Patient", dob = "1990-01-01", gender = "female", name = "Ana"))
        // An existing LDL report gets the cholesterol category listed. It also gives the baseline
        // count of 1 that later shows the refused Add saved nothing.
        hv.account.list("labReports").add(report("LDL", "90"))
        val model = openLabTests()
        val cholesterol = hv.activity.getString(R.string.lab_category_cholesterol)
        assertTrue(hv.shown(), hv.waitFor { ComposeWindows.shows(cholesterol) })
        // Add, then GLUCOSE, then confirm. Each tap is retried until its node is found.
        assertTrue(hv.shown(), hv.waitFor { ComposeWindows.tap("Add") })
        assertTrue(hv.shown(), hv.waitFor { ComposeWindows.tap("GLUCOSE") })
        assertTrue(hv.shown(), hv.waitFor { ComposeWindows.tap(hv.activity.getString(R.string.confirm)) })
        assertTrue(hv.waitFor { hv.current() is LabReportInputFragment })
        assertEquals("GLUCOSE", model.selectedCategory.value)

        val fbs = hv.activity.getString(R.string.test_description_fbs_short)
        val hba1c = hv.activity.getString(R.string.test_description_hba1c_short)
        // Scrolls to the bottom on every round because the descriptions stand below the fields.
        // Both descriptions show while FBS and HbA1c are empty.
        assertTrue(hv.shown(), hv.waitFor { scroll(10000f); ComposeWindows.shows(fbs) && ComposeWindows.shows(hba1c) })
        val add = ComposeWindows.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "lab.input.add" }
        // The Disabled property is present, yet the click action is still invoked. This proves the
        // screen stays and no report is added.
        assertNotNull(add.config.getOrNull(SemanticsProperties.Disabled))
        add.config.getOrNull(SemanticsActions.OnClick)?.action?.invoke()
        HomeTestSupport.settle(500)
        assertTrue(hv.current() is LabReportInputFragment)
        assertEquals(1, hv.account.list("labReports").size)

        scroll(-10000f)
        // Field test tags are lab.input. followed by the form's index in selectedForms, so the
        // sub-category list gives each field's tag, for example lab.input.0 for the first form.
        val forms = model.selectedForms.value!!.map { it.subCategory }
        val field = ComposeWindows.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "lab.input.${forms.indexOf("FBS")}" }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("92"))
        // Filling FBS hides only its own description. HbA1c's description stays because that field
        // is still empty.
        assertTrue(hv.shown(), hv.waitFor { scroll(10000f); !ComposeWindows.shows(fbs) && ComposeWindows.shows(hba1c) })
        scroll(-10000f)
        ComposeWindows.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "lab.input.${forms.indexOf("GRBS")}" }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("250"))
        // With FBS and GRBS filled and HbA1c left empty, the entry can be added.
        assertTrue(hv.waitFor { model.canAddEntry.value == true })
        ComposeWindows.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "lab.input.add" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(hv.waitFor { hv.current() is LabTestSummaryFragment })

        // R.string.e6 is the summary's save label. The test waits until it appears among the shown
        // texts before clicking it.
        val save = hv.activity.getString(R.string.e6)
        assertTrue(hv.waitFor { hv.texts().contains(save) })
        hv.click(save)
        assertTrue(hv.waitFor { hv.account.list("labReports").size == 2 })
        // Entries of the newly saved report, in the order the form lists them.
        val saved = hv.account.list("labReports").last().getAsJsonArray("reports").map { it.asJsonObject }
        assertEquals(listOf("FBS" to "92", "GRBS" to "250"), saved.map { it.get("lookupKey").asString to it.get("value").asString })
        val alarms = shadowOf(hv.activity.getSystemService(AlarmManager::class.java))
        assertTrue(hv.waitFor { alarms.peekNextScheduledAlarm() != null })
        // The notification id is read with getIntExtra and a default of 0. An id stored under
        // another type would read as 0 and fail the check.
        assertEquals(2228, shadowOf(alarms.nextScheduledAlarm!!.operation).savedIntent.getIntExtra(ScheduleNotificationReceiver.notificationIdKey, 0))
        // The report the server stamped now is listed under today's date.
        val today = java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(java.util.Date())
        hv.request("lab.test")
        assertTrue(hv.shown(), hv.waitFor { hv.current() is LabTestsFragment && ComposeWindows.shows(today) })
    }

    /** Scrolls the form's list by [dy] pixels (the descriptions stand below the fields). */
    private fun scroll(dy: Float) {
        // Uses the first node offering ScrollBy. A dy of 10000 or -10000 reaches the end or the
        // start of the list.
        ComposeWindows.nodes().first { it.config.getOrNull(SemanticsActions.ScrollBy) != null }
            .config[SemanticsActions.ScrollBy].action!!.invoke(0f, dy)
        HomeTestSupport.settle(100)
    }

    /** The lab tests screen with its help sheet (section 3) shown over it; the screen. */
    private fun helpSheetShown(): LabTestsFragment {
        openLabTests()
        val labs = hv.current() as LabTestsFragment
        // Shows section 3 in the lab fragment's child manager. The wait needs the sheet under its
        // AlertFragment tag with its view created.
        HelpDocumentFragment.show(labs.childFragmentManager, 3, labs)
        assertTrue(hv.waitFor { labs.childFragmentManager.findFragmentByTag("AlertFragment")?.view != null })
        return labs
    }

    /** Fault mended: the help sheet's back button closes it (its binding kept no click handler). */
    @Test
    fun helpSheetClosesOnBack() {
        val labs = helpSheetShown()
        val help = labs.childFragmentManager.findFragmentByTag("AlertFragment")!!
        // Clicks the binding's back button itself, not a system back.
        DataBindingUtil.getBinding<FragmentHelpDocumentBinding>(help.requireView())!!.backButton.performClick()
        assertTrue(hv.waitFor { labs.childFragmentManager.findFragmentByTag("AlertFragment") == null })
    }

    /** The help sheet recreated (as on rotation) comes back with its section's four rows. */
    @Test
    fun helpSheetSurvivesRecreation() {
        helpSheetShown()
        // The new activity returned here replaces the old one. The sheet is therefore looked up
        // again in that activity's current fragment.
        val activity = hv.recreated()
        val help = HomeTestSupport.currentFragment(activity)!!.childFragmentManager.findFragmentByTag("AlertFragment")!!
        assertEquals(4, DataBindingUtil.getBinding<FragmentHelpDocumentBinding>(help.requireView())!!.documentList.adapter!!.itemCount)
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** A report of another kind: the entry typed joins the report's list. */
    @Test
    fun reportInputAddsAnEntry() {
        openLabTests()
        // Navigates straight to the input screen with the OTHERS lookup, without the category
        // picker.
        hv.nav().navigate(LabTestsFragmentDirections.actionToLabReportInputFragment(lookup = "OTHERS"))
        assertTrue(hv.waitFor { hv.current() is LabReportInputFragment })
        val model = ViewModelProvider(hv.activity)[LabTestsViewModel::class.java]
        assertEquals("OTHERS", model.selectedCategory.value)

        // checkFormComplete is called explicitly after the input is set, and only then is
        // isFormComplete read.
        model.formInput.value = BasicFormModel("Vitamin D", "31.5", "ng/mL")
        model.checkFormComplete()
        assertEquals(true, model.isFormComplete.value)
        // Submitting moves the typed entry into otherForms and enables adding the report.
        model.submitOtherForm()
        assertEquals(listOf("31.5"), model.otherForms.value?.map { it.inputValue })
        assertEquals(true, model.canAddEntry.value)
    }

    /** Fault mended: a decimal value is checked whole ("12.3" was read as "2.3"). */
    @Test
    fun decimalValueIsValidatedWhole() {
        // A model built without any UI. validateValue returns null inside 10 to 15 and non-null
        // outside it: 12.3 passes and 1.5 fails.
        val model = LabTestsViewModel()
        assertNull(model.validateValue("12.3", 10f, 15f))
        assertNotNull(model.validateValue("1.5", 10f, 15f))
    }

    /** Fault mended: a save after one with an out-of-range value is flagged by its own values only. */
    @Test
    fun inRangeSaveAfterAnOutOfRangeOneIsNotFlagged() {
        // observeForever keeps saveReportResult active, so the save result is delivered without a
        // lifecycle owner.
        val model = LabTestsViewModel().apply { saveReportResult.observeForever {} }
        HomeTestSupport.settle()
        // First the out-of-range 250, then 92, which lies within 70 to 100. Each round waits until
        // the last saved report carries that value.
        for (fbs in listOf("250", "92")) {
            model.labTestGroups.value = arrayListOf(LabTestFromUiModel("GLUCOSE", listOf(BasicFormModel("FBS", fbs, maxValue = 100f, minValue = 70f))))
            model.saveLabTests()
            assertTrue(hv.waitFor { hv.account.list("labReports").lastOrNull()?.getAsJsonArray("reports")?.get(0)?.asJsonObject?.get("value")?.asString == fbs })
        }
        // Each save's notify flag follows its own value: true for 250 and false for 92.
        assertEquals(listOf(true, false), hv.account.list("labReports").map { it.get("notify").asBoolean })
    }

    /** The glucose category opens its insights: HbA1c 6.1 flagged high, FBS not. */
    @Test
    fun categoryInsightsOpen() {
        // One hour before now, so the report is already in the past.
        val at = Instant.now().minusSeconds(3600).toString()
        hv.account.list("labReports").add(JsonObject().apply {
            addProperty("id", 900); addProperty("date", at); addProperty("createdAt", at)
            add("reports", JsonArray().apply {
                add(JsonObject().apply { addProperty("lookupKey", "FBS"); addProperty("value", "92") })
                add(JsonObject().apply { addProperty("lookupKey", "HBA1C"); addProperty("value", "6.1") })
            })
        })
        val model = openLabTests()
        val glucose = hv.activity.getString(R.string.lab_category_glucose)
        assertTrue(hv.shown(), hv.waitFor { hv.texts().contains(glucose) })
        hv.click(glucose)
        // Waits for the insights screen and two requested tests, one for each sub-test of the
        // seeded report.
        assertTrue(hv.waitFor { hv.current() is LabTestInsightsFragment && model.labTestRequest.value?.size == 2 })
        assertEquals("GLUCOSE", model.selectedReport.value?.lookupKey)
        // Display names rather than lookup keys, with HbA1c first.
        assertEquals(listOf("HbA1c", "Fasting blood sugar"), model.labTestRequest.value!!.map { it.name })
        // isHigh is 1 for HbA1c 6.1 and 0 for FBS 92.
        assertEquals(listOf(1, 0), model.labTestRequest.value!!.map { it.isHigh })
    }

    /** Fault mended: OTHERS forms behind an ordinary form take the report's sub-tests from the first (was out of bounds). */
    @Test
    fun othersFormsBehindAnOrdinaryFormTakeTheirValues() {
        // An ordinary VITD test first and OTHERS second, while the report holds a single sub-test.
        val master = LabTestModel("OTHERS", listOf(
            LabTests("VITD", null, attributes = LabTestsAttributes(null, null, null, null, "general", null)),
            LabTests("OTHERS", null, attributes = LabTestsAttributes(null, null, null, null, "none", null))))
        val report = LabReports(lookupKey = "OTHERS", subTestsList = listOf(SubTests(value = "31.5", unitType = "ng/mL")))
        // single() requires exactly one group built from the one report.
        val forms = LabTestDataUtils.buildFromReports(listOf(report), listOf(master), null).single().formList!!
        // The OTHERS form, at index 1 of the master list, takes the value and unit of the report's
        // only sub-test, at index 0.
        assertEquals(listOf("31.5" to "ng/mL"), forms.filter { it.subCategory == "OTHERS" }.map { it.inputValue to it.unit })
    }
}
