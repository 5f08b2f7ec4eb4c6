/*
 * Robolectric tests drive the glucometer home through its sheets and alerts. They cover removing
 * one of two meters, the warnings that must be answered before pairing, sheets and alerts that
 * survive activity recreation, a full pairing saved on the server, and the manual viewer. Each
 * test builds a CgmTestSupport host and keeps it in the host field so tearDown can stop it.
 * Bluetooth state and permissions are set through CgmTestSupport and Robolectric shadows, mostly
 * before the host is built. Each test then polls with waitFor until a fragment under the home's
 * childFragmentManager has a view, and only then reads its data binding.
 */
package com.solreren.cgm

import android.Manifest
import android.bluetooth.BluetoothAdapter
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.soldara.patient.splash.HomeTestSupport
import com.solreren.cgm.CgmTestSupport.Companion.app
import com.solreren.cgm.CgmTestSupport.Companion.pairedHere
import com.solreren.cgm.CgmTestSupport.Companion.stored
import com.solreren.cgm.CgmTestSupport.Companion.waitFor
import com.solreren.cgm.databinding.BottomSheetRemoveDeviceBinding
import com.solreren.cgm.databinding.BottomSheetUserGuideBinding
import com.solreren.cgm.databinding.FragmentCommonAlertBinding
import com.solreren.cgm.databinding.FragmentGlucometerBinding
import com.solreren.cgm.databinding.FragmentUserGuideWebViewBinding
import com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet
import com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet
import com.solreren.cgm.ui.bottomsheet.SafetyInstructionsBottomSheet
import com.solreren.cgm.ui.bottomsheet.UserGuideBottomSheet
import com.solreren.repository.patient.model.HealthDeviceModels
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.cgm.ui.fragment.UserGuildWebViewFragment
import com.solreren.cgm.util.CommonAlertFragment
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home's sheets: removing a meter, pairing (and what it asks for first), the user guide and the safety instructions. */
@RunWith(RobolectricTestRunner::class)
// A tall screen: the home's cards (meters, Bluetooth status) come before the readings, and a lazy list draws only what fits.
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
class SheetsAndScreensTest {
    /**
     * The running test's host, so tearDown can stop it even when an assertion fails midway; it
     * stays null if no host was built. Local vals named host shadow this field, so every builder
     * assigns it through also.
     */
    private var host: CgmTestSupport? = null

    @After
    fun tearDown() { host?.stop() }

    /**
     * Builds one paired-device record as the account's "devices.paired" list holds it: a numeric
     * id and a MAC address, to which callers add a model name.
     */
    private fun device(id: Long, mac: String) = JsonObject().apply { addProperty("id", id); addProperty("macAddress", mac) }

    /**
     * Each meter is entered twice: in the server account's list and through pairedHere. The
     * removal test expects both the account list and the GlucometerDatabase device table to hold
     * only id 9 afterwards, so both must start with ids 9 and 10.
     */
    private fun twoMeters() = CgmTestSupport { account ->
        account.list("devices.paired").add(device(9, "00:11:22:33:44:55").apply { addProperty("deviceModelName", "Meter One") })
        account.list("devices.paired").add(device(10, "00:11:22:33:44:66").apply { addProperty("deviceModelName", "Meter Two") })
        pairedHere(9, "00:11:22:33:44:55", "Meter One")
        pairedHere(10, "00:11:22:33:44:66", "Meter Two")
    }.also { host = it }

    @Test
    fun removingTheSecondOfTwoMetersRemovesThatOne() {
        CgmTestSupport.bluetooth(on = true)
        val host = twoMeters()
        // Passing host.texts() as the message prints every shown text when the meter's card is
        // never found to tap.
        assertTrue(host.texts().toString(), waitFor { host.tapContaining("Meter Two") })
        // The sheet counts only once its view exists, because requireView below would throw on a
        // sheet that is added but not yet inflated.
        assertTrue(waitFor { host.home.childFragmentManager.fragments.any { it is RemoveDeviceBottomSheet && it.view != null } })
        val sheet = host.home.childFragmentManager.fragments.filterIsInstance<RemoveDeviceBottomSheet>().single()
        val binding = DataBindingUtil.getBinding<BottomSheetRemoveDeviceBinding>(sheet.requireView())!!
        // The sheet must show the second meter's MAC, which shows it opened for the tapped meter
        // and not the first one.
        assertTrue(waitFor { binding.macAddressText.text.toString() == "00:11:22:33:44:66" })
        binding.removeText.performClick()

        // The comparison is on the whole ordered list of ids, so a leftover entry or the wrong
        // removal both fail.
        assertTrue(waitFor { host.account.list("devices.paired").map { it.get("id").asLong } == listOf(9L) })
        val devices = GlucometerDatabase.getDatabase(app).deviceDetailsDao()
        assertTrue(waitFor { stored { devices.getAllData() }.map { it.id } == listOf(9L) })
    }

    /** Each missing need opens its own warning, and its answer asks for just that need. */
    @Test
    fun pairingAsksFirstForWhatIsMissing() {
        // Both needs are missing here: Bluetooth is off and fine location is denied. The first
        // warning shown therefore shows which need the home checks first.
        CgmTestSupport.bluetooth(on = false)
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val host = twoMeters()
        CgmTestSupport.bindPairingService()
        // Taps add device and expects exactly one alert whose title is the given string. It
        // presses the alert's primary button and waits until no alert is left, so the next call
        // starts clean. single() fails if two alerts are stacked.
        fun answerWarning(message: Int) {
            assertTrue(waitFor { host.tapContaining(host.activity.getString(R.string.add_device)) })
            assertTrue(waitFor { host.home.childFragmentManager.fragments.any { it is CommonAlertFragment && it.view != null } })
            val alert = host.home.childFragmentManager.fragments.filterIsInstance<CommonAlertFragment>().single()
            val binding = DataBindingUtil.getBinding<FragmentCommonAlertBinding>(alert.requireView())!!
            assertEquals(host.activity.getString(message), binding.titleText.text.toString())
            binding.primaryButton.performClick()
            assertTrue(waitFor { host.home.childFragmentManager.fragments.none { it is CommonAlertFragment } })
        }

        // Location comes first. Answering it requests only fine location, and Robolectric records
        // the system permission request as a started activity with the REQUEST_PERMISSIONS action.
        answerWarning(R.string.location_permission_required)
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION),
            shadowOf(host.activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(host.activity).nextStartedActivity.action)

        // Once location is granted, only Bluetooth is missing, so the same tap now shows the
        // Bluetooth warning, and its answer starts the system enable request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        answerWarning(R.string.bluetooth_disabled_warning)
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(host.activity).nextStartedActivity.action)

        // With both needs met, the tap opens the pair sheet instead of an alert.
        CgmTestSupport.bluetooth(on = true)
        assertTrue(waitFor { host.tapContaining(host.activity.getString(R.string.add_device)) })
        assertTrue(waitFor { host.home.childFragmentManager.fragments.any { it is PairDeviceBottomSheet && it.view != null } })
    }

    /** The glucometer home, with the pairing service bound, after Pair device opened its pair sheet; its host. */
    private fun pairSheetOpen(): CgmTestSupport {
        CgmTestSupport.bluetooth(on = true)
        CgmTestSupport.bindPairingService()
        val host = CgmTestSupport().also { host = it }
        assertTrue(host.texts().toString(), waitFor { host.tapContaining(host.activity.getString(R.string.pair_device)) })
        assertTrue(waitFor { host.home.childFragmentManager.fragments.any { it is PairDeviceBottomSheet && it.view != null } })
        return host
    }

    /** The pair sheet recreated (as on rotation) is there again over the new home, at its start. */
    @Test
    fun pairSheetSurvivesRecreation() {
        val host = pairSheetOpen()
        // recreated hands back the new activity. host.home belongs to the destroyed one, so the
        // home is looked up through the new activity on each poll.
        val activity = host.recreated()
        val home = { HomeTestSupport.currentFragment(activity) as? GlucometerFragment }
        assertTrue(waitFor { home()?.childFragmentManager?.fragments?.any { it is PairDeviceBottomSheet && it.view != null } == true })
        // start_pairing is the sheet's first step, so seeing it shows the sheet came back at its
        // start.
        assertTrue(host.texts().toString(), waitFor { host.texts().any { it.contains(activity.getString(R.string.start_pairing)) } })
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** The user guide over the pair sheet, recreated (as on rotation), is there again, and a model tapped in it opens its manual. */
    @Test
    fun userGuideOverThePairSheetSurvivesRecreation() {
        val host = pairSheetOpen()
        // As the pair sheet's user guide links do.
        UserGuideBottomSheet.show(host.home.childFragmentManager.fragments.filterIsInstance<PairDeviceBottomSheet>().single().childFragmentManager, host.home)
        // Settling lets the show transaction commit before recreation, so the guide is part of the
        // saved fragment state.
        HomeTestSupport.settle()
        val activity = host.recreated()
        // Every step is a safe call ending in singleOrNull, so the lambda yields null until
        // exactly one pair sheet holding exactly one guide exists.
        val guide = { (HomeTestSupport.currentFragment(activity) as? GlucometerFragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<PairDeviceBottomSheet>()?.singleOrNull()?.childFragmentManager?.fragments?.filterIsInstance<UserGuideBottomSheet>()?.singleOrNull() }
        assertTrue(waitFor { guide()?.view != null })
        val list = DataBindingUtil.getBinding<BottomSheetUserGuideBinding>(guide()!!.requireView())!!.guideList
        // Tapping row 0 selects a model, which must navigate the recreated activity to the
        // manual's web view.
        assertTrue(waitFor { CgmTestSupport.tapRow(list, 0) })
        assertTrue(waitFor { HomeTestSupport.currentFragment(activity) is UserGuildWebViewFragment })
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** A pairing warning recreated (as on rotation) is there again with its text, and its answer still asks for the permission. */
    @Test
    fun pairingWarningSurvivesRecreation() {
        CgmTestSupport.bluetooth(on = true)
        // Bluetooth is on and location is denied, so the only warning pair_device can raise is the
        // location one.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val host = CgmTestSupport().also { host = it }
        assertTrue(host.texts().toString(), waitFor { host.tapContaining(host.activity.getString(R.string.pair_device)) })
        assertTrue(waitFor { host.home.childFragmentManager.fragments.any { it is CommonAlertFragment && it.view != null } })
        val activity = host.recreated()
        val alert = { (HomeTestSupport.currentFragment(activity) as? GlucometerFragment)?.childFragmentManager?.fragments
            ?.filterIsInstance<CommonAlertFragment>()?.singleOrNull() }
        assertTrue(waitFor { alert()?.view != null })
        val binding = DataBindingUtil.getBinding<FragmentCommonAlertBinding>(alert()!!.requireView())!!
        // The restored alert keeps its title, and its button still requests the permission, now
        // from the new activity. lastRequestedPermission is null until a request is made, hence
        // the safe calls below.
        assertEquals(activity.getString(R.string.location_permission_required), binding.titleText.text.toString())
        binding.primaryButton.performClick()
        assertTrue(waitFor { shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.ACCESS_FINE_LOCATION) })
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    @Test
    fun aMeterPairedFromTheHomeSheetIsSavedOnTheServerAndShown() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        CgmTestSupport.bluetooth(on = true)
        CgmTestSupport.bindPairingService()
        // The meter advertises before the host starts, so the scan begun by start_pairing can list
        // its MAC.
        val meter = Meter("00:11:22:33:44:77").apply { advertise() }
        val host = CgmTestSupport().also { host = it }
        val text = { id: Int -> host.activity.getString(id) }
        assertTrue(host.texts().toString(), waitFor { host.tapContaining(text(R.string.pair_device)) })
        assertTrue(host.texts().toString(), waitFor { host.tapContaining(text(R.string.start_pairing)) })
        assertTrue(host.texts().toString(), waitFor { host.texts().contains(meter.mac) })
        // exact = true makes the tap match the pair button's whole text and not a longer text that
        // contains it.
        assertTrue(waitFor { host.tapContaining(text(R.string.glucometer_pair_button_text), exact = true) })
        // The meter bonds, then the test waits until the app has opened a GATT connection to it
        // before the meter accepts.
        meter.bond()
        assertTrue(waitFor { shadowOf(meter.device).bluetoothGatts.isNotEmpty() })
        meter.accept()

        assertTrue(host.texts().toString(), waitFor { host.texts().contains(text(R.string.pairing_successful)) })
        val saved = host.account.list("devices.paired").single()
        // The saved record must carry the meter's MAC and the model, serial and manufacturer
        // values "M1", "SN-7" and "Vendor One", read in the order of the keys listed.
        assertEquals(listOf(meter.mac, "M1", "SN-7", "Vendor One"), listOf("macAddress", "deviceModel", "serialNumber", "deviceManufacturer").map { saved.get(it).asString })
        assertTrue(host.tapContaining(text(R.string.done)))
        // After done, the home lists the meter by name and no longer shows the no-device title.
        assertTrue(host.texts().toString(), waitFor { host.texts().contains("Meter One") && !host.texts().contains(text(R.string.no_device_paired_title)) })
    }

    @Test
    fun safetyInstructionsAndAModelsManualOpenFromHome() {
        val host = CgmTestSupport().also { host = it }
        DataBindingUtil.getBinding<FragmentGlucometerBinding>(host.home.requireView())!!.infoText.performClick()
        assertTrue(waitFor { host.home.childFragmentManager.fragments.any { it is SafetyInstructionsBottomSheet && it.view != null } })

        // The user guide sheet hands the chosen model back to the home.
        host.home.onDeviceModelSelected(HealthDeviceModels(name = "Meter One", userManualUrl = "https://manuals.example/m1.pdf"))
        assertTrue(waitFor { host.current is UserGuildWebViewFragment && host.current!!.view != null })
        val web = DataBindingUtil.getBinding<FragmentUserGuideWebViewBinding>(host.current!!.requireView())!!
        // The manual's address is appended as the url query parameter of an embedded document
        // viewer, and the model's name becomes the screen's title.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=https://manuals.example/m1.pdf",
            shadowOf(web.webView).lastLoadedUrl)
        assertEquals("Meter One", web.titleText.text.toString())
    }

    @Test
    fun aManualAddressWithItsOwnQueryReachesTheViewerWhole() {
        val host = CgmTestSupport().also { host = it }
        host.home.onDeviceModelSelected(HealthDeviceModels(name = "Meter One", userManualUrl = "https://manuals.example/get?doc=m1&lang=en"))
        assertTrue(waitFor { host.current is UserGuildWebViewFragment && host.current!!.view != null })
        val web = DataBindingUtil.getBinding<FragmentUserGuideWebViewBinding>(host.current!!.requireView())!!
        // The manual address has its own query. "?", "=" and "&" become %3F, %3D and %26, so
        // doc=m1 and lang=en stay inside the viewer's url parameter instead of splitting into
        // parameters of their own, while the scheme's colon and the slashes stay as they are.
        assertEquals("https://drive.google.com/viewerng/viewer?embedded=true&url=https://manuals.example/get%3Fdoc%3Dm1%26lang%3Den",
            shadowOf(web.webView).lastLoadedUrl)
    }
}
