/*
 * Holds an optional min and max as Float rather than Double, mapped from the JSON keys "min" and
 * "max". It is the building block that TarMinMax and TirRange embed inline in their parcels. Its
 * writeToParcel emits a flag per field and writes the Float only when that flag is 1.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TirMinMax(
    @SerializedName("min")
    val min: Float? = null,
    @SerializedName("max")
    val max: Float? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (min == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(min)
        }
        // A null max ends the output at its 0 flag. An enclosing writer such as TirRange continues
        // right after it, so the reads in createFromParcel must consume exactly what was written
        // here.
        if (max == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeFloat(max)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TirMinMax> {
        override fun createFromParcel(parcel: Parcel): TirMinMax {
            return TirMinMax(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<TirMinMax?> {
            return arrayOfNulls(size)
        }
    }
}
