/*
 * Holds a dose, status, insulin type, lookup key and prescription time read from JSON, and passes
 * them between Android components as a Parcelable. writeToParcel and the Parcel constructor share
 * a fixed field order. Flag ints guard the nullable numbers and the nested InsulinType, which
 * writes its own id and name inline. The dose and insulin fields are var, so callers can change
 * them after creation.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The defaults (dose 0.0, status -1) apply only when a caller omits those arguments. The Parcel
 * constructor passes null explicitly when a flag is 0, so a parceled null stays null.
 */
data class InsulinSchedule(
    @SerializedName("dose") var dose: Double? = 0.0,
    @SerializedName("status") val status: Int? = -1,
    @SerializedName("insulin") var insulin: InsulinType? = null,
    @SerializedName("lookupKey") val lookupKey: String? = null,
    @SerializedName("prescriptionTime") val prescriptionTime: Long? = null,
) : Parcelable {
    // Each nullable value except lookupKey is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
        dose = if (parcel.readInt() == 0) null else parcel.readDouble(),
        status = if (parcel.readInt() == 0) null else parcel.readInt(),
        insulin = if (parcel.readInt() == 0) null else InsulinType.createFromParcel(parcel),
        lookupKey = parcel.readString(),
        prescriptionTime = if (parcel.readInt() != 0) parcel.readLong() else null
    )

    /**
     * Writes fields in the order the constructor reads them; for example, dose 2.5, status null,
     * insulin null and time 1000 produce 1, 2.5, 0, 0, the lookup string, 1, 1000.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Copying the property to a local lets the smart cast to non-null hold for a var property.
        val dose = this.dose
        if (dose == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(dose)
        }
        val status = this.status
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        val insulin = this.insulin
        if (insulin == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // InsulinType writes no flag of its own, so the flag written above is its only null
            // marker.
            insulin.writeToParcel(dest, flags)
        }
        // lookupKey needs no flag because writeString and readString carry null themselves.
        dest.writeString(lookupKey)
        val prescriptionTime = this.prescriptionTime
        if (prescriptionTime == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeLong(prescriptionTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinSchedule> {
        override fun createFromParcel(parcel: Parcel): InsulinSchedule {
            return InsulinSchedule(parcel)
        }

        override fun newArray(size: Int): Array<InsulinSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
