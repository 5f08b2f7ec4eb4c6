/*
 * Wraps a list of LogMedication entries with two Long counts and writes it to and reads it from a
 * Parcel. writeToParcel nests each entry by calling that entry's own writeToParcel on the same
 * Parcel, and createFromParcel decodes them with LogMedication.createFromParcel. This layout
 * therefore depends on LogMedication's write and read order staying in step.
 */
package com.solreren.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LogMedicationResponse(
    @SerializedName("noOfResults") val noOfResults: Long? = null,
    @SerializedName("totalResults") val totalResults: Long? = null,
    @SerializedName("results") val results: List<LogMedication>? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (noOfResults == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(noOfResults)
        }
        if (totalResults == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(totalResults)
        }
        if (results == null) dest.writeInt(0) else {
            dest.writeInt(1)
            // The count tells the reader how many entries to decode; an empty list writes flag 1
            // and size 0 and comes back empty, not null.
            dest.writeInt(results.size)
            results.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LogMedicationResponse> {
        override fun createFromParcel(parcel: Parcel): LogMedicationResponse {
            val noOfResults = if (parcel.readInt() == 0) null else parcel.readLong()
            val totalResults = if (parcel.readInt() == 0) null else parcel.readLong()
            val results = if (parcel.readInt() == 0) null else {
                val tempList = arrayListOf<LogMedication>()
                val size = parcel.readInt()
                for (i in 0 until size) {
                    // Each call consumes exactly one entry's fields, which leaves the Parcel
                    // positioned at the start of the next entry.
                    val tempLogMedication = LogMedication.createFromParcel(parcel)
                    tempList.add(tempLogMedication)
                }
                tempList
            }
            return LogMedicationResponse(noOfResults, totalResults, results)
        }

        override fun newArray(size: Int): Array<LogMedicationResponse?> {
            return arrayOfNulls(size)
        }
    }
}
