package com.solreren.base.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One glucose/insulin entry: the row of table GlucoseListData (columns in the order of
 * GlucometerDatabase_Impl / GlucoseDataDao_Impl, which build it positionally) and the item of the
 * glucose list answers. The members after remarks are not stored; the screens fill them for display.
 */
@Parcelize
data class GlucoseListData @JvmOverloads constructor(
    var id: Long? = null,
    var source: String? = null,
    var dateTime: String? = null,
    var unit: String? = null,
    var mealContext: String? = null,
    var mealType: String? = null,
    var value: Long? = null,
    var insulinDose: Long? = null,
    var sourceData: SourceData? = null,
    @SerializedName("insulin")
    var insulinDetails: InsulinDetails? = null,
    var formattedDate: String? = null,
    var time: String? = null,
    var dosageImage: Int? = null,
    var mealText: String? = null,
    var glucoseValue: String? = null,
    var glucoseUnits: String? = null,
    var glucoseType: String? = null,
    var fbsMaxGlucose: Long? = null,
    var fbsMinGlucose: Long? = null,
    var rbsMaxGlucose: Long? = null,
    var ppbsMaxGlucose: Long? = null,
    var ppbsMinGlucose: Long? = null,
    var rbsMinGlucose: Long? = null,
    var minMaxImage: Int? = null,
    var showdate: Boolean? = null,
    var graphXAxisIndex: Float? = null,
    var dataSyncStatus: Boolean = true,
    var clientId: String? = null,
    var remarks: String? = null,
    var tag: String? = null,
    var note: String? = null,
    var updatedAt: String? = null,
    var dateOnly: String? = null,
    var timeOnly: String? = null,
    var statusIcon: Int? = null,
    var mealIcon: Int? = null,
    var insulinName: String? = null,
    var glucoseValueText: String? = null,
    var insulinDoseText: String? = null
) : Parcelable {
    // tag, the id a saved reading's local row shares with its server copy, is the row's stored
    // clientId, the key it is re-keyed by after the save.
    init { if (clientId == null) clientId = tag else if (tag == null) tag = clientId }
}
