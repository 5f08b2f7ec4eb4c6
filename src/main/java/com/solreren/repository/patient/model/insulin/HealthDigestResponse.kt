/*
 * Gathers a health digest of four optional monthly lists (glucose, insulin, blood pressure,
 * weight), three optional summaries and an optional height, mapped from JSON by Gson and passed as
 * a Parcelable. writeToParcel and the parcel constructor walk the same eight fields in the same
 * order. Each nested item is written by its own writeToParcel and rebuilt through its own CREATOR,
 * so each nested type must read back exactly what it writes.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys: glucoseSummary maps to glucoseDigestSummary,
 * and weightMonthlyLatestReadings maps to weighMonthlyLatestReadings.
 */
data class HealthDigestResponse(
    @SerializedName("monthlyGlucoseAverages") val monthlyGlucoseAverages: List<MonthlyGlucoseAverage>? = null,
    @SerializedName("glucoseSummary") val glucoseDigestSummary: GlucoseDigestSummary? = null,
    @SerializedName("monthlyInsulinReadings") val monthlyInsulinReadings: List<MonthlyInsulinReading>? = null,
    @SerializedName("exerciseSummary") val exerciseDigestSummary: ExerciseDigestSummary? = null,
    @SerializedName("medicationSummary") val medicationDigestSummary: MedicationDigestSummary? = null,
    @SerializedName("monthlyBloodPressureAverage") val monthlyBloodPressureAverage: List<MonthlyBloodPressureAverage>? = null,
    @SerializedName("weightMonthlyLatestReadings") val weighMonthlyLatestReadings: List<WeightMonthlyLatestReading>? = null,
    @SerializedName("height") val height: Double? =null
) : Parcelable {
    // Each nullable field is preceded by a 0/1 presence flag; lists then carry their size
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let {
            // A list of two items is written as 1, 2 and then two item payloads, so this reads
            // size 2 and calls createFromParcel twice. An empty list is written as 1, 0 and comes
            // back empty, not null.
            val size = parcel.readInt()
            ArrayList<MonthlyGlucoseAverage>(size).apply {
                for (i in 0 until size) {
                    add(MonthlyGlucoseAverage.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Summaries carry no size, only the flag followed by the summary's own payload.
            GlucoseDigestSummary.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            ArrayList<MonthlyInsulinReading>(size).apply {
                for (i in 0 until size) {
                    add(MonthlyInsulinReading.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            ExerciseDigestSummary.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            MedicationDigestSummary.CREATOR.createFromParcel(parcel)
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            ArrayList<MonthlyBloodPressureAverage>(size).apply {
                for (i in 0 until size) {
                    add(MonthlyBloodPressureAverage.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            val size = parcel.readInt()
            ArrayList<WeightMonthlyLatestReading>(size).apply {
                for (i in 0 until size) {
                    add(WeightMonthlyLatestReading.CREATOR.createFromParcel(parcel))
                }
            }
        },
        parcel.readInt().takeIf { it != 0 }?.let {
            // Height is read last, and only when its flag is nonzero; a null height is written as
            // a lone 0.
            parcel.readDouble()
        }
    ) {
    }

    /**
     * The order of these blocks must match the constructor's arguments, because moving any block
     * shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        monthlyGlucoseAverages?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each item receives the same flags value this method was given.
            it.forEach { reading -> reading.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        glucoseDigestSummary?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        monthlyInsulinReadings?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { reading -> reading.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        exerciseDigestSummary?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        medicationDigestSummary?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        monthlyBloodPressureAverage?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { reading -> reading.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        weighMonthlyLatestReadings?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { reading -> reading.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        height?.let {
            parcel.writeInt(1)
            parcel.writeDouble(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel, and newArray returns an array of
     * the given size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<HealthDigestResponse> {
        override fun createFromParcel(parcel: Parcel): HealthDigestResponse {
            return HealthDigestResponse(parcel)
        }

        override fun newArray(size: Int): Array<HealthDigestResponse?> {
            return arrayOfNulls(size)
        }
    }
}
