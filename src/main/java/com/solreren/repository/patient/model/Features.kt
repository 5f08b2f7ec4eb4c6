/*
 * Describes one feature entry with an id, a name, a lookup key and an enabled state. It is
 * Parcelable so that FeatureFlagModel can nest it. Its nullable fields each carry a presence flag
 * on the parcel.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Features(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("feature")
    val feature: String? = null,
    @SerializedName("lookupKey")
    val lookupKey: String? = null,
    @SerializedName("isEnabled")
    val isEnabled: Boolean? = false
) : Parcelable {
    // Nullable values are preceded by a 0/1 presence flag
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            // A null id costs a single 0, while an id of 42 writes 1 and then 42L.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(feature)
        parcel.writeString(lookupKey)
        // A null isEnabled writes only 0, true writes 1 then 1, and false writes 1 then 0. These
        // match the constructor's nested readInt checks, so the false default survives a round
        // trip as false.
        val isEnabled = this.isEnabled
        if (isEnabled == null) {
            parcel.writeInt(0)
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(if (isEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Features> {
        override fun createFromParcel(parcel: Parcel): Features {
            return Features(parcel)
        }

        override fun newArray(size: Int): Array<Features?> {
            return arrayOfNulls(size)
        }
    }
}
