/*
 * Page that pairs a media item with a type string, filled by Gson and passed between Android
 * components as a Parcelable; media is written behind an int flag so a null one survives the round
 * trip.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PageModel(
    @SerializedName("media") var media: MediaModel? = null,
    @SerializedName("type") var type: String? = null
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes: the flag, then media only when the flag is
     * non-zero, then type.
     */
    constructor(parcel: Parcel) : this(
        media = parcel.readInt().takeIf { it != 0 }?.let { MediaModel.CREATOR.createFromParcel(parcel) },
        type = parcel.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {

        media?.let {
            dest.writeInt(1)
            media?.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PageModel> {
        override fun createFromParcel(parcel: Parcel): PageModel {
            return PageModel(parcel)
        }

        override fun newArray(size: Int): Array<PageModel?> {
            return arrayOfNulls(size)
        }
    }
}
