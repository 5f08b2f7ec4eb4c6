/*
 * Groups a date string with an optional list of InsulinRbsPatientDisplayModel entries from JSON,
 * and parcels both. The date goes first through writeString, which also carries null. The list
 * follows as a presence flag, a size and then each element in turn. Both properties are var, so
 * either can be replaced after construction, and writeToParcel writes whatever they hold when it
 * is called.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinPatientDisplayListModel(
    @SerializedName("date") var date: String?,
    @SerializedName("insulinRbsPatientDisplayModel") var insulinRbsPatientDisplayModel: List<InsulinRbsPatientDisplayModel>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.run {
            // A 0 flag restores null; otherwise the stored size decides how many elements are
            // read, so a two-item list written as 1, 2, record, record comes back with two
            // entries.
            if (readInt() == 0) {
                null
            } else {
                val insulinRbsPatientDisplayModelSize = readInt()
                ArrayList<InsulinRbsPatientDisplayModel>(
                    insulinRbsPatientDisplayModelSize
                ).apply {
                    repeat(insulinRbsPatientDisplayModelSize) {
                        add(InsulinRbsPatientDisplayModel.createFromParcel(parcel))
                    }
                }
            }
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(date)
            if (insulinRbsPatientDisplayModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                val insulinRbsPatientDisplayModelSize = insulinRbsPatientDisplayModel!!.size
                writeInt(insulinRbsPatientDisplayModelSize)
                insulinRbsPatientDisplayModel!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinPatientDisplayListModel> {
        override fun createFromParcel(parcel: Parcel): InsulinPatientDisplayListModel {
            return InsulinPatientDisplayListModel(parcel)
        }

        override fun newArray(size: Int): Array<InsulinPatientDisplayListModel?> {
            return arrayOfNulls(size)
        }
    }
}
