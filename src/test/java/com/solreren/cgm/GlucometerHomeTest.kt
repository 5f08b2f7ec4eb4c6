package com.solreren.cgm

import android.app.Application
import com.google.gson.JsonObject
import com.solreren.cgm.ui.fragment.GlucometerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GlucometerHomeTest {

    @Test
    fun homeShowsTheReadingsStoredOnTheServer() {
        val (_, account) = CgmTestHost.start()
        account.list("readings").add(JsonObject().apply {
            addProperty("id", 41); addProperty("glucoseConcentration", 123)
            addProperty("glucoseConcentrationUnits", "mg/dL"); addProperty("mealContext", "fasting")
            addProperty("timeStamp", "2026-03-05T08:30:00")
        })
        val activity = CgmTestHost.launch()
        val home = activity.current as GlucometerFragment

        assertTrue(CgmTestHost.waitForReadings(home))
        assertEquals(123L, home.model.testDataLiveData.value!!.single().glucoseConcentration)
    }
}
