/*
 * Holds a nullable id and username, filled by Gson from JSON and passed between Android components
 * as a Parcelable. It has no parcel constructor, so decoding happens directly inside
 * CREATOR.createFromParcel.
 */
package com.solreren.base.model.patient

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FollowUpReminderCreator(

    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("username")
    val username: String? = null
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let { parcel.writeLong(it) }
        parcel.writeString(username)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowUpReminderCreator> {
        override fun createFromParcel(parcel: Parcel): FollowUpReminderCreator {
            // Reads the null marker first, then the long only when the marker is nonzero, then the
            // username, matching the order in which writeToParcel writes them.
            return FollowUpReminderCreator(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FollowUpReminderCreator?> {
            return arrayOfNulls(size)
        }
    }
}
