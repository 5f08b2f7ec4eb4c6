/*
 * Holds one lab sub-test result that Gson maps by key and that is made Parcelable. writeToParcel
 * emits the fields in declaration order, and createFromParcel reads them in the same order through
 * constructor arguments, which Kotlin evaluates left to right.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LabSubTests(
    @SerializedName("lookupKey") val lookupKey: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("unitType") val unitType: String?,
    @SerializedName("listOrder") val listOrder: Int,
    @SerializedName("updatedAt") val updatedAt: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("isHigh") var isHigh: Int?
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LabSubTests> {
        override fun createFromParcel(parcel: Parcel): LabSubTests {
            // listOrder is a non-null Int read with a plain readInt, while isHigh first reads a
            // marker int to tell null apart from a value.
            return LabSubTests(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LabSubTests?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lookupKey)
        parcel.writeString(name)
        parcel.writeString(value)
        parcel.writeString(unitType)
        parcel.writeInt(listOrder)
        parcel.writeString(updatedAt)
        parcel.writeString(date)
        // A null isHigh writes just 0, while a value such as 1 writes 1 then 1, so the reader's
        // first readInt decides whether a second one follows.
        if (isHigh == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(isHigh!!)
        }
    }
}
