package com.solreren.healthvault.lab.tests

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.model.Info
import com.solreren.healthvault.R
import com.solreren.healthvault.lab.data.BasicFormModel
import com.solreren.healthvault.lab.input.LabReportInputFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows

/** Lab test jobs, opened from MainActivity through the health-vault graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LabJobsTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    /** MainActivity, then the health-vault graph entered at its lab tests graph (the home's lab tile action). */
    private fun openLabTests(): Pair<MainActivity, Fragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(1500)
        val nav = HomeTestSupport.nav(activity)
        (nav.graph.findNode(R.id.w0) as NavGraph).setStartDestination(R.id.labTestsGraph)
        nav.navigate(R.id.w0, Bundle().apply { putString("key", "LAB"); putString("isFbs", "false") })
        HomeTestSupport.settle(1000)
        return activity to HomeTestSupport.currentFragment(activity)!!
    }

    private fun report(key: String, value: String) = JsonObject().apply {
        addProperty("date", "2026-12-01T08:00:00.000Z"); addProperty("createdAt", "2026-12-01T08:00:00.000Z")
        add("reports", JsonArray().apply { add(JsonObject().apply {
            addProperty("lookupKey", key); addProperty("name", key); addProperty("value", value)
        }) })
    }

    /** The lab tests home lists the saved reports by category. */
    @Test
    fun labTestsShowsReportsByCategory() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        server.account("patient@example.com").list("labReports").add(report("HBA1C", "6.1"))

        val (_, fragment) = openLabTests()
        assertTrue(fragment is LabTestsFragment)
        val model = ViewModelProvider(fragment.requireActivity())[LabTestsViewModel::class.java]
        waitFor { model.loadingState.value == 7 }
        assertEquals(7, model.loadingState.value)
        assertEquals(listOf("GLUCOSE"), model.materialFilter.value?.map { it.lookupKey })
    }

    /** Entering a report of another kind: the entry typed in the form joins the report's list. */
    @Test
    fun reportInputAddsAnEntry() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val (activity, _) = openLabTests()
        HomeTestSupport.nav(activity).navigate(LabTestsFragmentDirections.actionToLabReportInputFragment(lookup = "OTHERS"))
        HomeTestSupport.settle(1000)
        val fragment = HomeTestSupport.currentFragment(activity)!!
        assertTrue(fragment is LabReportInputFragment)
        val model = ViewModelProvider(fragment.requireActivity())[LabTestsViewModel::class.java]
        assertEquals("OTHERS", model.selectedCategory.value)

        model.formInput.value = BasicFormModel("Vitamin D", "31.5", "ng/mL")
        model.checkFormComplete()
        assertEquals(true, model.isFormComplete.value)
        model.submitOtherForm()
        HomeTestSupport.settle(200)
        assertEquals(listOf("31.5"), model.otherForms.value?.map { it.inputValue })
        assertEquals(true, model.canAddEntry.value)
    }

    /** Fault mended: a decimal value is checked whole ("12.3" was read as "2.3"). */
    @Test
    fun decimalValueIsValidatedWhole() {
        val model = LabTestsViewModel()
        assertNull(model.validateValue("12.3", 10f, 15f))
        assertNotNull(model.validateValue("1.5", 10f, 15f))
    }

    /** Fault mended: tapping a test's info icon shows the info popup (it was built and never shown). */
    @Test
    fun infoIconShowsThePopup() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val (activity, _) = openLabTests()
        HomeTestSupport.nav(activity).navigate(LabTestsFragmentDirections.actionToLabReportInputFragment(lookup = "OTHERS"))
        HomeTestSupport.settle(1000)
        val fragment = HomeTestSupport.currentFragment(activity) as LabReportInputFragment
        val model = ViewModelProvider(fragment.requireActivity())[LabTestsViewModel::class.java]
        model.selectedForms.value = listOf(BasicFormModel("LDL", "", info = Info("LDL", "Low-density lipoprotein", null)))

        val icon = ImageView(activity)
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).addView(icon)
        fragment.onInputClick(icon, 0)
        HomeTestSupport.settle(200)
        val popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertNotNull(popup)
        assertTrue(popup.isShowing)
    }
}
