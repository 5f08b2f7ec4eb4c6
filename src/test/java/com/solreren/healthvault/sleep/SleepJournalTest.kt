package com.solreren.healthvault.sleep

import android.os.Bundle
import com.google.gson.JsonObject
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.util.toDateString
import com.solreren.repository.db.ActivityDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar
import java.util.concurrent.Executors

/** The sleep journal, in MainActivity's host, started from the health-vault graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SleepJournalTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    /** The patient's sleep log is paged from the server into the journal. */
    @Test
    fun sleepJournalListsThePatientsSleep() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        server.account("patient@example.com").list("sleep").add(JsonObject().apply {
            addProperty("date", Calendar.getInstance().toDateString()); addProperty("hours", "7")
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(1000)
        val nav = HomeTestSupport.nav(activity)
        val graph = nav.navInflater.inflate(R.xml.healthvault_navigation).apply { setStartDestination(R.id.sleepJournalFragment2) }
        nav.setGraph(graph, Bundle())
        HomeTestSupport.settle(500)
        assertEquals("SleepJournalFragment", nav.currentDestination?.label)
        val dao = ActivityDatabase.getDatabase(RuntimeEnvironment.getApplication()).sleepDataDao()
        val io = Executors.newSingleThreadExecutor()
        fun stored() = io.submit<List<String?>> { dao.getAllData().map { it.hours } }.get()
        waitFor { stored().isNotEmpty() }
        assertEquals(listOf("7"), stored())
    }
}
