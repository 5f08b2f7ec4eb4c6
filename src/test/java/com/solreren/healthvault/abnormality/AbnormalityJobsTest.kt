/*
 * Robolectric tests drive the patient's abnormality report screens in MainActivity through
 * HvRecordsTestSupport, which signs a patient in against a stub server whose account lists hold
 * the reports. Each test seeds the "abnormalities" list or wraps its POST route, opens a screen by
 * a navigation link, then polls with waitFor until fragments, view models or laid-out Compose
 * texts reach the expected state. The input flow must run in order: severeFatigueEntered selects,
 * rates and commits a symptom and moves on to the input summary, then submitSuddenForTwoDays sets
 * onset and duration and submits. The recreation tests rebuild the activity and look their bottom
 * sheets up again by tag.
 */
package com.solreren.healthvault.abnormality

import com.solreren.repository.worker.LanguageWorker
import com.solreren.base.tools.lang.LanguageService
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.android.material.chip.Chip
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.WeCareNavigation
import com.solreren.healthvault.R
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModel
import com.solreren.healthvault.abnormality.input.AbnormalityInputViewModelFactory
import com.solreren.healthvault.abnormality.input.VitalNavigationBottomSheetFragment
import com.solreren.healthvault.abnormality.input.describeBodyAndSymptom
import com.solreren.healthvault.abnormality.input.home.AbnormalityInputFragment
import com.solreren.healthvault.abnormality.input.question.QuestionBottomFragment
import com.solreren.healthvault.abnormality.input.summary.AbnormalityInputSummaryFragment
import com.solreren.healthvault.abnormality.listing.AbnormalityFragment
import com.solreren.healthvault.abnormality.summary.AbnormalitySummaryFragment
import com.solreren.healthvault.abnormality.summary.AbnormalitySummaryViewModel
import com.solreren.healthvault.databinding.FragmentAbnormalityQuestionBinding
import com.solreren.healthvault.databinding.FragmentVitalNavigationBottomSheetBinding
import com.solreren.healthvault.uicompose.abnormality.data.AbnormalityPagingSource
import com.solreren.repository.patient.AbnormalityRepository
import com.solreren.repository.patient.model.Abnormality
import com.solreren.repository.patient.model.AbnormalityInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Abnormality reports, reached from MainActivity with a signed-in patient. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AbnormalityJobsTest {
    /**
     * JUnit builds one test-class instance per test method, so each test gets a fresh host,
     * activity and server account.
     */
    private val host = HvRecordsTestSupport()

    /**
     * Runs after every test, so the next test never sees this test's server or laid-out screens.
     */
    @After
    fun tearDown() = host.stop()

    /**
     * Builds a report in the JSON shape the server's account list holds: one general/fatigue entry
     * of mild severity with a sudden onset. The tests push it into the list and then expect that
     * id back, e.g. report(71) must make the summary's alerts carry id 71.
     */
    private fun report(id: Long) = JsonObject().apply {
        addProperty("id", id); addProperty("date", "2026-12-14T08:00:00.000Z"); addProperty("onset", "SUDDEN")
        add("abnormalities", JsonArray().apply {
            add(JsonObject().apply {
                add("bodyPart", JsonObject().apply { addProperty("key", "GENERAL") })
                add("symptom", JsonObject().apply { addProperty("key", "FATIGUE") })
                addProperty("severity", "MILD")
            })
        })
    }

    /** The home's request opens the report list; a report opens its summary, add opens the input. */
    @Test
    fun listShowsReportsAndOpensThem() {
        // Seeded before the link is followed, so the list's first load already includes report 71.
        host.account.list("abnormalities").add(report(71))
        AccountSession.saveUserProfile(UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", role = "Patient"))
        host.open(WeCareNavigation.channelPatientUri(null, "HealthVaultBundle.request.abnormality.report", false))
        // open has already settled the looper for 500 ms, so the fragment is checked once without
        // polling.
        assertTrue(host.current() is AbnormalityFragment)
        // The row is matched by prefix: the count "1 " followed by the string resource
        // R.string.O6. Any text after it on the same line is ignored.
        val line = "1 " + host.activity.getString(R.string.O6)
        // laidOut forces a Compose layout pass before reading texts, so the row appears once the
        // paged list has loaded.
        assertTrue(host.waitFor { laidOut().any { it.startsWith(line) } })

        // click finds the first semantics node whose text contains the prefix and invokes the
        // OnClick of its nearest clickable ancestor.
        host.click(line)
        assertTrue(host.waitFor { host.current() is AbnormalitySummaryFragment })
        // With no factory, ViewModelProvider on the fragment returns the view model the fragment
        // already holds, so the test reads the same alerts the screen observes.
        val summary = ViewModelProvider(host.current()!!)[AbnormalitySummaryViewModel::class.java]
        assertTrue(host.waitFor { summary.abnormalityAlerts.value != null })
        assertEquals(71L, summary.abnormalityAlerts.value?.id)

        // After going back, both the list fragment and its row must be present again before the
        // add button is tapped.
        host.activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(host.waitFor { host.current() is AbnormalityFragment && laidOut().any { it.startsWith(line) } })
        // The add button is found by its content description, and tap reports whether it was
        // found.
        assertTrue(ComposeWindows.tap(host.activity.getString(R.string.desc_add)))
        assertTrue(host.waitFor { host.current() is AbnormalityInputFragment })
    }

    /**
     * The result of layOut is discarded; only its layout side effect matters before the decor
     * view's texts are read.
     */
    private fun laidOut(): List<String> = ComposeWindows.layOut().let { host.texts() }

    /** Opens a new report from its link, enters fatigue as severe and goes on to the input summary; the report's model. */
    private fun severeFatigueEntered(): AbnormalityInputViewModel {
        host.open(WeCareNavigation.requiredResponseUri(false))
        assertTrue(host.current() is AbnormalityInputFragment)
        // The model is scoped to the activity, so it lives past the switch from the input fragment
        // to the input summary and is the one returned.
        val model = ViewModelProvider(host.activity, AbnormalityInputViewModelFactory())[AbnormalityInputViewModel::class.java]
        // The configs arrive asynchronously; selection waits until the list is non-empty.
        assertTrue(host.waitFor { !model.abnormalityConfigs.value.isNullOrEmpty() })
        model.selectAbnormality("GENERAL", "FATIGUE")
        host.waitFor { model.selectedInput.value != null }
        // Order matters: the questions are built for the selected symptom, then severe is chosen,
        // then the input is committed before Next is pressed.
        model.buildQuestions()
        model.selectSevere()
        model.commitInput(false)
        (host.current() as AbnormalityInputFragment).EventHandler().onClickNext()
        // Lets the navigation to the input summary finish, so callers can cast the current
        // fragment to it.
        HomeTestSupport.settle(500)
        return model
    }

    /** Gives the entered report a sudden onset of two days and submits it. */
    private fun submitSuddenForTwoDays(model: AbnormalityInputViewModel) {
        model.setSymptom("SUDDEN")
        model.setDuration("DAYS")
        // The duration is set as the text "2"; only onset and unit are awaited below.
        model.durationValue.value = "2"
        host.waitFor { model.symptom.value == "SUDDEN" && model.duration.value == "DAYS" }
        model.submit()
    }

    /** A symptom with severity (editable), onset and duration is saved; its report opens. */
    @Test
    fun newReportIsSavedAndOpensItsSummary() {
        // The helper leaves the input summary on screen, so the cast holds.
        val model = severeFatigueEntered()
        val input = host.current() as AbnormalityInputSummaryFragment

        // Editing the symptom opens the question sheet on its severity.
        input.EventHandler().onEditRequested(model.inputs.value!!.first(), 0)
        HomeTestSupport.settle(500)
        // The question sheet is found by its tag in the summary's parent fragment manager.
        val sheet = input.parentFragmentManager.findFragmentByTag("QuestionBottomFragment") as QuestionBottomFragment
        // The third chip being checked matches the severe choice made in severeFatigueEntered.
        assertTrue((sheet.requireView().findViewById<android.view.ViewGroup>(R.id.chipGroup).getChildAt(2) as Chip).isChecked)
        // Dismissed unchanged, so the report is still submitted as severe.
        sheet.dismiss()
        HomeTestSupport.settle(500)

        submitSuddenForTwoDays(model)

        // Only the server's POST handler fills this list, so a non-empty list means the submit
        // reached the server.
        assertTrue(host.waitFor { host.account.list("abnormalities").isNotEmpty() })
        val saved = host.account.list("abnormalities").first()
        assertEquals("SUDDEN", saved.get("onset").asString)
        val symptom = saved.getAsJsonArray("abnormalities")[0].asJsonObject
        assertEquals("FATIGUE", symptom.getAsJsonObject("symptom").get("key").asString)
        assertEquals("SEVERE", symptom.get("severity").asString)

        assertTrue(host.waitFor { host.current() is AbnormalitySummaryFragment })
        val summary = ViewModelProvider(host.current()!!)[AbnormalitySummaryViewModel::class.java]
        assertTrue(host.waitFor { summary.abnormalityAlerts.value != null })
        // The summary opened after saving must be the saved report, matched by id.
        assertEquals(saved.get("id").asLong, summary.abnormalityAlerts.value?.id)
    }

    /** The question sheet recreated (as on rotation) is there again over the summary, read-only, and its close still reaches the summary. */
    @Test
    fun questionSheetSurvivesRecreation() {
        val model = severeFatigueEntered()
        (host.current() as AbnormalityInputSummaryFragment).EventHandler().onEditRequested(model.inputs.value!!.first(), 0)
        HomeTestSupport.settle(500)
        // recreated rebuilds the activity as on rotation; every lookup after this goes through the
        // new activity.
        val activity = host.recreated()
        val summary = HomeTestSupport.currentFragment(activity) as AbnormalityInputSummaryFragment
        val sheet = summary.parentFragmentManager.findFragmentByTag("QuestionBottomFragment") as QuestionBottomFragment
        // The binding comes from the restored sheet's own view; its back button must be hidden.
        assertEquals(android.view.View.GONE, DataBindingUtil.getBinding<FragmentAbnormalityQuestionBinding>(sheet.requireView())!!.backButton.visibility)
        sheet.dismiss()
        HomeTestSupport.settle(500)
        // Dismissing the restored sheet must leave the activity-scoped model with no selected
        // input.
        assertEquals(null, ViewModelProvider(activity, AbnormalityInputViewModelFactory())[AbnormalityInputViewModel::class.java].selectedInput.value)
        // stop() clears only the first activity's content views, so the recreated one is cleared
        // here to keep its frames from running into the next test.
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** The vitals sheet, shown when the saved report asks for vitals, recreated (as on rotation) is there again, and its skip opens that report. */
    @Test
    fun vitalsSheetSurvivesRecreation() {
        // Finds the server's existing POST route for reports by matching a concrete path against
        // its regex.
        val save = host.server.routes.first { it.method == "POST" && it.regex.matches("/api/v1/abnormalities") }
        // Inserted at index 0, ahead of the route it wraps: it saves through the original handler,
        // then adds a vitals array with HEART_RATE to the response.
        host.server.routes.add(0, com.soldara.stubserver.Route("POST", "/api/{v}/abnormalities", false) { r ->
            (save.handler(r) as JsonObject).apply { add("vitals", JsonArray().apply { add("HEART_RATE") }) }
        })
        val model = severeFatigueEntered()
        submitSuddenForTwoDays(model)
        // Looks the sheet up by tag; the safe cast gives null while it is absent, so waitFor can
        // keep polling.
        fun sheet(activity: com.soldara.patient.core.MainActivity) = HomeTestSupport.currentFragment(activity)?.parentFragmentManager
            ?.findFragmentByTag("VitalNavigationBottomSheetFragment") as? VitalNavigationBottomSheetFragment
        // The sheet's view must exist before recreation, or there would be no sheet to restore.
        assertTrue(host.waitFor { sheet(host.activity)?.view != null })
        val activity = host.recreated()
        val binding = DataBindingUtil.getBinding<FragmentVitalNavigationBottomSheetBinding>(sheet(activity)!!.requireView())!!
        binding.confirmButton.performClick()
        assertTrue(host.waitFor { HomeTestSupport.currentFragment(activity) is AbnormalitySummaryFragment })
        val summary = ViewModelProvider(HomeTestSupport.currentFragment(activity)!!)[AbnormalitySummaryViewModel::class.java]
        assertTrue(host.waitFor { summary.abnormalityAlerts.value != null })
        // single() also proves exactly one report was saved, and the opened summary must be that
        // report.
        assertEquals(host.account.list("abnormalities").single().get("id").asLong, summary.abnormalityAlerts.value?.id)
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** A report opened by its link (base navigateToAbnormalitySummary) loads that report and names its symptom. */
    @Test
    fun summaryLinkOpensTheReport() {
        // The translations the app names lookup keys with, as its language sync stores them.
        LanguageWorker.enqueue()
        // Waits until the language sync has stored a non-empty FATIGUE translation, because the
        // summary names its symptom through it.
        assertTrue(host.waitFor { LanguageService.getInstance().getTranslation("FATIGUE").isNotEmpty() })
        host.account.list("abnormalities").add(report(72))
        host.open(WeCareNavigation.abnormalityUri(host.account.id, 72))
        assertTrue(host.current() is AbnormalitySummaryFragment)
        val summary = ViewModelProvider(host.current()!!)[AbnormalitySummaryViewModel::class.java]
        assertTrue(host.waitFor { summary.abnormalityAlerts.value != null })
        assertEquals(72L, summary.abnormalityAlerts.value?.id)
        // On failure, shown() lists every text and description on screen as the message.
        assertTrue(host.shown(), host.waitFor { host.texts().contains("Fatigue") })
    }

    /** Mended: the refresh key is the anchored page's own key (prevKey + size). */
    @Test
    fun refreshStartsAtTheAnchoredPage() {
        val source = AbnormalityPagingSource(AbnormalityRepository(), 1L, null)
        // Each page holds 20 items with ids 0 to 19 and the given previous and next keys.
        fun page(prev: Int?, next: Int?) = PagingSource.LoadResult.Page(List(20) { Abnormality(id = it.toLong(), abnormalityList = null) }, prev, next)
        // Anchor position 30 falls in the second page, which covers items 20 to 39. Its prevKey 0
        // plus the page size 20 gives the expected refresh key of 20.
        val state = PagingState(listOf(page(null, 20), page(0, 40), page(20, 60)), 30, PagingConfig(20), 0)
        assertEquals(20, source.getRefreshKey(state))
    }

    /** Mended: an entry with a symptom and no body part is named by its symptom (the missing body part threw). */
    @Test
    fun symptomWithoutBodyPartIsNamedBySymptom() {
        LanguageWorker.enqueue()
        assertTrue(host.waitFor { LanguageService.getInstance().getTranslation("FATIGUE").isNotEmpty() })
        // The input carries only a symptom, so the name comes from the FATIGUE translation alone.
        assertEquals("Fatigue", describeBodyAndSymptom(AbnormalityInput(symptom = "FATIGUE")))
    }
}
