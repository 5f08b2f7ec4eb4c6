/*
 * Carries the ids of reported vital signs to delete, together with an optional report id, as JSON
 * and as a Parcelable. The parcel is a count, then one null flag per id (plus the long when
 * present), then the flagged report id; createFromParcel reads it back in that order.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VitalDeleteModel(
    @SerializedName("reportedVitalSignsIds")
    val reportedVitalSignsIds: ArrayList<Long?>,
    @SerializedName("vitalReportId")
    val vitalReportId: Long?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size goes first so the reader knows how many flagged entries follow; for example,
        // [5, null] is written as 2, 1, 5, 0.
        parcel.writeInt(reportedVitalSignsIds.size)
        for (l in reportedVitalSignsIds) {
            if (l == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(l)
            }
        }

        if (vitalReportId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(vitalReportId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VitalDeleteModel> {
        override fun createFromParcel(parcel: Parcel): VitalDeleteModel {

            val size = parcel.readInt()
           // The read size is used as the list's initial capacity; repeat then adds exactly that
           // many entries, nulls included.
           val ids = ArrayList<Long?>(size)
            repeat(size) {
                ids.add(
                    if(parcel.readInt() == 0) null else parcel.readLong()
                )
            }

            // The report id comes after the list because writeToParcel wrote it last; reading it
            // earlier would misalign the stream.
            val vitalReportId = if (parcel.readInt() == 0) null else parcel.readLong()
            return VitalDeleteModel(
                ids, vitalReportId)
        }

        override fun newArray(size: Int): Array<VitalDeleteModel?> {
            return arrayOfNulls(size)
        }
    }
}
