/*
 * Holds one medication log entry whose fields Gson maps from JSON keys of the same names, and
 * writes it to and reads it from an Android Parcel. writeToParcel emits the fields in a fixed
 * order, and the CREATOR's createFromParcel reads them back in exactly that order, so the two
 * methods must be changed together: a reordered, added or dropped field on one side shifts every
 * later read. Strings use writeString and readString, which record null on their own. The Long and
 * Int fields, the Boolean and the days list each carry their own presence flag.
 */
package com.solreren.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LogMedication(
    @SerializedName("medicationScheduleId") val medicationScheduleId: Long? = null,
    @SerializedName("intakeDate") var intakeDate: String? = null,
    @SerializedName("time") var time: Long? = null,
    @SerializedName("day") val day: Int? = null,
    @SerializedName("isTaken") var isTaken: Boolean? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("unit") var unit: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("dose") val dose: String? = null,
    @SerializedName("range") val range: String? = null,
    @SerializedName("days") val days: ArrayList<Int?>? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (medicationScheduleId == null) dest.writeInt(0) else{
            dest.writeInt(1)
            dest.writeLong(medicationScheduleId!!)
        }
        dest.writeString(intakeDate)
        if (time == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(time!!)
        }
        if (day == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(day!!)
        }
        if (isTaken == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // A nullable Boolean is stored as two ints, the presence flag and then 1 for true or 0
            // for false, so true is written as 1, 1 and false as 1, 0.
            dest.writeInt(if(isTaken!!) 1 else 0)
        }
        dest.writeString(name)
        dest.writeString(unit)
        dest.writeString(type)
        dest.writeString(description)
        dest.writeString(dose)
        dest.writeString(range)
        if (days == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many flag/value pairs
            // follow; for days [1, null, 3] the ints written are 1, 3, 1, 1, 0, 1, 3.
            dest.writeInt(days!!.size)
            for(i in days!!){
                if(i == null) dest.writeInt(0)
                else{
                    dest.writeInt(1)
                    dest.writeInt(i)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogMedication> {
        override fun createFromParcel(parcel: Parcel): LogMedication {
            val medicationScheduleId = if(parcel.readInt() == 0) null else parcel.readLong()
            val intakeDate = parcel.readString()
            val time = if(parcel.readInt() == 0) null else parcel.readLong()
            val day = if(parcel.readInt() == 0) null else parcel.readInt()
            // Reads the presence flag and then the stored truth value; any nonzero second int
            // reads as true, which covers the 1 that writeToParcel stores.
            val isTaken = when(parcel.readInt()) {
                0 -> null
                else -> when(parcel.readInt()) {
                    0 -> false
                    else -> true
                }
            }
            val name = parcel.readString()
            val unit = parcel.readString()
            val type = parcel.readString()
            val description = parcel.readString()
            val dose = parcel.readString()
            val range = parcel.readString()
            // An empty list is written as flag 1 and size 0, so it comes back as an empty list
            // rather than null.
            val days = if(parcel.readInt() == 0) null else {
                val tempList = arrayListOf<Int?>()
                val size = parcel.readInt()
                for(i in 0 until size){
                    val tempDay = if(parcel.readInt() == 0) null else parcel.readInt()
                    tempList.add(tempDay)
                }
                tempList
            }
            return LogMedication(
                medicationScheduleId,
                intakeDate,
                time,
                day,
                isTaken,
                name,
                unit,
                type,
                description,
                dose,
                range,
                days
            )
        }

        override fun newArray(size: Int): Array<LogMedication?> {
            return arrayOfNulls(size)
        }
    }
}
