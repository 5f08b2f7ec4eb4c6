/*
 * Bound service that handles GATT callbacks from a glucose meter, turns its characteristic data
 * into records and reports progress through broadcasts limited to this app's package. Control runs
 * in this order: connection, then service discovery, then a descriptor write. When that write
 * succeeds, the service sends a request to the record access control point. Replies come back as
 * measurement, context and control-point data, and all three go through handleCharacteristic to
 * parseCharacteristic. Measurements are stored in an array keyed by sequence index, and later
 * context packets add to those entries. After each update the whole stored list is broadcast again
 * as JSON. Unbinding closes the GATT handle and clears it.
 */
package com.solreren.cgm.service

import android.app.Service
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.util.Log
import android.util.SparseArray
import com.google.gson.Gson
import com.solreren.cgm.util.GlucoseRecord
import java.util.Calendar
import java.util.UUID

class BluetoothLeService : Service() {

    companion object {
        private val tag = BluetoothLeService::class.java.simpleName

        /**
         * These three characteristics are parsed by parseCharacteristic. handleCharacteristic only
         * logs any other UUID as hex.
         */
        private val glucoseMeasurementUuid = UUID.fromString("00002a18-0000-1000-8000-00805f9b34fb")
        private val glucoseContextUuid = UUID.fromString("00002a34-0000-1000-8000-00805f9b34fb")
        private val recordAccessControlPointUuid = UUID.fromString("00002a52-0000-1000-8000-00805f9b34fb")
    }

    // Glucose records keyed by sequence number.
    private val records = SparseArray<GlucoseRecord>()

    /**
     * Set to BluetoothProfile.STATE_CONNECTED or STATE_DISCONNECTED by the connection callback,
     * and 0 before the first change.
     */
    private var connectionState = 0
    /**
     * closeGatt closes this handle and sets it back to null, so a second call returns early.
     */
    private var bluetoothGatt: BluetoothGatt? = null

    /**
     * Each GATT event becomes either a state broadcast or a call to handleCharacteristic. Read
     * results and notifications both use the same data-available action.
     */
    private val gattCallback: BluetoothGattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            when (newState) {
                BluetoothProfile.STATE_CONNECTED -> {
                    connectionState = BluetoothProfile.STATE_CONNECTED
                    sendActionBroadcast("com.example.bluetooth.le.ACTION_GATT_CONNECTED")
                    Log.i(tag, "Connected to GATT server.")
                    // Attempts to discover services after successful connection.
                    Log.i(tag, "Attempting to start service discovery:" +
                            gatt.discoverServices())
                }
                BluetoothProfile.STATE_DISCONNECTED -> {
                    connectionState = BluetoothProfile.STATE_DISCONNECTED
                    Log.i(tag,"Disconnected from GATT server.")
                    sendActionBroadcast("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED")
                }
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                sendActionBroadcast("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED")
            } else {
                Log.w(tag, "onServicesDiscovered received: $status")
            }
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt,
                                             characteristic: BluetoothGattCharacteristic) {
            handleCharacteristic("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic)
        }

        override fun onCharacteristicRead(gatt: BluetoothGatt,
                                          characteristic: BluetoothGattCharacteristic, status: Int) {
            // Reads that fail are dropped without logging or broadcasting.
            if (status == BluetoothGatt.GATT_SUCCESS) handleCharacteristic("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic)
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            super.onCharacteristicWrite(gatt, characteristic, status)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            super.onDescriptorWrite(gatt, descriptor, status)
            when(status){
                // A successful descriptor write is the step that starts the record download. The
                // two bytes 1 and 1 are written to the record access control point, and the
                // replies then reach parseCharacteristic.
                BluetoothGatt.GATT_SUCCESS -> {
                    Log.d(tag,"onDescriptorWrite: GATT_SUCCESS")
                    val reportStoredRecords = 1.toByte()
                    val allRecords = 1.toByte()
                    val originalByte = byteArrayOf(reportStoredRecords,allRecords)
                    val service = gatt.getService(UUID.fromString("00001808-0000-1000-8000-00805f9b34fb"))
                    val characteristic = service.getCharacteristic(recordAccessControlPointUuid)
                    characteristic.value = originalByte
                    gatt.writeCharacteristic(characteristic)
                }
                BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION -> {
                    // Nothing is retried here. The failure is only logged, and only while the
                    // device has some bond state other than BOND_NONE.
                    if (gatt.device.bondState != BluetoothDevice.BOND_NONE) Log.d(
                        tag,
                        "onDescriptorWrite: GATT_INSUFFICIENT_AUTHENTICATION"
                    )
                }
                else -> Log.d(tag,"onDescriptorWrite: GATT_INSUFFICIENT_AUTHENTICATION")
            }
        }

    }

    inner class LocalBinder : Binder()

    /**
     * Copies the values in SparseArray index order, which is ascending key order, so the list
     * comes out sorted by sequence index. A null array gives null, and an empty array gives an
     * empty list.
     */
    private fun valuesToList(array: SparseArray<GlucoseRecord>?): List<GlucoseRecord>? {

        // If array is null, return null.
        array ?: return null

        // Build empty list of capacity == array.size().
        val list = ArrayList<GlucoseRecord>(array.size())

        // Add all array values.
        (0 until array.size()).mapTo(list) { array.valueAt(it) }

        return list
    }

    // Intent with action.
    private fun sendActionBroadcast(action: String) {
        // setPackage limits delivery to receivers inside this app.
        sendBroadcast(Intent(action).setPackage(packageName))
    }

    private fun handleCharacteristic(action: String, characteristic: BluetoothGattCharacteristic) {

        // Only the three known UUIDs are parsed. Any other characteristic is only logged.
        when(characteristic.uuid) {

            glucoseMeasurementUuid, glucoseContextUuid, recordAccessControlPointUuid -> {

                // Parse characteristic and broadcast.
                parseCharacteristic(characteristic, action)
            }
            else -> {
                // Log other values as hex.
                val data = characteristic.value
                if (data.isNotEmpty()) {
                    // Each byte is written as two hex digits plus a space, so the bytes 0x01 and
                    // 0xAB log as "01 AB ".
                    Log.d(tag, data.indices.joinToString("") { String.format("%02X ", data[it]) })
                }
            }
        }
    }

    /**
     * Reads fields at fixed byte offsets with getIntValue and getFloatValue, which are
     * little-endian. The three branches match the three UUIDs that handleCharacteristic passes in,
     * and the final else is reached only for the record access control point.
     */
    private fun parseCharacteristic(characteristic: BluetoothGattCharacteristic, action: String) {

        if (glucoseMeasurementUuid == characteristic.uuid) {

            // Get flags
            val glucoseMeasurementFlags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            // Each flag is one bit of byte 0. For example, flags 0x03 set only the time-offset
            // flag and the type-and-sample-location flag.
            val glucoseTimeOffsetFlag = glucoseMeasurementFlags and 1 > 0
            val glucoseTypeAndSampleLocationFlag = glucoseMeasurementFlags and 2 > 0
            val glucoseConcentrationUnitsFlag = glucoseMeasurementFlags and 4 > 0
            val sensorStatusAnnunciationFlag = glucoseMeasurementFlags and 8 > 0
            val contextInformationFollowsFlag = glucoseMeasurementFlags and 16 > 0

            // Build record.
            val glucoseRecord = GlucoseRecord()
            // The sequence index in bytes 1 and 2 is the key under which this record is stored and
            // later matched by context packets.
            glucoseRecord.sequenceIndex = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1)

            // Read datetime.
            val year = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 3)
            val month = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 5)
            val day = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 6)
            val hours = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 7)
            val minutes = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 8)
            val seconds = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 9)

            val timestamp = Calendar.getInstance()
            // The minus one is needed because Calendar months start at 0, so a month byte of 3
            // becomes Calendar.MARCH.
            timestamp.set(year, month - 1, day, hours, minutes, seconds)
            glucoseRecord.timestamp = timestamp

            // Optional fields start at byte 10, after 1 flag byte, 2 sequence bytes and 7
            // date-time bytes. Each flag that is set moves the offset past its own field.
            var offset = 10

            if (glucoseTimeOffsetFlag) {

                glucoseRecord.timeOffsetMinutes = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_SINT16, offset)
                offset += 2
            }

            if (glucoseTypeAndSampleLocationFlag) {
                // This block reads a 2-byte SFLOAT followed by one byte that is split into two
                // nibbles, so the offset moves by 3. With flags 0x03 the offset goes from 10 to 12
                // and then to 15.
                glucoseRecord.glucoseValue = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset)
                glucoseRecord.unitCode = if (glucoseConcentrationUnitsFlag) 1 else 0
                val typeAndLocation = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset + 2)
                // For example, a byte of 0x21 gives typeCode 1 and statusCode 2.
                glucoseRecord.typeCode = 0x0F and typeAndLocation
                glucoseRecord.statusCode = (0xF0 and typeAndLocation) shr 4
                offset += 3
            }

            if (sensorStatusAnnunciationFlag) {
                // sampleCount is read as an unsigned 16-bit value from wherever the earlier
                // optional fields ended.
                glucoseRecord.sampleCount = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset)
                offset += 2
            }

            // Every parsed measurement is marked as synced before it is stored.
            glucoseRecord.setDataSynced(true)

            // Put to array.
            records.put(glucoseRecord.sequenceIndex, glucoseRecord)

            // The extra holds every stored record rather than only this one, so the JSON grows as
            // the download goes on. A repeated sequence index replaces the earlier record.
            val intent = Intent(action)
            intent.setPackage(packageName)
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", Gson().toJson(valuesToList(records)))
            sendBroadcast(intent)
        }
        else if (glucoseContextUuid == characteristic.uuid) {

            // Get flags
            val glucoseContextFlags = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)
            val carbohydrateFollowsFlag = glucoseContextFlags and 0x1 > 0
            val mealFlag = glucoseContextFlags and 0x2 > 0
            val testTesterFlag = glucoseContextFlags and 0x4 > 0
            val executedFlag = glucoseContextFlags and 0x8 > 0
            val medicationFlag = glucoseContextFlags and 0x10 > 0
            val medicationUnitFlag = (glucoseContextFlags and 0x20 > 0)
            val hba1cFlag = (glucoseContextFlags and 0x40 > 0)
            val extendedFlag = (glucoseContextFlags and 0x80 > 0)

            val sequenceIndex = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 1)
            // A context packet whose sequence index has no stored measurement yet is dropped, and
            // no broadcast is sent for it.
            val glucoseRecord = records.get(sequenceIndex) ?: return

            // Create new Measurement Context.
            val measurementContext = GlucoseRecord.MeasurementContext()
            // A new context replaces any earlier one on the same record.
            glucoseRecord.measurementContext = measurementContext

            // Move bytes to correct position.
            var offset = if (extendedFlag) 0x4 else 0x3

            // Fields are read in flag-bit order starting at byte 3, or at byte 4 when the 0x80 bit
            // is set. For example, flags 0x06 without 0x80 put phase at byte 3 and the tester byte
            // at byte 4.
            if (carbohydrateFollowsFlag) {
                measurementContext.sensorIndex = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                measurementContext.ratio = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset + 1)
                offset += 0x3
            }

            if (mealFlag) {
                measurementContext.phase = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                offset += 0x1
            }

            if (testTesterFlag) {
                val testTesterValue = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                // The infix calls run left to right, so 0x2A gives (0x2A and 0xF0) shr 4 = 2, and
                // channel then gets 0x0F and 0x2A = 10.
                measurementContext.strength = 0xF0 and testTesterValue shr 4
                measurementContext.channel = 0x0F and testTesterValue
                offset += 0x1
            }

            if (executedFlag) {
                // A 16-bit value and then one byte follow, so the offset moves by 3.
                measurementContext.attempt = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, offset)
                measurementContext.mode = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset + 2)
                offset += 0x3
            }

            if (medicationFlag) {
                measurementContext.level = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, offset)
                measurementContext.temperature = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset + 1)
                // sampleRate is taken from the 0x20 flag bit, not from the packet bytes.
                measurementContext.sampleRate = if (medicationUnitFlag) 1 else 0

                offset += 0x3
            }

            // This is the last optional field, so the offset is not moved.
            if (hba1cFlag)
                measurementContext.threshold = characteristic.getFloatValue(BluetoothGattCharacteristic.FORMAT_SFLOAT, offset)

            // The context broadcast uses its own action, but it carries the same full record list
            // as a measurement broadcast.
            if (action == "com.example.bluetooth.le.ACTION_DATA_AVAILABLE") {

                val intent = Intent("com.example.bluetooth.le.ACTION_CONTEXT_AVAILABLE")
                intent.setPackage(packageName)
                intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", Gson().toJson(valuesToList(records)))
                sendBroadcast(intent)
            }
        }
        else {
            // Byte 0 is the opcode. Opcodes other than 5 and 6 are ignored.
            val opcode = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0)

            when(opcode){

                // Number of stored records response.
                5 -> {

                    // For example, the bytes 05 00 0A 00 give 10. The count is sent as plain text
                    // under the same data action that also carries the JSON lists, so receivers
                    // must tell the two apart.
                    val numberOfRecords = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT16, 2)
                    Log.d(tag, "Number of records:$numberOfRecords")
                    val intent = Intent(action)
                    intent.setPackage(packageName)
                    intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", numberOfRecords.toString())
                    sendBroadcast(intent)
                }
                // Response code.
                6 ->{
                    // Byte 2 echoes the request opcode and byte 3 holds the result. Both are only
                    // logged.
                    val requestOpcode = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 2)
                    val result = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 3)
                    Log.d(tag,"Response result for: $requestOpcode is: $result")
                }
            }
        }
    }

    /**
     * Calling this again after the handle is cleared does nothing.
     */
    fun closeGatt() {
        bluetoothGatt ?: return
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    private val binder: IBinder = LocalBinder()

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Releases the GATT handle when clients unbind.
        closeGatt()
        return super.onUnbind(intent)
    }

}
