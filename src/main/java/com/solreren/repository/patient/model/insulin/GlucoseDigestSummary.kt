/*
 * Carries a glucose summary parsed by Gson: averages and reading counts for RBS, FBS and PPBS, the
 * TIR, TBR and two TAR values, in-range readings for this and the previous month, an eligibility
 * flag, the TIR change and a nested GlucoseDigestRange. It crosses components as a Parcelable.
 * writeToParcel writes the fourteen scalar fields with writeValue, then a 0/1 marker and the
 * range, and the parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GlucoseDigestSummary(
    @SerializedName("averageRBS") val averageRBS: Double? = null,
    @SerializedName("averageFBS") val averageFBS: Double? = null,
    @SerializedName("averagePPBS") val averagePPBS: Double? = null,
    @SerializedName("readingsCountFBS") val readingsCountFBS: Int? = null,
    @SerializedName("readingsCountRBS") val readingsCountRBS: Int? = null,
    @SerializedName("readingsCountPPBS") val readingsCountPPBS: Int? = null,
    @SerializedName("tirValue") val tirValue: Double? = null,
    @SerializedName("readingsInRange") val readingsInRange: Double? = null,
    @SerializedName("previousMonthReadingsInRange") val previousMonthReadingsInRange: Double? = null,
    @SerializedName("tbrValue") val tbrValue: Double? = null,
    @SerializedName("tarLevel1Value") val tarLevel1Value: Double? = null,
    @SerializedName("tarLevel2Value") val tarLevel2Value: Double? = null,
    @SerializedName("isEligible") val isEligible: Boolean? = null,
    @SerializedName("tirPercentageChange") val tirPercentageChange: Double? = null,
    @SerializedName("range") val range: GlucoseDigestRange? = null
) : Parcelable {

    // Values are written with writeValue, which carries its own null marker; range goes last.
    constructor(parcel: Parcel) : this(
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Int::class.java.classLoader) as Int?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
        parcel.readValue(Double::class.java.classLoader) as Double?,
        if (parcel.readInt() == 0) null else GlucoseDigestRange.CREATOR.createFromParcel(parcel)
    )

    /**
     * The list order has to match the constructor's argument order field by field. Each writeValue
     * also writes a type tag, so a null such as a missing readingsCountFBS reads back as null
     * rather than 0, and an Int comes back as an Int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        listOf(averageRBS, averageFBS, averagePPBS, readingsCountFBS, readingsCountRBS, readingsCountPPBS,
            tirValue, readingsInRange, previousMonthReadingsInRange, tbrValue, tarLevel1Value,
            tarLevel2Value, isEligible, tirPercentageChange).forEach { parcel.writeValue(it) }
        // range uses a presence marker instead: 0 for null, or 1 followed by its own fields, which
        // the constructor reads only after a nonzero marker.
        if (range == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            range.writeToParcel(parcel, flags)
        }
    }

    /**
     * Zero: no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * lookups require.
     */
    companion object CREATOR : Parcelable.Creator<GlucoseDigestSummary> {
        override fun createFromParcel(parcel: Parcel): GlucoseDigestSummary {
            return GlucoseDigestSummary(parcel)
        }

        override fun newArray(size: Int): Array<GlucoseDigestSummary?> {
            return arrayOfNulls(size)
        }
    }
}
