/*
 * Carries two optional numbers read from the JSON keys A1c and averageFBS, and lets them cross
 * Android component boundaries as a Parcelable. writeToParcel writes a flag int for each value,
 * followed by the double when the value is present. The Parcel constructor, reached through
 * CREATOR, reads them back in the same order, so both sides must change together.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinRbsSummaryResponse(
    @SerializedName("A1c") val a1cValue: Double? = null,
    @SerializedName("averageFBS") val averageFBSValue: Double? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    /**
     * Writes a1cValue first, then averageFBSValue, to match the constructor's reads; for example,
     * (null, 5.4) writes 0, then 1, then 5.4.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        val a1cValue = this.a1cValue
        if (a1cValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(a1cValue)
        }
        val averageFBSValue = this.averageFBSValue
        if (averageFBSValue == null) {
            dest.writeInt(0)
            // When both values are null, only the two zero flags are written.
            return
        }
        dest.writeInt(1)
        dest.writeDouble(averageFBSValue)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<InsulinRbsSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): InsulinRbsSummaryResponse {
            return InsulinRbsSummaryResponse(parcel)
        }

        override fun newArray(size: Int): Array<InsulinRbsSummaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
