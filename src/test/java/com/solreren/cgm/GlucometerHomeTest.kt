/*
 * Robolectric tests of the glucometer home screen against a stub server account. Each test seeds
 * the account and the phone database in the CgmTestSupport setup block, then drives the home
 * model's refresh or taps views. It then waits for the account, the database or the shown texts to
 * change. The helpers build server readings and devices as Gson objects, insert unsent meter
 * readings straight into the DAO, and look on the account for a posted sequence number. The tests
 * cover syncing unsent readings, a retry after a server error, the no-device and Bluetooth cards,
 * reading records from a simulated meter over GATT, and navigation from each home card.
 */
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
import org.robolectric.Shadows.shadowOf

/** The glucometer home, reached from MainActivity by soldara://patient/glucometer with a signed-in patient. */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the home's cards (meters, Bluetooth status) come before the readings, and a lazy list draws only what fits.
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
class GlucometerHomeTest {
    /**
     * Set in each test before any assertion so tearDown can stop it.
     */
    private var host: CgmTestSupport? = null

    @After
    fun tearDown() { host?.stop() }

    private fun reading(id: Long, value: Int) = JsonObject().apply {
        addProperty("id", id); addProperty("glucoseConcentration", value)
        addProperty("glucoseConcentrationUnits", "mg/dL"); addProperty("mealContext", "fasting")
        addProperty("timeStamp", "2026-03-05T08:30:00.000Z")
    }

    /**
     * Only id and MAC address; a test that needs the model name adds deviceModelName itself.
     */
    private fun device(id: Long, mac: String) = JsonObject().apply { addProperty("id", id); addProperty("macAddress", mac) }

    /** A reading the meter gave that has not been sent yet. */
    private fun takenOnMeter(sequence: Int, value: Long) = runBlocking {
        // dataSyncStatus false makes the row unsent, the kind getUnSyncedData returns;
        // patientHealthDeviceId 9 matches the id of the device the tests add to the account.
        dao().insertGlucometerData(GlucometerTestData(patientHealthDeviceId = 9, sequenceNumber = sequence, glucoseConcentration = value,
            glucoseConcentrationUnits = "mg/dL", timeStamp = "2026-03-05T07:00:00", timeOffsetInSec = 0, dataSyncStatus = false))
    }

    /**
     * True once any posted reading carries this sequence number; readings seeded by reading() have
     * no sequenceNumber, so they never match.
     */
    private fun sentToServer(sequence: Int) = host!!.account.list("readings").any { it.get("sequenceNumber")?.asInt == sequence }

    @Test
    fun meterReadingsNotYetSentAreSyncedOnOpenAndOnRefresh() {
        host = CgmTestSupport { account ->
            account.list("readings").add(reading(41, 123))
            account.list("devices.paired").add(device(9, "00:11:22:33:44:55"))
            // The setup block runs before the home opens, so the paired meter and the unsent row
            // are already there for its first sync.
            pairedHere(9, "00:11:22:33:44:55", "Meter One")
            takenOnMeter(7, 99)
        }
        val host = host!!
        // The server's reading shows with its time.
        assertTrue(host.texts().toString(), waitFor { host.texts().containsAll(listOf("123", "08:30 AM")) })
        // No refresh has been called yet, so sequence 7 must be sent as part of opening the home.
        assertTrue(waitFor { sentToServer(7) })
        // The server is told the device synced, and the row is marked as sent.
        assertTrue(waitFor { host.account.list("devices.paired").single().has("sync") })
        // Once sent, no row may be left unsynced in the phone's table.
        assertTrue(waitFor { stored { dao().getUnSyncedData() }.isEmpty() })

        // Pull to refresh (the screen's onRefresh) sends what the meter gave since.
        takenOnMeter(8, 101)
        // refresh is called on the model directly, in place of the pull gesture.
        host.home.model.refresh()
        assertTrue(waitFor { sentToServer(8) })
        // Sequence 7 must still appear exactly once, so the refresh sent only the new row and not
        // the one already marked sent.
        assertEquals(1, host.account.list("readings").count { it.get("sequenceNumber")?.asInt == 7 })
    }

    @Test
    fun readingsTheServerTurnedDownAreSentOnTheNextRefresh() {
        host = CgmTestSupport { account ->
            account.list("devices.paired").add(device(9, "00:11:22:33:44:55"))
            pairedHere(9, "00:11:22:33:44:55", "Meter One")
        }
        val host = host!!
        // The handler throws an HTTP 503 whose message the test then expects as the latest toast.
        val busy = com.soldara.stubserver.Route("POST", "/api/{v}/glucose-reading", false) {
            throw com.soldara.stubserver.HttpError(503, "Server busy")
        }
        // Put at the head of the route list, ahead of the routes already there.
        host.server.routes.add(0, busy)
        takenOnMeter(7, 99)
        host.home.model.refresh()
        assertTrue(waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Server busy" })

        // With the failing route removed, the next refresh must post the reading that stayed
        // unsent.
        host.server.routes.remove(busy)
        host.home.model.refresh()
        assertTrue(waitFor { sentToServer(7) })
    }

    @Test
    fun withNoMeterTheNoDeviceAndBluetoothCardsShowAndAMeterTheServerListsTakesItsPlace() {
        // Bluetooth starts off so the status card shows next to the no-device card.
        CgmTestSupport.bluetooth(on = false)
        val host = CgmTestSupport().also { host = it }
        val text = { id: Int -> host.activity.getString(id) }
        assertTrue(host.texts().toString(), waitFor { host.texts().containsAll(listOf(text(R.string.no_device_paired_title), text(R.string.bluetooth_status_message))) })
        CgmTestSupport.bluetooth(on = true)
        // The state-change broadcast is sent by hand after switching Bluetooth on, and the status
        // card is then expected to go.
        CgmTestSupport.app.sendBroadcast(android.content.Intent(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED))
        assertTrue(waitFor { !host.texts().contains(text(R.string.bluetooth_status_message)) })

        // A meter paired on another phone is listed by the server.
        host.account.list("devices.paired").add(device(9, "00:11:22:33:44:55").apply { addProperty("deviceModelName", "Meter One") })
        host.home.model.refresh()
        assertTrue(host.texts().toString(), waitFor { host.texts().contains("Meter One") && !host.texts().contains(text(R.string.no_device_paired_title)) })
    }

    @Test
    fun openingTheHomeReadsThePairedMetersNewRecordsStoresAndSendsThem() {
        CgmTestSupport.bluetooth(on = true)
        CgmTestSupport.bindPairingService()
        // Mutable so a record can be added later, standing for a reading the meter takes while the
        // home is open.
        val records = mutableMapOf(1 to CgmTestSupport.measurement(1, 99), 2 to CgmTestSupport.measurement(2, 142, 40))
        val meter = Meter("00:11:22:33:44:55", records)
        host = CgmTestSupport { account ->
            account.list("devices.paired").add(device(9, meter.mac))
            pairedHere(9, meter.mac, "Meter One")
        }
        val host = host!!
        // A single GATT connection on the meter shows that opening the home started reading it;
        // accept then lets the meter answer.
        assertTrue(waitFor { shadowOf(meter.device).bluetoothGatts.size == 1 })
        meter.accept()
        // The records are stored on the phone and sent.
        assertTrue(waitFor { stored { dao().getAllData() }.mapNotNull { it.glucoseConcentration }.sorted() == listOf(99L, 142L) })
        assertTrue(waitFor { sentToServer(1) && sentToServer(2) })
        // Each card with the time the meter took it.
        assertTrue(host.texts().toString(), waitFor { host.texts().containsAll(listOf("99", "08:30 AM", "142", "08:40 AM")) })

        // The meter took one more; refreshing asks only for the records after the last one read.
        records[3] = CgmTestSupport.measurement(3, 120, 50)
        host.home.model.refresh()
        // The refresh must open a second GATT connection to the meter.
        assertTrue(waitFor { shadowOf(meter.device).bluetoothGatts.size == 2 })
        meter.accept()
        // Pins the last two requests the meter recorded, in order, to these exact value lists.
        assertEquals(listOf(listOf(4, 3, 1, 3, 0), listOf(1, 3, 1, 3, 0)), meter.asked.takeLast(2))
        assertTrue(waitFor { sentToServer(3) })
        // Sequence numbers 1 to 3 each appear once overall, so the refresh did not resend 1 or 2.
        assertEquals(listOf(1, 2, 3), host.account.list("readings").mapNotNull { it.get("sequenceNumber")?.asInt }.sorted())
        assertTrue(host.texts().toString(), waitFor { host.texts().contains("120") })
    }

    @Test
    fun detailsShowWithAPairedMeterAndEachTapOpensItsScreen() {
        host = CgmTestSupport { account ->
            account.list("readings").add(reading(41, 123))
            account.list("devices.paired").add(device(9, "00:11:22:33:44:55"))
        }
        val host = host!!
        // Taken once for the visibility wait; later taps fetch the binding again through home().
        val binding = DataBindingUtil.getBinding<FragmentGlucometerBinding>(host.home.requireView())!!
        // The server's meter is stored on the phone and the details show.
        assertTrue(waitFor { binding.detailsCard.visibility == View.VISIBLE })

        // Taps, waits for a screen of the given class, goes back and waits for the home again, so
        // every call starts from the home.
        fun opens(tap: () -> Unit, screen: Class<*>) {
            tap()
            assertTrue(screen.simpleName, waitFor { screen.isInstance(host.current) && host.current!!.view != null })
            host.activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(waitFor { host.current is GlucometerFragment && host.current!!.view != null })
        }
        // A lambda so each tap reads the binding of the home's current view, which can be a new
        // one after going back.
        val home = { DataBindingUtil.getBinding<FragmentGlucometerBinding>(host.home.requireView())!! }
        opens({ home().menuButton.performClick() }, DeviceSettingsFragment::class.java)
        opens({ home().historyCard.performClick() }, ViewAllHistoryFragment::class.java)
        opens({ home().trendCard.performClick() }, MyTestFragment::class.java)
        opens({ assertTrue(waitFor { host.tapContaining(host.activity.getString(R.string.view_all)) }) }, ViewAllHistoryFragment::class.java)
        // The top bar's action: the first of its icons (the back arrow is described, the icons are not).
        opens({
            host.texts()
            // Clickable nodes with neither text nor a content description are taken as the icons.
            val icons = ComposeWindows.nodes().filter {
                it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.Text) == null &&
                    it.config.getOrNull(SemanticsProperties.ContentDescription) == null
            }
            // Nodes within 5 px of the topmost one count as the same row; the leftmost of those is
            // clicked through its OnClick semantics action.
            val top = icons.minOf { it.boundsInRoot.top }
            icons.filter { it.boundsInRoot.top - top < 5f }.minBy { it.boundsInRoot.left }.config[SemanticsActions.OnClick].action!!.invoke()
        }, DeviceSettingsFragment::class.java)

        // Details open the paired meter's own sheet.
        home().detailsCard.performClick()
        // The sheet is looked for among the home's child fragments and must already have its view.
        assertTrue(waitFor { host.home.childFragmentManager.fragments.any { it is RemoveDeviceBottomSheet && it.view != null } })
    }
}
