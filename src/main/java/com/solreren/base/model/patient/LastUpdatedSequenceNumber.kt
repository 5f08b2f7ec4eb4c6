/*
 * Carries a device id, a sequence number and a device MAC string as a Parcelable. Each nullable
 * number is written as 0 for null, or as 1 followed by the value. The parcel constructor reads the
 * three fields back in that order.
 */
package com.solreren.base.model.patient

import android.os.Parcel
import android.os.Parcelable

data class LastUpdatedSequenceNumber(
    var deviceId: Long? = null,
    var sequenceNumber: Int? = null,
    var deviceMac: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (deviceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(deviceId!!)
        }
        if (sequenceNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A null sequenceNumber writes only the 0 flag, so the reader takes no value int
            // before reading deviceMac.
            parcel.writeInt(sequenceNumber!!)
        }
        parcel.writeString(deviceMac)
    }

    companion object CREATOR : Parcelable.Creator<LastUpdatedSequenceNumber> {
        override fun createFromParcel(parcel: Parcel): LastUpdatedSequenceNumber {
            return LastUpdatedSequenceNumber(parcel)
        }

        override fun newArray(size: Int): Array<LastUpdatedSequenceNumber?> {
            return arrayOfNulls(size)
        }
    }

}
