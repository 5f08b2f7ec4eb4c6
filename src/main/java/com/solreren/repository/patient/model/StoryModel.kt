/*
 * Holds one story's pages, id, cover and display criteria, mapped from JSON by Gson through the
 * SerializedName keys and made Parcelable. Each nullable field is written as an int flag, 1 if
 * present and 0 if null, followed by the value only when present. The Parcel constructor reads the
 * fields back in the same order: pages, id, cover, then criteria. Pages and cover are delegated to
 * their own parcel code.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solreren.repository.story.model.CoverModel
import com.solreren.repository.story.model.DisplayCriteriaModel

data class StoryModel(
    @SerializedName("pages")
    var pages: ArrayList<PageModel>? = null,

    @SerializedName("id")
    var storyId: Int? = null,

    @SerializedName("cover")
    var storyCover: CoverModel? = null,

    @SerializedName("display_criteria")
    var displayCriteria: DisplayCriteriaModel? = null,
) : Parcelable {
    /**
     * Every read here must mirror writeToParcel step for step, or all later fields are read from
     * the wrong offsets.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            ArrayList<PageModel>(size).apply {
                repeat(size) { add(PageModel.CREATOR.createFromParcel(parcel)) }
            }
        },
        if (parcel.readInt() == 0) {
            null
        } else {
            parcel.readInt()
        },
        if (parcel.readInt() == 0) null else CoverModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) DisplayCriteriaModel.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        pages?.let { data ->
            dest.writeInt(1)
            dest.writeInt(data.size)
            data.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)

        // For example, storyId 7 writes 1 then 7, while null writes only 0, so the reader consumes
        // no value.
        storyId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        storyCover?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        displayCriteria?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryModel> {
        override fun createFromParcel(parcel: Parcel): StoryModel {
            return StoryModel(parcel)
        }

        override fun newArray(size: Int): Array<StoryModel?> {
            return arrayOfNulls(size)
        }
    }
}
