/*
 * Holds a key and value pair of nullable strings, mapped by Gson from "key" and "value", and made
 * Parcelable as two strings.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Symptom(
    @SerializedName("key") val key: String? = null,
    @SerializedName("value") val value: String? = null

) : Parcelable {
    /**
     * The key is read first and then the value, matching the order in writeToParcel; if either
     * side changes its order, the two fields are swapped.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Symptom> {
        override fun createFromParcel(parcel: Parcel): Symptom {
            return Symptom(parcel)
        }

        override fun newArray(size: Int): Array<Symptom?> {
            return arrayOfNulls(size)
        }
    }
}
