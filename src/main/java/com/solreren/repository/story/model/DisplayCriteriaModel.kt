/*
 * Holds week and trimester number lists read by Gson and makes them Parcelable. Each list is
 * written as a presence flag, then its size and its elements, and createFromParcel reads those
 * ints back in the same order to rebuild both lists.
 */
package com.solreren.repository.story.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DisplayCriteriaModel(
    @SerializedName("week") val weekList: ArrayList<Int>? = null,
    @SerializedName("trimester") val trimesterList: ArrayList<Int>? = null
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only 0, while a list [4, 5] writes 1, 2, 4, 5, so null and empty
        // lists stay distinct after the round trip.
        if (weekList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weekList.size)
            for (element in weekList) {
                dest.writeInt(element)
            }
        }
        if (trimesterList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(trimesterList.size)
            for (trimester in trimesterList) {
                dest.writeInt(trimester)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DisplayCriteriaModel> {

        override fun createFromParcel(parcel: Parcel): DisplayCriteriaModel {
            // Fields must be read in exactly the order written, week data before trimester data,
            // or each int lands in the wrong place.
            val weekList: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size: Int = parcel.readInt()
                // The capacity is set to the stored count, and the loop then reads exactly that
                // many ints.
                ArrayList<Int>(size).apply {
                    for (i in 0 until size) {
                        add(parcel.readInt())
                    }
                }
            }
            val trimesterList: ArrayList<Int>? = if (parcel.readInt() == 0) {
                null
            } else {
                val size: Int = parcel.readInt()
                ArrayList<Int>(size).apply {
                    for (trimester in 0 until size) {
                        add(parcel.readInt())
                    }
                }
            }
            return DisplayCriteriaModel(weekList, trimesterList)
        }

        override fun newArray(size: Int): Array<DisplayCriteriaModel?> {
            return arrayOfNulls(size)
        }
    }
}
