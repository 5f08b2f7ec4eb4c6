/*
 * Groups an optional day count with five optional ActivityDigestData entries, one per activity
 * kind, parsed by Gson and passed as a Parcelable. writeToParcel puts a presence marker before
 * each field and then calls each present child's own writeToParcel, so the child's data sits
 * inline in this parcel. createFromParcel reverses this by reading each marker and passing the
 * same parcel to ActivityDigestData.CREATOR. That call reads exactly the child's data before the
 * next marker is read.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ExerciseDigestSummary(@SerializedName("totalDays")
val totalDays : Double? = null,
@SerializedName("walkRun")
val walkRun : ActivityDigestData? = null,
@SerializedName("workout")
val workout : ActivityDigestData? = null,
@SerializedName("sports")
val sports : ActivityDigestData? = null,
@SerializedName("cycling")
val cycling : ActivityDigestData? = null,
@SerializedName("others")
val others : ActivityDigestData? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (totalDays == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(totalDays)
        }
        // Each present child adds one marker here plus its own two markers and any doubles. So the
        // total length depends on which fields are null.
        if (walkRun == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            walkRun.writeToParcel(parcel, flags)
        }
        if (workout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            workout.writeToParcel(parcel, flags)
        }
        if (sports == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sports.writeToParcel(parcel, flags)
        }
        if (cycling == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cycling.writeToParcel(parcel, flags)
        }
        if (others == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            others.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExerciseDigestSummary> = object : Parcelable.Creator<ExerciseDigestSummary> {
            // Kotlin evaluates arguments left to right, so the reads follow the same field order
            // as writeToParcel: totalDays, walkRun, workout, sports, cycling, others.
            override fun createFromParcel(parcel: Parcel): ExerciseDigestSummary {
                return ExerciseDigestSummary(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else ActivityDigestData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActivityDigestData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActivityDigestData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActivityDigestData.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ActivityDigestData.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ExerciseDigestSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
