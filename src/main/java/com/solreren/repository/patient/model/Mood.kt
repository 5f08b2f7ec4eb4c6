/*
 * Holds a mood's name and lookup key, mapped by Gson from the annotated JSON names, and makes the
 * object Parcelable for Android parcels.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Mood(

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("lookupKey")
    val lookupKey: String?,

) :Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * The two strings are written in the order the Parcel constructor reads them back. MoodData
     * also embeds this layout inline, so both readers depend on it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(lookupKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Mood> {
        override fun createFromParcel(parcel: Parcel): Mood {
            return Mood(parcel)
        }

        override fun newArray(size: Int): Array<Mood?> {
            return arrayOfNulls(size)
        }
    }
}
