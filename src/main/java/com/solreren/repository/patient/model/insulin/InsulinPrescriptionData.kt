/*
 * Pairs a current and a last InsulinSchedule with a lookup key from JSON, and parcels them in that
 * order. Each schedule is preceded by an int flag, which is 0 for null or 1 before the schedule's
 * own bytes. The key uses writeString, which handles null itself.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinPrescriptionData(
    @SerializedName("prescriptionsCurrent") var prescriptionsCurrent: InsulinSchedule? = null,
    @SerializedName("prescriptionsLast") var prescriptionsLast: InsulinSchedule? = null,
    @SerializedName("lookUpKey") var lookUpKey: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.run {
            // The flag decides whether InsulinSchedule's CREATOR runs; reading current, then last,
            // then the string must follow the same order as writeToParcel.
            if (readInt() == 0) null else InsulinSchedule.createFromParcel(parcel)
        },
        parcel.run {
            if (readInt() == 0) null else InsulinSchedule.createFromParcel(parcel)
        },
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (prescriptionsCurrent == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The !! is needed because a var property cannot be smart-cast after the null
                // check.
                prescriptionsCurrent!!.writeToParcel(parcel, flags)
            }
            if (prescriptionsLast == null) {
                writeInt(0)
            } else {
                writeInt(1)
                prescriptionsLast!!.writeToParcel(parcel, flags)
            }
            writeString(lookUpKey)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinPrescriptionData> {
        override fun createFromParcel(parcel: Parcel): InsulinPrescriptionData {
            return InsulinPrescriptionData(parcel)
        }

        override fun newArray(size: Int): Array<InsulinPrescriptionData?> {
            return arrayOfNulls(size)
        }
    }
}
