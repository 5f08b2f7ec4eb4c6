/*
 * Holds two optional integer lists, weeks and trimesters, that Gson fills from JSON through the
 * serialized names, and copies them into and out of Android parcels by hand. The writer and the
 * reader must keep the same layout: the week list first, then the trimester list, each as a
 * presence flag, then its size, then its items.
 */
package com.solreren.repository.patient

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DisplayCriteriaModel(

    @SerializedName("week")
    var weekList: ArrayList<Int>? = null,

    @SerializedName("trimester")
    var trimesterList: ArrayList<Int>? = null

) : Parcelable {

    companion object CREATOR : Parcelable.Creator<DisplayCriteriaModel> {
        override fun createFromParcel(parcel: Parcel): DisplayCriteriaModel {
            // Each list is written as a presence flag, then its size and items
            var weekList: ArrayList<Int>? = null
            // A zero flag leaves the list null, so a null list and an empty list stay different
            // after the round trip; an empty list is written as 1, 0.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                weekList = ArrayList(size)
                for (i in 0 until size) {
                    weekList.add(parcel.readInt())
                }
            }

            var trimesterList: ArrayList<Int>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                trimesterList = ArrayList(size)
                for (i in 0 until size) {
                    trimesterList.add(parcel.readInt())
                }
            }

            return DisplayCriteriaModel(weekList, trimesterList)
        }

        override fun newArray(size: Int): Array<DisplayCriteriaModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // A week list of [3, 7] is written as 1, 2, 3, 7, which createFromParcel reads back in
        // that order.
        if (weekList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weekList!!.size)
            for (i in weekList!!.indices) {
                parcel.writeInt(weekList!![i])
            }
        }

        if (trimesterList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(trimesterList!!.size)
            for (i in trimesterList!!.indices) {
                parcel.writeInt(trimesterList!![i])
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
