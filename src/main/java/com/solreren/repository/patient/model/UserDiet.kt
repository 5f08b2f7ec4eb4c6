/*
 * Holds one diet-intake record that Gson maps to JSON by its serialized names and that is parceled
 * for Android with a flag-then-value scheme. writeToParcel and CREATOR.createFromParcel walk the
 * fields in constructor order and must stay in step. Unlike the activity model, dataSyncStatus
 * defaults to null here.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserDiet(
    @SerializedName("id")
    var id: Long? = null,

    @SerializedName("intakeDate")
    val intakeDate: String,

    @SerializedName("following")
    val isFollowing: Boolean,

    @SerializedName("comment")
    val comment: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("dataSyncStatus")
    var dataSyncStatus: Boolean? = null,

    @SerializedName("clientId")
    val clientId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id!!)
            }
        }
        parcel.writeString(intakeDate)
        // isFollowing is non-null, so it gets no presence flag; the reader's readInt() != 0 turns
        // 1 back into true.
        parcel.writeInt(if (isFollowing) 1 else 0)
        parcel.writeString(comment)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
        // A null value writes one int 0, while false writes 1 then 0, so the reader's first
        // readInt decides whether a second int follows.
        dataSyncStatus.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (dataSyncStatus!!) 1 else 0)
            }
        }
        parcel.writeString(clientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserDiet> {
        override fun createFromParcel(parcel: Parcel): UserDiet {
            // The order matches writeToParcel: flagged id, intakeDate, bare isFollowing int, three
            // strings, flagged dataSyncStatus, then clientId. A mismatch would shift every later
            // read.
            return UserDiet(
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<UserDiet?> {
            return arrayOfNulls(size)
        }
    }
}
