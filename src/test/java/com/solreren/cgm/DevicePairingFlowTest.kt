/*
 * Robolectric tests that walk the device-pairing screens from the glucometer home. Each step taps
 * a view, waits until the host's current fragment is the next screen with its view created, then
 * reads that screen's data binding and the texts it shows. The first test also checks the
 * location-permission warning before pairing and that the types and models come from the stub
 * account. It then checks that bonding with a simulated meter records it on the account and in the
 * phone's database. The second test checks that pressing the pair button leaves the scan callbacks
 * registered. Each test keeps its host in a field, so tearDown can stop it even after a failed
 * assertion.
 */
package com.solreren.cgm

import android.Manifest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.solreren.base.ui.AlertFragment
import com.solreren.cgm.CgmTestSupport.Companion.app
import com.solreren.cgm.CgmTestSupport.Companion.tapRow
import com.solreren.cgm.CgmTestSupport.Companion.waitFor
import com.solreren.cgm.databinding.FragmentDeviceModelBinding
import com.solreren.cgm.databinding.FragmentDeviceSettingsBinding
import com.solreren.cgm.databinding.FragmentDeviceTypeBinding
import com.solreren.cgm.databinding.FragmentGlucometerBinding
import com.solreren.cgm.databinding.FragmentMeterPairingBinding
import com.solreren.cgm.ui.fragment.DeviceModelFragment
import com.solreren.cgm.ui.fragment.DeviceSettingsFragment
import com.solreren.cgm.ui.fragment.DeviceTypeFragment
import com.solreren.cgm.ui.fragment.MeterPairingFragment
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The glucometer home's menu → device settings → device type → device model → meter pairing, each showing its list and texts. */
@RunWith(RobolectricTestRunner::class)
class DevicePairingFlowTest {
    /**
     * Nullable so tearDown can run when a test fails before creating the host; each test then
     * shadows it with a non-null local.
     */
    private var host: CgmTestSupport? = null

    @After
    fun tearDown() { host?.stop() }

    /** Every text shown on the current screen's views. */
    private fun shown(v: View = host!!.current!!.requireView()): List<String> = when {
        // A view that is not VISIBLE drops its whole subtree, so texts inside hidden containers
        // never count as shown.
        v.visibility != View.VISIBLE -> emptyList()
        // TextView also covers its subclasses such as Button; blank texts are filtered out so
        // empty labels add nothing to the list.
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        // Children are visited in index order, so texts come depth-first in layout order: a row
        // with two labels gives both before the next row's.
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun homeMenuLeadsThroughTheServersDeviceTypesToMeterPairing() {
        // Bluetooth is on but location is denied up front, so the first tap on the pairing row has
        // to meet the permission warning.
        CgmTestSupport.bluetooth(on = true)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The field is set before the non-null local copy, so tearDown sees the host even if a
        // later step throws.
        host = CgmTestSupport()
        val host = host!!
        CgmTestSupport.bindPairingService()
        // The meter starts advertising before any screen opens, so the scan started later can list
        // it as the only result.
        val meter = Meter("00:11:22:33:44:88").apply { advertise() }
        DataBindingUtil.getBinding<FragmentGlucometerBinding>(host.home.requireView())!!.menuButton.performClick()
        assertTrue(waitFor { host.current is DeviceSettingsFragment && host.current!!.view != null })

        // The settings list: pair, paired device, my tests.
        val settings = DataBindingUtil.getBinding<FragmentDeviceSettingsBinding>(host.current!!.requireView())!!
        // Waits until the list holds exactly three rows before reading their texts, rather than
        // reading a list still filling.
        assertTrue(waitFor { settings.settingsList.childCount == 3 })
        val rows = shown(settings.settingsList)
        // Strings are resolved through the activity so the check matches its resources; on failure
        // the message lists every row text found.
        assertTrue(rows.toString(), rows.containsAll(listOf(R.string.d0, R.string.g0, R.string.N).map { host.activity.getString(it) }))
        assertTrue(shown().toString(), shown().contains(host.activity.getString(R.string.device_settings_title)))

        // Pairing without the location permission warns and stays.
        assertTrue(tapRow(settings.settingsList, 0))
        // The warning is an AlertFragment in the settings fragment's child manager, and the next
        // assertion requires the screen not to change.
        assertTrue(waitFor { host.current!!.childFragmentManager.fragments.any { it is AlertFragment } })
        assertTrue(host.current is DeviceSettingsFragment)
        // dismissNow removes each alert synchronously, so the next tap reaches the list instead of
        // the dialog.
        host.current!!.childFragmentManager.fragments.filterIsInstance<AlertFragment>().forEach { it.dismissNow() }
        // With the permission now granted, the same row tap must move on to the device type
        // screen.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(tapRow(settings.settingsList, 0))
        assertTrue(waitFor { host.current is DeviceTypeFragment && host.current!!.view != null })

        // Device types come from the server's health-device list.
        val types = DataBindingUtil.getBinding<FragmentDeviceTypeBinding>(host.current!!.requireView())!!
        // The type list must hold exactly one row, whose text is checked next.
        assertTrue(waitFor { types.deviceList.childCount == 1 })
        assertTrue(shown().toString(), shown().containsAll(listOf(host.activity.getString(R.string.device_type_title), "Glucometer")))
        assertTrue(tapRow(types.deviceList, 0))
        assertTrue(waitFor { host.current is DeviceModelFragment && host.current!!.view != null })

        val models = DataBindingUtil.getBinding<FragmentDeviceModelBinding>(host.current!!.requireView())!!
        assertTrue(waitFor { models.listView.childCount == 1 })
        assertTrue(shown().toString(), shown().containsAll(listOf(host.activity.getString(R.string.device_model_title), "Meter One")))
        assertTrue(tapRow(models.listView, 0))
        assertTrue(waitFor { host.current is MeterPairingFragment && host.current!!.view != null })
        // The pairing screen: its title, the model's turn-on steps and the pair button.
        assertTrue(shown().toString(), waitFor { shown().containsAll(listOf(host.activity.getString(R.string.pair_glucometer),
            "Hold the power button until the Bluetooth sign blinks.")) })

        // The scan lists the meter; a tap bonds with it, the screen turns to its paired state and the meter is saved.
        val pairing = DataBindingUtil.getBinding<FragmentMeterPairingBinding>(host.current!!.requireView())!!
        assertTrue(waitFor { pairing.resultList.childCount == 1 })
        assertTrue(tapRow(pairing.resultList, 0))
        // bond is called after the tap and accept only after the title text matches, so the
        // screen's state is checked between the two meter steps.
        meter.bond()
        assertTrue(waitFor { pairing.titleText.text.toString() == host.activity.getString(R.string.b0) })
        meter.accept()
        // The account's paired list must hold exactly one entry, and its deviceModelName must be
        // the model tapped earlier.
        assertTrue(waitFor { host.account.list("devices.paired").singleOrNull()?.get("deviceModelName")?.asString == "Meter One" })
        val devices = com.solreren.repository.cgm.repository.db.GlucometerDatabase.getDatabase(app).deviceDetailsDao()
        // stored runs the DAO query for the check; the single stored device must have
        // isPairedInCurrentDevice set.
        assertTrue(waitFor { CgmTestSupport.stored { devices.getAllData() }.singleOrNull()?.isPairedInCurrentDevice == true })
    }

    /** The pair button in its first state goes on with the scan the screen started when it opened. */
    @Test
    fun thePairButtonKeepsTheOpeningScanRunning() {
        // Location is not denied here, and the pairing screen is opened straight by its navigation
        // id rather than through the menu.
        CgmTestSupport.bluetooth(on = true)
        host = CgmTestSupport()
        val host = host!!
        CgmTestSupport.bindPairingService()
        host.nav.navigate(R.id.meterPairingFragment)
        assertTrue(waitFor { host.current is MeterPairingFragment && host.current!!.view != null })
        // The shadow of the system LE scanner exposes the scan callbacks registered with it; a
        // non-empty list shows that the opening scan started.
        val adapter = (app.getSystemService(android.content.Context.BLUETOOTH_SERVICE) as android.bluetooth.BluetoothManager).adapter
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        assertTrue(waitFor { scanner.scanCallbacks.isNotEmpty() })

        DataBindingUtil.getBinding<FragmentMeterPairingBinding>(host.current!!.requireView())!!.pairButton.performClick()
        // Checked once, without waiting: the callbacks must still be registered when the click
        // returns.
        assertTrue(scanner.scanCallbacks.isNotEmpty())
    }
}
