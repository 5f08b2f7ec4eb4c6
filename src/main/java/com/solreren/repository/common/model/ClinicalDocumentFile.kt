/*
 * Carries the metadata for one clinical document file and implements Parcelable so it can be
 * passed between Android components. Six fields have Gson SerializedName keys, while localFile and
 * the two upload time strings carry ExcludeJson instead. writeToParcel and CREATOR must handle the
 * same fields in the same order, so adding, removing or reordering a field means changing both
 * together.
 */
package com.solreren.repository.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.solreren.repository.core.ExcludeJson

data class ClinicalDocumentFile(@SerializedName("id") val id: Long? = null,
                                @SerializedName("key") var key: String? = null,
                                @SerializedName("filename") var fileName: String? = null,
                                @SerializedName("shared") var shared: Boolean? = false,
                                @SerializedName("mimeType") var mimeType: String? = null,
                                @SerializedName("fileSize") var fileSize: Long? = null,
                                @ExcludeJson var localFile: String? = null,
                                @ExcludeJson var fileUploadStartTime: String? = null,
                                @ExcludeJson var fileUploadEndTime: String? = null
) : Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable number or Boolean is written as an int flag, 0 for null or 1 followed by the
     * value, while strings go straight to writeString.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(key)
        dest.writeString(fileName)
        // Copied to a local because a var property cannot be smart cast; false is written as flag
        // 1 then value 0.
        val shared = this.shared
        if (shared == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (shared) 1 else 0)
        }
        dest.writeString(mimeType)
        val fileSize = this.fileSize
        if (fileSize == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(fileSize)
        }
        dest.writeString(localFile)
        dest.writeString(fileUploadStartTime)
        dest.writeString(fileUploadEndTime)
    }

    companion object CREATOR : Parcelable.Creator<ClinicalDocumentFile> {
        override fun createFromParcel(parcel: Parcel): ClinicalDocumentFile {
            // Kotlin evaluates arguments left to right, so the reads follow the write order; for
            // shared=false, flag 1 is read and the next readInt of 0 gives false.
            return ClinicalDocumentFile(
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readLong(), parcel.readString(), parcel.readString(), if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0, parcel.readString(), if (parcel.readInt() == 0)
                    null
                else
                    parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClinicalDocumentFile?> {
            return arrayOfNulls(size)
        }
    }

}
