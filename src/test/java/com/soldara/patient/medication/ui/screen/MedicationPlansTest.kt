package com.soldara.patient.medication.ui.screen

import androidx.lifecycle.ViewModelProvider
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.medication.model.RangeType
import com.soldara.patient.medication.viewmodel.AddMedicationViewModel
import com.soldara.patient.splash.HomeTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** The plans list: it opens from the app graph, and a plan added through its add sheet's model reaches the server. */
@RunWith(RobolectricTestRunner::class)
class MedicationPlansTest {
    @Test
    fun addAPlan() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle()
        HomeTestSupport.nav(activity).navigate(R.id.medicationEditListingFragment)
        HomeTestSupport.settle()
        val fragment = HomeTestSupport.currentFragment(activity) as MedicationEditListingFragment

        val model = ViewModelProvider(fragment)[AddMedicationViewModel::class.java]
        model.name.value = "Metformin"; model.strength.value = "500mg"; model.quantity.value = "30"; model.dose.value = "tablet"
        model.range.value = RangeType("as-needed", "As needed")
        model.startDate.value = Calendar.getInstance()
        model.endDate.value = Calendar.getInstance().apply { add(Calendar.MONTH, 1) }
        assertTrue(model.validateFirstPageInput() && model.validateSecondPageInput())
        model.addMedicationResult.observeForever { }   // as the open sheet observes it
        model.addMedication()

        val plans = server.account("patient@example.com").list("medication")
        repeat(150) { if (plans.isEmpty()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
        assertEquals("Metformin", plans.single().get("name").asString)
    }
}
