/*
 * Wraps one optional Boolean from the JSON key flag and parcels it as two ints so that null
 * survives the round trip: null writes 0, true writes 1 then 1, and false writes 1 then 0.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinModuleStatusResponse(
    @SerializedName("flag") val flag: Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.run {
        // The second int is read only when the first is non-zero, which mirrors writeToParcel.
        if (readInt() == 0) null else readInt() != 0
    })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            if (flag == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (flag) 1 else 0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinModuleStatusResponse> {
        override fun createFromParcel(parcel: Parcel): InsulinModuleStatusResponse {
            return InsulinModuleStatusResponse(parcel)
        }

        override fun newArray(size: Int): Array<InsulinModuleStatusResponse?> {
            return arrayOfNulls(size)
        }
    }
}
