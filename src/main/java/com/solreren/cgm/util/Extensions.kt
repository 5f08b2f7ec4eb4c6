/*
 * Stand-alone helpers for the glucose screens: returning a result through navigation, checking the
 * Bluetooth connect permission, flattening a SparseArray, naming blood sample type codes,
 * formatting a reading's time, and sending device analytics events.
 */
package com.solreren.cgm.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.SparseArray
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.util.parseIsoLocalDate
import com.solreren.base.util.toCalendarLocal
import com.solreren.base.util.toDateTimeString
import com.solreren.repository.cgm.repository.model.DeviceDetails
import com.solreren.repository.cgm.repository.model.GlucometerTestData
import java.util.Calendar

/**
 * The value is put on the previous back stack entry before navigateUp so that screen finds it on
 * return; with no previous entry nothing is stored, but navigation still goes up.
 */
fun Fragment.setNavResult(key: String, value: Any?) {
    findNavController().previousBackStackEntry
        ?.savedStateHandle?.set(key, value)
    findNavController().navigateUp()
}

/**
 * On Android 12 and later a null context throws at the assertion; on earlier versions the context
 * is never read, so null is accepted.
 */
fun hasBluetoothConnectPermission(context: Context?): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED
    } else {
        // Pre-Android 12 doesn't require BLUETOOTH_CONNECT
        true
    }
}

/**
 * Keys are dropped and values come out in index order, which SparseArray keeps sorted by key:
 * {5→"a", 2→"b"} gives ["b", "a"]. A null array gives null, an empty one an empty list.
 */
fun toList(sparseArray: SparseArray<out Any>?): List<Any>? {
    if (sparseArray == null) return null
    val list: MutableList<Any> = ArrayList(sparseArray.size())
    for (i in 0 until sparseArray.size()) {
        list.add(sparseArray.valueAt(i))
    }
    return list
}

/**
 * Code 0, null and any code outside 1 to 10 all give null.
 */
fun bloodSampleType(sampleTypeCode: Int?): String? {
    return when (sampleTypeCode) {
        0 -> null
        1 -> "Capillary Whole blood"
        2 -> "Capillary Plasma"
        3 -> "Venous Whole blood"
        4 -> "Venous Plasma"
        5 -> "Arterial Whole blood"
        6 -> "Arterial Plasma"
        7 -> "Undetermined Whole blood"
        8 -> "Undetermined Plasma"
        9 -> "Interstitial Fluid (ISF)"
        10 -> "Control Solution"
        else -> null
    }
}

/**
 * Synced readings show their timestamp as stored; others have timeOffsetInSec added first, so an
 * offset of 120 moves the time two minutes later. Null data or an unparsable timestamp gives an
 * empty string.
 */
fun formatTimestamp(data: GlucometerTestData?): String {
    if (data?.dataSyncStatus == true){
        return data?.timeStamp?.parseIsoLocalDate()?.toDateTimeString() ?: ""
    }else{
        val timeStamp: Calendar? = data?.timeStamp?.toCalendarLocal()
        timeStamp?.add(Calendar.SECOND, data?.timeOffsetInSec?.toInt() ?: 0)
        return timeStamp?.time?.toDateTimeString() ?: ""
    }
}

fun DeviceDetails.reportDeviceConnected(){
    // Missing fields are sent as empty strings because the map holds non-null values.
    val properties: MutableMap<String, Any> = HashMap()
    properties["device_name"] = this.deviceName ?: ""
    properties["device_id"] = this.deviceId ?: ""
    properties["device_manufacturer"] = this.deviceManufacturer ?: ""
    properties["device_model"] = this.deviceModelName ?: ""

    AnalyticUtil().trackEvent("device_connected", properties)
}

/**
 * The status code is sent unchanged, and unlike the connected event no model name is included.
 */
fun DeviceDetails.reportScanResult(deviceStatus: Int){
    val properties: MutableMap<String, Any> = HashMap()
    properties["device_name"] = this.deviceName ?: ""
    properties["device_id"] = this.deviceId ?: ""
    properties["device_manufacturer"] = this.deviceManufacturer ?: ""
    properties["device_state_code"] = deviceStatus

    AnalyticUtil().trackEvent("device_scan_results", properties)
}
