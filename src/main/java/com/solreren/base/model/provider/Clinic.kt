/*
 * Holds a clinic's name and uid, which Gson fills from the matching JSON keys, and lets Android
 * components pass it as a Parcelable. The Parcel constructor and writeToParcel must keep the same
 * field order.
 */
package com.solreren.base.model.provider

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Clinic(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("uid")
    val uid: String? = null
): Parcelable {
    /**
     * Reads name and then uid, the order writeToParcel writes them. A null string that was written
     * comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(uid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Clinic> {
        override fun createFromParcel(parcel: Parcel): Clinic {
            return Clinic(parcel)
        }

        override fun newArray(size: Int): Array<Clinic?> {
            return arrayOfNulls(size)
        }
    }
}
