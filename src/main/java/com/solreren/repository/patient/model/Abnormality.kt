package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Abnormality(
    // Unique identifier for the abnormality
    @SerializedName("id")
    val id: Long? = null,

    // Date associated with the abnormality
    @SerializedName("date")
    val date: String? = null,

    // List of symptoms related to the abnormality
    @SerializedName("abnormalities")
    var abnormalityList: List<AbnormalitySymptoms>?,

    // Title of the abnormality
    @SerializedName("abnormalityTitle")
    var abnormalityTitle: String? = null,

    // Subtext providing additional information about the abnormality
    @SerializedName("abnormalitySubText")
    var abnormalitySubText: String? = null,

    // Formatted date for display
    @SerializedName("formattedDate")
    var formattedDate: String? = null,

    // Flag indicating if the abnormality is selected
    var isSelected: Boolean = false

) : Parcelable {

    // Writes the object's data to a Parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Field order here must match createFromParcel exactly; Parcel has no keys, so reordering
        // or adding a field shifts every later read.
        dest.apply {
            // Writes a flag indicating if the id is non-null
            if (id == null) {
                writeInt(0)
            } else {
                // A leading 0/1 flag separates null from a value, since writeLong cannot encode
                // null.
                writeInt(1)
                writeLong(id)
            }

            writeString(date)
            // Writes a flag indicating if the abnormalityList is non-null
            if (abnormalityList == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Size precedes the elements so the reader knows how many to read; an empty list
                // writes 1 then 0 and comes back empty, not null.
                writeInt(abnormalityList!!.size)
                // Each symptom writes itself inline, so AbnormalitySymptoms.createFromParcel must
                // consume exactly what this writes.
                abnormalityList!!.forEach { it.writeToParcel(dest, flags) }
            }

            writeString(abnormalityTitle)
            writeString(abnormalitySubText)
            writeString(formattedDate)
            // Stored as 1 or 0; any nonzero value reads back as true.
            writeInt(if (isSelected) 1 else 0)
        }
    }

    // Describes the contents of the Parcelable object (not used here)
    override fun describeContents(): Int = 0

    // Companion object to enable the creation of Parcelable object from a Parcel
    companion object CREATOR : Parcelable.Creator<Abnormality> {
        override fun createFromParcel(parcel: Parcel): Abnormality {
            return parcel.run {
                // Reads the id if it is non-null
                val id = if (readInt() == 0) null else readLong()
                val date = readString()
                val abnormalityList = if (readInt() != 0) {
                    val size = readInt()
                    ArrayList<AbnormalitySymptoms>(size).apply {
                        // Reads each symptom from the parcel and adds it to the list
                        repeat(size) { add(AbnormalitySymptoms.createFromParcel(parcel)) }
                    }
                } else {
                    null
                }
                val abnormalityTitle = readString()
                val abnormalitySubText = readString()
                val formattedDate = readString()
                val isSelected = readInt() != 0 // Read isSelected
                // Arguments are positional and must follow the constructor's parameter order.
                Abnormality(id, date, abnormalityList, abnormalityTitle, abnormalitySubText, formattedDate, isSelected)
            }
        }

        // Creates an array of Abnormality objects
        override fun newArray(size: Int): Array<Abnormality?> {
            return arrayOfNulls(size)
        }
    }
}
