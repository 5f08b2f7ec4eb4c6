/*
 * Robolectric tests of the vitals entry form, driven through its Compose semantics tree. Each test
 * calls openEntry, which opens the vitals home by deep link, calls its add handler and takes the
 * InputVitalsViewModel from the activity. The helpers type, tap and scrollToSave find a node by
 * its text, climb to the nearest ancestor with the needed action, invoke it and then settle.
 * Assertions read the model's LiveData, the shown texts and the JSON saved under hv's account, and
 * stop tears hv down after each test. One test inflates the summary row layout on its own, without
 * opening the screen.
 */
package com.solreren.healthvault.vitals.input

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Looper
import android.view.LayoutInflater
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.util.formatTime
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import com.solreren.healthvault.databinding.VitalSummaryListItemBinding
import com.solreren.healthvault.vitals.dashboard.VitalsFragment
import com.solreren.healthvault.vitals.model.VitalsSummaryModel
import com.solreren.healthvault.vitals.summary.VitalsSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** Vitals entry: validation, the three-month window, save and review with advice. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VitalsEntryTest {
    /**
     * JUnit makes a new instance of the class for each test method, so each test gets its own
     * helper, and stop ends that helper.
     */
    private val hv = HvRecordsTestSupport()

    @After
    fun stop() = hv.stop()

    /** The vitals home (its deep link) and its add action. */
    private fun openEntry(): InputVitalsViewModel {
        // The false flag is passed to bpUri unchanged; the test only needs the current fragment to
        // be VitalsFragment afterwards.
        hv.open(WeCareNavigation.bpUri("VITALS", false))
        val vitals = hv.current() as VitalsFragment
        // Calls the add handler on a new EventHandler of the fragment directly, not by tapping a
        // view.
        vitals.EventHandler().onAddClick()
        // Waits until the label "Systolic" is shown as well, because type() throws when the label
        // it searches for is missing.
        assertTrue(hv.waitFor { hv.current() is InputVitalsFragment && hv.texts().contains("Systolic") })
        // Keyed to the activity's store, so repeated calls within one test return the same model
        // instance.
        return ViewModelProvider(hv.activity)[InputVitalsViewModel::class.java]
    }

    /**
     * Unmerged nodes keep a label and its field as separate nodes, which is why the helpers below
     * walk up through parent links.
     */
    private fun nodes() = com.soldara.patient.doctorlinking.ComposeWindows.nodes(merged = false)

    /**
     * Collects only Text entries, and nodes with none add nothing, so typed EditableText values do
     * not appear here.
     */
    private fun allTexts() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList() }

    /** Types into the field labelled so (its own SetText action). */
    private fun type(label: String, value: String) {
        // Matches the label exactly; first throws NoSuchElementException when no node shows it.
        var node = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == label } == true }
        // Climbs from the label to the field that owns SetText; if the root is reached first,
        // parent!! throws.
        while (node.config.getOrNull(SemanticsActions.SetText) == null) node = node.parent!!
        // SetText replaces the whole content, so typing "80" after "250" leaves "80", not "25080".
        node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        HomeTestSupport.settle(300)
    }

    /** Taps the element with this text or description (its clickable ancestor). */
    private fun tap(match: (SemanticsNode) -> Boolean) {
        // The caller's predicate picks the node, and the same parent climb finds the clickable
        // ancestor.
        var node = nodes().first(match)
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        HomeTestSupport.settle(500)
    }

    /**
     * Exact text match, so tapText("Save") does not hit "Save entry".
     */
    private fun tapText(text: String) = tap { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    /** Scrolls the form's list to its last item (the Save button). */
    private fun scrollToSave() {
        // Index 1 is the Save button, so this counts on the list holding the form fields as item 0
        // and Save as item 1.
        val list = nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(1)
        HomeTestSupport.settle(300)
    }

    /**
     * Throws when no "Save" text is shown, and returns false when no ancestor is clickable;
     * enabled means the clickable node carries no Disabled property.
     */
    private fun saveEnabled() = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Save" } == true }
        .let { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        ?.let { it.config.getOrNull(SemanticsProperties.Disabled) == null } ?: false

    /** Runs the main thread's due tasks, at most 2000: false if it never goes idle (its status observer is then dropped, so the test ends). */
    private fun settles(model: InputVitalsViewModel): Boolean {
        // Runs queued main-looper tasks one at a time and returns true as soon as the queue is
        // empty.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(2000) { if (looper.isIdle) return true; looper.runOneTask() }
        // After 2000 tasks with the queue still busy, removing the status observers cuts a loop of
        // reposted statuses, so the next assertion fails instead of hanging.
        model.statusEvent.removeObservers((hv.current() as InputVitalsFragment).viewLifecycleOwner)
        return false
    }

    @Test
    fun backWithInputPromptsAndDateAndTimeTapsSettle() {
        val model = openEntry()
        // A typed pulse gives the form input, so pressing back has to ask before leaving.
        type("Pulse", "72")
        hv.activity.onBackPressedDispatcher.onBackPressed()
        // Pressing back must let the looper go idle within the task limit.
        assertTrue(settles(model))
        // The alert is looked up among the Compose texts, so the title has to come from that same
        // resource string.
        assertTrue(hv.waitFor { allTexts().contains(hv.activity.getString(R.string.save_alert_title)) })
        // The date and time fields of the bound layout post statuses 2 and 3.
        val binding = (hv.current() as InputVitalsFragment).binding
        // A plain View click on the bound layout's date field, outside Compose.
        binding.firstInput.performClick()
        assertTrue(settles(model))
        assertTrue(ShadowDialog.getLatestDialog() is DatePickerDialog)
        binding.ninthInput.performClick()
        assertTrue(settles(model))
        assertTrue(ShadowDialog.getLatestDialog() is TimePickerDialog)
    }

    @Test
    fun entryValidatesReviewsAbnormalValueAndSaves() {
        val model = openEntry()
        // The time row shows the reading's time (it showed the weekday).
        assertTrue(hv.texts().toString(), hv.texts().contains(formatTime(model.selectedDate.time)))

        type("Systolic", "120")
        // With systolic 120, a diastolic of 250 is refused and diastolicError gets a value.
        type("Diastolic", "250")
        assertTrue(hv.waitFor { model.diastolicError.value != null })
        assertTrue(hv.texts().contains(hv.activity.getString(R.string.f8)))
        scrollToSave()
        // Save stays disabled while any field error is set.
        assertFalse(saveEnabled())

        // Setting diastolic back to 80 clears its error before the pulse is checked.
        type("Diastolic", "80")
        // Mended: a pulse over 200 is refused with its limits (the screen checked it as a systolic).
        type("Pulse", "250")
        assertTrue(hv.waitFor { model.heartRateError.value != null })
        // The error text is the f8 format filled with the pulse limits 30 and 200, so a pulse of
        // 250 falls outside them.
        assertTrue(allTexts().contains(String.format(hv.activity.getString(R.string.f8), 30, 200)))
        scrollToSave()
        assertFalse(saveEnabled())
        type("Pulse", "72")
        type("Temperature", "101")
        // Save becomes enabled only after the pulse is back at 72 and a temperature of 101 is
        // added.
        assertTrue(hv.waitFor { model.isSaveEnabled.value == true })
        scrollToSave()
        assertTrue(saveEnabled())
        tapText("Save")

        // Saved, then the review, the fever flagged for advice.
        assertTrue(hv.waitFor { hv.current() is VitalsSummaryFragment })
        val saved = hv.account.list("vitals")
        // One tap on Save makes exactly one report on the account.
        assertEquals(1, saved.size)
        val keys = saved[0].getAsJsonArray("vitals").map { it.asJsonObject.get("lookupKey").asString }
        // The report lists only the filled vitals, in this order; the unfilled fields add no
        // entries.
        assertEquals(listOf("SYSTOLIC", "DIASTOLIC", "HEART_RATE", "TEMPERATURE"), keys)
        // The check waits for both the status value and the summary list, because the list may
        // arrive after the screen has changed.
        assertTrue(hv.waitFor { model.summaryStatus.value == 7 && model.vitalsSummary.value != null })
        val fever = model.vitalsSummary.value!!.first { it.lookUpKey == "TEMPERATURE" }
        // The temperature of 101 entered above is the reading marked as having more details.
        assertEquals(true, fever.hasMoreDetails)
        assertTrue(hv.texts().contains(hv.activity.getString(R.string.vitals_summary_button)))
    }

    @Test
    fun dateOlderThanThreeMonthsWarnsAndCancelResetsToToday() {
        val model = openEntry()
        // Only the day of year is compared later, so the time of day set by the picker does not
        // matter.
        val today = model.selectedDate.get(Calendar.DAY_OF_YEAR)
        // The date row's shown text is the tap target that opens the picker.
        tapText(model.dateText.value!!)
        // Four steps back to an earlier month always reach a date more than three months before
        // today.
        repeat(4) { tap { n -> n.config.getOrNull(SemanticsProperties.ContentDescription)?.any { it.contains("previous month", true) } == true } }
        // Picks the day whose label contains " 1, 20", the first of the shown month.
        tap { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text.contains(" 1, 20") } == true }
        tapText("Confirm")
        // On failure, the message lists every text shown on the screen.
        assertTrue(allTexts().toString(), hv.waitFor { allTexts().contains(hv.activity.getString(R.string.date_warning_title)) })
        tapText(hv.activity.getString(R.string.date_warning_cancel))
        // Cancelling the warning resets selectedDate to today.
        assertTrue(hv.waitFor { model.selectedDate.get(Calendar.DAY_OF_YEAR) == today })
    }

    /** Mended: a reviewed vital's row shows the vital's icon at its start and its status beside the value (the two were swapped). */
    @Test
    fun reviewRowShowsTheVitalIconAndTheStatusInTheirPlaces() {
        // Inflated with no parent, so no fragment or screen is needed for this check.
        val row = DataBindingUtil.inflate<VitalSummaryListItemBinding>(LayoutInflater.from(hv.activity), R.layout.vital_summary_list_item, null, false)
        // The model is a HEART_RATE reading of 120 bpm with normalcy HIGH.
        row.model = VitalsSummaryModel("HEART_RATE", "120", "120", "bpm", normalcy = "HIGH")
        // Bindings are applied on the next frame unless they are run here, and the image views
        // would still be empty.
        row.executePendingBindings()
        // createdFromResId tells which drawable resource each image view was given.
        assertEquals(R.drawable.j4, shadowOf(row.icon.drawable).createdFromResId)
        assertEquals(R.drawable.l, shadowOf(row.trendIcon.drawable).createdFromResId)
    }

    /** Mended: Clear emptied the form but the fields kept showing the typed numbers. */
    @Test
    fun clearEmptiesTheShownFields() {
        val model = openEntry()
        type("Systolic", "120")
        // Looks at EditableText, the field's content, rather than at any label text.
        val shows120 = { nodes().any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "120" } }
        assertTrue(shows120())
        tapText(hv.activity.getString(R.string.clear))
        // Both the model value and the shown field must be empty, since either one could stay
        // behind on its own.
        assertTrue(hv.waitFor { model.systolicValue.value.isNullOrEmpty() && !shows120() })
    }
}
