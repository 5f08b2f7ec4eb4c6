/*
 * Maps a paged JSON list of CoachNoteItem entries and flattens it into a Parcel by hand.
 * writeToParcel puts a presence flag before each nullable field, and the Parcel constructor reads
 * the same flags in the same order to rebuild nulls. The list is written as a count followed by
 * each item's own parcel layout, so both sides depend on CoachNoteItem keeping its field order.
 */
package com.solreren.repository.provider.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CoachNoteLIst(
    @SerializedName("startAt")
    val startAt: Long? = 0,
    @SerializedName("noOfResults")
    val noOfResults: Long? = 0,
    @SerializedName("totalResults")
    val totalResults: Long? = 0,
    @SerializedName("results")
    val results: List<CoachNoteItem>? = null
) : Parcelable {
    // Each nullable field is preceded by an int flag: 0 = null, 1 = present
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            // The count is the size that writeToParcel stored, and it also presizes the list.
            val size = parcel.readInt()
            val list = ArrayList<CoachNoteItem>(size)
            repeat(size) {
                // Each item consumes exactly its four values, which leaves the parcel positioned
                // at the next item.
                list.add(CoachNoteItem.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (startAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(startAt)
        }
        if (noOfResults == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(noOfResults)
        }
        if (totalResults == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(totalResults)
        }
        if (results == null) {
            parcel.writeInt(0)
            // Returning here skips the size, so a null list costs one int, while an empty list
            // writes 1 then 0 and reads back as empty, not null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(results.size)
        for (item in results) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoachNoteLIst> {
        override fun createFromParcel(parcel: Parcel): CoachNoteLIst {
            return CoachNoteLIst(parcel)
        }

        override fun newArray(size: Int): Array<CoachNoteLIst?> {
            return arrayOfNulls(size)
        }
    }
}
