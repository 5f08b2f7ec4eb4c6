/*
 * Wraps the parsed feature list and makes it Parcelable by handing each item to Features for
 * encoding. writeToParcel writes a presence flag, then the count, then each item's own encoding.
 * The Parcel constructor reads that same sequence back through Features.CREATOR, so the two sides
 * must stay in step.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeatureFlagModel(
    @SerializedName("feature")
    val feature: ArrayList<Features>?
) :Parcelable {
    // A leading 0/1 flag marks whether the list is present, followed by its size and items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            // The size read back is the count that writeToParcel stored, so a list of 3 reads
            // exactly three Features, one after another.
            val list = ArrayList<Features>(size)
            for (i in 0 until size) {
                list.add(Features.CREATOR.createFromParcel(parcel))
            }
            list
        }
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = feature
        if (list == null) {
            parcel.writeInt(0)
            // Returning here means a null list leaves only a single 0 on the parcel, which the
            // constructor turns back into null.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(list.size)
        for (item in list) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FeatureFlagModel> {
        override fun createFromParcel(parcel: Parcel): FeatureFlagModel {
            return FeatureFlagModel(parcel)
        }

        override fun newArray(size: Int): Array<FeatureFlagModel?> {
            return arrayOfNulls(size)
        }
    }
}
