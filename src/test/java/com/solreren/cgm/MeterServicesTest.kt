/*
 * One Robolectric test of BluetoothNewService. It grants BLUETOOTH_CONNECT, enables the shadow
 * adapter and connects the service to a remote device. It then gives the shadow GATT a device
 * information service and a glucose service and fires the connected callback by hand. A proxy
 * records each GlucoseManagerCallbacks method the service calls, with any String arguments. The
 * test checks that connection, service discovery, the model read and enabling of measurement
 * notifications were all reported.
 */
package com.solreren.cgm

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import com.solreren.cgm.gls.GlucoseManagerCallbacks
import com.solreren.cgm.gls.latest.BluetoothNewService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/**
 * The pairing service the home's pair sheet and the meter pairing screen bind (BluetoothNewService). BluetoothLeService
 * has no test: no job of the app starts or binds it.
 */
@RunWith(RobolectricTestRunner::class)
class MeterServicesTest {
    /**
     * A getter, so each use returns the application of the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * Puts a 16-bit assigned number into the Bluetooth base UUID, e.g. 2A18 becomes
     * 00002A18-0000-1000-8000-00805f9b34fb.
     */
    private fun uuid(short: String) = UUID.fromString("0000$short-0000-1000-8000-00805f9b34fb")

    private fun meter(): BluetoothDevice {
        // Granted before any GATT use, since Android 12 and later require BLUETOOTH_CONNECT for
        // connecting.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
        shadowOf(adapter).setEnabled(true)
        return adapter.getRemoteDevice("00:11:22:33:44:55")
    }

    /** One glucose measurement (2A18): sequence 7, 2026-03-05 08:30:00, no optional fields. */
    private fun measurement() = BluetoothGattCharacteristic(uuid("2A18"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0).apply {
        setValue(byteArrayOf(0, 7, 0, 0xEA.toByte(), 0x07, 3, 5, 8, 30, 0))
    }

    @Test
    fun pairingServiceConnectsToTheMeterAndReadsItsModel() {
        val device = meter()
        val events = mutableListOf<String>()
        // create runs onCreate and get returns the instance, so the test calls its methods
        // directly without binding.
        val service = Robolectric.buildService(BluetoothNewService::class.java).create().get()
        service.initialize(app)
        // A dynamic proxy implements every callback: each call appends the method name, plus its
        // String arguments after a colon when there are any, e.g. onDeviceInformationRead:GM-100.
        service.setGlucoseManagerCallbacks(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(GlucoseManagerCallbacks::class.java)) { _, method, args ->
            events.add(method.name + (args?.filterIsInstance<String>()?.takeIf { it.isNotEmpty() }?.joinToString(prefix = ":") ?: ""))
            null
        } as GlucoseManagerCallbacks)

        // Connecting must create exactly one shadow GATT on the device, which single then fetches.
        service.connectDevice(device.address, null)
        val gatt = shadowOf(device).bluetoothGatts.single()
        // The device information service carries the model number characteristic, 2A24, whose
        // value the events must later show.
        val info = BluetoothGattService(uuid("180A"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(uuid("2A24"), BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_READ).apply { setValue("GM-100") })
        }
        val glucose = BluetoothGattService(uuid("1808"), BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            // The measurement characteristic gets the 2902 client configuration descriptor, the
            // one written to turn notifications on.
            addCharacteristic(measurement().apply { addDescriptor(BluetoothGattDescriptor(uuid("2902"), 0)) })
        }
        shadowOf(gatt).addDiscoverableService(info)
        shadowOf(gatt).addDiscoverableService(glucose)
        val callback: BluetoothGattCallback = shadowOf(gatt).gattCallback
        // The meter accepts the connection; the host's GATT stand-in then answers discovery and reads.
        callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)

        assertTrue(events.toString(), events.contains("onDeviceConnected"))
        assertTrue(events.toString(), events.contains("onServicesDiscovered"))
        assertTrue(events.toString(), events.contains("onDeviceInformationRead:GM-100"))
        assertTrue(events.toString(), events.contains("onGlucoseMeasurementNotificationEnabled"))
    }
}
