/*
 * Holds an optional eligibility flag and an optional estimated value. Gson fills them from the
 * JSON keys in the annotations, and the object is passed as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel share one layout: for each field in order, an int marker (0 absent, 1
 * present), then the value only when present.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class A1C(@SerializedName("isEligible")
val isEligible : Boolean? = null,
@SerializedName("estimatedA1C")
val estimatedA1C : Double? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (isEligible == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean is stored as an int. A present false becomes marker 1 then 0, and
            // createFromParcel turns any nonzero int back into true.
            parcel.writeInt(if (isEligible) 1 else 0)
        }
        if (estimatedA1C == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(estimatedA1C)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<A1C> = object : Parcelable.Creator<A1C> {
            override fun createFromParcel(parcel: Parcel): A1C {
                return A1C(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readDouble()
                )
            }

            override fun newArray(size: Int): Array<A1C?> {
                return arrayOfNulls(size)
            }
        }
    }
}
