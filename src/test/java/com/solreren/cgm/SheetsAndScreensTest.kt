package com.solreren.cgm

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.solreren.cgm.databinding.BottomSheetRemoveDeviceBinding
import com.solreren.cgm.databinding.FragmentUserGuideWebViewBinding
import com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet
import com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.cgm.ui.fragment.UserGuildWebViewFragment
import com.solreren.cgm.ui.fragment.ViewAllHistoryFragment
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.patient.model.HealthDeviceModels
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
class SheetsAndScreensTest {

    private fun home(): Pair<CgmHostActivity, GlucometerFragment> {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val activity = CgmTestHost.launch()
        return activity to activity.current as GlucometerFragment
    }

    @Test
    fun removingAPairedDeviceRemovesItOnTheServer() {
        val (_, account) = CgmTestHost.start()
        account.list("devices.paired").add(JsonObject().apply { addProperty("id", 9); addProperty("macAddress", "00:11:22:33:44:55") })
        val (_, home) = home()

        home.EventHandler().onDeviceClick(DeviceDetails(id = 9, macAddress = "00:11:22:33:44:55", deviceName = "Meter One"))
        CgmTestHost.waitFor { home.childFragmentManager.fragments.any { it is RemoveDeviceBottomSheet && it.view != null } }
        val sheet = home.childFragmentManager.fragments.filterIsInstance<RemoveDeviceBottomSheet>().single()
        val binding = DataBindingUtil.getBinding<BottomSheetRemoveDeviceBinding>(sheet.requireView())!!
        CgmTestHost.waitFor(500) { false }
        assertEquals("00:11:22:33:44:55", binding.macAddressText.text.toString())
        binding.removeText.performClick()

        assertTrue(CgmTestHost.waitFor { account.list("devices.paired").isEmpty() })
    }

    @Test
    fun pairDeviceSheetOpensFromHomeAtItsFirstStep() {
        CgmTestHost.start()
        CgmTestHost.bindPairingService()
        val (_, home) = home()

        home.EventHandler().onPairDeviceClick()
        assertTrue(CgmTestHost.waitFor { home.childFragmentManager.fragments.any { it is PairDeviceBottomSheet && it.view != null } })
    }

    @Test
    fun userGuideOfAModelOpensItsManual() {
        CgmTestHost.start()
        val (activity, home) = home()

        home.onDeviceModelSelected(HealthDeviceModels(name = "Meter One", userManualUrl = "https://example.org/m1.pdf"))
        assertTrue(CgmTestHost.waitFor { activity.current is UserGuildWebViewFragment && activity.current!!.view != null })
        val web = DataBindingUtil.getBinding<FragmentUserGuideWebViewBinding>(activity.current!!.requireView())!!
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=https://example.org/m1.pdf",
            shadowOf(web.webView).lastLoadedUrl)
        assertEquals("Meter One", web.titleText.text.toString())
    }

    @Test
    fun viewAllOpensAllReadings() {
        CgmTestHost.start()
        val (activity, home) = home()

        home.EventHandler().onViewAllHistoryClick()
        assertTrue(CgmTestHost.waitFor { activity.current is ViewAllHistoryFragment && activity.current!!.view != null })
    }
}
