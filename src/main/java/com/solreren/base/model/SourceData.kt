/*
 * Holds sample details that Gson fills from the JSON keys named in SerializedName, and passes them
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, and each of the two nullable numbers carries a leading
 * presence flag.
 */
package com.solreren.base.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SourceData(
    @SerializedName("bloodType") val bloodType: String? = null,
    @SerializedName("sampleLocation") val sampleLocation: String? = null,
    @SerializedName("timeOffsetInSec") val timeOffsetInSec: Int? = null,
    @SerializedName("status") val status: Long? = null,
    @SerializedName("intakeDate") val intakeDate: String? = null,
    @SerializedName("intakeTime") val intakeTime: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SourceData> = Creator()
    }

    class Creator : Parcelable.Creator<SourceData> {
        override fun createFromParcel(parcel: Parcel): SourceData {
            // Named arguments are still evaluated in the order written, which here matches the
            // write order, so reordering these lines changes which parcel value each field
            // receives.
            return SourceData(
                bloodType = parcel.readString(),
                sampleLocation = parcel.readString(),
                timeOffsetInSec = parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                status = parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                intakeDate = parcel.readString(),
                intakeTime = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SourceData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bloodType)
        parcel.writeString(sampleLocation)
        // A null offset writes just 0, while an offset of 30 writes 1 then 30, so a real zero
        // offset stays distinct from null.
        if (timeOffsetInSec == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeOffsetInSec)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(status)
        }
        parcel.writeString(intakeDate)
        parcel.writeString(intakeTime)
    }
}
