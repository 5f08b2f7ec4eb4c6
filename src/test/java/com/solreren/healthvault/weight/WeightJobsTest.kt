package com.solreren.healthvault.weight

import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import com.solreren.repository.patient.model.Weight
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    /** All weights (the track screen's "more"): an entry edited, another deleted, both reach the server. */
    @Test
    fun weightListEditsAndDeletes() {
        val weights = hv.account.list("weight")
        weights.add(weight(21, 80.0, "2026-12-02T08:00:00.000Z"))
        weights.add(weight(22, 81.0, "2026-12-03T08:00:00.000Z"))
        val (fragment, _) = openWeightTrack()
        fragment.EventHandler().onMoreClicked()
        assertTrue(hv.waitFor { hv.current() is WeightListFragment })
        val model = ViewModelProvider(hv.current()!!)[WeightTrackingViewModel::class.java]

        model.updateWeight(Weight("2026-12-02T08:00:00.000Z", 79.5, id = 21))
        assertTrue(hv.waitFor { weights.any { it.get("id").asLong == 21L && it.get("weight").asDouble == 79.5 } })
        model.deleteWeight(Weight("2026-12-03T08:00:00.000Z", 81.0, id = 22))
        assertTrue(hv.waitFor { weights.none { it.get("id").asLong == 22L } })
        assertFalse(weights.any { it.get("id").asLong == 22L })
    }
}
