/*
 * Describes a selectable medicine type with an id, image resource, name and selected flag, and
 * lets it pass through a Parcel. Each nullable Int or Boolean is written as a presence int, 0 or
 * 1, followed by its value only when present, and the Parcel constructor reads the fields back in
 * the same order, so the two must stay in step. equals and hashCode compare all four fields by
 * value.
 */
package com.soldara.patient.medication.model

import android.os.Parcel
import android.os.Parcelable

class MedicineType(val medicineId: String?, val imageResource: Int?, val medicineName: String?, val isSelected: Boolean?) : Parcelable {

    /**
     * Arguments are evaluated left to right, so in each nullable branch the first readInt is the
     * presence flag and the second reads the value; a flag of 0 reads nothing more, matching
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(medicineId)
        if (imageResource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageResource)
        }
        parcel.writeString(medicineName)
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean is written as 1 or 0 and read back as value != 0.
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is MedicineType){
            return false
        }
        if(this.medicineId != other.medicineId){
            return false
        }
        if(this.imageResource != other.imageResource){
            return false
        }
        if(this.medicineName != other.medicineName){
            return false
        }
        if(this.isSelected != other.isSelected){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals so equal objects hash equally; each null field adds
        // 0.
        var result = 0
        result = 31 * result + (medicineId?.hashCode() ?: 0)
        result = 31 * result + (imageResource?.hashCode() ?: 0)
        result = 31 * result + (medicineName?.hashCode() ?: 0)
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MedicineType(id=$medicineId, imageResource=$imageResource, name=$medicineName, isSelected=$isSelected)"
    }

    /**
     * The companion is named CREATOR because Android looks up that static field to rebuild
     * instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<MedicineType> {
        override fun createFromParcel(parcel: Parcel): MedicineType {
            return MedicineType(parcel)
        }

        override fun newArray(size: Int): Array<MedicineType?> {
            return arrayOfNulls(size)
        }
    }

}
