/*
 * Holds three optional range entries, keyed in JSON as TBR, TIR and TAR, and passes them as a
 * Parcelable. Each entry's own parcel data is nested after an int presence marker.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GlucoseDigestRange(@SerializedName("TBR")
val tbr : TBRDigestRange? = null,
@SerializedName("TIR")
val tir : TIRDigestRange? = null,
@SerializedName("TAR")
val tar : TARDigestRange? = null) : Parcelable {

    /**
     * Each present entry writes itself into this same parcel. So the read side must use the
     * matching CREATOR for each type, in the order tbr, tir, tar.
     */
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
        if (tar == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tar.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GlucoseDigestRange> = object : Parcelable.Creator<GlucoseDigestRange> {
            override fun createFromParcel(parcel: Parcel): GlucoseDigestRange {
                // For example, with tbr null and tir and tar set, the reads are marker 0, then
                // marker 1 and the tir data, then marker 1 and the tar data.
                return GlucoseDigestRange(
                    if (parcel.readInt() == 0) null else TBRDigestRange.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TIRDigestRange.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else TARDigestRange.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<GlucoseDigestRange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
