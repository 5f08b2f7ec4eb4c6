/*
 * Describes engagement with one content item as nullable Gson-mapped fields: its id, type, unique
 * id, like count, liked flag and bookmarked flag. The Parcelable support writes and reads these
 * fields positionally. The parcel constructor must therefore consume values in exactly the order
 * that writeToParcel emits them.
 */
package com.solreren.base.model.patient

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentEngagementDetails (
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("uniqueId")
    var uniqueId: String? = null,
    @SerializedName("likeCount")
    var likeCount: Long? = null,
    @SerializedName("isLiked")
    var isLiked: Boolean? = null,
    @SerializedName("isBookmarked")
    var isBookmarked: Boolean? = null,

): Parcelable {
    /**
     * Before each nullable number or flag is an int marker: 0 means null with nothing after it,
     * and any other value means the real value follows. A Boolean is stored as the int 1 for true
     * or 0 for false.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let { parcel.writeLong(it) }
        parcel.writeString(type)
        parcel.writeString(uniqueId)
        parcel.writeInt(if (likeCount == null) 0 else 1)
        likeCount?.let { parcel.writeLong(it) }
        parcel.writeInt(if (isLiked == null) 0 else 1)
        // For example, isLiked = false writes 1 then 0, while a null isLiked writes only 0.
        isLiked?.let { parcel.writeInt(if (it) 1 else 0) }
        parcel.writeInt(if (isBookmarked == null) 0 else 1)
        isBookmarked?.let { parcel.writeInt(if (it) 1 else 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ContentEngagementDetails> {
        override fun createFromParcel(parcel: Parcel): ContentEngagementDetails {
            return ContentEngagementDetails(parcel)
        }

        override fun newArray(size: Int): Array<ContentEngagementDetails?> {
            return arrayOfNulls(size)
        }
    }
}
