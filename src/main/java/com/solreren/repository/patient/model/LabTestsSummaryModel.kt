/*
 * Carries a lab test summary and its sub-tests, and writes itself into an Android Parcel by hand.
 * writeToParcel writes three strings, then a presence marker, the list size and each sub-test.
 * Creator.createFromParcel reads these back in the same order and hands each sub-test to
 * LabSubTests.CREATOR.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class LabTestsSummaryModel(
    @SerializedName("lookupKey")
    val lookupKey: String?,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("createdAt")
    val createdAt: String? = null,

    @SerializedName("subTests")
    val subTests: List<LabSubTests>? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lookupKey)
        dest.writeString(name)
        dest.writeString(createdAt)
        // Copying the property to a local lets the compiler smart-cast the nullable list.
        val subTests = this.subTests
        // A 0/1 marker tells whether the list is present, followed by its size and items
        if (subTests == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(subTests.size)
        for (subTest in subTests) {
            subTest.writeToParcel(dest, flags)
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LabTestsSummaryModel> {
        override fun createFromParcel(parcel: Parcel): LabTestsSummaryModel {
            val lookupKey = parcel.readString()
            val name = parcel.readString()
            val createdAt = parcel.readString()
            val subTests: ArrayList<LabSubTests>?
            if (parcel.readInt() == 0) {
                subTests = null
            } else {
                val size = parcel.readInt()
                subTests = ArrayList(size)
                for (index in 0 until size) {
                    // Each sub-test reads its own fields from the shared parcel, so it must use
                    // the same layout it was written with.
                    subTests.add(LabSubTests.CREATOR.createFromParcel(parcel))
                }
            }
            return LabTestsSummaryModel(lookupKey, name, createdAt, subTests)
        }

        override fun newArray(size: Int): Array<LabTestsSummaryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabTestsSummaryModel> = Creator()
    }
}
