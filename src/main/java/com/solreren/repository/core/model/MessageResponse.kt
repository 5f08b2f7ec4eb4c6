/*
 * Maps a response holding a message and an optional nested DataResponse, and copies both across
 * Android parcels by hand. The message string is written first, then a presence flag. After the
 * flag come the nested object's own fields, written inline by its writeToParcel instead of as a
 * separate parcelable.
 */
package com.solreren.repository.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MessageResponse(
    @SerializedName("message") val message: String,
    @SerializedName("data") val data: DataResponse? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageResponse> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(message)
        // A leading 0/1 flag marks whether data is present
        if (data == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        data.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MessageResponse> {
        override fun createFromParcel(parcel: Parcel): MessageResponse {
            return MessageResponse(
                message = parcel.readString()!!,
                data = if (parcel.readInt() == 0) null else DataResponse.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<MessageResponse?> {
            return arrayOfNulls(size)
        }
    }
}
