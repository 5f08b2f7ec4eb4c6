package com.solreren.healthvault.weight

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavGraph
import com.google.android.material.button.MaterialButton
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.healthvault.R
import com.solreren.healthvault.ui.trackerseditdialog.TrackersEditBottomSheet
import com.solreren.repository.patient.model.Weight
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Weight jobs, opened from MainActivity through the health-vault graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeightJobsTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    private fun weight(id: Long, kg: Double, date: String) = JsonObject().apply {
        addProperty("id", id); addProperty("weightId", id); addProperty("weight", kg); addProperty("date", date)
    }

    /** MainActivity, then the health-vault graph entered at the weight screen (the home's tile opens it the same way). */
    private fun openWeightTrack(): Pair<MainActivity, androidx.fragment.app.Fragment> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(1500)
        val nav = HomeTestSupport.nav(activity)
        (nav.graph.findNode(R.id.w0) as NavGraph).setStartDestination(R.id.weightTrackFragment)
        nav.navigate(R.id.w0, Bundle())
        HomeTestSupport.settle(1000)
        return activity to HomeTestSupport.currentFragment(activity)!!
    }

    /** Current weight and BMI come from the server; a weight added on the screen reaches the server. */
    @Test
    fun weightTrackShowsCurrentWeightAndAddsOne() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val account = server.account("patient@example.com")
        account.profile.addProperty("height", 170.0)
        account.list("weight").add(weight(11, 70.0, "2026-12-01T08:00:00.000Z"))

        val (_, fragment) = openWeightTrack()
        assertTrue(fragment is WeightTrackFragment)
        val model = ViewModelProvider(fragment)[WeightTrackingViewModel::class.java]
        waitFor { model.viewMode.value == 7 }
        assertEquals(7, model.viewMode.value)
        assertEquals(700.0, model.weightValue.value!!, 0.01)
        assertEquals(24.2, model.bmiResult.value!!, 0.1)

        model.weightInput.value = "72"
        model.saveNewWeight()
        waitFor { account.list("weight").size == 2 }
        assertTrue(account.list("weight").any { it.get("weight").asDouble == 72.0 })
    }

    /** All weights: an entry edited, another deleted, both reach the server. */
    @Test
    fun weightListEditsAndDeletes() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val account = server.account("patient@example.com")
        account.list("weight").add(weight(21, 80.0, "2026-12-02T08:00:00.000Z"))
        account.list("weight").add(weight(22, 81.0, "2026-12-03T08:00:00.000Z"))

        val (activity, _) = openWeightTrack()
        HomeTestSupport.nav(activity).navigate(WeightTrackFragmentDirections.actionWeightTrackFragmentToWeightListFragment(0L, null))
        HomeTestSupport.settle(1000)
        val fragment = HomeTestSupport.currentFragment(activity)!!
        assertTrue(fragment is WeightListFragment)
        val model = ViewModelProvider(fragment)[WeightTrackingViewModel::class.java]

        model.updateWeight(Weight("2026-12-02T08:00:00.000Z", 79.5, id = 21))
        waitFor { account.list("weight").any { it.get("id").asLong == 21L && it.get("weight").asDouble == 79.5 } }
        model.deleteWeight(Weight("2026-12-03T08:00:00.000Z", 81.0, id = 22))
        waitFor { account.list("weight").none { it.get("id").asLong == 22L } }
        assertTrue(account.list("weight").any { it.get("weight").asDouble == 79.5 })
        assertFalse(account.list("weight").any { it.get("id").asLong == 22L })
    }

    /** Fault mended: the edit sheet's validity check enables Save (it enabled Cancel). */
    @Test
    fun editSheetEnablesSaveForAValidWeight() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val (_, fragment) = openWeightTrack()
        val sheet = TrackersEditBottomSheet(Weight("2026-12-01T08:00:00.000Z", 70.0, id = 1), 1,
            object : TrackersEditBottomSheet.TrackerBottomSheetClickEventListener {
                override fun onSaved(trackerModel: Any?) {}
                override fun onDeleted(trackerModel: Any?) {}
            })
        sheet.show(fragment.childFragmentManager, "edit")
        HomeTestSupport.settle(500)
        val root: View = sheet.requireView()
        val input = root.findViewById<android.widget.EditText>(R.id.b2)
        val saveButton = root.findViewById<MaterialButton>(R.id.binding_save)
        val cancelButton = root.findViewById<MaterialButton>(R.id.binding_cancel)

        input.setText("1")
        assertFalse(saveButton.isEnabled)
        assertTrue(cancelButton.isEnabled)
        input.setText("70")
        assertTrue(saveButton.isEnabled)
    }
}
