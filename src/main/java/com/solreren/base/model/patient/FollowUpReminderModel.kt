/*
 * Holds a patient's follow-up reminder, with JSON field names mapped through Gson annotations, and
 * lets it pass between Android components as a Parcelable. Fields go into the parcel in
 * declaration order, and the parcel constructor reads them back in that same order. Nullable
 * numbers and booleans are preceded by a presence int: 0 means null, 1 means the value follows.
 * The nested creator is written inline after its own flag.
 */
package com.solreren.base.model.patient

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FollowUpReminderModel(

    @SerializedName("patientId")
    val patientId: Long? = -1,

    @SerializedName("dateTime")
    var dateTime: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("isAllDay")
    var isAllDay: Boolean? = false,

    @SerializedName("creatorRole")
    var creatorRole: String? = null,

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("createdBy")
    var createdBy: FollowUpReminderCreator? = null
) : Parcelable {
    /**
     * Must read exactly what writeToParcel writes, in the same order and with the same presence
     * flags. A change on one side alone makes every later field read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() != 0) FollowUpReminderCreator.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (patientId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(patientId)
        }
        parcel.writeString(dateTime)
        parcel.writeString(title)
        parcel.writeString(description)
        if (isAllDay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes isAllDay as flag 1 and then 1 for true or 0 for false, so false and null stay
            // distinct after a round trip.
            parcel.writeInt(if (isAllDay == true) 1 else 0)
        }
        parcel.writeString(creatorRole)
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (createdBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the creator's fields directly into this parcel, so the constructor reads them
            // with FollowUpReminderCreator.CREATOR.
            createdBy!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowUpReminderModel> {
        override fun createFromParcel(parcel: Parcel): FollowUpReminderModel {
            return FollowUpReminderModel(parcel)
        }

        override fun newArray(size: Int): Array<FollowUpReminderModel?> {
            return arrayOfNulls(size)
        }
    }

}
