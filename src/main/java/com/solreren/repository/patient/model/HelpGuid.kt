/*
 * Pairs a language code with a text value, which Gson maps by key and which is parcelled as two
 * strings in declaration order.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HelpGuid(
    @SerializedName("langCode") var langCode: String? = null,
    @SerializedName("value") var value: String? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HelpGuid> {
        override fun createFromParcel(parcel: Parcel): HelpGuid {
            // Kotlin evaluates arguments left to right, so langCode is read first, matching the
            // write order below.
            return HelpGuid(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<HelpGuid?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(langCode)
        parcel.writeString(value)
    }
}
