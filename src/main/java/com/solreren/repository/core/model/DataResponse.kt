/*
 * Carries an optional numeric id and copies it across Android parcels by hand. writeToParcel
 * writes a presence flag and then the id, and the Creator reads them back in the same order. A
 * null id travels as a single 0 with no long after it.
 */
package com.solreren.repository.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DataResponse(@SerializedName("id") val id: Long? = null) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DataResponse> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the id is present
        if (id == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeLong(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DataResponse> {
        override fun createFromParcel(parcel: Parcel): DataResponse {
            // The flag must be read before the long, in write order. If the order differs, the id
            // is misread and so is every field that follows in the same parcel.
            return DataResponse(if (parcel.readInt() == 0) null else parcel.readLong())
        }

        override fun newArray(size: Int): Array<DataResponse?> {
            return arrayOfNulls(size)
        }
    }
}
