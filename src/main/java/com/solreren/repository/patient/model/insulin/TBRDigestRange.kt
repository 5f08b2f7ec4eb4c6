/*
 * Wraps a single optional max from the JSON key "max" and parcels it as an int presence flag, plus
 * the Double when it is set.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TBRDigestRange(
    @SerializedName("max")
    val max: Double? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // When max is null, only the 0 flag is written. Any change here must match the flag test
        // in createFromParcel, or data written after this object in the same parcel would be read
        // from the wrong position.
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

    companion object CREATOR : Parcelable.Creator<TBRDigestRange> {
        override fun createFromParcel(parcel: Parcel): TBRDigestRange {
            return TBRDigestRange(
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<TBRDigestRange?> {
            return arrayOfNulls(size)
        }
    }
}
