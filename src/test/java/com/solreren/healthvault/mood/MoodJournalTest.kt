package com.solreren.healthvault.mood

import android.content.Intent
import android.net.Uri
import com.google.gson.JsonObject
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

/** The mood journal, opened as base navigateToMoodList opens it (deep link "date"). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoodJournalTest {

    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    /**
     * A patient's mood journal pages the patient's own moods (the page size is no longer sent as a
     * provider's user id), so the mood logged on the server is listed.
     */
    @Test
    fun moodJournalListsThePatientsMoods() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        server.account("patient@example.com").list("mood").add(JsonObject().apply {
            addProperty("date", Calendar.getInstance().toDateString())
            add("mood", JsonObject().apply { addProperty("lookupKey", "GREAT") })
        })
        val context = RuntimeEnvironment.getApplication()
        val intent = Intent(context, MainActivity::class.java).setAction(Intent.ACTION_VIEW)
            .setData(Uri.parse("app://soldara.patient/date?date=-1"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        HomeTestSupport.settle(1000)
        assertEquals("MoodJournalFragment", HomeTestSupport.nav(activity).currentDestination?.label)
        val dao = ActivityDatabase.getDatabase(context).moodDataDao()
        val io = java.util.concurrent.Executors.newSingleThreadExecutor()
        fun stored() = io.submit<List<String?>> { dao.getAllData().map { it.mood?.lookupKey } }.get()
        waitFor { stored().isNotEmpty() }
        assertEquals(listOf("GREAT"), stored())
    }
}
