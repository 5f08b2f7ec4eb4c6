/*
 * Holds a range choice as a nullable id and name and makes it Parcelable. writeToParcel writes
 * rangeId then rangeName, and the Parcel constructor reads them in that same order. equals and
 * hashCode compare both fields by value, and toString prints them as id and name.
 */
package com.soldara.patient.medication.model

import android.os.Parcel
import android.os.Parcelable

 class RangeType(val rangeId: String?, val rangeName: String?) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is RangeType){
            return false
        }
        if(this.rangeId != other.rangeId){
            return false
        }
        if(this.rangeName != other.rangeName){
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (rangeId?.hashCode() ?: 0)
        result = 31 * result + (rangeName?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RangeType(id=$rangeId, name=$rangeName)"
    }

    /**
     * The order must match the Parcel constructor; swapping these writes would swap id and name on
     * the reading side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rangeId)
        parcel.writeString(rangeName)
    }

    companion object CREATOR : Parcelable.Creator<RangeType> {
        override fun createFromParcel(parcel: Parcel): RangeType {
            return RangeType(parcel)
        }

        override fun newArray(size: Int): Array<RangeType?> {
            return arrayOfNulls(size)
        }
    }

}
