package com.solreren.healthvault.journal

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.util.toDateString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** A day's history (ActivityHistoryFragment), hosted by MainActivity from the health-vault graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ActivityHistoryTest {

    @Test
    fun historyShowsTheDaysEntries() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        server.account("patient@example.com").list("diet").add(JsonObject().apply {
            addProperty("intakeDate", Calendar.getInstance().toDateString()); addProperty("following", true)
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(1000)
        val nav = HomeTestSupport.nav(activity)
        val graph = nav.navInflater.inflate(R.xml.healthvault_navigation).apply { setStartDestination(R.id.activityHistoryScreen) }
        nav.setGraph(graph, Bundle().apply { putLong("patientId", 0L); putString("lookUpKey", null) })
        HomeTestSupport.settle(500)
        val fragment = HomeTestSupport.currentFragment(activity) as ActivityHistoryFragment
        val model = ViewModelProvider(fragment)[ActivityHistoryViewModel::class.java]
        repeat(150) { if (model.status.value != 7) { HomeTestSupport.settle(20); Thread.sleep(20) } }
        assertEquals(7, model.status.value)
    }
}
