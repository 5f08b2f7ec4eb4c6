/*
 * Carries one nullable type string, which Gson fills from the "type" key and which can move
 * between Android components as a Parcelable.
 */
package com.solreren.base.model.patient

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BookmarkType(
    @SerializedName("type")
    var type: String? = null
) : Parcelable {
    /**
     * Reads back the single string that writeToParcel writes, so a null type comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookmarkType> {
        override fun createFromParcel(parcel: Parcel): BookmarkType {
            return BookmarkType(parcel)
        }

        override fun newArray(size: Int): Array<BookmarkType?> {
            return arrayOfNulls(size)
        }
    }
}
