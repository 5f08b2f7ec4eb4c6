/*
 * Holds one reported vital sign as JSON fields for Gson and as a Parcelable for passing between
 * Android components. writeToParcel and CREATOR.createFromParcel must handle fields in exactly the
 * same order, because a Parcel has no field names. VitalUpdateModel writes and reads its Vital
 * items through these same two methods.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Vital(
    @SerializedName("lookupKey")
    val lookupKey: String,
    @SerializedName("value")
    var value: Double,
    @SerializedName("unitType")
    val unitType: String,
    @SerializedName("reportDate")
    val reportDate: String? = null,
    @SerializedName("normalcy")
    val normalcy: String? = null,
    @SerializedName("reportedVitalSignsId")
    val reportedVitalSignsId: Long? = null,
    @SerializedName("vitalReportId")
    val vitalReportId: Long? = null,
    @Expose(deserialize = false, serialize = false)
    val formatted: String? = null
) : Parcelable {

    /**
     * The field order here defines the parcel layout, so any change must be made in
     * createFromParcel too.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lookupKey)
        parcel.writeDouble(value)
        parcel.writeString(unitType)
        parcel.writeString(reportDate)
        parcel.writeString(normalcy)
        // A nullable Long is written as an int flag (0 for null, 1 for present), followed by the
        // long only when present; for example, 42 becomes 1, 42 and null becomes just 0.
        if (reportedVitalSignsId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(reportedVitalSignsId)
        }
        if (vitalReportId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(vitalReportId)
        }
        // formatted is parceled even though its @Expose settings turn off Gson serialization and
        // deserialization.
        parcel.writeString(formatted)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Vital> {
        override fun createFromParcel(parcel: Parcel): Vital {
            // The arguments are read in write order. The two !! reads hold because lookupKey and
            // unitType are non-null, so writeToParcel always stores a string for them.
            return Vital(
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Vital?> {
            return arrayOfNulls(size)
        }
    }
}
