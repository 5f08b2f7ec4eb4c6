/*
 * Holds one insight entry, read from JSON by Gson through the SerializedName keys and passed
 * between Android components as a Parcel. Creator must read fields in exactly the order
 * writeToParcel writes them, so changing one without the other shifts every later read onto the
 * wrong value.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.google.gson.annotations.SerializedName

/**
 * sortOrder has no default, so every construction, Creator's included, must pass it; other fields
 * default to false or null.
 */
data class InsightModel(
    @SerializedName("isClosable")
    var isClosable: Boolean = false,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("medicationName")
    var medicationName: String? = null,
    @SerializedName("medicationTime")
    var medicationTime: String? = null,
    @SerializedName("glucoseSummary")
    var glucoseSummary: GlucoseSummary? = null,
    @SerializedName("isGlucometerCard")
    var isGlucometerCard: Boolean? = false,
    @SerializedName("isMedicationCard")
    var isMedicationCard: Boolean? = false,
    @SerializedName("isGetStartedCard")
    var isGetStartedCard: Boolean? = false,
    @SerializedName("isGlucoseSummary")
    var isGlucoseSummary: Boolean? = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The boolean is stored as an int, 1 for true and 0 for false; Creator treats any nonzero
        // int as true.
        parcel.writeInt(if (isClosable) 1 else 0)
        parcel.writeInt(sortOrder)
        parcel.writeString(medicationName)
        parcel.writeString(medicationTime)
        // A 0 alone marks no summary; a 1 is followed by the summary's own parcel data.
        if (glucoseSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            glucoseSummary!!.writeToParcel(parcel, flags)
        }
        // Each nullable flag takes one or two ints: null writes only 0, false writes 1 then 0, and
        // true writes 1 then 1, which keeps null distinct from false after the round trip.
        if (isGlucometerCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGlucometerCard!!) 1 else 0)
        }
        if (isMedicationCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMedicationCard!!) 1 else 0)
        }
        if (isGetStartedCard == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGetStartedCard!!) 1 else 0)
        }
        if (isGlucoseSummary == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isGlucoseSummary!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<InsightModel> {
        override fun createFromParcel(parcel: Parcel): InsightModel {
            // Nullable values are preceded by a presence flag
            return InsightModel(
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<GlucoseSummary>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InsightModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InsightModel> = Creator()
    }
}
