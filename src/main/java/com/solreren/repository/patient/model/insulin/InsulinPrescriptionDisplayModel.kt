/*
 * Holds an updatedAt string and a nullable list of InsulinPrescriptionData, with Gson mapping JSON
 * keys onto both, and moves them through an Android Parcel. writeToParcel writes the string, then
 * a 0/1 presence flag for the list, then its size and each item. CREATOR.createFromParcel reads
 * the same values in the same order, so the two methods must always change together.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinPrescriptionDisplayModel(
    @SerializedName("updatedAt")
    var updatedAt: String? = null,
    @SerializedName("prescriptions")
    var prescriptions: ArrayList<InsulinPrescriptionData>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(updatedAt)
        // Nullable list: presence flag, then size and the items
        val prescriptions = this.prescriptions
        if (prescriptions == null) {
            dest.writeInt(0)
            // The list is the last field, so returning after flag 0 writes no size, and the reader
            // likewise reads none.
            return
        }
        dest.writeInt(1)
        dest.writeInt(prescriptions.size)
        for (data in prescriptions) {
            data.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinPrescriptionDisplayModel> {
        override fun createFromParcel(parcel: Parcel): InsulinPrescriptionDisplayModel {
            val updatedAt = parcel.readString()
            val prescriptions: ArrayList<InsulinPrescriptionData>?
            if (parcel.readInt() == 0) {
                prescriptions = null
            } else {
                val size = parcel.readInt()
                // Capacity is preset to the written count, which is zero for an empty but present
                // list.
                prescriptions = ArrayList(size)
                for (i in 0 until size) {
                    // InsulinPrescriptionData.CREATOR must consume exactly what data.writeToParcel
                    // wrote, or every later item is read from the wrong position.
                    prescriptions.add(InsulinPrescriptionData.CREATOR.createFromParcel(parcel))
                }
            }
            return InsulinPrescriptionDisplayModel(updatedAt, prescriptions)
        }

        override fun newArray(size: Int): Array<InsulinPrescriptionDisplayModel?> {
            return arrayOfNulls(size)
        }
    }

}
