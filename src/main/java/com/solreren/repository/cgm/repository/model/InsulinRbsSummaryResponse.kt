/*
 * Carries an optional A1c value and an optional average FBS value, mapped from JSON keys by Gson,
 * and passes them between Android components as a Parcelable. The writer and the creator must
 * handle fields in the same order, A1c first and then average FBS, or values shift.
 */
package com.solreren.repository.cgm.repository.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinRbsSummaryResponse(@SerializedName("A1c") val a1cValue:Double? = null,@SerializedName("averageFBS") val averageFBSValue:Double? = null    ) : Parcelable {

    // Each nullable value is written as a presence flag (0/1) followed by the value when present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (a1cValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(a1cValue)
        }
        if (averageFBSValue == null) {
            parcel.writeInt(0)
            // Returning here writes only the flag, so the reader sees 0 and reads no double.
            return
        }
        parcel.writeInt(1)
        parcel.writeDouble(averageFBSValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinRbsSummaryResponse> {
        override fun createFromParcel(parcel: Parcel): InsulinRbsSummaryResponse {
            return InsulinRbsSummaryResponse(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<InsulinRbsSummaryResponse?> {
            // Elements stay null until the caller fills them.
            return arrayOfNulls(size)
        }
    }

}
