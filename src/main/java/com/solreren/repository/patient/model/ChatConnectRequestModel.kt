/*
 * Wraps a single patient id, serialized by Gson as "patientId" and passable as an Android Parcel
 * with a 0/1 presence marker before the long value.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ChatConnectRequestModel(
    @SerializedName("patientId")
    var patientId: Long? = 0
) : Parcelable {
    /**
     * A marker of 0 restores null rather than the default 0, so a null id comes back from the
     * parcel as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (patientId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because patientId is a var, so Kotlin cannot smart-cast it after
            // the null check.
            parcel.writeLong(patientId!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChatConnectRequestModel> {
        override fun createFromParcel(parcel: Parcel): ChatConnectRequestModel {
            return ChatConnectRequestModel(parcel)
        }

        override fun newArray(size: Int): Array<ChatConnectRequestModel?> {
            return arrayOfNulls(size)
        }
    }

}
