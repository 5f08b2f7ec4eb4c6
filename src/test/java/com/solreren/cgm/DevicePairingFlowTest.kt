package com.solreren.cgm

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.solreren.cgm.databinding.FragmentDeviceModelBinding
import com.solreren.cgm.databinding.FragmentDeviceSettingsBinding
import com.solreren.cgm.databinding.FragmentDeviceTypeBinding
import com.solreren.cgm.ui.fragment.MeterPairingFragment
import com.solreren.cgm.ui.fragment.MeterPairingFragmentArgs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevicePairingFlowTest {

    @Test
    fun deviceSettingsLeadsThroughTheServersDeviceTypesToMeterPairing() {
        CgmTestHost.start()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        CgmTestHost.bindPairingService()
        val activity = CgmTestHost.launch()
        activity.nav.navigate(R.id.deviceSettingsFragment)

        // Device settings: the first row is "pair a device"
        CgmTestHost.waitFor { activity.current?.view != null }
        val settings = DataBindingUtil.getBinding<FragmentDeviceSettingsBinding>(activity.current!!.requireView())!!
        assertTrue(CgmTestHost.waitFor { CgmTestHost.tapRow(settings.settingsList, 0) })
        assertTrue(CgmTestHost.waitFor { activity.nav.currentDestination?.id == R.id.deviceTypeFragment })

        // Device types come from the server's health-device list
        CgmTestHost.waitFor { activity.current?.view != null }
        val types = DataBindingUtil.getBinding<FragmentDeviceTypeBinding>(activity.current!!.requireView())!!
        assertTrue(CgmTestHost.waitFor { CgmTestHost.tapRow(types.deviceList, 0) })
        assertTrue(CgmTestHost.waitFor { activity.nav.currentDestination?.id == R.id.deviceModelFragment })

        CgmTestHost.waitFor { activity.current?.view != null }
        val models = DataBindingUtil.getBinding<FragmentDeviceModelBinding>(activity.current!!.requireView())!!
        assertTrue(CgmTestHost.waitFor { CgmTestHost.tapRow(models.listView, 0) })
        assertTrue(CgmTestHost.waitFor { activity.current is MeterPairingFragment })
        val args = MeterPairingFragmentArgs.fromBundle(activity.current!!.requireArguments())
        assertEquals("Meter One", args.healthDeviceModels?.name)
    }
}
