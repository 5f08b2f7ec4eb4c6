/*
 * Carries one note with its id, text and two timestamp strings, filled from JSON through Gson and
 * passed between Android components as a Parcelable.
 */
package com.solreren.repository.provider.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CoachNoteItem(
    @SerializedName("id")
    var id: Long = 0,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null
) : Parcelable {
    /**
     * Reads the fields in the exact order writeToParcel writes them: id, note, updatedAt,
     * createdAt. Reordering either side shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(note)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
    }

    /**
     * Zero means no special objects such as file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoachNoteItem> {
        override fun createFromParcel(parcel: Parcel): CoachNoteItem {
            return CoachNoteItem(parcel)
        }

        override fun newArray(size: Int): Array<CoachNoteItem?> {
            return arrayOfNulls(size)
        }
    }
}
