/*
 * Holds one recorded mood entry mapped by Gson from JSON, plus mutable display fields such as
 * formatted date, time, weekday, icon and flags that callers can set after loading. A sync-status
 * flag defaults to true. writeToParcel emits fields in declaration order and puts a 0/1 presence
 * int before each nullable non-string value. The Parcel constructor reads them back in the same
 * order, so the two must always change together.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MoodData(

    @field:SerializedName("id")
    val id: Long? = null,

    @field:SerializedName("date")
    val date: String? = null,

    @field:SerializedName("formattedDate")
    var formattedDate: String? = null,

    @field:SerializedName("formattedTime")
    var formattedTime: String? = null,

    @field:SerializedName("weekDay")
    var weekDay: String? = null,

    @field:SerializedName("moodIcon")
    var moodIcon: Int? = null,

    @field:SerializedName("moodFeeling")
    var moodFeeling: String? = null,

    @field:SerializedName("mood")
    val mood: Mood? = null,

    @field:SerializedName("createdAt")
    val createdAt: String? = null,

    @field:SerializedName("feelings")
    val feelings: List<Feeling>? = null,

    @field:SerializedName("showDate")
    var showDate: Boolean? = null,

    @field:SerializedName("divValue")
    var divValue: Boolean? = null,

    @field:SerializedName("dataSyncStatus")
    var dataSyncStatus: Boolean = true,

    @field:SerializedName("clientId")
    val clientId: String? = null
) :Parcelable{
    /**
     * Kotlin evaluates these arguments left to right, so each read takes from the stream in the
     * order writeToParcel wrote it. A presence int of 0 means null, and no value follows it.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else Mood.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList<Feeling>().apply {
            // The count written ahead of the list sets how many Feeling records are read. An empty
            // list, written as 1 then 0, comes back as an empty list rather than null.
            repeat(parcel.readInt()) {
                add(Feeling.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(date)
        parcel.writeString(formattedDate)
        parcel.writeString(formattedTime)
        parcel.writeString(weekDay)
        if (moodIcon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(moodIcon!!)
        }
        parcel.writeString(moodFeeling)
        if (mood == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Mood is written inline with no length prefix, so its field order must match what
            // Mood.CREATOR reads next.
            mood.writeToParcel(parcel, flags)
        }
        parcel.writeString(createdAt)
        if (feelings == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(feelings.size)
            feelings.forEach { it.writeToParcel(parcel, flags) }
        }
        if (showDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A non-null Boolean takes two ints: true becomes 1, 1 and false becomes 1, 0. Null is
            // a single 0.
            parcel.writeInt(if (showDate!!) 1 else 0)
        }
        if (divValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (divValue!!) 1 else 0)
        }
        // dataSyncStatus cannot be null, so it is one int with no presence flag.
        parcel.writeInt(if (dataSyncStatus) 1 else 0)
        parcel.writeString(clientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MoodData> {
        override fun createFromParcel(parcel: Parcel): MoodData {
            return MoodData(parcel)
        }

        override fun newArray(size: Int): Array<MoodData?> {
            return arrayOfNulls(size)
        }
    }

}
