/*
 * Holds a media item's type and URL, read by Gson and passed through Android Parcels as two
 * strings.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MediaModel(
    @SerializedName("type")
    var mediaType: String? = null,

    @SerializedName("url")
    var mediaUrl: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(mediaType)
        dest.writeString(mediaUrl)
    }

    class Creator : Parcelable.Creator<MediaModel> {
        override fun createFromParcel(parcel: Parcel): MediaModel {
            // Kotlin evaluates arguments left to right, so type is read before url, matching the
            // write order.
            return MediaModel(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<MediaModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaModel> = Creator()
    }
}
