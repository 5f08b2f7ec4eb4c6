/*
 * Holds a name, an id, a list of days, the Long values time and deliveryTime, and an Int
 * requestId, all mutable and without Gson annotations, and writes them to and reads them from a
 * Parcel. writeToParcel and createFromParcel handle the fields in the order name, id, days, time,
 * deliveryTime, requestId. Each read depends on every earlier read having consumed exactly what
 * was written.
 */
package com.solreren.base.model

import android.os.Parcel
import android.os.Parcelable

data class MedicationAlarmData(
    var name: String? = null,
    var id: Long? = null,
    var days: ArrayList<Int?>? = null,
    var time: Long? = null,
    var deliveryTime: Long? = null,
    var requestId: Int? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // name needs no presence flag because writeString records null itself.
        dest.writeString(name)
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        if (days == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // Each day after the size is written as a flag/value pair, so days [2, null] produces
            // the ints 1, 2, 1, 2, 0.
            dest.writeInt(days!!.size)
            for(i in days!!){
                if(i == null) dest.writeInt(0)
                else{
                    dest.writeInt(1)
                    dest.writeInt(i)
                }
            }
        }
        if (time ==  null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(time!!)
        }
        if (deliveryTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(deliveryTime!!)
        }
        if (requestId == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(requestId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedicationAlarmData> {
        override fun createFromParcel(parcel: Parcel): MedicationAlarmData {
            val name = parcel.readString()
            // The when treats any nonzero flag as present, the same rule this reader uses for
            // every other nullable number.
            val id = when(parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            val days = if(parcel.readInt() == 0) null else {
                val tempList = arrayListOf<Int?>()
                val size = parcel.readInt()
                for(i in 0 until size) {
                    val tempDay = when(parcel.readInt()){
                        0 -> null
                        else -> parcel.readInt()
                    }
                    tempList.add(tempDay)
                }
                tempList
            }
            val time = when(parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            val deliveryTime = when(parcel.readInt()) {
                0 -> null
                else -> parcel.readLong()
            }
            val requestId = when(parcel.readInt()) {
                0 -> null
                else -> parcel.readInt()
            }
            // The arguments follow the constructor's positional order, which here matches the
            // parcel order.
            return MedicationAlarmData(name, id, days, time, deliveryTime, requestId)
        }

        override fun newArray(size: Int): Array<MedicationAlarmData?> {
            return arrayOfNulls(size)
        }
    }
}
