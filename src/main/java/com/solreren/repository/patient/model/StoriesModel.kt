/*
 * Wraps an optional list of stories so it can travel in an Android Parcel: writeToParcel writes a
 * presence flag, the count and then each story through StoryModel's own parcel code, and the
 * Parcel constructor reads them back in that same order.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

data class StoriesModel(
    val stories: ArrayList<StoryModel>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<StoryModel>(size).apply {
                repeat(size) { add(StoryModel.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        stories?.let { data ->
            dest.writeInt(1)
            dest.writeInt(data.size)
            data.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoriesModel> {
        override fun createFromParcel(parcel: Parcel): StoriesModel {
            return StoriesModel(parcel)
        }

        override fun newArray(size: Int): Array<StoriesModel?> {
            return arrayOfNulls(size)
        }
    }
}
