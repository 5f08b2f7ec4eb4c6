/*
 * Carries one card's nine optional text fields, filled by Gson from the JSON keys named in the
 * annotations, and makes them Parcelable. writeToParcel writes the strings one after another, and
 * CREATOR rebuilds the object through the parcel constructor, which reads them back by position.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Content of a dashboard or insight card. All fields are text; the write order in writeToParcel is
 * the read order of the constructor.
 */
data class AlertCardData(
    @SerializedName("key") val key: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("cardType") val cardType: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("unitType") val unitType: String? = null,
    @SerializedName("normalcy") val normalcy: String? = null
) : Parcelable {

    /**
     * readString gives back null where writeString wrote null, so absent fields stay null after
     * the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * A new field must be written here and read in the constructor at the same position, or every
     * later field shifts by one.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(cardType)
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(value)
        parcel.writeString(unitType)
        parcel.writeString(normalcy)
    }

    /**
     * Zero: the parcel holds only strings, no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertCardData> {
        override fun createFromParcel(parcel: Parcel): AlertCardData {
            return AlertCardData(parcel)
        }

        override fun newArray(size: Int): Array<AlertCardData?> {
            return arrayOfNulls(size)
        }
    }
}
