/*
 * Carries a date string and an optional weight, read from JSON by Gson under the annotated keys
 * and passed between Android components as a Parcelable. The private Parcel constructor must read
 * fields in the order writeToParcel writes them: the date, then an int flag, then the double only
 * when the flag is 1.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class WeightMonthlyLatestReading(
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("weight")
    val weight: Double? = null
):Parcelable
{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeightMonthlyLatestReading> = object : Parcelable.Creator<WeightMonthlyLatestReading> {
            override fun createFromParcel(parcel: Parcel) = WeightMonthlyLatestReading(parcel)
            override fun newArray(size: Int): Array<WeightMonthlyLatestReading?> = arrayOfNulls(size)
        }
    }

    // A flag of 0 gives a null weight and skips reading the double, so null and 0.0 stay distinct
    // after a round trip.
    private constructor(parcel: Parcel) : this(
        date = parcel.readString(),
        weight = if (parcel.readInt() == 0) null else parcel.readDouble()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        this.writeString(date)
        // A leading 0/1 marks whether a weight value follows
        if (weight == null) {
            this.writeInt(0)
        } else {
            this.writeInt(1)
            this.writeDouble(weight)
        }
    }
}
