/*
 * Holds a key/value pair of strings that Gson fills from the JSON fields "key" and "value" and
 * that Android can pass between components inside a Parcel.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class
BodyPart (
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("value")
    val value: String? = null
):Parcelable {
    // Reads the two strings in the same order that writeToParcel writes them, so swapping either
    // order would put the key into value.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BodyPart> {
        override fun createFromParcel(parcel: Parcel): BodyPart {
            return BodyPart(parcel)
        }

        override fun newArray(size: Int): Array<BodyPart?> {
            return arrayOfNulls(size)
        }
    }
}
