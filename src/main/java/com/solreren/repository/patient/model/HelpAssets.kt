/*
 * Wraps a list of onboarding help guides that Gson fills from the "onboarding" key and that
 * Android passes between components as a Parcelable. The list is written as a 0 or 1 null marker,
 * a size, then each guide's own parcel data, and createFromParcel reads that same sequence back.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HelpAssets(
    @SerializedName("onboarding") var onboarding: ArrayList<HelpGuid>? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HelpAssets> {
        override fun createFromParcel(parcel: Parcel): HelpAssets {
            var onboarding: ArrayList<HelpGuid>? = null
            // A 0 marker restores a null list; an empty list was written as 1 then 0 and comes
            // back empty.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val guides = ArrayList<HelpGuid>(size)
                for (i in 0 until size) {
                    // Each HelpGuid consumes two strings, so three guides read six strings after
                    // the size.
                    guides.add(HelpGuid.CREATOR.createFromParcel(parcel))
                }
                onboarding = guides
            }
            return HelpAssets(onboarding)
        }

        override fun newArray(size: Int): Array<HelpAssets?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (onboarding == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(onboarding!!.size)
            for (guideItem in onboarding!!) {
                guideItem.writeToParcel(parcel, flags)
            }
        }

    }
}
