/*
 * Operations reach the meter through one BluetoothGatt at a time: openGatt closes any earlier
 * connection, resets the record cache and connects, and the GATT callback then discovers services
 * and fills the pending queue. Each queued step starts one GATT operation, and the completion
 * callbacks call next to start the following one, so reads and descriptor writes never overlap.
 * Measurements arrive as notifications and are cached by sequence number, and the whole cache is
 * sent to the callbacks as JSON after each one. RACP indications drive a two-stage transfer: first
 * the record count, then the records themselves.
 */
package com.solreren.cgm.gls.latest

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import android.util.SparseArray
import com.google.gson.Gson
import com.solreren.cgm.gls.GlucoseManagerCallbacks
import com.solreren.cgm.gls.latest.utility.DebugLogger
import com.solreren.cgm.util.GlucoseRecord
import java.util.Calendar
import java.util.LinkedList
import java.util.UUID

/**
 * Bound service that pairs with a glucose meter and talks to it as a GLS client: it bonds, connects,
 * reads the Device Information service (model, serial number, manufacturer), enables the glucose
 * measurement, measurement context and record access control point (RACP) characteristics and asks
 * the meter for its stored records. Each step is reported through [GlucoseManagerCallbacks].
 */
@SuppressLint("MissingPermission")
class BluetoothNewService : Service() {

    /**
     * Handed out by onBind so a client in the same process can call the service's methods
     * directly.
     */
    inner class LocalBinder : Binder() {
        fun getService(): BluetoothNewService = this@BluetoothNewService
    }

    private val binder = LocalBinder()
    /**
     * Used as the context for connectGatt; when unset, the service itself is used.
     */
    private var context: Context? = null
    private var callbacks: GlucoseManagerCallbacks? = null
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * When true, service discovery queues reads of model number, serial number and manufacturer
     * name ahead of the notification setup.
     */
    private var readDeviceInformation = false
    /**
     * Address the bond receiver is waiting for; set when bonding starts and cleared by
     * finishBonding.
     */
    private var pendingBondAddress: String? = null
    /** The last sequence number already read from the meter: only later records are asked for (all when null). */
    private var afterSequence: Int? = null
    /**
     * Keyed by sequence number, so a record sent twice replaces the earlier copy; cleared on each
     * new connection.
     */
    private val records = SparseArray<GlucoseRecord>()
    /**
     * Each entry starts one GATT operation and returns whether it was started; next takes them in
     * order.
     */
    private val pending = LinkedList<(BluetoothGatt) -> Boolean>()

    override fun onBind(intent: Intent?): IBinder = binder

    /**
     * Closing here drops the GATT connection and any queued steps once clients have unbound.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        close()
        return super.onUnbind(intent)
    }

    fun initialize(context: Context) {
        this.context = context
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setGlucoseManagerCallbacks(callbacks: GlucoseManagerCallbacks) {
        this.callbacks = callbacks
    }

    fun setGlucoseCallbacks(callbacks: GlucoseManagerCallbacks) {
        this.callbacks = callbacks
    }

    /** Pairs with the meter the pairing screen lists: bonds first, then connects and reads its device information. */
    fun connect(address: String?, context: Context) {
        // pairDevice receives no activity here, so the context set on this line stays, and
        // bond=true makes it bond first when needed.
        this.context = context
        pairDevice(address, null, true)
    }

    /** Connects to a paired meter and reads its records after [afterSequence]. */
    fun readRecords(address: String?, context: Context, afterSequence: Int?) {
        this.context = context
        // Only records are wanted on this path, so the device information reads are skipped.
        readDeviceInformation = false
        openGatt(address)
        // Assigned after openGatt because openGatt resets afterSequence to null; swapping the two
        // lines would always request every record.
        this.afterSequence = afterSequence
    }

    /** Connects to a bonded meter, reads its device information and its records. */
    fun connectDevice(address: String?, activity: Activity?) {
        // A null activity keeps the previously set context.
        activity?.let { context = it }
        readDeviceInformation = true
        // openGatt resets afterSequence, so this path asks the meter for every stored record.
        openGatt(address)
    }

    /** Bonds with the meter first (when asked and not bonded yet), then connects as connectDevice. */
    fun pairDevice(address: String?, activity: Activity?, bond: Boolean) {
        activity?.let { context = it }
        val device = remoteDevice(address) ?: return
        // An already bonded device, or bond=false, goes straight to connectDevice.
        if (bond && device.bondState != BluetoothDevice.BOND_BONDED) {
            pendingBondAddress = address
            // Registered before createBond so no bond state change for this device is missed.
            registerReceiver(bondReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
            callbacks?.onBondingRequired()
            // createBond returning false means bonding never started, so the receiver is removed
            // at once and the failure reported.
            if (!device.createBond()) {
                finishBonding()
                callbacks?.onError("Bonding failed", ERROR_BOND, device)
            }
        } else {
            connectDevice(address, activity)
        }
    }

    private val bondReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Broadcasts for other devices are ignored, and so are intermediate states such as
            // BOND_BONDING, which match neither branch.
            val device: BluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE) ?: return
            if (device.address != pendingBondAddress) return
            when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
                BluetoothDevice.BOND_BONDED -> {
                    finishBonding()
                    callbacks?.onBonded(device)
                    // After bonding, device information is read as in connectDevice; openGatt
                    // resets afterSequence, so all records are requested.
                    readDeviceInformation = true
                    openGatt(device.address)
                }
                BluetoothDevice.BOND_NONE -> {
                    finishBonding()
                    callbacks?.onError("Bonding failed", ERROR_BOND, device)
                }
            }
        }
    }

    private fun finishBonding() {
        pendingBondAddress = null
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that case is logged instead of propagating.
        try {
            unregisterReceiver(bondReceiver)
        } catch (e: IllegalArgumentException) {
            DebugLogger.logError(TAG, "bond receiver not registered")
        }
    }

    private fun remoteDevice(address: String?): BluetoothDevice? {
        val adapter = (getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter
        // A null address, or a device without a Bluetooth adapter, is reported as a connection
        // error and ends the call with null.
        if (address == null || adapter == null) {
            callbacks?.onError("Bluetooth not available", ERROR_CONNECTION, null)
            return null
        }
        return adapter.getRemoteDevice(address)
    }

    private fun openGatt(address: String?) {
        val device = remoteDevice(address) ?: return
        // Any earlier connection is closed first, so only one GATT client and one pending queue
        // are live at a time.
        close()
        afterSequence = null
        records.clear()
        // autoConnect is false, so a direct connection over LE transport is attempted now.
        bluetoothGatt = device.connectGatt(context ?: this, false, gattCallback, BluetoothDevice.TRANSPORT_LE)
    }

    fun close() {
        // pending is cleared too, so steps queued for the old connection never run on a new one.
        bluetoothGatt?.close()
        bluetoothGatt = null
        pending.clear()
    }

    private fun next(gatt: BluetoothGatt) {
        // A step returning false (missing characteristic, or a request the stack refused) is
        // skipped and the next one tried; the loop stops at the first step that started, whose
        // completion callback calls next again.
        while (pending.isNotEmpty()) {
            if (pending.removeFirst()(gatt)) return
        }
    }

    /**
     * Returns a queue step instead of acting at once; the step enables local notification and
     * writes the given value to the client configuration descriptor, and yields false when the
     * characteristic or its descriptor is absent.
     */
    private fun enable(characteristic: BluetoothGattCharacteristic?, value: ByteArray): (BluetoothGatt) -> Boolean = { gatt ->
        val descriptor = characteristic?.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG)
        if (characteristic == null || descriptor == null) {
            false
        } else {
            gatt.setCharacteristicNotification(characteristic, true)
            gatt.writeDescriptor(descriptor, value) == BluetoothGatt.GATT_SUCCESS
        }
    }

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            // A failed status is reported, yet newState is still acted on below.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                callbacks?.onError("Connection failed", status, gatt.device)
            }
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    callbacks?.onDeviceConnected(gatt.device)
                    // Discovery results arrive in onServicesDiscovered, which builds the operation
                    // queue.
                    gatt.discoverServices()
                }
                BluetoothProfile.STATE_DISCONNECTED -> callbacks?.onDeviceDisconnected(gatt.device)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val glucoseService = gatt.getService(GLS_SERVICE_UUID)
            // Without the glucose service the device is reported as unsupported and nothing is
            // queued.
            if (status != BluetoothGatt.GATT_SUCCESS || glucoseService == null) {
                callbacks?.onDeviceNotSupported()
                return
            }
            val deviceInformation = gatt.getService(DIS_SERVICE_UUID)
            callbacks?.onServicesDiscovered(deviceInformation != null)
            // Emptied first so a repeated discovery does not leave earlier steps ahead of the new
            // ones.
            pending.clear()
            if (readDeviceInformation && deviceInformation != null) {
                for (uuid in listOf(MODEL_NUMBER_UUID, SERIAL_NUMBER_UUID, MANUFACTURER_NAME_UUID)) {
                    // Only characteristics the meter exposes are queued; each read's result comes
                    // back in onCharacteristicRead.
                    deviceInformation.getCharacteristic(uuid)?.let { c -> pending.add { g -> g.readCharacteristic(c) } }
                }
            }
            // Queue order is device information reads, then measurement notifications, context
            // notifications, RACP indications, and last the record count request, whose answer
            // arrives as an RACP indication and so needs indications on first.
            pending.add(enable(glucoseService.getCharacteristic(GM_CHARACTERISTIC), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE))
            pending.add(enable(glucoseService.getCharacteristic(GM_CONTEXT_CHARACTERISTIC), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE))
            pending.add(enable(glucoseService.getCharacteristic(RACP_CHARACTERISTIC), BluetoothGattDescriptor.ENABLE_INDICATION_VALUE))
            glucoseService.getCharacteristic(RACP_CHARACTERISTIC)?.let { racp ->
                pending.add { g ->
                    callbacks?.onOperationStarted()
                    g.writeCharacteristic(racp, recordsRequest(OP_CODE_REPORT_NUMBER_OF_RECORDS),
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothGatt.GATT_SUCCESS
                }
            }
            // Starts the first step; later ones are started from onCharacteristicRead and
            // onDescriptorWrite.
            next(gatt)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The value is decoded as UTF-8 text and trimmed before it is passed on.
                callbacks?.onDeviceInformationRead(characteristic.uuid, String(value).trim())
            }
            // Called on failure as well, so one failed read does not stall the queue.
            next(gatt)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Each enabled characteristic is reported without looking at status, and next keeps
            // the queue moving either way.
            when (descriptor.characteristic.uuid) {
                GM_CHARACTERISTIC -> callbacks?.onGlucoseMeasurementNotificationEnabled()
                GM_CONTEXT_CHARACTERISTIC -> callbacks?.onGlucoseMeasurementContextNotificationEnabled()
                RACP_CHARACTERISTIC -> callbacks?.onRecordAccessControlPointIndicationsEnabled()
            }
            next(gatt)
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, value: ByteArray) {
            when (characteristic.uuid) {
                GM_CHARACTERISTIC -> {
                    val record = measurement(value)
                    // A record with a sequence number already in the cache overwrites the cached
                    // one.
                    records.put(record.sequenceIndex, record)
                    // SparseArray keeps its keys in ascending order, so the JSON list is sorted by
                    // sequence number; the full list is sent after every record.
                    callbacks?.onDatasetChanged(Gson().toJson((0 until records.size()).map { records.valueAt(it) }))
                }
                RACP_CHARACTERISTIC -> onRecordAccessControlPoint(gatt, characteristic, value)
            }
        }
    }

    /** A RACP request for all records, or for those after [afterSequence] (operator "greater or equal", filter sequence number). */
    private fun recordsRequest(opCode: Byte): ByteArray = afterSequence?.let {
        // With afterSequence = 300 the filter starts at 301 = 0x012D, sent low byte first: opCode,
        // 3, 1, 0x2D, 0x01. With no afterSequence the request is only opCode followed by the
        // all-records operator.
        byteArrayOf(opCode, OPERATOR_GREATER_OR_EQUAL, FILTER_SEQUENCE_NUMBER, ((it + 1) and 0xFF).toByte(), (((it + 1) shr 8) and 0xFF).toByte())
    } ?: byteArrayOf(opCode, OPERATOR_ALL_RECORDS)

    /** A Glucose Measurement (2A18) read into a record, field by field as BluetoothLeService reads it. */
    private fun measurement(value: ByteArray): GlucoseRecord {
        // Wrapping the bytes in a detached characteristic lets the platform's getIntValue and
        // getFloatValue do the little-endian and SFLOAT decoding.
        val c = BluetoothGattCharacteristic(GM_CHARACTERISTIC, 0, 0).apply { setValue(value) }
        val flags = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
        fun u8(offset: Int) = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
        return GlucoseRecord().apply {
            // Fixed layout: flags at 0, sequence number at 1, then the base time at 3 to 9 as a
            // two-byte year, month, day, hour, minute and second.
            sequenceIndex = c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1)
            timestamp = Calendar.getInstance().apply {
                // clear() removes the current time's fields so no milliseconds are left over; the
                // month arrives 1-based while Calendar counts from 0, hence u8(5) - 1, so a byte
                // of 3 gives Calendar.MARCH.
                clear()
                set(c.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 3), u8(5) - 1, u8(6), u8(7), u8(8), u8(9))
            }
            // Optional fields start after the 10 fixed bytes and are read in flag order, each one
            // moving offset forward.
            var offset = 10
            if (flags and 1 > 0) {
                // Flag bit 0 adds a signed 16-bit time offset in minutes, e.g. bytes 0x1E 0x00
                // give 30.
                timeOffsetMinutes = c.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, offset)
                offset += 2
            }
            if (flags and 2 > 0) {
                // Flag bit 1 adds a 16-bit SFLOAT concentration and one more byte; flag bit 2
                // selects unitCode 1 instead of 0.
                glucoseValue = c.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset)
                unitCode = if (flags and 4 > 0) 1 else 0
                // The byte after the concentration is split into nibbles: 0x51 gives typeCode 1
                // and statusCode 5.
                typeCode = 0x0F and u8(offset + 2)
                statusCode = (0xF0 and u8(offset + 2)) shr 4
            }
        }
    }

    private fun onRecordAccessControlPoint(gatt: BluetoothGatt, racp: BluetoothGattCharacteristic, value: ByteArray) {
        // An empty indication is ignored; the first byte is the response op code.
        if (value.isEmpty()) return
        when (value[0]) {
            OP_CODE_NUMBER_OF_STORED_RECORDS_RESPONSE -> {
                // The count is little-endian in bytes 2 and 3, e.g. 0x2C 0x01 gives 300; a payload
                // shorter than 4 bytes counts as 0.
                val number = if (value.size >= 4) (value[2].toInt() and 0xFF) or ((value[3].toInt() and 0xFF) shl 8) else 0
                callbacks?.onNumberOfRecordsRequested(number)
                if (number > 0) {
                    // The records request carries the same afterSequence filter as the count
                    // request, and each record then arrives as a measurement notification.
                    gatt.writeCharacteristic(racp, recordsRequest(OP_CODE_REPORT_STORED_RECORDS),
                        BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                } else {
                    callbacks?.onOperationCompleted()
                }
            }
            OP_CODE_RESPONSE_CODE -> {
                // Byte 3 holds the response value, and a payload shorter than 4 bytes is taken as
                // success; no records found also ends the operation as completed.
                when (if (value.size >= 4) value[3] else RESPONSE_SUCCESS) {
                    RESPONSE_SUCCESS, RESPONSE_NO_RECORDS_FOUND -> callbacks?.onOperationCompleted()
                    RESPONSE_OP_CODE_NOT_SUPPORTED -> callbacks?.onOperationNotSupported()
                    RESPONSE_ABORT_UNSUCCESSFUL -> callbacks?.onOperationAborted()
                    else -> callbacks?.onOperationFailed()
                }
            }
        }
    }

    override fun onDestroy() {
        close()
        // The bond receiver is unregistered only while bonding is still pending.
        if (pendingBondAddress != null) finishBonding()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "BluetoothNewService"
        /**
         * Error codes passed to onError for bonding and adapter failures; connection failures pass
         * the GATT status instead.
         */
        private const val ERROR_BOND = 1
        private const val ERROR_CONNECTION = 2

        /**
         * 16-bit Bluetooth identifiers expanded onto the Bluetooth base UUID.
         */
        val GLS_SERVICE_UUID: UUID = UUID.fromString("00001808-0000-1000-8000-00805f9b34fb")
        val GM_CHARACTERISTIC: UUID = UUID.fromString("00002A18-0000-1000-8000-00805f9b34fb")
        val GM_CONTEXT_CHARACTERISTIC: UUID = UUID.fromString("00002A34-0000-1000-8000-00805f9b34fb")
        val RACP_CHARACTERISTIC: UUID = UUID.fromString("00002A52-0000-1000-8000-00805f9b34fb")
        val DIS_SERVICE_UUID: UUID = UUID.fromString("0000180A-0000-1000-8000-00805f9b34fb")
        val MODEL_NUMBER_UUID: UUID = UUID.fromString("00002A24-0000-1000-8000-00805f9b34fb")
        val SERIAL_NUMBER_UUID: UUID = UUID.fromString("00002A25-0000-1000-8000-00805f9b34fb")
        val MANUFACTURER_NAME_UUID: UUID = UUID.fromString("00002A29-0000-1000-8000-00805f9b34fb")
        /**
         * The client characteristic configuration descriptor, which enable writes to switch
         * notifications or indications on.
         */
        private val CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

        /**
         * RACP op codes, operators, filter type and response values, as carried in the leading
         * bytes of RACP writes and indications.
         */
        private const val OP_CODE_REPORT_STORED_RECORDS: Byte = 1
        private const val OP_CODE_REPORT_NUMBER_OF_RECORDS: Byte = 4
        private const val OP_CODE_NUMBER_OF_STORED_RECORDS_RESPONSE: Byte = 5
        private const val OP_CODE_RESPONSE_CODE: Byte = 6
        private const val OPERATOR_ALL_RECORDS: Byte = 1
        private const val OPERATOR_GREATER_OR_EQUAL: Byte = 3
        private const val FILTER_SEQUENCE_NUMBER: Byte = 1
        private const val RESPONSE_SUCCESS: Byte = 1
        private const val RESPONSE_OP_CODE_NOT_SUPPORTED: Byte = 2
        private const val RESPONSE_ABORT_UNSUCCESSFUL: Byte = 7
        private const val RESPONSE_NO_RECORDS_FOUND: Byte = 6
    }
}
