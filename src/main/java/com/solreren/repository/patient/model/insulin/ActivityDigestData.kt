/*
 * Holds two optional Double totals read by Gson from JSON and passed as a Parcelable. Each total
 * is written as an int presence marker, followed by the double only when the field is non-null.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ActivityDigestData(@SerializedName("totalSeconds")
val totalSeconds : Double? = null,
@SerializedName("totalSections")
val totalSections : Double? = null) : Parcelable {

    /**
     * Write order is totalSeconds, then totalSections, which matches the argument order in
     * createFromParcel. Swapping the order on either side would read each value into the wrong
     * field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalSeconds == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalSeconds)
        }
        if (totalSections == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalSections)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ActivityDigestData> = object : Parcelable.Creator<ActivityDigestData> {
            // For example, null totalSeconds with totalSections 2.0 is read back as marker 0, then
            // marker 1, then 2.0.
            override fun createFromParcel(parcel: Parcel): ActivityDigestData {
                return ActivityDigestData(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<ActivityDigestData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
