/*
 * Pairs a patient health device id with its list of GlucoseReading entries, which Gson maps to
 * JSON and Android passes between components as a Parcelable. The Parcel constructor reads exactly
 * what writeToParcel writes, in the same order. The layout of each reading is left to
 * GlucoseReading's own writeToParcel and creator.
 */
package com.solreren.repository.cgm.repository.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class DeviceReading (

    @SerializedName("patientHealthDeviceId")
    var patientHealthDeviceId: Long? = null,
    @SerializedName("glucoseReadings")
    var glucoseReading:List<GlucoseReading>?=null) : Parcelable {
    // Nullable values are preceded by a presence flag; the list is written as its size followed by each reading
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else {
            val size = parcel.readInt()
            val list = ArrayList<GlucoseReading>(size)
            for (index in 0 until size) {
                // parcelableCreator finds GlucoseReading's creator, so each element must be read
                // the same way the element's writeToParcel wrote it below.
                list.add(parcelableCreator<GlucoseReading>().createFromParcel(parcel))
            }
            list
        }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val patientHealthDeviceId = this.patientHealthDeviceId
        if (patientHealthDeviceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(patientHealthDeviceId)
        }
        val glucoseReading = this.glucoseReading
        // A null list writes only the flag 0 and returns. An empty list writes 1, 0 and is read
        // back as an empty list, not null. Two readings write 1, 2 and then each reading's data.
        if (glucoseReading == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(glucoseReading.size)
        for (reading in glucoseReading) {
            reading.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeviceReading> {
        override fun createFromParcel(parcel: Parcel): DeviceReading {
            return DeviceReading(parcel)
        }

        override fun newArray(size: Int): Array<DeviceReading?> {
            return arrayOfNulls(size)
        }
    }

}
