/*
 * Holds an optional min and max mapped by Gson from "min" and "max", and parcels them with the
 * same layout as TARLevel1Digest: a 0 or 1 flag before each Double, min first and max second.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TIRDigestRange(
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

    companion object CREATOR : Parcelable.Creator<TIRDigestRange> {
        override fun createFromParcel(parcel: Parcel): TIRDigestRange {
            // The two conditions are written differently (== 0 and != 0), but both read a Double
            // only after a nonzero flag. Kotlin evaluates the arguments left to right, which keeps
            // min's flag and value ahead of max's.
            return TIRDigestRange(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<TIRDigestRange?> {
            return arrayOfNulls(size)
        }
    }
}
