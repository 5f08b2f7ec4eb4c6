/*
 * Holds seven colour strings and an optional opacity for a card theme, filled from JSON by Gson.
 * It is parcelled as the seven strings followed by a flagged int. Inside a ContentCardTheme
 * parcel, these values sit directly after the theme's attribute flag, so their layout is part of
 * that parent's format too.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ContentCardThemeAttribute(
    @SerializedName("categoryButtonTextColor")
    val categoryButtonTextColor: String? = null,
    @SerializedName("categoryButtonColor")
    val categoryButtonColor: String? = null,
    @SerializedName("titleTextColor")
    val titleTextColor: String? = null,
    @SerializedName("contentTextColor")
    val contentTextColor: String? = null,
    @SerializedName("cardColor")
    val cardColor: String? = null,
    @SerializedName("viewMoreButtonTextColor")
    val viewMoreButtonTextColor: String? = null,
    @SerializedName("viewMoreButtonColor")
    val viewMoreButtonColor: String? = null,
    @SerializedName("opacity")
    val opacity: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The seven writes must match the seven readString calls below one for one. Because all of
        // them are strings, swapping two lines would silently swap colours rather than fail.
        parcel.writeString(categoryButtonTextColor)
        parcel.writeString(categoryButtonColor)
        parcel.writeString(titleTextColor)
        parcel.writeString(contentTextColor)
        parcel.writeString(cardColor)
        parcel.writeString(viewMoreButtonTextColor)
        parcel.writeString(viewMoreButtonColor)
        // A leading 0/1 flag marks whether the nullable opacity follows
        if (opacity == null) {
            parcel.writeInt(0)
            // Stopping here is only correct because opacity is the last field written.
            return
        }
        parcel.writeInt(1)
        parcel.writeInt(opacity)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentCardThemeAttribute> =
            object : Parcelable.Creator<ContentCardThemeAttribute> {
                override fun createFromParcel(parcel: Parcel) =
                    ContentCardThemeAttribute(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                override fun newArray(size: Int): Array<ContentCardThemeAttribute?> =
                    arrayOfNulls(size)
            }
    }
}
