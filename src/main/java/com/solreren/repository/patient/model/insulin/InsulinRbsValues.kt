/*
 * Groups two RbsDefaultValueModel values, from the JSON keys FBS and RBS, into one Parcelable.
 * Each field's parcel encoding is left to RbsDefaultValueModel itself.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinRbsValues(
    @SerializedName("FBS") val fbs: RbsDefaultValueModel,
    @SerializedName("RBS") val rbs: RbsDefaultValueModel
) : Parcelable {
    /**
     * Reads fbs and then rbs with no null flags, because both fields are non-null. The order must
     * mirror writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        RbsDefaultValueModel.createFromParcel(parcel),
        RbsDefaultValueModel.createFromParcel(parcel)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        fbs.writeToParcel(dest, flags)
        rbs.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<InsulinRbsValues> {
        override fun createFromParcel(parcel: Parcel): InsulinRbsValues =
            InsulinRbsValues(parcel)

        override fun newArray(size: Int): Array<InsulinRbsValues?> = arrayOfNulls(size)
    }
}
