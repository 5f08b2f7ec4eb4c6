/*
 * Carries a date, weight and weightId for a weight update, named for Gson by SerializedName and
 * passed between Android components as a Parcelable. The Parcel constructor reads the date string,
 * then a flag and Double for weight, then a flag and Long for weightId, matching writeToParcel's
 * order.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WeightUpdateModel(
    @SerializedName("date") val date: String? = null,
    @SerializedName("weight") val weight: Double? = null,
    @SerializedName("weightId") val weightId: Long?
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() != 0) parcel.readLong() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        val weight = this.weight
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(weight)
        }
        // weightId has no default, so callers must pass it even when null; in that case only the 0
        // flag is written and the reader returns null.
        val weightId = this.weightId
        if (weightId == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeLong(weightId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WeightUpdateModel> {
        override fun createFromParcel(parcel: Parcel): WeightUpdateModel {
            return WeightUpdateModel(parcel)
        }

        override fun newArray(size: Int): Array<WeightUpdateModel?> {
            return arrayOfNulls(size)
        }
    }
}
