/*
 * Wraps a single optional min from the JSON key "min" and parcels it as an int presence flag,
 * followed by the Double only when it is set.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TARLevel2Digest(
    @SerializedName("min")
    val min: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null min writes just the 0 flag, so createFromParcel reads that flag and stops without
        // consuming a Double.
        if (min == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeDouble(min)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TARLevel2Digest> {
        override fun createFromParcel(parcel: Parcel): TARLevel2Digest {
            return TARLevel2Digest(
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<TARLevel2Digest?> {
            return arrayOfNulls(size)
        }
    }
}
