/*
 * Groups lab tests under a category mapped from JSON keys and implements Parcelable by hand;
 * CREATOR rebuilds instances through the Parcel constructor.
 */
package com.solreren.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LabTestModel(
    @SerializedName("category")
    val category: String?,
    @SerializedName("tests")
    val tests: List<LabTests>?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        TODO("tests")
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LabTestModel> {
        override fun createFromParcel(parcel: Parcel): LabTestModel {
            return LabTestModel(parcel)
        }

        /**
         * Android uses this to size typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<LabTestModel?> {
            return arrayOfNulls(size)
        }
    }
}
