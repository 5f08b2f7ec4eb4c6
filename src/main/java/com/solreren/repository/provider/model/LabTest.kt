/*
 * Gson and Parcelable model of a dated lab test holding its lab reports, a title, a count string
 * and a selection flag. writeToParcel and Creator.createFromParcel walk the fields in one fixed
 * order, and nested reports are handed to LabReports in both directions.
 */
package com.solreren.repository.provider.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LabTest(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("date")
    val date: String? = null,

    @SerializedName("labReports")
    var labReportsList: List<LabReports>?,

    @SerializedName("labTestListTitle")
    var labTestListTitle: String?,

    @SerializedName("labTestCount")
    var labTestCount: String?,

    @SerializedName("formattedDate")
    var formattedDate: String? = null,

    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values get a presence flag first: a null id writes 0 alone, while id 42 writes
        // 1 then 42, so the reader knows whether a long follows.
        if (id == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(id) }
        dest.writeString(date)
        // The list uses the same flag, then its size, then each report in order; a two-report list
        // writes 1, 2, report, report.
        if (labReportsList == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(labReportsList!!.size); for (report in labReportsList!!) { report.writeToParcel(dest, flags) } }
        dest.writeString(labTestListTitle)
        dest.writeString(labTestCount)
        dest.writeString(formattedDate)
        // Written as 1 or 0; the reader maps any non-zero value back to true.
        dest.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LabTest> {
        override fun createFromParcel(parcel: Parcel): LabTest {
            // Arguments are read positionally in exactly the write order; reordering either side
            // shifts every later field.
            return LabTest(
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else mutableListOf<LabReports>().apply {
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        add(LabReports.CREATOR.createFromParcel(parcel))
                    }
                } },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<LabTest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabTest> = Creator()
    }
}
