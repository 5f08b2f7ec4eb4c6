/*
 * Robolectric tests of the readings screens. open seeds the stub account with server readings and
 * opens the home, and sheetOf taps a reading's value and returns its DeleteReportBottomSheet
 * binding. The tests then delete a reading, change its meal context, and open all readings and My
 * tests, checking the server account and the phone database. The last two tests bind a
 * HistoryPagingViewHolder directly and read which drawable its level icon was created from,
 * including when the same row is bound twice.
 */
package com.solreren.cgm

import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.solreren.cgm.CgmTestSupport.Companion.app
import com.solreren.cgm.CgmTestSupport.Companion.dao
import com.solreren.cgm.CgmTestSupport.Companion.stored
import com.solreren.cgm.CgmTestSupport.Companion.tapRow
import com.solreren.cgm.CgmTestSupport.Companion.waitFor
import com.solreren.cgm.adapter.HistoryListListener
import com.solreren.cgm.adapter.HistoryPagingViewHolder
import com.solreren.cgm.databinding.BottomSheetDeleteRecordBinding
import com.solreren.cgm.databinding.FragmentDeviceSettingsBinding
import com.solreren.cgm.databinding.FragmentGlucometerBinding
import com.solreren.cgm.databinding.FragmentMyTestBinding
import com.solreren.cgm.ui.bottomsheet.DeleteReportBottomSheet
import com.solreren.cgm.ui.fragment.DeviceSettingsFragment
import com.solreren.cgm.ui.fragment.GlucoseTestFragment
import com.solreren.cgm.ui.fragment.MyTestFragment
import com.solreren.cgm.ui.fragment.ViewAllHistoryFragment
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The readings: the home's latest ones, their sheet (delete, meal context), all readings and My tests. */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the home's cards (meters, Bluetooth status) come before the readings, and a lazy list draws only what fits.
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
class ReadingsTest {
    private var host: CgmTestSupport? = null

    @After
    fun tearDown() { host?.stop() }

    private fun reading(id: Long, value: Int, time: String) = JsonObject().apply {
        addProperty("id", id); addProperty("glucoseConcentration", value); addProperty("mealContext", "fasting")
        addProperty("glucoseConcentrationUnits", "mg/dL"); addProperty("timeStamp", time)
    }

    /**
     * Sets the field as well as returning the host, so tearDown stops it.
     */
    private fun open(vararg readings: JsonObject) = CgmTestSupport { account -> readings.forEach { account.list("readings").add(it) } }.also { host = it }

    /** Taps the reading showing [value] on the home and returns its sheet. */
    private fun sheetOf(host: CgmTestSupport, value: String): BottomSheetDeleteRecordBinding {
        // The tap is retried through waitFor until a view showing the value exists; the screen's
        // texts go into the failure message.
        assertTrue(host.texts().toString(), waitFor { host.tapContaining(value) })
        assertTrue(waitFor { host.home.childFragmentManager.fragments.any { it is DeleteReportBottomSheet && it.view != null } })
        // single fails if more than one sheet was opened.
        val sheet = host.home.childFragmentManager.fragments.filterIsInstance<DeleteReportBottomSheet>().single()
        return DataBindingUtil.getBinding(sheet.requireView())!!
    }

    @Test
    fun deletingAReadingFromHomeRemovesItOnTheServerAndOnThePhone() {
        val host = open(reading(41, 123, "2026-03-05T08:30:00"))
        sheetOf(host, "123").deleteButton.performClick()

        // Both the account's list and the phone's table must end up empty.
        assertTrue(waitFor { host.account.list("readings").isEmpty() })
        assertTrue(waitFor { stored { dao().getAllData() }.isEmpty() })
    }

    @Test
    fun deletingAReadingTheServerNoLongerHasRemovesItOnThePhone() {
        val host = open(reading(41, 123, "2026-03-05T08:30:00"))
        val binding = sheetOf(host, "123")
        // Waits until the server's reading is on the phone, so the later empty check shows a
        // delete and not a row that was never stored.
        assertTrue(waitFor { stored { dao().getAllData() }.isNotEmpty() })
        // A DELETE route answering 404 is put ahead of the others; the phone's copy must still be
        // removed.
        host.server.routes.add(0, com.soldara.stubserver.Route("DELETE", "/api/{v}/glucose-reading/{id}", false) {
            throw com.soldara.stubserver.HttpError(404, "Glucose test report not found")
        })
        binding.deleteButton.performClick()

        assertTrue(waitFor { stored { dao().getAllData() }.isEmpty() })
    }

    @Test
    fun changingTheMealContextOfAReadingIsSavedOnTheServer() {
        val host = open(reading(42, 140, "2026-03-05T12:30:00"))
        val binding = sheetOf(host, "140")
        binding.mealContextAnchor.performClick()
        // The popup's listener is called with the item directly, instead of clicking a menu view.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.K0))
        // The save button has to become enabled after the pick before it is clicked.
        assertTrue(waitFor { binding.saveButton.isEnabled })
        binding.saveButton.performClick()

        assertTrue(waitFor { host.account.list("readings").single().get("mealContext")?.asString == "postprandial" })
    }

    @Test
    fun viewAllListsTheServersReadings() {
        // Both readings must show, each with its formatted date and time, and no text may contain
        // the no-connection message.
        val host = open(reading(41, 123, "2026-03-05T08:30:00.000Z"), reading(43, 151, "2026-03-04T20:00:00.000Z"))
        assertTrue(waitFor { host.tapContaining(host.activity.getString(R.string.view_all)) })
        assertTrue(waitFor { host.current is ViewAllHistoryFragment && host.current!!.view != null })

        assertTrue(host.texts().toString(), waitFor { host.texts().containsAll(listOf("123", "151", "05 Mar 2026, 08:30 AM", "04 Mar 2026, 08:00 PM")) })
        assertTrue(host.texts().none { it.contains(host.activity.getString(R.string.no_internet_connection)) })
    }

    @Test
    fun myTestsOpensOnTheGlucoseTab() {
        val host = open()
        DataBindingUtil.getBinding<FragmentGlucometerBinding>(host.home.requireView())!!.menuButton.performClick()
        assertTrue(waitFor { host.current is DeviceSettingsFragment && host.current!!.view != null })
        val settings = DataBindingUtil.getBinding<FragmentDeviceSettingsBinding>(host.current!!.requireView())!!
        // Index 2 is the third settings row; the tap is retried until the row exists.
        assertTrue(waitFor { tapRow(settings.settingsList, 2) })
        assertTrue(waitFor { host.current is MyTestFragment && host.current!!.view != null })

        val myTests = host.current as MyTestFragment
        val binding = DataBindingUtil.getBinding<FragmentMyTestBinding>(myTests.requireView())!!
        // My tests must have three tabs, and a GlucoseTestFragment must appear among its child
        // fragments.
        assertEquals(3, binding.tabLayout.tabCount)
        assertTrue(waitFor { myTests.childFragmentManager.fragments.any { it is GlucoseTestFragment } })
    }

    /** A history row bound with fasting 70-100 and the given random range, its level icon's drawable id (null: none). */
    private fun HistoryPagingViewHolder.icon(value: Long?, randomMin: Long?, randomMax: Long?): Int? {
        // Each call rebinds the same holder, so a second call shows what a reused row keeps from
        // the first.
        bind(GlucometerTestData(id = 1, glucoseConcentration = value, mealContext = "casual", timeStamp = "2026-03-05T08:30:00"),
            null, HistoryListListener { }, 70, 100, randomMin, randomMax, null)
        // createdFromResId gives the drawable's resource id; null means no drawable is set.
        return itemView.findViewById<android.widget.ImageView>(R.id.glucose_icon).drawable?.let { shadowOf(it).createdFromResId }
    }

    @Test
    fun aHistoryRowWhoseRangeHasNoMaximumShowsItsLevel() {
        val row = HistoryPagingViewHolder.create(android.widget.FrameLayout(app))
        // With no random maximum, 150 above the minimum 80 gives the normal icon and 60 below it
        // the low icon.
        assertEquals(R.drawable.ic_glucose_normal, row.icon(150, 80, null))
        assertEquals(R.drawable.ic_glucose_low, row.icon(60, 80, null))
    }

    @Test
    fun aReusedHistoryRowDropsThePreviousReadingsIcon() {
        val row = HistoryPagingViewHolder.create(android.widget.FrameLayout(app))
        // 250 is above the maximum 180, giving the high icon; the next bind on the same row must
        // clear it.
        assertEquals(R.drawable.ic_glucose_high, row.icon(250, 80, 180))
        // A reading on the minimum is neither low nor normal.
        assertNull(row.icon(80, 80, 180))
    }
}
