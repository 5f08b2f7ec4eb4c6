package com.soldara.patient.medication.ui.screen

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.medication.viewmodel.MedicationHistoryViewModel
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.LogMedication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The medication jobs, started as Android starts them: MainActivity (reminder tap). */
@RunWith(RobolectricTestRunner::class)
class MedicationJobsTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    private fun plan(id: Long, range: String) = JsonObject().apply {
        addProperty("id", id); addProperty("name", "Med$id"); addProperty("range", range)
        add("times", JsonArray().apply { add(8 * 3600) })
    }

    /** A reminder tap opens the history of today: plans, then the doses logged; a dose logged reaches the server. */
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
        HomeTestSupport.settle(2000)

        val fragment = HomeTestSupport.currentFragment(activity) as MedicationHistoryFragment
        val model = ViewModelProvider(fragment)[MedicationHistoryViewModel::class.java]
        waitFor { model.asNeededMedications.value?.status == 100 }
        assertEquals(listOf(502L), model.asNeededMedications.value?.data?.results?.map { it.id })

        model.logMedication(arrayListOf(LogMedication(medicationScheduleId = 501, time = 8 * 3600L, isTaken = true)))
        waitFor { account.list("medicationLog").isNotEmpty() }
        assertTrue(account.list("medicationLog").any { it.get("medicationScheduleId").asLong == 501L })
    }
}
