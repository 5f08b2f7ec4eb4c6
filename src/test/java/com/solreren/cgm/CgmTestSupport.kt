package com.solreren.cgm

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.Account
import com.soldara.stubserver.StubServer
import com.solreren.base.helper.AppContextProvider
import com.solreren.cgm.ui.fragment.GlucometerFragment
import com.solreren.repository.cgm.repository.db.GlucometerDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The cgm tests' way in: a signed-in patient on the stand-in server, MainActivity opened on a glucometer link. */
class CgmTestSupport(link: String = "soldara://patient/glucometer", before: (Account) -> Unit = {}) {
    val server: StubServer = HomeTestSupport.startServer()
    val account: Account
    val activity: MainActivity
    private val controller: org.robolectric.android.controller.ActivityController<MainActivity>

    init {
        HomeTestSupport.signOut()
        HomeTestSupport.signIn(server)
        account = server.account("patient@example.com")
        // Each test has its own app folder, so the process-wide database handle is opened anew.
        GlucometerDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        before(account)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        waitFor { current?.view != null && current!!.javaClass.name.startsWith("com.solreren.cgm") }
    }

    val nav get() = HomeTestSupport.nav(activity)
    val current: Fragment? get() = HomeTestSupport.currentFragment(activity)
    val home: GlucometerFragment get() = current as GlucometerFragment

    /** Recreates the activity as on rotation; the new one. */
    fun recreated(): MainActivity = controller.recreate().get()

    fun stop() {
        // The screen goes and its last frames run: Compose work still queued (the refresh spinner's frame) is dropped when
        // Robolectric resets the looper, which leaves Compose's process-wide dispatcher waiting for good: no later screen recomposes.
        activity.findViewById<ViewGroup>(android.R.id.content)?.removeAllViews()
        controller.pause().stop().destroy()
        repeat(10) { HomeTestSupport.settle(16) }
        server.stop()
        System.clearProperty("soldara.server")
    }

    /** The screen's composed texts once laid out (Robolectric draws no frames, so nothing is measured by itself). */
    fun texts(): List<String> {
        fun layOut(v: View) {
            if (v is RootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) layOut(v.getChildAt(i))
        }
        // Every window: the sheets and dialogs compose in their own.
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        (global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>).toList().forEach { layOut(it) }
        return ComposeWindows.nodes(merged = false).mapNotNull {
            it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text }
        }
    }

    /** Taps the clickable composed node whose merged texts hold [part]. */
    fun tapContaining(part: String, exact: Boolean = false): Boolean {
        texts()
        val node = ComposeWindows.nodes().firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text)?.any { if (exact) it.text == part else it.text.contains(part) } == true
        } ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }

    companion object {
        val app: Application get() = RuntimeEnvironment.getApplication()

        /** The phone's Bluetooth on or off, with the location and nearby-devices permissions granted. */
        fun bluetooth(on: Boolean = true) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
            shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(on)
        }

        /** Binding BluetoothNewService hands out a real instance of it (the host connects bound services this way). */
        fun bindPairingService(): com.solreren.cgm.gls.latest.BluetoothNewService {
            val service = Robolectric.buildService(com.solreren.cgm.gls.latest.BluetoothNewService::class.java).create().get()
            shadowOf(app).setComponentNameAndServiceForBindService(
                android.content.ComponentName(app, com.solreren.cgm.gls.latest.BluetoothNewService::class.java), service.onBind(null))
            return service
        }

        /** A meter paired on this phone, as pairing stores it. */
        fun pairedHere(id: Long, mac: String, model: String) = kotlinx.coroutines.runBlocking {
            GlucometerDatabase.getDatabase(app).deviceDetailsDao().insertDeviceData(com.solreren.repository.cgm.repository.model.DeviceDetails(
                id = id, macAddress = mac, deviceModelName = model, deviceType = "glucometer", isPairedInCurrentDevice = true))
        }

        fun dao() = GlucometerDatabase.getDatabase(AppContextProvider.getInstance().appContext!!).testDataDao()

        /** Reads the table off the main thread, as Room requires. */
        fun <T> stored(read: () -> T): T = java.util.concurrent.Executors.newSingleThreadExecutor().submit<T> { read() }.get()

        /** Taps the first clickable view of a list row (the row Impls put their listener on an inner view). */
        fun tapRow(list: androidx.recyclerview.widget.RecyclerView, position: Int): Boolean {
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: return false
            fun find(v: View): View? =
                if (v.hasOnClickListeners()) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            return find(row)?.performClick() ?: false
        }

        fun uuid(short: String): java.util.UUID = java.util.UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

        /** A glucose meter's Glucose Measurement (2A18): sequence number, 2026-03-05 08:[minute], [mgDl] as kg/L (SFLOAT, exponent -5). */
        fun measurement(sequence: Int, mgDl: Int, minute: Int = 30) = byteArrayOf(2, sequence.toByte(), (sequence shr 8).toByte(),
            0xEA.toByte(), 0x07, 3, 5, 8, minute.toByte(), 0, mgDl.toByte(), (0xB0 or (mgDl shr 8)).toByte(), 0x11)
        /** Runs the main looper until the condition holds (server calls and Room work run on other threads). */
        fun waitFor(timeoutMs: Long = 90_000, condition: () -> Boolean): Boolean = ComposeWindows.waitFor(timeoutMs, condition)
    }
}

/**
 * A glucose meter in range, as Robolectric's shadow Bluetooth lets a test play it: it advertises the Glucose service,
 * accepts bonding, answers Device Information (model, serial, manufacturer) and holds [records] (2A18 values by sequence
 * number) behind the Record Access Control Point.
 */
class Meter(val mac: String, private val records: Map<Int, ByteArray> = emptyMap()) {
    private val adapter get() = (CgmTestSupport.app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    val device: android.bluetooth.BluetoothDevice get() = adapter.getRemoteDevice(mac)
    /** The RACP requests the phone wrote. */
    val asked = mutableListOf<List<Int>>()

    fun advertise() {
        val record = android.bluetooth.le.ScanRecord::class.java.getMethod("parseFromBytes", ByteArray::class.java)
            .invoke(null, byteArrayOf(2, 1, 6, 3, 3, 0x08, 0x18)) as android.bluetooth.le.ScanRecord
        shadowOf(adapter.bluetoothLeScanner).addScanResult(android.bluetooth.le.ScanResult(device, record, -50, 0))
        shadowOf(device).setCreatedBond(true)
    }

    /** The user accepts the bonding request the phone raised. */
    fun bond() {
        shadowOf(device).setBondState(android.bluetooth.BluetoothDevice.BOND_BONDED)
        CgmTestSupport.app.sendBroadcast(Intent(android.bluetooth.BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            .putExtra(android.bluetooth.BluetoothDevice.EXTRA_DEVICE, device)
            .putExtra(android.bluetooth.BluetoothDevice.EXTRA_BOND_STATE, android.bluetooth.BluetoothDevice.BOND_BONDED))
    }

    /** Accepts the phone's latest connection and answers it until its records are sent. */
    fun accept() {
        val gatt = shadowOf(device).bluetoothGatts.last()
        fun characteristic(id: String, properties: Int) = android.bluetooth.BluetoothGattCharacteristic(CgmTestSupport.uuid(id), properties, 0xFF)
            .apply { addDescriptor(android.bluetooth.BluetoothGattDescriptor(CgmTestSupport.uuid("2902"), 0)) }
        val gm = characteristic("2A18", android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY)
        val racp = characteristic("2A52", android.bluetooth.BluetoothGattCharacteristic.PROPERTY_WRITE or android.bluetooth.BluetoothGattCharacteristic.PROPERTY_INDICATE)
        shadowOf(gatt).addDiscoverableService(android.bluetooth.BluetoothGattService(CgmTestSupport.uuid("180A"), 0).apply {
            mapOf("2A24" to "M1", "2A25" to "SN-7", "2A29" to "Vendor One").forEach { (id, value) ->
                addCharacteristic(characteristic(id, android.bluetooth.BluetoothGattCharacteristic.PROPERTY_READ).apply { setValue(value) })
            }
        })
        shadowOf(gatt).addDiscoverableService(android.bluetooth.BluetoothGattService(CgmTestSupport.uuid("1808"), 0).apply {
            addCharacteristic(gm); addCharacteristic(characteristic("2A34", android.bluetooth.BluetoothGattCharacteristic.PROPERTY_NOTIFY)); addCharacteristic(racp)
        })
        val callback = shadowOf(gatt).gattCallback
        callback.onConnectionStateChange(gatt, 0, android.bluetooth.BluetoothProfile.STATE_CONNECTED)
        // Record requests: all (operator 1) or from a sequence number on (operator 3, filter 1).
        fun request(): List<Int> = racp.value.map { it.toInt() and 0xFF }.also { asked.add(it) }
        fun chosen(r: List<Int>) = records.filterKeys { r[1] == 1 || (r[1] == 3 && it >= r[3] + (r[4] shl 8)) }
        if (racp.value == null) return
        val count = chosen(request()).size
        callback.onCharacteristicChanged(gatt, racp, byteArrayOf(5, 0, count.toByte(), 0))
        if (count == 0) return
        chosen(request()).values.forEach { callback.onCharacteristicChanged(gatt, gm, it) }
        callback.onCharacteristicChanged(gatt, racp, byteArrayOf(6, 0, 1, 1))
    }
}
