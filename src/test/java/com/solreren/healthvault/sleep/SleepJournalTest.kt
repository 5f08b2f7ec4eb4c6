package com.solreren.healthvault.sleep

import com.google.gson.JsonObject
import com.solreren.base.util.toDateString
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import com.solreren.repository.db.ActivityDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import java.util.concurrent.Executors

/** The sleep journal, opened from MainActivity by the health-vault home's sleep request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SleepJournalTest {
    private val hv = HvRecordsTestSupport()

    @After
    fun stop() = hv.stop()

    /** The patient's sleep log is paged from the server into the journal. */
    @Test
    fun sleepJournalListsThePatientsSleep() {
        hv.account.list("sleep").add(JsonObject().apply {
            addProperty("date", Calendar.getInstance().toDateString()); addProperty("hours", "7")
        })
        hv.request("sleep")
        assertTrue(hv.current() is SleepJournalFragment)
        val dao = ActivityDatabase.getDatabase(hv.activity).sleepDataDao()
        val io = Executors.newSingleThreadExecutor()
        fun stored() = io.submit<List<String?>> { dao.getAllData().map { it.hours } }.get()
        assertTrue(hv.waitFor { stored().isNotEmpty() })
        assertEquals(listOf("7"), stored())
    }
}
