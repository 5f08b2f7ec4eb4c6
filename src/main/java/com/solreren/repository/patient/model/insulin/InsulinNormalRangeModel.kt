/*
 * Holds an id, a tracking switch and a nested InsulinRbsValues from JSON, and parcels them in a
 * fixed order: the id as a long, the Boolean as an int of 1 or 0, and then the nested object's own
 * bytes.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinNormalRangeModel(
    @SerializedName("id") val id: Long,
    @SerializedName("insulinRBSTracking") val insulinRBSTracking: Boolean,
    @SerializedName("insulinRBSValues") val insulinRBSValues: InsulinRbsValues
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.run {
            // No null flag is written or read here, so insulinRBSValues must be non-null, and its
            // CREATOR starts reading right after the Boolean int.
            InsulinRbsValues.createFromParcel(parcel)
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(if (insulinRBSTracking) 1 else 0)
        insulinRBSValues.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinNormalRangeModel> {
        override fun createFromParcel(parcel: Parcel): InsulinNormalRangeModel {
            return InsulinNormalRangeModel(parcel)
        }

        override fun newArray(size: Int): Array<InsulinNormalRangeModel?> {
            return arrayOfNulls(size)
        }
    }
}
