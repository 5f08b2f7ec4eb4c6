package com.solreren.cgm

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.databinding.DataBindingUtil
import android.view.View
import com.google.gson.JsonObject
import com.soldara.patient.doctorlinking.ComposeWindows
import com.solreren.cgm.CgmTestSupport.Companion.dao
import com.solreren.cgm.CgmTestSupport.Companion.pairedHere
import com.solreren.cgm.CgmTestSupport.Companion.stored
import com.solreren.cgm.CgmTestSupport.Companion.waitFor
import com.solreren.cgm.databinding.FragmentGlucometerBinding
import com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet
import com.solreren.cgm.ui.fragment.DeviceSettingsFragment
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.cgm.ui.fragment.MyTestFragment
import com.solreren.cgm.ui.fragment.ViewAllHistoryFragment
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The glucometer home, reached from MainActivity by soldara://patient/glucometer with a signed-in patient. */
@RunWith(RobolectricTestRunner::class)
class GlucometerHomeTest {
    private var host: CgmTestSupport? = null

    @After
    fun tearDown() { host?.stop() }

    private fun reading(id: Long, value: Int) = JsonObject().apply {
        addProperty("id", id); addProperty("glucoseConcentration", value)
        addProperty("glucoseConcentrationUnits", "mg/dL"); addProperty("mealContext", "fasting")
        addProperty("timeStamp", "2026-03-05T08:30:00")
    }

    private fun device(id: Long, mac: String) = JsonObject().apply { addProperty("id", id); addProperty("macAddress", mac) }

    /** A reading the meter gave that has not been sent yet. */
    private fun takenOnMeter(sequence: Int, value: Long) = runBlocking {
        dao().insertGlucometerData(GlucometerTestData(patientHealthDeviceId = 9, sequenceNumber = sequence, glucoseConcentration = value,
            glucoseConcentrationUnits = "mg/dL", timeStamp = "2026-03-05T07:00:00", timeOffsetInSec = 0, dataSyncStatus = false))
    }

    private fun sentToServer(sequence: Int) = host!!.account.list("readings").any { it.get("sequenceNumber")?.asInt == sequence }

    @Test
    fun meterReadingsNotYetSentAreSyncedOnOpenAndOnRefresh() {
        host = CgmTestSupport { account ->
            account.list("readings").add(reading(41, 123))
            account.list("devices.paired").add(device(9, "00:11:22:33:44:55"))
            pairedHere(9, "00:11:22:33:44:55", "Meter One")
            takenOnMeter(7, 99)
        }
        val host = host!!
        assertTrue(host.texts().toString(), waitFor { host.texts().contains("123") })
        assertTrue(waitFor { sentToServer(7) })
        // The server is told the device synced, and the row is marked as sent.
        assertTrue(waitFor { host.account.list("devices.paired").single().has("sync") })
        assertTrue(waitFor { stored { dao().getUnSyncedData() }.isEmpty() })

        // Pull to refresh (the screen's onRefresh) sends what the meter gave since.
        takenOnMeter(8, 101)
        host.home.model.refresh()
        assertTrue(waitFor { sentToServer(8) })
        assertEquals(1, host.account.list("readings").count { it.get("sequenceNumber")?.asInt == 7 })
    }

    @Test
    fun detailsShowWithAPairedMeterAndEachTapOpensItsScreen() {
        host = CgmTestSupport { account ->
            account.list("readings").add(reading(41, 123))
            account.list("devices.paired").add(device(9, "00:11:22:33:44:55"))
        }
        val host = host!!
        val binding = DataBindingUtil.getBinding<FragmentGlucometerBinding>(host.home.requireView())!!
        assertEquals(View.GONE, binding.detailsCard.visibility)
        // Pairing on this phone stores the meter; the refresh reads it and the details show.
        pairedHere(9, "00:11:22:33:44:55", "Meter One")
        host.home.model.refresh()
        assertTrue(waitFor { binding.detailsCard.visibility == View.VISIBLE })

        fun opens(tap: () -> Unit, screen: Class<*>) {
            tap()
            assertTrue(screen.simpleName, waitFor { screen.isInstance(host.current) && host.current!!.view != null })
            host.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(waitFor { host.current is GlucometerFragment && host.current!!.view != null })
        }
        val home = { DataBindingUtil.getBinding<FragmentGlucometerBinding>(host.home.requireView())!! }
        opens({ home().menuButton.performClick() }, DeviceSettingsFragment::class.java)
        opens({ home().historyCard.performClick() }, ViewAllHistoryFragment::class.java)
        opens({ home().trendCard.performClick() }, MyTestFragment::class.java)
        opens({ assertTrue(waitFor { host.tapContaining(host.activity.getString(R.string.view_all)) }) }, ViewAllHistoryFragment::class.java)
        // The top bar's action: the first of its icons (the back arrow is described, the icons are not).
        opens({
            host.texts()
            val icons = ComposeWindows.nodes().filter {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null &&
                    it.config.getOrNull(SemanticsProperties.ContentDescription) == null
            }
            val top = icons.minOf { it.boundsInRoot.top }
            icons.filter { it.boundsInRoot.top - top < 5f }.minBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        }, DeviceSettingsFragment::class.java)

        // Details open the paired meter's own sheet.
        home().detailsCard.performClick()
        assertTrue(waitFor { host.home.childFragmentManager.fragments.any { it is RemoveDeviceBottomSheet && it.view != null } })
    }
}
