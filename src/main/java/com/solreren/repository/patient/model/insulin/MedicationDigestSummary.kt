/*
 * Holds skipped, taken and total reminder values as nullable Doubles, which Gson maps from the
 * matching JSON keys, and moves them through an Android Parcel. Each field is written as an Int
 * presence marker, either 0 for null or 1 followed by the Double. The order is skipped, taken,
 * totalReminders, and createFromParcel reads them back in that same order.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MedicationDigestSummary(

    @SerializedName("skipped")					val skipped					:	Double?	= null,
    @SerializedName("taken")					val taken					:	Double?	= null,
    @SerializedName("totalReminders")			val totalReminders			:	Double?	= null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationDigestSummary> = Creator()
    }

    class Creator : Parcelable.Creator<MedicationDigestSummary> {
        override fun createFromParcel(parcel: Parcel): MedicationDigestSummary {
            // A marker of 0 skips readDouble. So taken = null writes only 0, and the next readInt
            // lands on the marker for totalReminders.
            return MedicationDigestSummary(
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() })
        }

        override fun newArray(size: Int): Array<MedicationDigestSummary?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (skipped == null) dest.writeInt(0)
        else  {
            dest.writeInt(1)
            dest.writeDouble(skipped)
        }
        if (taken == null) dest.writeInt(0)
        else  {
            dest.writeInt(1)
            dest.writeDouble(taken)
        }
        if (totalReminders == null) dest.writeInt(0)
        else  {
            dest.writeInt(1)
            dest.writeDouble(totalReminders)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
