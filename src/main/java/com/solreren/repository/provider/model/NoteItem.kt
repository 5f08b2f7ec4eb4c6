/*
 * Holds one clinical note that Gson fills from JSON keys and that Android passes between
 * components as a Parcelable. writeToParcel flattens the fields in declaration order, and the
 * Parcel constructor reads them back in exactly that order, so the two must always change
 * together. Nullable numbers, the draft flag and the four lists carry a leading presence flag,
 * while strings rely on the Parcel's own null handling.
 */
package com.solreren.repository.provider.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName
import com.solreren.repository.patient.model.Abnormality
import com.solreren.repository.patient.model.Vitals

/**
 * Only index, formattedDate, noteTitle and noteDetails are var and can change after construction.
 */
data class NoteItem(
    var index: Long? = null,

    @SerializedName("noteId") val noteId: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("userId") val userId: Long? = null,
    @SerializedName("isDraft") val isDraft: Boolean? = false,
    @SerializedName("providerType") val providerType: String? = null,
    @SerializedName("providerName") val providerName: String? = null,
    @SerializedName("notes") val notesItems: List<Notes>? = null,
    @SerializedName("vitalReports") val vitalReports: List<Vitals>? = null,
    @SerializedName("abnormalityReports") val abnormalityReports : List<Abnormality>? = null,
    @SerializedName("labReportDetails") val labReportDetails: List<LabTest>? = null,
    @SerializedName("formattedDate") var formattedDate: String? = null,
    @SerializedName("noteTitle") var noteTitle: String? = null,
    @SerializedName("noteDetails") var noteDetails: String? = null
) : Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else ArrayList(List(parcel.readInt()) { parcelableCreator<Notes>().createFromParcel(parcel) }),
        if (parcel.readInt() == 0) null else ArrayList(List(parcel.readInt()) { Vitals.CREATOR.createFromParcel(parcel) }),
        if (parcel.readInt() == 0) null else ArrayList(List(parcel.readInt()) { Abnormality.CREATOR.createFromParcel(parcel) }),
        if (parcel.readInt() == 0) null else ArrayList(List(parcel.readInt()) { LabTest.CREATOR.createFromParcel(parcel) }),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * Adding, dropping or reordering a write here without the same change in the constructor
     * shifts every later read and corrupts the rebuilt note.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Kotlin cannot smart-cast a var property to non-null after a null check, so the value is
        // copied to a local first.
        val index = this.index
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(index)
        }
        if (noteId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(noteId)
        }
        parcel.writeString(name)
        parcel.writeString(date)
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(userId)
        }
        // The flag is followed by 1 or 0, so null, false and true all survive the round trip; true
        // is written as 1, 1.
        if (isDraft == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isDraft) 1 else 0)
        }
        parcel.writeString(providerType)
        parcel.writeString(providerName)
        // Each list is written as flag, count, then its elements: two notes give 1, 2 and the two
        // notes, while an empty list gives 1, 0 and reads back empty, not null.
        if (notesItems == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(notesItems.size)
            // The constructor rebuilds these with parcelableCreator<Notes>(), so what Notes writes
            // must match what that creator reads.
            for (notes in notesItems) {
                notes.writeToParcel(parcel, flags)
            }
        }
        if (vitalReports == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vitalReports.size)
            for (vitals in vitalReports) {
                vitals.writeToParcel(parcel, flags)
            }
        }
        if (abnormalityReports == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(abnormalityReports.size)
            for (abnormality in abnormalityReports) {
                abnormality.writeToParcel(parcel, flags)
            }
        }
        if (labReportDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(labReportDetails.size)
            for (test in labReportDetails) {
                test.writeToParcel(parcel, flags)
            }
        }
        // writeString records a null string itself, so these need no separate flag.
        parcel.writeString(formattedDate)
        parcel.writeString(noteTitle)
        parcel.writeString(noteDetails)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the unparcelling factory through a static CREATOR field, which naming the
     * companion CREATOR provides.
     */
    companion object CREATOR : Parcelable.Creator<NoteItem> {
        override fun createFromParcel(parcel: Parcel): NoteItem {
            return NoteItem(parcel)
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<NoteItem?> {
            return arrayOfNulls(size)
        }
    }
}
