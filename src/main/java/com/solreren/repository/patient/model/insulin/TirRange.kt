/*
 * Bundles three optional sections from the JSON keys "TBR", "TIR" and "TAR", the first two as
 * TirMinMax and the last as TarMinMax, and parcels them in that fixed order. Each section gets a 0
 * or 1 flag and, when present, its own fields inline. The full layout is therefore a nesting of
 * flag-and-value runs that createFromParcel walks in the same sequence.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TirRange(
    @SerializedName("TBR")
    val tbr: TirMinMax? = null,
    @SerializedName("TIR")
    val tir: TirMinMax? = null,
    @SerializedName("TAR")
    val tar: TarMinMax? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tbr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tbr.writeToParcel(parcel, flags)
        }
        if (tir == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tir.writeToParcel(parcel, flags)
        }
        // tar is written last, so when it is null the early return after its flag leaves nothing
        // more to write.
        if (tar == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        tar.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TirRange> {
        override fun createFromParcel(parcel: Parcel): TirRange {
            // With only tir = TirMinMax(70.0f, null) set, the parcel reads 0 for tbr, then 1, 1,
            // 70.0f, 0 for tir, then 0 for tar.
            return TirRange(
                if (parcel.readInt() == 0) null else TirMinMax.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TirMinMax.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) TarMinMax.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TirRange?> {
            return arrayOfNulls(size)
        }
    }
}
