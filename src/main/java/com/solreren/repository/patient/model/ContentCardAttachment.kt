/*
 * Holds an attachment record, and lets it cross an Android Parcel. Gson fills id, name and key
 * from JSON, while the two mutable path fields have no JSON mapping. writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order, so adding or reordering
 * a field means changing both.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentCardAttachment(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("key") val key: String? = null,
    var attachmentFullPath: String? = null,
    var attachmentLocal: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nullable id follows
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        // The four strings follow the id in declaration order, and readString may return null for
        // any of them.
        parcel.writeString(name)
        parcel.writeString(key)
        parcel.writeString(attachmentFullPath)
        parcel.writeString(attachmentLocal)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentCardAttachment> =
            object : Parcelable.Creator<ContentCardAttachment> {
                override fun createFromParcel(parcel: Parcel) =
                    ContentCardAttachment(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int): Array<ContentCardAttachment?> =
                    arrayOfNulls(size)
            }
    }
}
