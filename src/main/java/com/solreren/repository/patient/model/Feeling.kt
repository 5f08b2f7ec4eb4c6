/*
 * Holds a feeling's display name and lookup key as read from JSON by Gson, and lets it be passed
 * between Android components through a Parcel.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Feeling(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("lookupKey")
    val lookupKey: String?

) : Parcelable {
    /**
     * Reads the two strings in the same order that writeToParcel writes them, so swapping either
     * side would mix up name and lookupKey.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(lookupKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feeling> {
        override fun createFromParcel(parcel: Parcel): Feeling {
            return Feeling(parcel)
        }

        override fun newArray(size: Int): Array<Feeling?> {
            return arrayOfNulls(size)
        }
    }
}
