/*
 * Wraps one lookupKey string for Gson and for Parcel transfer. Its parcel form is just that
 * string, which SleepData writes inline per pattern and reads back through
 * CREATOR.createFromParcel, so both sides must stay single-field.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SleepPattern (
    @SerializedName("lookupKey") val lookupKey: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(lookupKey)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SleepPattern> {
        override fun createFromParcel(parcel: Parcel): SleepPattern {
            return SleepPattern(parcel.readString())
        }

        override fun newArray(size: Int): Array<SleepPattern?> {
            return arrayOfNulls(size)
        }
    }
}
