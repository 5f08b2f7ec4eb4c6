/*
 * Holds glass counts of water and other fluids for one intake date. Gson maps it to JSON field
 * names, and it is written into an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order with the same flag layout, or
 * every later field reads shifted.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserFluid(
    @field:SerializedName("id")
    var id: Int?,
    @field:SerializedName("intakeDate")
    val intakeDate: String,
    @field:SerializedName("waterGlassesCount")
    var waterGlasses: Int,
    @field:SerializedName("fluidGlassesCount")
    var fluidGlasses: Int,
    @field:SerializedName("updatedAt")
    val updatedAt: String? = null,
    @field:SerializedName("dataSyncStatus")
    var dataSyncStatus: Boolean? = true,
    @field:SerializedName("clientId")
    val clientId: String? = null

) : Parcelable {

    /**
     * Writes the seven fields in constructor order, and createFromParcel reads them back in
     * exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are written as a presence flag followed by the value
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(intakeDate)
            parcel.writeInt(waterGlasses)
            parcel.writeInt(fluidGlasses)
            parcel.writeString(updatedAt)
            val dataSyncStatus = this.dataSyncStatus
            if (dataSyncStatus == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The Boolean is stored as an int, so false writes 1 then 0, and the reader turns
                // that back into false.
                parcel.writeInt(if (dataSyncStatus) 1 else 0)
            }
            parcel.writeString(clientId)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserFluid> {
        override fun createFromParcel(parcel: Parcel): UserFluid {
            // Arguments are evaluated left to right, so each read takes the next value written; a
            // leading 0 for id gives null without reading a second int.
            return UserFluid(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                parcel.readString()
            )
        }

        /**
         * Slots start null for the platform to fill.
         */
        override fun newArray(size: Int): Array<UserFluid?> {
            return arrayOfNulls(size)
        }
    }
}
