/*
 * Gson and Parcelable model of a named lab report with its sub-tests. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: three strings, a sub-test
 * count, then each sub-test.
 */
package com.solreren.repository.provider.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

data class LabReports(

    @SerializedName("lookupKey")
    val lookupKey: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("updatedAt")
    val updatedAt: String? = null,

    @SerializedName("subTests")
    var subTestsList: List<SubTests>
) : Parcelable {

    /**
     * The sub-test list is non-null, so no presence flag is written, only its length before the
     * items.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lookupKey)
        dest.writeString(name)
        dest.writeString(updatedAt)
        dest.writeInt(subTestsList.size)
        for (subTest in subTestsList) {
            subTest.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LabReports> {
        override fun createFromParcel(parcel: Parcel): LabReports {
            return LabReports(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                mutableListOf<SubTests>().apply {
                    // Reads the count written by writeToParcel; a count of 3 reads three sub-tests
                    // back to back.
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(parcelableCreator<SubTests>().createFromParcel(parcel))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<LabReports?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * CREATOR is exposed as a static field so LabTest and Android can rebuild reports from a
     * parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabReports> = Creator()
    }

}
