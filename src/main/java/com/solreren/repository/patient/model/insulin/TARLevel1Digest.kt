/*
 * Carries an optional min and max, filled by Gson from the JSON keys "min" and "max", through an
 * Android Parcel. Each nullable Double goes out as an int flag (0 absent, 1 present), followed by
 * the value only when it is present. createFromParcel reads them back in the same min-then-max
 * order.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TARLevel1Digest(
    @SerializedName("min")
    val min: Double? = null,
    @SerializedName("max")
    val max: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(min)
        }
        // For min = 4.0 and max = null, the parcel receives 1, 4.0, 0.
        if (max == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeDouble(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TARLevel1Digest> {
        override fun createFromParcel(parcel: Parcel): TARLevel1Digest {
            return TARLevel1Digest(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<TARLevel1Digest?> {
            return arrayOfNulls(size)
        }
    }
}
