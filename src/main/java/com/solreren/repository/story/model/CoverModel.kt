/*
 * Carries one nullable cover image URL, read by Gson from the "url" key, and passes it between
 * Android components as a Parcelable holding that single string.
 */
package com.solreren.repository.story.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CoverModel(
    @SerializedName("url") val storyThumbnail: String? = null,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.storyThumbnail)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoverModel> {

        override fun createFromParcel(parcel: Parcel): CoverModel {
            // Reads back the one string written by writeToParcel, so a null thumbnail stays null.
            return CoverModel(parcel.readString())
        }

        override fun newArray(size: Int): Array<CoverModel?> {
            return arrayOfNulls(size)
        }

    }

}
