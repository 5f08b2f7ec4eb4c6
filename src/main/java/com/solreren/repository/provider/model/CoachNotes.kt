/*
 * Wraps a single note string for Gson and Android parcels; its parcel layout is just that one
 * string.
 */
package com.solreren.repository.provider.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CoachNotes(
    @SerializedName("note")
    var note: String? = ""
):Parcelable{
    /**
     * Passes through whatever readString returns, so a null that was written stays null rather
     * than becoming the empty default.
     */
    constructor(parcel: Parcel) : this(parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(note)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoachNotes> {
        override fun createFromParcel(parcel: Parcel): CoachNotes {
            return CoachNotes(parcel)
        }

        override fun newArray(size: Int): Array<CoachNotes?> {
            return arrayOfNulls(size)
        }
    }
}
