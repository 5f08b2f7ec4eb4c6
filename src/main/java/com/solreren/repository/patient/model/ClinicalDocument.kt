/*
 * Models a clinical document with metadata, an importance flag, a count and a list of attached
 * files, mapped by Gson and passable through Android Parcels. The parcel constructor and
 * writeToParcel must keep the same field order. Nullable fields use a 0/1 presence marker, while
 * important is a plain int. isSelected is marked @Transient, so Gson skips it, but it is still
 * carried through the Parcel.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solreren.repository.common.model.ClinicalDocumentFile

data class ClinicalDocument(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("date")
    val date: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("important")
    var important: Boolean = false,
    @SerializedName("count")
    var count: Long? = null,
    @SerializedName("attachments")
    var documents: ArrayList<ClinicalDocumentFile>? = null,
    @Transient
    var isSelected: Boolean? = false
): Parcelable {
    /**
     * Reads id, name, date, type, important, count, documents and isSelected in that order, so any
     * change here needs the same change in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt().let { if (it == 0) null else parcel.readLong() },
        parcel.readInt().let {
            if (it == 0) {
                null
            } else {
                // Items are written back to back after the size, without per-item markers
                val size = parcel.readInt()
                // Presizes the list from the stored count; a size of 3 reads three
                // ClinicalDocumentFile records one after another.
                val list = ArrayList<ClinicalDocumentFile>(size)
                repeat(size) {
                    list.add(ClinicalDocumentFile.createFromParcel(parcel))
                }
                list
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeString(date)
        parcel.writeString(type)
        // important cannot be null, so it is written as a bare 1 or 0 with no presence marker, and
        // the constructor reads it as a single int.
        parcel.writeInt(if (important) 1 else 0)
        if (count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(count!!)
        }
        if (documents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The list is written as marker 1, then its size, then each file; an empty list gives
            // 1, 0 and is read back as an empty list rather than null.
            parcel.writeInt(documents!!.size)
            documents?.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // isSelected defaults to false, so it is written as 1, 0 unless it was set to null, which
        // writes only the 0 marker.
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClinicalDocument> {
        override fun createFromParcel(parcel: Parcel): ClinicalDocument {
            return ClinicalDocument(parcel)
        }

        override fun newArray(size: Int): Array<ClinicalDocument?> {
            return arrayOfNulls(size)
        }
    }
}
