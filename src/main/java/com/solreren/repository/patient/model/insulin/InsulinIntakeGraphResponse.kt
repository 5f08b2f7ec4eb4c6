/*
 * Holds two nullable lists that Gson fills from the JSON keys intakeData and refLines, and lets
 * them travel in an Android Parcel. The Parcel constructor and writeToParcel use the same layout
 * for each list: an int flag (0 for null, 1 otherwise), then the size, then each element written
 * by its own writeToParcel. intakeData is always handled before refLines, so both methods must
 * keep that order or every later value is misread.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinIntakeGraphResponse(
    @SerializedName("intakeData") val intakeData: ArrayList<InsulinRbsDailyModel>?,
    @SerializedName("refLines") val refLines: ArrayList<GraphLimitLines>?
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.run {
        // A 0 flag means the list was null when written; an empty list writes 1 and then size 0,
        // so it comes back as an empty list rather than null.
        if (readInt() == 0) {
            null
        } else {
            val intakeDataSize = readInt()
            // Each element is rebuilt by its type's CREATOR, which must read exactly the bytes its
            // writeToParcel wrote, e.g. a size of 3 is followed by three records read back to
            // back.
            ArrayList<InsulinRbsDailyModel>(intakeDataSize).apply {
                repeat(intakeDataSize) {
                    add(InsulinRbsDailyModel.createFromParcel(parcel))
                }
            }
        }
    }, parcel.run {
        if (readInt() == 0) {
            null
        } else {
            val refLinesSize = readInt()
            ArrayList<GraphLimitLines>(refLinesSize).apply {
                repeat(refLinesSize) {
                    add(GraphLimitLines.createFromParcel(parcel))
                }
            }
        }
    }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (intakeData == null) {
                writeInt(0)
            } else {
                val intakeDataSize = intakeData.run{this!!.size}
                writeInt(1)
                writeInt(intakeDataSize)
                intakeData!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
            if (refLines == null) {
                writeInt(0)
            } else {
                val refLinesSize = refLines.run{this!!.size}
                writeInt(1)
                writeInt(refLinesSize)
                refLines.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinIntakeGraphResponse> {
        override fun createFromParcel(parcel: Parcel): InsulinIntakeGraphResponse {
            return InsulinIntakeGraphResponse(parcel)
        }

        override fun newArray(size: Int): Array<InsulinIntakeGraphResponse?> {
            return arrayOfNulls(size)
        }
    }
}
