/*
 * Holds one activity record that Gson maps to and from JSON by its serialized names and that
 * Android can pass between components as a Parcel. writeToParcel writes the fields in constructor
 * order, and CREATOR.createFromParcel reads them back in that same order, so the two must change
 * together. Nullable Long, Int and Boolean fields are written as a 0/1 presence flag, followed by
 * the value only when present. Nullable strings go straight through writeString.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserActivity(
    @SerializedName("id")
    var id: Long? = null,

    @SerializedName("activityDate")
    val activityDate: String,

    @SerializedName("activity")
    val activity: String,

    @SerializedName("timeCovered")
    val timeCovered: String? = null,

    @SerializedName("activityDuration")
    val activityDuration: Int? = null,

    @SerializedName("challenge")
    val challenge: String?,

    @SerializedName("comment")
    val comment: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("dataSyncStatus")
    var dataSyncStatus: Boolean? = true,

    @SerializedName("clientId")
    val clientId: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag first: a null id writes a single 0, and id 42 writes 1 then 42, so the
        // reader knows whether a long follows.
        id.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeLong(id!!)
            }
        }
        parcel.writeString(activityDate)
        parcel.writeString(activity)
        parcel.writeString(timeCovered)
        // Uses the same flag scheme as id, so a null duration is one int 0 and 30 is 1 then 30.
        activityDuration.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(activityDuration!!)
            }
        }
        parcel.writeString(challenge)
        parcel.writeString(comment)
        parcel.writeString(updatedAt)
        parcel.writeString(createdAt)
        // The Boolean is stored as ints: null writes 0, true writes 1 then 1, and false writes 1
        // then 0.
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

    companion object CREATOR : Parcelable.Creator<UserActivity> {
        override fun createFromParcel(parcel: Parcel): UserActivity {
            // The reads mirror writeToParcel exactly. The !! on activityDate and activity relies
            // on those non-null fields always having been written as strings.
            return UserActivity(
                parcel.readInt().let { if (it != 0) parcel.readLong() else null },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() else null },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<UserActivity?> {
            return arrayOfNulls(size)
        }

    }
}
