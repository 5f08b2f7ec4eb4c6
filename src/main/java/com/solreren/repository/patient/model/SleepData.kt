/*
 * Models one sleep record that Gson fills from the JSON keys in the annotations, and flattens it
 * into an Android Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order. The nullable id and patterns are each preceded by a 0/1 presence flag,
 * and patterns also by their count, with each SleepPattern writing itself inline.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SleepData(
    @SerializedName("id")
    val id: Int?,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("formattedDate")
    var formattedDate: String? = null,

    @SerializedName("weekDay")
    var weekDay: String? = null,

    @SerializedName("hours")
    val hours: String? = null,

    @SerializedName("patterns")
    val patterns: List<SleepPattern>? = null,

    @SerializedName("formattedHours")
    var formattedHours: String? = null,
    @SerializedName("dataSyncStatus")
    var dataSyncStatus: Boolean = true,
    @SerializedName("clientId")
    val clientId: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A Parcel int cannot hold null, so 0 marks a missing id and 1 is followed by the value;
        // createFromParcel reads the flag first to restore null.
        if (id == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(date)
        parcel.writeString(createdAt)
        parcel.writeString(formattedDate)
        parcel.writeString(weekDay)
        parcel.writeString(hours)
        // A null list writes only 0; otherwise it writes 1, the size, then each pattern, so two
        // patterns give 1, 2 and two strings. An empty list writes 1, 0 and reads back as an empty
        // list, not null.
        if (patterns == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(patterns.size)
            for (pattern in patterns) {
                pattern.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(formattedHours)
        // The Boolean travels as 1 or 0 and is read back as true for any nonzero value.
        parcel.writeInt(if (dataSyncStatus) 1 else 0)
        parcel.writeString(clientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepData> {
        override fun createFromParcel(parcel: Parcel): SleepData {
            // A leading flag tells whether the id was written
            val id: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
            val date = parcel.readString()
            val createdAt = parcel.readString()
            val formattedDate = parcel.readString()
            val weekDay = parcel.readString()
            val hours = parcel.readString()
            var patterns: ArrayList<SleepPattern>? = null
            // A zero flag means no size or elements follow, leaving patterns null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                patterns = ArrayList(size)
                for (i in 0 until size) {
                    patterns.add(SleepPattern.CREATOR.createFromParcel(parcel))
                }
            }
            val formattedHours = parcel.readString()
            val dataSyncStatus = parcel.readInt() != 0
            val clientId = parcel.readString()
            return SleepData(
                id,
                date,
                createdAt,
                formattedDate,
                weekDay,
                hours,
                patterns,
                formattedHours,
                dataSyncStatus,
                clientId
            )
        }

        override fun newArray(size: Int): Array<SleepData?> {
            return arrayOfNulls(size)
        }
    }
}
