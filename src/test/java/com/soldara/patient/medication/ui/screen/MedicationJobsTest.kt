/*
 * Starts MainActivity the way a medication reminder tap does, against a stub server holding one
 * every-day plan and one as-needed plan. It expects the medication history screen. It reads the
 * screen's view model to check the as-needed list, logs a dose through that model and confirms the
 * server stored it. It then checks the time as drawn in the locale's form and steps to the next
 * day with the "nextDay" chevron. Native graphics mode is used for the composed screen.
 */
package com.soldara.patient.medication.ui.screen

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.medication.viewmodel.MedicationHistoryViewModel
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.LogMedication
import com.solreren.base.util.toDisplayDateString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** The medication jobs, started as Android starts them: MainActivity (reminder tap). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MedicationJobsTest {

    /**
     * Polls up to 150 times, settling and sleeping about 40 ms per round while the condition is
     * false. It returns nothing, so callers assert afterwards.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    /** The lazy list composes its rows when the roots are laid out. */
    private fun shows(text: String) = ComposeWindows.layOut().let { ComposeWindows.shows(text) }

    /**
     * Each plan has the name "Med<id>", the given range and one time of 8 * 3600 = 28800 seconds
     * after midnight, that is 8:00.
     */
    private fun plan(id: Long, range: String) = JsonObject().apply {
        addProperty("id", id); addProperty("name", "Med$id"); addProperty("range", range)
        add("times", JsonArray().apply { add(8 * 3600) })
    }

    /** A reminder tap opens today's history: plans, a dose logged reaches the server; the chevrons step the day. */
    @Test
    fun reminderOpensHistoryAndLogsADose() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val account = server.account("patient@example.com")
        account.list("medication").add(plan(501, "every-day"))
        account.list("medication").add(plan(502, "as-needed"))

        val context = RuntimeEnvironment.getApplication()
        val tap = Intent(context, MainActivity::class.java).setAction("action_medication_reminder")
        val activity = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // The long settle lets sign-in data load and navigation reach the history screen before
        // the cast below.
        HomeTestSupport.settle(2000)

        val fragment = HomeTestSupport.currentFragment(activity) as MedicationHistoryFragment
        // Looks the model up in the fragment's own store to read the state the screen shows.
        val model = ViewModelProvider(fragment)[MedicationHistoryViewModel::class.java]
        // Waits until the as-needed result reports status 100, then reads its data.
        waitFor { model.asNeededMedications.value?.status == 100 }
        // Only plan 502, the "as-needed" one, is expected in this list.
        assertEquals(listOf(502L), model.asNeededMedications.value?.data?.results?.map { it.id })

        // The logged time, 8 * 3600, equals the plan's single time, so the dose matches plan 501's
        // slot.
        model.logMedication(arrayListOf(LogMedication(medicationScheduleId = 501, time = 8 * 3600L, isTaken = true)))
        waitFor { account.list("medicationLog").isNotEmpty() }
        assertTrue(account.list("medicationLog").any { it.get("medicationScheduleId").asLong == 501L })

        // The day's plan at its time in the locale's form (en-US: "8:00 AM", not "08:00"); the chevrons step the day.
        assertTrue(ComposeWindows.waitFor { shows("8:00") && shows("AM") })
        // The zero-padded 24-hour form must not appear anywhere.
        assertFalse(shows("08:00"))
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // first() throws if no node carries the "nextDay" tag. The click action's Boolean result
        // is asserted.
        assertTrue(ComposeWindows.nodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "nextDay" }
            .config[SemanticsActions.OnClick].action!!.invoke())
        assertTrue(ComposeWindows.waitFor { shows(tomorrow.time.toDisplayDateString()) })
    }
}
