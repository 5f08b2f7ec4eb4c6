/*
 * Pairs an integer id with an optional name from JSON, and parcels them as an int followed by a
 * string. InsulinSchedule embeds this encoding inline, so changing the field order here changes
 * what InsulinSchedule's reader expects.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinType(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<InsulinType> {
        override fun createFromParcel(parcel: Parcel): InsulinType = InsulinType(parcel)
        override fun newArray(size: Int): Array<InsulinType?> = arrayOfNulls(size)
    }
}
