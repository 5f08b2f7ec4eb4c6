/*
 * Models a content card parsed by Gson and lets it travel in Android Parcels. writeToParcel writes
 * each field in declaration order, and Creator.createFromParcel reads them back in exactly that
 * order to rebuild the card. Attachments and theme go through their own writeToParcel and CREATOR,
 * so their formats must stay in step with this class.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ContentCard(
        @SerializedName("id") val id: Long?=null,
        @SerializedName("template") val template: String?=null,
        @SerializedName("cardTemplateId") val cardTemplateId: Int?=0,
        @SerializedName("category") val category: String?=null,
        @SerializedName("categoryKey") val categoryKey: String?=null,
        @SerializedName("cardCategoryId") val cardCategoryId: Int?=0,
        @SerializedName("title") val title: String?=null,
        @SerializedName("description") val description: String?=null,
        @SerializedName("sharable") val sharable: Boolean?=null,
        @SerializedName("websiteUrl") val websiteUrl: String?=null,
        @SerializedName("hashTag") val hashTag: String?=null,
        @SerializedName("tags") val tags: List<String>?=null,
        @SerializedName("attachments") val attachments: List<ContentCardAttachment>?=null,
        @SerializedName("theme") val theme: ContentCardTheme?=null
): Parcelable {

    /**
     * The parcel carries no field names, so any change in order or encoding here must be mirrored
     * in createFromParcel; an id of 7 is written as int 1 then long 7, and a null id as the single
     * int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Use writeInt(0) or writeInt(1) to indicate null for nullable types before writing actual value
        if (id == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeLong(id) }
        parcel.writeString(template) // writeString handles null
        if (cardTemplateId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(cardTemplateId) }
        parcel.writeString(category)
        parcel.writeString(categoryKey)
        if (cardCategoryId == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(cardCategoryId) }
        parcel.writeString(title)
        parcel.writeString(description)
        // A present sharable takes two ints: true becomes 1,1 and false becomes 1,0.
        if (sharable == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (sharable) 1 else 0) }
        parcel.writeString(websiteUrl)
        parcel.writeString(hashTag)
        parcel.writeStringList(tags) // Handles null list
        // Null marker, then size, then each attachment written directly
        if (attachments == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            // Items follow the size back to back, so the reader decodes exactly size items; an
            // empty list is written as 1,0, which stays distinct from null.
            for (attachment in attachments) attachment.writeToParcel(parcel, flags)
        }
        if (theme == null) parcel.writeInt(0) else { parcel.writeInt(1); theme.writeToParcel(parcel, flags) } // ContentCardTheme needs Parcelable

    }
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ContentCard> {
        /**
         * Marker ints are consumed even when the value is null, which keeps the stream aligned for
         * the next field.
         */
        override fun createFromParcel(source: Parcel): ContentCard {
            // Read values in the same order as written, checking for nulls
            val id = if (source.readInt() == 0) null else source.readLong()
            val template = source.readString()
            val cardTemplateId = if (source.readInt() == 0) null else source.readInt()
            val category = source.readString()
            val categoryKey = source.readString()
            val cardCategoryId = if (source.readInt() == 0) null else source.readInt()
            val title = source.readString()
            val description = source.readString()
            // Any non-zero second int is read as true.
            val sharable = if (source.readInt() == 0) null else source.readInt() != 0
            val websiteUrl = source.readString()
            val hashTag = source.readString()
            val tags = source.createStringArrayList() // Handles null list
            val attachments = if (source.readInt() == 0) null else {
                val size = source.readInt()
                // The attachment CREATOR reads from this same parcel and advances it, so each call
                // picks up where the previous item ended.
                val list = ArrayList<ContentCardAttachment>(size)
                repeat(size) { list.add(ContentCardAttachment.CREATOR.createFromParcel(source)) }
                list
            }
            val theme = if (source.readInt() == 0) null else ContentCardTheme.CREATOR.createFromParcel(source)

            return ContentCard(
                id, template, cardTemplateId, category, categoryKey, cardCategoryId, title, description,
                sharable, websiteUrl, hashTag, tags, attachments, theme
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<ContentCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContentCard> = Creator()
    }
}
