/*
 * Carries one month's averaged blood pressure figures, mapped from JSON by Gson names, and parcels
 * them for passing between Android components. Strings go through writeString and readString,
 * which carry null themselves. Each Double gets a 0/1 presence flag before its value. The
 * constructor must read in the same order that writeToParcel writes.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MonthlyBloodPressureAverage(
    @SerializedName("date")
    val date: String? = null,

    @SerializedName("averageSystolic")
    val averageSystolic: Double? = null,

    @SerializedName("averageDiastolic")
    val averageDiastolic: Double? = null,

    @SerializedName("readingsCount")
    val readingsCount: Double? = null,

    @SerializedName("unit")
    val unit: String? = null
) : Parcelable {
    /**
     * Reads date, then three flagged doubles, then unit. Any mismatch with writeToParcel misaligns
     * every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        if (averageSystolic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(averageSystolic)
        }
        if (averageDiastolic == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(averageDiastolic)
        }
        // readingsCount is parcelled as a Double like the averages, so a count of 3 writes flag 1
        // and then 3.0.
        if (readingsCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(readingsCount)
        }
        dest.writeString(unit)
    }

    companion object CREATOR : Parcelable.Creator<MonthlyBloodPressureAverage> {
        override fun createFromParcel(parcel: Parcel): MonthlyBloodPressureAverage {
            return MonthlyBloodPressureAverage(parcel)
        }

        override fun newArray(size: Int): Array<MonthlyBloodPressureAverage?> {
            return arrayOfNulls(size)
        }
    }
}
