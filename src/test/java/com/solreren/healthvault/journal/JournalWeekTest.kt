/*
 * Drives the journal's week screen under Robolectric. A test server is started and signed into,
 * and diet entries are seeded for today and for seven days back. MainActivity is then built and
 * navigated to the journal home and on to the DIET week. The activity-scoped JournalViewModel is
 * read directly for waits and checks, while clicks go through the data-bound views. The server
 * data must exist before the activity is built, and each step waits for the screen before it to
 * settle.
 */
package com.solreren.healthvault.journal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonObject
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.base.tools.WeCareNavigation
import com.solreren.base.util.DateUtil
import com.solreren.base.util.parseDateOnly
import com.solreren.base.util.toDate
import com.solreren.base.util.toDateKey
import com.solreren.base.util.toDateString
import com.solreren.healthvault.databinding.FragmentJournalDetailsBinding
import com.solreren.healthvault.journal.details.JournalDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.util.Calendar

/** A journal type's week (JournalDetailsFragment), opened from the journal home in MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class JournalWeekTest {

    /**
     * Checks the condition up to 150 times. After each failed check it settles the looper for 20
     * ms and sleeps 20 ms. It never fails on its own, so the assertion that follows reports a
     * timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(150) { if (!done()) { HomeTestSupport.settle(20); Thread.sleep(20) } }
    }

    /**
     * A fresh Calendar moved back n days. n = 0 is now, and n = 7 is the same weekday a week
     * earlier, which always falls in a different week.
     */
    private fun daysAgo(n: Int) = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -n) }

    @Test
    fun weekShowsTheTypesEntriesAndMovesBetweenWeeksAndDays() {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signIn(server)
        val diet = server.account("patient@example.com").list("diet")
        // One entry today and one exactly a week back. The current week and the previous week
        // therefore each hold one completed day.
        for (n in listOf(0, 7)) diet.add(JsonObject().apply {
            addProperty("intakeDate", daysAgo(n).toDateString()); addProperty("following", true)
        })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        HomeTestSupport.settle(1000)
        // The health-vault home's journal request.
        HomeTestSupport.nav(activity).navigate(WeCareNavigation.channelPatientUri(null, "HealthVaultBundle.request.journal", false))
        HomeTestSupport.settle(500)
        val home = HomeTestSupport.currentFragment(activity) as JournalHomeFragment
        val model = ViewModelProvider(activity)[JournalViewModel::class.java]
        waitFor { model.saveState.value == 7 }

        // Opens the DIET type through the home fragment's own event handler, as a tap on that type
        // would.
        home.EventHandler().onNavigate("DIET")
        HomeTestSupport.settle(500)
        val details = HomeTestSupport.currentFragment(activity) as JournalDetailsFragment
        val binding = DataBindingUtil.getBinding<FragmentJournalDetailsBinding>(details.requireView())!!
        fun week() = model.intakeWeek.value
        // Completed days' keys, normalized through toDate and toDateKey so they compare with keys
        // built from Calendar dates. The result is null while no week is loaded.
        fun completedKeys() = week()?.dailyIntakeItems?.filter { it.isCompleted == true }?.map { it.date.toDate().toDateKey() }
        val today = DateUtil.startOfWeek(daysAgo(0).time)
        // Requires the DIET week that starts on the current start-of-week key, so that no other
        // week is checked.
        waitFor { week()?.lookUpKey == "DIET" && week()?.startDate == today.toDateKey() && completedKeys()?.isNotEmpty() == true }
        // Only today is completed, because the other entry lies in the previous week.
        assertEquals(listOf(daysAgo(0).time.toDateKey()), completedKeys())
        assertEquals(7, week()?.dailyIntakeItems?.size)
        assertEquals(View.VISIBLE, binding.weekHeaderLayout.root.visibility)
        HomeTestSupport.settle(200)
        // The header's yes count is the one completed day. The extra settle lets the header bind
        // after the week arrives.
        assertEquals("1", binding.weekHeaderLayout.textValueYes.text.toString())

        // The action button opens the calendar; a day picked on it becomes the selected day.
        binding.actionButton.performClick()
        HomeTestSupport.settle(200)
        // The first enabled cell is picked, whatever its date.
        val days = dayViews(binding.calendarView).filter { it.isEnabled }
        val picked = days.first()
        picked.performClick()
        HomeTestSupport.settle(200)
        // dayValue holds the day of month, so it equals the number printed on the picked cell.
        assertEquals(picked.text.toString().toInt(), model.dayValue.value)

        // Previous moves the selected day and week back a week; next comes back.
        val shown = week()!!.startDate!!.parseDateOnly()!!
        // The previous start is derived from the week actually shown, not from today. For example,
        // a start on the 14th gives the 7th.
        val earlier = Calendar.getInstance().apply { time = shown; add(Calendar.DAY_OF_YEAR, -7) }.time.toDateKey()
        binding.previousButton.performClick()
        waitFor { week()?.startDate == earlier }
        assertEquals(earlier, week()?.startDate)
        // That week's entries are fetched and stay (the calendar's rebinding reloaded the current week over them).
        val weekAgo = daysAgo(7).time.toDateKey()
        // Waits both for last week's key and for a result status other than 102, so the assertions
        // below read a settled list.
        waitFor { completedKeys() == listOf(weekAgo) && model.journalResult.value?.status != 102 }
        assertEquals(earlier, model.startDate.value?.toDateKey())
        assertEquals(listOf(weekAgo), completedKeys())
        binding.nextButton.performClick()
        waitFor { week()?.startDate == today.toDateKey() && completedKeys()?.isNotEmpty() == true }
        assertEquals(listOf(daysAgo(0).time.toDateKey()), completedKeys())
        assertTrue(binding.swipeRefresh.visibility == View.VISIBLE)
    }

    /** The calendar's day cells (DayView) shown. */
    private fun dayViews(root: View): List<TextView> {
        val out = ArrayList<TextView>()
        fun walk(v: View) {
            // Matches on simple class name and isShown, so cells under a hidden ancestor are left
            // out. The cast throws if a match is not a TextView.
            if (v.javaClass.simpleName == "DayView" && v.isShown) out.add(v as TextView)
            // Recurses into every child in order, even after a match, so the list follows layout
            // order.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
