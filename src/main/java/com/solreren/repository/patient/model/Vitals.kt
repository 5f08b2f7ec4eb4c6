/*
 * Holds one report's list of Vital entries with optional ids and display fields, mapped from JSON
 * by Gson names and passed between Android components as a Parcelable. writeToParcel and CREATOR
 * must handle the fields in the same order. Each nullable number or boolean is preceded by a 0/1
 * presence flag, and the list is preceded by its size.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Vitals(
    @SerializedName("abnormalityReportId")
    val abnormalityReportId: Long? = null,
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("reportDate")
    val reportDate: String?,

    @SerializedName("vitals")
    val vitals: List<Vital>,

    @SerializedName("formattedDate")
    var formattedDate: String? = null,

    @SerializedName("showDate")
    var showDate: Boolean? = null,

    @SerializedName("vitalValue")
    var vitalValue: String? = null,

    @SerializedName("divValue")
    var divValue: Boolean? = null,

    ): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A flag of 0 marks null and no value follows; the reader checks the same flag before
        // calling readLong.
        if (abnormalityReportId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(abnormalityReportId)
        }

        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }

        parcel.writeString(reportDate)

        // The size goes first so the reader knows how many Vital entries to rebuild; an empty list
        // writes only 0.
        parcel.writeInt(vitals.size)
        // Each element writes itself, and Vital.CREATOR reads it back, so both classes must agree
        // on the layout.
        vitals.forEach { it.writeToParcel(parcel, flags) }

        parcel.writeString(formattedDate)

        if (showDate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The boolean is stored as an int after the flag; for example, false writes 1 then 0,
            // and the reader turns that back into false with != 0.
            parcel.writeInt(if (showDate!!) 1 else 0)
        }

        parcel.writeString(vitalValue)

        if (divValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (divValue!!) 1 else 0)
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vitals> {
            override fun createFromParcel(parcel: Parcel): Vitals {
                // Arguments are evaluated left to right, so the reads follow the write order;
                // moving any field on either side shifts every later field.
                return Vitals(
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            parcel.readLong()
                        }
                    },
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            parcel.readLong()
                        }
                    },
                    parcel.readString(),
                    parcel.readInt().let { length ->
                        List(length) { Vital.CREATOR.createFromParcel(parcel) }
                    },
                    parcel.readString(),
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        }
                    },
                    parcel.readString(),
                    parcel.readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            parcel.readInt() != 0
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Vitals?> {
                return arrayOfNulls(size)
            }
        }
    }
}
