/*
 * Carries a Hba1cData record of four strings and an isUpdated flag, mapped from JSON by Gson and
 * sent as a Parcelable. writeToParcel and the parcel constructor use the same field order (value,
 * name, unitType, date, isUpdated), so any field added or moved must change in both.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Hba1cData (
    @SerializedName("value") val value : String ,
    @SerializedName("name") val name : String ,
    @SerializedName("unitType") val unitType : String ,
    @SerializedName("date") val date : String,
    @SerializedName("isUpdated") val isUpdated: Boolean,
    ): Parcelable {
    /**
     * Each string is read with !!, so this assumes every string was written non-null; a null
     * string in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(value)
        parcel.writeString(name)
        parcel.writeString(unitType)
        parcel.writeString(date)
        // The Boolean travels as an int, 1 or 0, and the constructor turns it back with != 0.
        parcel.writeInt(if (isUpdated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Hba1cData> {
        override fun createFromParcel(parcel: Parcel): Hba1cData {
            return Hba1cData(parcel)
        }

        override fun newArray(size: Int): Array<Hba1cData?> {
            return arrayOfNulls(size)
        }
    }

}
