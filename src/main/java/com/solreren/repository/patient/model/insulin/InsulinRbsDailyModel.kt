/*
 * Holds one dated intake record: an id, an intakeDate, a list of InsulinRbsModel and the created
 * and updated timestamps, all mapped from JSON by Gson. writeToParcel writes the id behind a
 * presence flag, then intakeDate, then the list as a flag, its size and each item, and finally
 * both timestamps. CREATOR.createFromParcel reads them in the same sequence and rebuilds the
 * object.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The list property is named insulinRbsList, but Gson fills it from the JSON key "intake".
 */
data class InsulinRbsDailyModel(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("intakeDate")
    var intakeDate: String? = null,
    @SerializedName("intake")
    var insulinRbsList: ArrayList<InsulinRbsModel>? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag
        val id = this.id
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Flag 1 is followed by the long value. Flag 0 alone stands for a null id.
            dest.writeLong(id)
        }
        dest.writeString(intakeDate)
        val insulinRbsList = this.insulinRbsList
        if (insulinRbsList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(insulinRbsList.size)
            for (model in insulinRbsList) {
                model.writeToParcel(dest, flags)
            }
        }
        // The timestamps come after the list, so unlike the display model there is no early return
        // when the list is null.
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinRbsDailyModel> {
        override fun createFromParcel(parcel: Parcel): InsulinRbsDailyModel {
            val id: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val intakeDate = parcel.readString()
            // The list stays null unless the presence flag is nonzero, so an absent list and an
            // empty one are rebuilt differently.
            var insulinRbsList: ArrayList<InsulinRbsModel>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // For example, flag 1 and size 2 lead to two InsulinRbsModel reads before
                // createdAt is read.
                val list = ArrayList<InsulinRbsModel>(size)
                for (i in 0 until size) {
                    list.add(InsulinRbsModel.CREATOR.createFromParcel(parcel))
                }
                insulinRbsList = list
            }
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            return InsulinRbsDailyModel(id, intakeDate, insulinRbsList, createdAt, updatedAt)
        }

        override fun newArray(size: Int): Array<InsulinRbsDailyModel?> {
            return arrayOfNulls(size)
        }
    }

}
