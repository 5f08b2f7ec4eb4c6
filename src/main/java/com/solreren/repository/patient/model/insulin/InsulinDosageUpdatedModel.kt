/*
 * Pairs an optional lookup key with optional current and updated InsulinSchedule values and
 * carries them through a Parcel. Creator reads them back in the order writeToParcel writes them:
 * the key string, then each schedule behind a 1/0 presence flag.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

data class InsulinDosageUpdatedModel(
    val lookupKey: String? = null,
    val currentDosage: InsulinSchedule? = null,
    val updatedDosage: InsulinSchedule? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(lookupKey)
        if (currentDosage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // currentDosage is a val, so the null check above lets the compiler smart-cast it
            // without !!.
            currentDosage.writeToParcel(dest, flags)
        }
        if (updatedDosage == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            updatedDosage.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InsulinDosageUpdatedModel> {
        override fun createFromParcel(parcel: Parcel): InsulinDosageUpdatedModel {
            // Each schedule is preceded by a presence flag
            return InsulinDosageUpdatedModel(
                parcel.readString(),
                if (parcel.readInt() == 0) null else InsulinSchedule.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) InsulinSchedule.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<InsulinDosageUpdatedModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsulinDosageUpdatedModel> = Creator()
    }
}
