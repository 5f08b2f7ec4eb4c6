/*
 * Reaches the medication plans list as a user would: a reminder tap opens the history, then its
 * empty card or settings icon opens the plans. The tests drive the composed forms by invoking
 * SetText and OnClick semantics actions. Time and date are chosen in platform picker dialogs
 * reached through ShadowDialog. Checks are made on the plan JSON the stub server stores for the
 * patient. The last test calls the paged data source's getRefreshKey directly with a hand-built
 * PagingState.
 */
package com.soldara.patient.medication.ui.screen

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.medication.datasource.MedicationPagedDataSource
import com.soldara.patient.profile.ProfileTestHost
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.Account
import com.solreren.base.model.AddMedication
import com.solreren.repository.common.AccountRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The plans list, reached as the app reaches it (reminder tap, medication history, its plans button): adding and editing a plan. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MedicationPlansTest {
    private val context = RuntimeEnvironment.getApplication()
    private fun s(id: Int) = context.getString(id)

    /**
     * Signing out before signing in gives each test a fresh session. The plans are added before
     * the activity starts, so its first load already sees them.
     */
    private fun start(plans: List<JsonObject>): Pair<Account, MainActivity> {
        val server = HomeTestSupport.startServer()
        HomeTestSupport.signOut()
        HomeTestSupport.signIn(server)
        val account = server.account("patient@example.com")
        plans.forEach { account.list("medication").add(it) }
        val tap = Intent(context, MainActivity::class.java).setAction("action_medication_reminder")
        return account to Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
    }

    private fun text(n: SemanticsNode) = ProfileTestHost.text(n)

    /**
     * Finds the first editable node whose text contains the label and sets its value. It returns
     * true once such a field and its action exist, or false after the wait times out.
     */
    private fun type(label: String, value: String) = ComposeWindows.waitFor {
        val field = ComposeWindows.nodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && text(it).contains(label) }
        field?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(value)) != null
    }

    /**
     * Matches a clickable node by a part of its text rather than its exact text, for rows that
     * hold more than the label.
     */
    private fun tapContaining(part: String) = ComposeWindows.waitFor {
        ComposeWindows.layOut()   // the plans list is lazy: its rows compose when laid out
        val node = ComposeWindows.nodes().firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).contains(part) }
        node?.config?.get(SemanticsActions.OnClick)?.action?.invoke() != null
    }

    /**
     * Each call taps the add-time icon, sets the newest TimePickerDialog and confirms it, so each
     * call adds one time to the plan.
     */
    private fun pickTime(hour: Int, minute: Int) {
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.medication_add_icon_desc_49)) })
        val dialog = ShadowDialog.getLatestDialog() as TimePickerDialog
        dialog.updateTime(hour, minute)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun addingAPlanChecksTheNameThenSendsItsDaysAndTimes() {
        val (account, activity) = start(emptyList())
        // No plans yet: the history's empty card offers the plans list.
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.medication_history_title_3cf)) })
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is MedicationEditListingFragment })
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.medication_add_label_65)) })

        // Pressing Next with no name must show the empty-name message and send nothing to the
        // server.
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.medication_next)) })
        assertTrue(ComposeWindows.waitFor { ComposeWindows.shows(s(R.string.empty_medication_name)) })
        assertTrue(account.list("medication").isEmpty())

        assertTrue(type(s(R.string.medication_name), "Metformin"))
        assertTrue(type(s(R.string.medication_strength), "500mg"))
        assertTrue(type(s(R.string.medication_quantity), "30"))
        // "Tablets" is picked as the form before moving on to the schedule step.
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.tablets)) })
        assertTrue(ComposeWindows.tap(s(R.string.medication_next)))
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.label_specific_days)) })
        // Taps the exact labels "M" and "W". The server later expects them as days 1 and 3.
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap("M") && ComposeWindows.tap("W") })
        pickTime(8, 0)
        pickTime(20, 30)
        // The date picker is confirmed without changes, so the start date is the dialog's preset
        // date.
        assertTrue(tapContaining(s(R.string.medication_start_date)))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.medication_save_53e)) })

        assertTrue(ComposeWindows.waitFor { account.list("medication").isNotEmpty() })
        val plan = account.list("medication").single()
        assertEquals("Metformin", plan.get("name").asString)
        assertEquals(listOf(1, 3), plan.getAsJsonArray("days").map { it.asInt })
        // 8:00 becomes 8 * 3600 = 28800 seconds and 20:30 becomes 20 * 3600 + 30 * 60 = 73800.
        assertEquals(listOf(8 * 3600L, 20 * 3600L + 30 * 60L), plan.getAsJsonArray("times").map { it.asLong })
    }

    @Test
    fun editingAPlansDoseReachesTheServerAndClosesTheScreen() {
        // An existing every-day plan with one 8:00 time, so the history opens with plans and shows
        // its settings icon.
        val plan = JsonObject().apply {
            addProperty("id", 601); addProperty("name", "Metformin"); addProperty("unit", "500mg"); addProperty("type", "tablet")
            addProperty("dose", "30"); addProperty("range", "every-day"); addProperty("startDate", "2026-01-01T00:00:00.000Z")
            add("times", JsonArray().apply { add(8 * 3600) })
        }
        val (account, activity) = start(listOf(plan))
        // With plans, the history's settings icon opens the plans list.
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap("settings") })
        assertTrue(tapContaining("Metformin"))
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is MedicationEditFragment })

        // The value typed into the dose field is checked on the server under "unit" below.
        assertTrue(type(s(R.string.medication_dose), "850mg"))
        assertTrue(ComposeWindows.tap(s(R.string.medication_save_53e)))
        assertTrue(ComposeWindows.waitFor { account.list("medication").single().get("unit").asString == "850mg" })
        // After saving, the screen is expected to return to the plans list.
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.currentFragment(activity) is MedicationEditListingFragment })
    }

    /** Mended fault: a refresh reloads the page the user is on (offset 40), not one two pages away. */
    @Test
    fun refreshKeyIsTheAnchorPagesOffset() {
        // A page of 20 items whose neighbours are keyed 20 and 60 starts at offset 40. Either key
        // with page size 20 gives 40, and anchor 5 lies inside this page.
        val page = PagingSource.LoadResult.Page(List(20) { AddMedication(id = it.toLong()) }, prevKey = 20, nextKey = 60)
        val state = PagingState(listOf(page), anchorPosition = 5, config = PagingConfig(20), leadingPlaceholderCount = 0)
        assertEquals(40, MedicationPagedDataSource(AccountRepository()).getRefreshKey(state))
    }
}
