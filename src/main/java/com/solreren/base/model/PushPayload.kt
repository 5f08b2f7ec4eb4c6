/*
 * Carries the data of one push notification and lets it move between Android components by
 * flattening it into a Parcel. writeToParcel writes every field in constructor order, and
 * Creator.createFromParcel reads them back in that same order. The two sequences must stay aligned
 * whenever a field is added, removed or reordered. Nullable extraId is framed with a presence
 * flag, while strings and the string list rely on Parcel's own null handling.
 */
package com.solreren.base.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class PushPayload(
    val id: Int,
    val channelId: String,
    val messageId: String?,
    var title: String? = null,
    val description: String? = null,
    val subText: String? = null,
    val type: String? = null,
    val patientId: String? = null,
    val channel: String? = null,
    val chatChannelSid: String? = null,
    val senderId: String? = null,
    var senderName: String? = null,
    var avatarThumb: String? = null,
    var avatar: String? = null,
    var dob: String? = null,
    var gender: String? = null,
    var extraId: Long? = null,
    var eventDate: String? = null,
    var activities: ArrayList<String>? = null,
    var createdAt: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushPayload> = Creator()
    }

    class Creator : Parcelable.Creator<PushPayload> {
        override fun createFromParcel(parcel: Parcel): PushPayload {
            // Arguments are positional, so each read must fill the constructor parameter that was
            // written at the same point; channelId is asserted non-null because writeToParcel
            // writes the non-null property.
            return PushPayload(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),

                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readLong() },
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PushPayload?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(channelId)
        parcel.writeString(messageId)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(subText)
        parcel.writeString(type)
        parcel.writeString(patientId)
        parcel.writeString(channel)
        parcel.writeString(chatChannelSid)
        parcel.writeString(senderId)
        parcel.writeString(senderName)
        parcel.writeString(avatarThumb)
        parcel.writeString(avatar)
        parcel.writeString(dob)
        parcel.writeString(gender)
        // A flag int comes before the long: extraId = 42 writes 1 then 42, while null writes only
        // 0, and the reader skips readLong on 0 so the next read gets eventDate.
        if (extraId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(extraId!!)
        }
        parcel.writeString(eventDate)
        parcel.writeStringList(activities)
        parcel.writeString(createdAt)
    }
}
