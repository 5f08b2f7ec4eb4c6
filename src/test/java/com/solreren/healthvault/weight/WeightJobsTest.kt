package com.solreren.healthvault.weight

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.databinding.DataBindingUtil
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.github.mikephil.charting.charts.LineChart
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.soldara.patient.doctorlinking.ComposeWindows
import com.solreren.base.model.UserProfile
import com.solreren.base.util.formatDateString
import com.solreren.base.util.formatDayMonthYearShort
import com.solreren.base.util.toIsoUtcString
import com.solreren.base.util.toTime12h
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.healthvault.databinding.FragmentBottomSheetAddWeightBinding
import com.solreren.healthvault.ui.trackerseditdialog.TrackersEditBottomSheet
import com.google.gson.JsonObject
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Weight jobs, opened from MainActivity by the health-vault home's weight request, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeightJobsTest {
    private val hv = HvRecordsTestSupport()

    @After
    fun stop() = hv.stop()

    private fun weight(id: Long, kg: Double, date: String) = JsonObject().apply {
        addProperty("id", id); addProperty("weightId", id); addProperty("weight", kg); addProperty("date", date)
    }

    private fun openWeightTrack(): Pair<WeightTrackFragment, WeightTrackingViewModel> {
        hv.request("weight.tracking")
        val fragment = hv.current() as WeightTrackFragment
        val model = ViewModelProvider(fragment)[WeightTrackingViewModel::class.java]
        assertTrue(hv.waitFor { model.viewMode.value == 7 })
        return fragment to model
    }

    /** Current weight and BMI come from the server; a weight added on the screen reaches the server. */
    @Test
    fun weightTrackShowsCurrentWeightAndAddsOne() {
        hv.account.profile.addProperty("height", 170.0)
        hv.account.list("weight").add(weight(11, 70.0, "2026-12-01T08:00:00.000Z"))
        val (_, model) = openWeightTrack()
        assertEquals(700.0, model.weightValue.value!!, 0.01)
        assertEquals(24.2, model.bmiResult.value!!, 0.1)

        model.weightInput.value = "72"
        model.saveNewWeight()
        assertTrue(hv.waitFor { hv.account.list("weight").size == 2 })
        assertTrue(hv.account.list("weight").any { it.get("weight").asDouble == 72.0 })
    }

    /** The track screen with one weight and no height, and the card's add-height dialogue open. */
    private fun openAddHeight() {
        hv.account.list("weight").add(weight(51, 70.0, "2026-12-01T08:00:00.000Z"))
        openWeightTrack()
        act(hv.activity.getString(R.string.d), SemanticsActions.OnClick).invoke()
        assertTrue(hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows(hv.activity.getString(R.string.add_height_title)) })
    }

    /** A height typed with a decimal comma is refused, not a crash; the number typed after it is saved. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun heightWithADecimalCommaIsRefused() {
        openAddHeight()
        typeIn("170,5")
        typeIn("170")
        hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows("170") }
        tapDescribed("Tick Icon")
        assertTrue(hv.waitFor { hv.account.profile.get("height")?.asDouble == 170.0 })
    }

    /** The unmerged node showing this text in any window (screens, sheets), and its nearest ancestor with the action. */
    private fun <T : Function<Boolean>> act(text: String, action: SemanticsPropertyKey<AccessibilityAction<T>>): T {
        val shown = ComposeWindows.nodes(merged = false).filter { n ->
            (n.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText))).any { it.text == text }
        }
        return shown.firstNotNullOf { n -> generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(action) != null } }.config[action].action!!
    }

    /**
     * All weights (the track screen's "more") lists the server's weights; one is tapped, changed and
     * saved in the row's sheet, another long-pressed and deleted in the screen's sheet; both reach the server.
     */
    @Test
    fun weightListEditsAndDeletes() {
        // Only a patient's rows open their edit sheets.
        AccountSession.saveUserProfile(UserProfile(role = "Patient", dob = "1990-01-01", gender = "female", name = "Ana"))
        val weights = hv.account.list("weight")
        weights.add(weight(21, 80.0, "2026-12-02T08:00:00.000Z"))
        weights.add(weight(22, 81.0, "2026-12-03T08:00:00.000Z"))
        val (fragment, _) = openWeightTrack()
        fragment.EventHandler().onMoreClicked()
        assertTrue(hv.waitFor { hv.current() is WeightListFragment })
        assertTrue(hv.shown(), hv.waitFor { hv.texts().containsAll(listOf("80.0", "81.0")) })

        act("80.0", SemanticsActions.OnClick).invoke()
        assertTrue(hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows(hv.activity.getString(R.string.edit_weight_title)) })
        act("80.0", SemanticsActions.SetText).invoke(AnnotatedString("79.5"))
        hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows("79.5") }
        act(hv.activity.getString(R.string.save), SemanticsActions.OnClick).invoke()
        assertTrue(hv.waitFor { weights.any { it.get("id").asLong == 21L && it.get("weight").asDouble == 79.5 } })

        assertTrue(hv.waitFor { hv.texts().contains("81.0") })
        act("81.0", SemanticsActions.OnLongClick).invoke()
        assertTrue(hv.waitFor { hv.current()!!.childFragmentManager.findFragmentByTag("BottomSheetEx") is TrackersEditBottomSheet })
        val sheet = hv.current()!!.childFragmentManager.findFragmentByTag("BottomSheetEx") as TrackersEditBottomSheet
        val delete = ArrayList<View>()
        sheet.requireView().findViewsWithText(delete, hv.activity.getString(R.string.delete), View.FIND_VIEWS_WITH_TEXT)
        delete.single().performClick()
        assertTrue(hv.waitFor { weights.none { it.get("id").asLong == 22L } })
    }

    /** An entry the server holds without a value opens its edit sheet with Save off, so Save cannot crash on the empty field. */
    @Test
    fun entryWithoutAValueCannotBeSavedEmpty() {
        AccountSession.saveUserProfile(UserProfile(role = "Patient", dob = "1990-01-01", gender = "female", name = "Ana"))
        hv.account.list("weight").add(weight(41, 80.0, "2026-12-02T08:00:00.000Z"))
        hv.account.list("weight").add(JsonObject().apply { addProperty("id", 42); addProperty("date", "2026-12-03T08:00:00.000Z") })
        val (fragment, _) = openWeightTrack()
        fragment.EventHandler().onMoreClicked()
        assertTrue(hv.shown(), hv.waitFor { hv.current() is WeightListFragment && hv.texts().contains("80.0") })
        act(formatDateString("2026-12-03T08:00:00.000Z")!!, SemanticsActions.OnClick).invoke()
        assertTrue(hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows(hv.activity.getString(R.string.edit_weight_title)) })
        assertTrue(!enabled(hv.activity.getString(R.string.save)))
    }

    /** A height the server refuses with a message and an empty error list shows that message. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun refusedHeightShowsTheServersMessage() {
        hv.server.routes.add(0, com.soldara.stubserver.Route("PATCH", "/api/{v}/users/onboard", false) {
            com.soldara.stubserver.Resp(422, """{"message":"Height out of range","error":[]}""".toByteArray())
        })
        openAddHeight()
        typeIn("170")
        hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows("170") }
        tapDescribed("Tick Icon")
        assertTrue(hv.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Height out of range" })
    }

    /** The first node (in any window) with this content description, tapped. */
    private fun tapDescribed(description: String) = ComposeWindows.nodes(merged = false)
        .first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        .let { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        .config[SemanticsActions.OnClick].action!!.invoke()

    /** Types into the one text field shown (the open sheet's). */
    private fun typeIn(text: String) = ComposeWindows.nodes(merged = false).single { it.config.getOrNull(SemanticsActions.SetText) != null }
        .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))

    /** The error the open sheet's text field shows, if any. */
    private fun fieldError() = ComposeWindows.nodes(merged = true).single { it.config.getOrNull(SemanticsActions.SetText) != null }.config.getOrNull(SemanticsProperties.Error)

    private fun enabled(text: String) = ComposeWindows.nodes(merged = false).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        .any { n -> generateSequence(n) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config.getOrNull(SemanticsProperties.Disabled) == null }

    /**
     * The add sheet shows the day and time, refuses 500 kg with an error and a disabled Confirm, and saves
     * 74; it and an earlier 72.5 show on the graph and in the list; the height asked for on the card gives the BMI.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun weightsAddedOnTheSheetShowOnTheGraphAndHeightGivesTheBmi() {
        AccountSession.saveUserProfile(UserProfile(role = "Patient", dob = "1990-01-01", gender = "female", name = "Ana"))
        val weeksAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, -40) }.time
        hv.account.list("weight").add(weight(41, 72.5, weeksAgo.toIsoUtcString()))
        val (_, model) = openWeightTrack()
        val confirm = hv.activity.getString(R.string.confirm)
        tapDescribed("Add")
        assertTrue(hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows(hv.activity.getString(R.string.add_weight)) })
        // The sheet's rows show the day and the time.
        assertTrue(hv.shown(), ComposeWindows.shows(java.util.Date().formatDayMonthYearShort()) && ComposeWindows.shows(java.util.Date().toTime12h()))
        typeIn("500")
        assertTrue(hv.shown(), hv.waitFor { ComposeWindows.layOut(); fieldError() != null })
        assertTrue(!enabled(confirm))
        typeIn("74")
        assertTrue(hv.waitFor { ComposeWindows.layOut(); enabled(confirm) })
        assertEquals(null, fieldError())
        act(confirm, SemanticsActions.OnClick).invoke()
        assertTrue(hv.waitFor { hv.account.list("weight").size == 2 })
        assertEquals(74.0, hv.account.list("weight")[1].get("weight").asDouble, 0.0)
        // The graph plots both (the weights set sits after the border line) and the list shows both.
        fun chart(v: View): LineChart? = v as? LineChart ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { chart(g.getChildAt(it)) } }
        assertTrue(hv.shown(), hv.waitFor { chart(hv.activity.window.decorView)?.data?.getDataSetByIndex(1)?.entryCount == 2 })
        assertTrue(hv.shown(), hv.waitFor { hv.texts().containsAll(listOf("72.5", "74.0")) })
        act(hv.activity.getString(R.string.d), SemanticsActions.OnClick).invoke()
        assertTrue(hv.shown(), hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows(hv.activity.getString(R.string.add_height_title)) })
        typeIn("170")
        hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows("170") }
        tapDescribed("Tick Icon")
        assertTrue(hv.waitFor { hv.account.profile.get("height")?.asDouble == 170.0 })
        assertTrue(hv.shown(), hv.waitFor { ComposeWindows.layOut(); ComposeWindows.shows("25.6") })
        // The card's link opens the BMI dialogue; its texts and confirm button are no app links.
        act(hv.activity.getString(R.string.A0), SemanticsActions.OnClick).invoke()
        assertTrue(hv.shown(), hv.waitFor { ComposeWindows.layOut(); enabled(hv.activity.getString(R.string.d1)) })
        assertTrue(hv.shown(), "app://" !in hv.shown())
    }


    /** The BMI dialogue shown on the track screen is there again after recreation (as on rotation), with its BMI. */
    @Test
    fun dialoguesSurviveRecreation() {
        hv.account.profile.addProperty("height", 170.0)
        hv.account.list("weight").add(weight(11, 70.0, "2026-12-01T08:00:00.000Z"))
        val (fragment, model) = openWeightTrack()
        // As the screen's action 12 shows it.
        BmiDialogFragment.show(model.bmiResult.value, model.weightValue.value, fragment.childFragmentManager)
        assertTrue(hv.waitFor { fragment.childFragmentManager.findFragmentByTag("BmiDialogFragment")?.view != null })
        val activity = hv.recreated()
        val bmi = (HomeTestSupport.currentFragment(activity) as WeightTrackFragment).childFragmentManager.findFragmentByTag("BmiDialogFragment")
        assertEquals("24.2", bmi!!.requireView().findViewById<TextView>(R.id.hv_bmi_value).text.toString())
        activity.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** A listed weight's edit sheet recreated (as on rotation), whose list hears it through a listener of its own, closes; the list stays. */
    @Test
    fun editSheetClosesOnRecreation() {
        hv.account.list("weight").add(weight(31, 80.0, "2026-12-02T08:00:00.000Z"))
        val (fragment, _) = openWeightTrack()
        fragment.EventHandler().onMoreClicked()
        assertTrue(hv.shown(), hv.waitFor { hv.current() is WeightListFragment && hv.texts().contains("80.0") })
        act("80.0", SemanticsActions.OnLongClick).invoke()
        fun sheet(activity: MainActivity) = HomeTestSupport.currentFragment(activity)?.childFragmentManager?.findFragmentByTag("BottomSheetEx")
        assertTrue(hv.waitFor { sheet(hv.activity) is TrackersEditBottomSheet })
        val activity = hv.recreated()
        assertTrue(hv.waitFor { HomeTestSupport.currentFragment(activity) is WeightListFragment && sheet(activity) == null })
        activity.findViewById<ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** Saving a lone decimal point or an empty field saves nothing; the weight saved after them is the only one. */
    @Test
    fun savingWithoutANumberSavesNothing() {
        hv.account.list("weight").add(weight(61, 70.0, "2026-12-01T08:00:00.000Z"))
        val (_, model) = openWeightTrack()
        for (text in listOf(".", "", "72")) { model.weightInput.value = text; model.saveNewWeight() }
        assertTrue(hv.waitFor { hv.account.list("weight").any { it.get("weight")?.asDouble == 72.0 } })
        assertTrue(hv.account.list("weight").all { it.get("weight")?.isJsonNull == false })
    }

    /** The add sheet's title, label and caption fields are the views the layout names so. */
    @Test
    fun addWeightSheetFieldsAreTheirViews() {
        val b = DataBindingUtil.inflate<FragmentBottomSheetAddWeightBinding>(hv.activity.layoutInflater, R.layout.fragment_bottom_sheet_add_weight, null, false)
        b.titleText.text = "Title"; b.labelText.text = "Label"; b.errorText.text = "Caption"
        assertEquals(listOf("Title", "Label", "Caption"), listOf(R.id.title_text, R.id.label_text, R.id.caption_text).map { b.root.findViewById<TextView>(it).text.toString() })
    }

    /** A custom range picked in a zone behind UTC ends at the end of its last day. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Test
    fun customRangeEndsAtTheEndOfItsLastDay() {
        hv.account.list("weight").add(weight(71, 70.0, "2026-12-01T08:00:00.000Z"))
        val (_, model) = openWeightTrack()
        val zone = java.util.TimeZone.getDefault()
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/New_York"))
        try {
            val day = 1796083200000L // 2026-12-01, as the picker gives it (UTC midnight)
            Class.forName("com.solreren.healthvault.uicompose.weight.WeightTrackingHistoryScreenFileKt")
                .getDeclaredMethod("onDateRangeConfirmed", DateRangePickerState::class.java, WeightTrackingViewModel::class.java, Function0::class.java)
                .apply { isAccessible = true }.invoke(null, DateRangePickerState(java.util.Locale.US, day, day), model, {})
            assertEquals("2026-12-01T23:59:00.000Z", model.endDate.value)
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
    }

    /** A weight added after the range picker was opened and closed (the custom label, then its close icon) shows in the recent list too. */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    fun weightAddedAfterThePickerShowsInTheList() {
        AccountSession.saveUserProfile(UserProfile(role = "Patient", dob = "1990-01-01", gender = "female", name = "Ana"))
        val daysAgo = java.util.Calendar.getInstance().apply { add(java.util.Calendar.DAY_OF_YEAR, -5) }.time
        hv.account.list("weight").add(weight(95, 70.0, daysAgo.toIsoUtcString()))
        val (_, model) = openWeightTrack()
        for (open in listOf(true, false)) { model.showDatePicker.postValue(open); var n = 0; hv.waitFor { ++n > 20 } }
        model.weightInput.value = "74"
        model.saveNewWeight()
        assertTrue(hv.waitFor { hv.account.list("weight").size == 2 })
        // The card and the list's row each show it.
        assertTrue(hv.shown(), hv.waitFor { hv.texts().count { it == "74.0" } == 2 })
    }
}
