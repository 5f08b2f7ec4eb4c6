/*
 * Represents one week day with a local id, an API id, a name and mutable enabled and selected
 * flags, and carries it through a Parcel. Each nullable Int or Boolean is encoded as a presence
 * int followed by its value, and the Parcel constructor must read the five fields in exactly the
 * order writeToParcel writes them. All constructor parameters default to null. equals, hashCode
 * and toString are overridden by hand and cover all five fields.
 */
package com.soldara.patient.medication.model

import android.os.Parcel
import android.os.Parcelable

data class WeekDay(val weekDayId: Int? = null, val apiId : Int? = null, val dayName: String? = null, var isEnabled : Boolean? = null, var isSelected: Boolean? = null) : Parcelable {

    /**
     * For example weekDayId 3 with apiId null is written as 1, 3, 0 and read back as 3 then null,
     * with only the flag read for apiId.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (weekDayId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weekDayId)
        }

        if (apiId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(apiId)
        }

        parcel.writeString(dayName)
        if (isEnabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A present Boolean goes out as 1 or 0 and comes back as value != 0.
            parcel.writeInt(if (isEnabled!!) 1 else 0)
        }
        if (isSelected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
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
        if(other !is com.soldara.patient.medication.model.WeekDay){
            return false
        }
        if(this.weekDayId != other.weekDayId){
            return false
        }
        if (this.apiId!=other.apiId){
            return false
        }
        if(this.dayName != other.dayName){
            return false
        }
        if(this.isEnabled != other.isEnabled){
            return false
        }
        if (this.isSelected != other.isSelected){
            return false
        }
        return true
    }

    /**
     * isEnabled and isSelected are var and feed the hash, so changing them changes hashCode; an
     * instance must not be changed while it is a key in a HashSet or HashMap.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (weekDayId?.hashCode() ?: 0)
        result = 31 * result + (apiId?.hashCode() ?: 0)
        result = 31 * result + (dayName?.hashCode() ?: 0)
        result = 31 * result + (isEnabled?.hashCode() ?: 0)
        result = 31 * result + (isSelected?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "WeekDay(id=$weekDayId, apiId=$apiId, name=$dayName, isEnabled=$isEnabled, isSelected=$isSelected)"
    }


    /**
     * The fully qualified names all refer to this same WeekDay class.
     */
    companion object CREATOR : Parcelable.Creator<WeekDay> {
        override fun createFromParcel(parcel: Parcel): com.soldara.patient.medication.model.WeekDay {
            return com.soldara.patient.medication.model.WeekDay(parcel)
        }

        override fun newArray(size: Int): Array<com.soldara.patient.medication.model.WeekDay?> {
            return arrayOfNulls(size)
        }
    }

}
