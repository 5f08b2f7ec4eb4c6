/*
 * Holds one meal-type option (id, selected and unselected image resource Ints, name and selection
 * flag) and converts it to and from an Android Parcel. writeToParcel and Creator.createFromParcel
 * must use the same field order: id, selected image, unselected image, name, isSelected. Each
 * nullable Int or Boolean is written as a 0/1 presence marker, followed by its value only when it
 * is present.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

data class MealTypeModel (

	val id						:	String?	= null,
    val imageResourceSelected          :   Int?    = null,
    val imageResourceUnselected          :   Int?    = null,
    val name                    :   String?	= null,
    val isSelected				:	Boolean?   = null

) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as a static Java field, the form Android looks up when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MealTypeModel> = Creator()
    }

    class Creator : Parcelable.Creator<MealTypeModel> {
        override fun createFromParcel(parcel: Parcel): MealTypeModel {
            return MealTypeModel(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 })
        }

        override fun newArray(size: Int): Array<MealTypeModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        if (imageResourceSelected == null) dest.writeInt(0) else  {
            dest.writeInt(1)
            dest.writeInt(imageResourceSelected)
        }
        if (imageResourceUnselected == null) dest.writeInt(0) else  {
            dest.writeInt(1)
            dest.writeInt(imageResourceUnselected)
        }
        dest.writeString(name)
        if (isSelected == null) dest.writeInt(0) else  {
            dest.writeInt(1)
            // After marker 1 comes 1 or 0, and the reader takes any nonzero as true. False writes
            // 1,0, while null writes only 0.
            dest.writeInt(if (isSelected==true) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
