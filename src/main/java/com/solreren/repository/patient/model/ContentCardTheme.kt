/*
 * Models a card theme with an id, a name and a nested attribute block. It is parcelled as the id
 * flag and value, then the name, then an attribute flag followed by the attribute's own fields.
 * createFromParcel reads in that same order and hands the nested block to
 * ContentCardThemeAttribute.CREATOR, so both classes' layouts must stay in step.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentCardTheme(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("attributes") val attribute: ContentCardThemeAttribute? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a 0/1 presence flag
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        if (attribute == null) {
            parcel.writeInt(0)
            // Returning early is only correct because the attribute is the last field; anything
            // written after it would be skipped whenever the attribute is null.
            return
        }
        parcel.writeInt(1)
        attribute.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentCardTheme> =
            object : Parcelable.Creator<ContentCardTheme> {
                override fun createFromParcel(parcel: Parcel) =
                    ContentCardTheme(
                        if (parcel.readInt() == 0) null else parcel.readLong(),
                        parcel.readString(),
                        if (parcel.readInt() != 0) ContentCardThemeAttribute.CREATOR.createFromParcel(parcel) else null
                    )

                override fun newArray(size: Int): Array<ContentCardTheme?> = arrayOfNulls(size)
            }
    }
}
