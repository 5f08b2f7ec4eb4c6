/*
 * Describes one diet file as Gson-mapped fields: its id, name, filename, size, storage key, MIME
 * type, creation time and a local file path. It can pass between Android components as a
 * Parcelable. Only localFile is a var, so it can be set after construction. The parcel constructor
 * reads values back in the exact order writeToParcel writes them.
 */
package com.solreren.base.model.patient

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The id defaults to 0 when a Kotlin caller omits it, yet a parcel holding a null id still
 * rebuilds it as null.
 */
data class DietFile(
    @SerializedName("id")
    val id: Long? = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("fileSize")
    val fileSize: Long? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("mimeType")
    val mimeType: String? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("localFile")
    var localFile: String? = null
): Parcelable {
    /**
     * Only id and fileSize carry a leading int marker, where 0 means null. The six strings are
     * read directly, so any change to the field order on either side misaligns every later value.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let { parcel.writeLong(it) }
        parcel.writeString(name)
        parcel.writeString(filename)
        parcel.writeInt(if (fileSize == null) 0 else 1)
        fileSize?.let { parcel.writeLong(it) }
        parcel.writeString(key)
        parcel.writeString(mimeType)
        parcel.writeString(createdAt)
        parcel.writeString(localFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DietFile> {
        override fun createFromParcel(parcel: Parcel): DietFile {
            return DietFile(parcel)
        }

        override fun newArray(size: Int): Array<DietFile?> {
            return arrayOfNulls(size)
        }
    }
}
