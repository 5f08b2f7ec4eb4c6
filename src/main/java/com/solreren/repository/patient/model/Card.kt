/*
 * Describes a card record with ids, alert data, a read flag and timestamps, mapped from JSON by
 * Gson and passed through Android Parcels. Each nullable non-string field is written as an int
 * marker, 0 for null and 1 for present, followed by the value only when it is present. The parcel
 * constructor reads the same markers in the same order.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Card(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("userId")
    val userId: Long? = null,
    @SerializedName("data")
    val data: AlertCardData? = null,
    @SerializedName("isRead")
    val isRead: Boolean? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("updatedAt")
    var updatedAt: String? = null
) : Parcelable {
    /**
     * Reads field by field in the order writeToParcel uses: id = 5 arrives as marker 1 then long
     * 5, while id = null is just marker 0 with no long after it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let { if (it == 0) null else AlertCardData.createFromParcel(parcel) },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        if (data == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // AlertCardData writes its own fields inline here, and the constructor's call to
            // AlertCardData.createFromParcel must consume exactly those bytes.
            data.writeToParcel(parcel, flags)
        }
        if (isRead == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // isRead takes two ints, so true is written as 1, 1 and false as 1, 0.
            parcel.writeInt(if (isRead) 1 else 0)
        }
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Card> {
        override fun createFromParcel(parcel: Parcel): Card {
            return Card(parcel)
        }

        override fun newArray(size: Int): Array<Card?> {
            return arrayOfNulls(size)
        }
    }
}
