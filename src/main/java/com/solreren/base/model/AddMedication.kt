/*
 * Describes a medication entry with its name, unit, dose, schedule days and times, and date range,
 * and maps it to JSON through Gson. It also writes itself to a Parcel and is rebuilt from one.
 * writeToParcel and CREATOR.createFromParcel form a matched pair: the reader takes values in
 * exactly the order the writer puts them down. Adding, removing or reordering a field means
 * changing both together, or every later field is read from the wrong position.
 */
package com.solreren.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * listItemTimeInSec has no SerializedName, but it is still written to and read from the parcel
 * like the other fields.
 */
data class AddMedication(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("unit")
    val unit: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("startDate")
    val startDate: String? = null,
    @SerializedName("endDate")
    val endDate: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("range")
    val range: String? = null,
    @SerializedName("days")
    val days: ArrayList<Int?>? = null,
    @SerializedName("times")
    val times: ArrayList<Long?>? = null,
    @SerializedName("dose")
    val dose: String? = null,
    val listItemTimeInSec: Long? = null) : Parcelable {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            // A nullable number cannot be written directly, so a 0 or 1 presence marker comes
            // first, and a null writes only the 0.
            if (id == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(id)
            }
            // writeString and readString carry null values themselves, so the String fields need
            // no marker.
            dest.writeString(unit)
            dest.writeString(type)
            dest.writeString(startDate)
            dest.writeString(endDate)
            dest.writeString(description)
            dest.writeString(range)
            // A list is written as a marker, then its size, then each element's own marker and
            // value. For example, days = [1, null] writes the ints 1, 2, 1, 1, 0.
            if (days == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(days.size)
                for (_item in days) {
                    if (_item == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeInt(_item)
                    }
                }
            }
            if (times == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(times.size)
                for (_item in times) {
                    if (_item == null) {
                        dest.writeInt(0)
                    } else {
                        dest.writeInt(1)
                        dest.writeLong(_item)
                    }
                }
            }
            dest.writeString(dose)
            if (listItemTimeInSec == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeLong(listItemTimeInSec)
            }
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int = 0
        companion object {
            @JvmField val CREATOR: Parcelable.Creator<AddMedication> =
                    object : Parcelable.Creator<AddMedication> {
                        override fun createFromParcel(parcel: Parcel): AddMedication{
                            val name = parcel.readString()
                            // A marker of 0 means null, and no long is read, because the writer
                            // put none there.
                            val id = if (parcel.readInt() == 0) null else parcel.readLong()
                            val unit = parcel.readString()
                            val type = parcel.readString()
                            val startDate = parcel.readString()
                            val endDate = parcel.readString()
                            val description = parcel.readString()
                            val range = parcel.readString()
                            var days: ArrayList<Int?>? = null
                            if (parcel.readInt() != 0) {
                                // The size read from the parcel presizes the list and bounds the
                                // loop. A size of 0 gives an empty list, which differs from the
                                // null list that an outer 0 marker produces.
                                val _days = parcel.readInt()
                                days = ArrayList<Int?>(_days)
                                for (_i in 0 until _days) {
                                    days.add(if (parcel.readInt() == 0) null else parcel.readInt())
                                }
                            }
                            var times: ArrayList<Long?>? = null
                            if (parcel.readInt() != 0) {
                                val _times = parcel.readInt()
                                times = ArrayList<Long?>(_times)
                                for (_i in 0 until _times) {
                                    times.add(if (parcel.readInt() == 0) null else parcel.readLong())
                                }
                            }
                            val dose = parcel.readString()
                            val listItemTimeInSec = if (parcel.readInt() == 0) null else parcel.readLong()
                            return AddMedication(
                                    name, id, unit, type, startDate, endDate, description, range, days, times, dose, listItemTimeInSec
                            )
                        }

                        // Returns an array of nulls with the requested size, which is used when a
                        // Parcel reads an array of these objects.
                        override fun newArray(size: Int): Array<AddMedication?> {
                            return arrayOfNulls(size)
                        }
                    }
        }
}
