/*
 * Groups two optional TirMinMax values under the JSON keys "LEVEL_1" and "LEVEL_2". It parcels
 * them by writing a presence flag for each and, when one is present, embedding that child's own
 * Float fields inline through its writeToParcel.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TarMinMax(
    @SerializedName("LEVEL_1")
    val levelOne: TirMinMax? = null,
    @SerializedName("LEVEL_2")
    val levelTwo: TirMinMax? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (levelOne == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The child is written directly rather than through writeParcelable, so no class name
            // goes into the parcel and the reader must call TirMinMax.CREATOR itself.
            levelOne.writeToParcel(parcel, flags)
        }
        if (levelTwo == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        levelTwo.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TarMinMax> {
        override fun createFromParcel(parcel: Parcel): TarMinMax {
            // For levelOne = TirMinMax(1.0f, 2.0f) and levelTwo = null, the parcel holds 1, 1,
            // 1.0f, 1, 2.0f, 0, which is read back in that order.
            return TarMinMax(
                if (parcel.readInt() == 0) null else TirMinMax.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) TirMinMax.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<TarMinMax?> {
            return arrayOfNulls(size)
        }
    }
}
