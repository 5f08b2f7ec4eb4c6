/*
 * Pairs an optional report id with the Vital entries to send as an update, as JSON and as a
 * Parcelable. The parcel holds the flagged report id, then the count, then each Vital in the
 * layout defined by Vital.writeToParcel.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VitalUpdateModel(
    @SerializedName("vitalReportId")
    val vitalReportId: Long? = null,
    @SerializedName("vitals")
    val vitals: List<Vital>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (vitalReportId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(vitalReportId)
        }
        // Each Vital is written inline, with no per-item null flag, so every entry must be
        // non-null, which List<Vital> already ensures.
        parcel.writeInt(vitals.size)
        vitals.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VitalUpdateModel> {
        override fun createFromParcel(parcel: Parcel): VitalUpdateModel {
            val vitalReportId = if (parcel.readInt() == 0) null else parcel.readLong()
            val size = parcel.readInt()
            val vitals = ArrayList<Vital>(size)
            repeat(size) {
                // Vital.createFromParcel reads exactly the fields Vital.writeToParcel wrote, which
                // leaves the parcel positioned at the next item.
                vitals.add(Vital.createFromParcel(parcel))
            }

            return VitalUpdateModel(
                vitalReportId,
                vitals
            )
        }

        override fun newArray(size: Int): Array<VitalUpdateModel?> {
            return arrayOfNulls(size)
        }
    }
}
