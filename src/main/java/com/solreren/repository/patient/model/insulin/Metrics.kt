/*
 * Holds a set of glucose-related statistics parsed from JSON through Gson field names, and lets it
 * travel between Android components as a Parcelable. writeToParcel and the Parcel constructor work
 * as a pair. Each field is written as an int presence flag (0 for null, 1 for present), followed
 * by its value when present, and is read back in the same fixed order. The nested range delegates
 * to TirRange's own parcel methods, so that class's layout becomes part of this one.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Metrics(
    @SerializedName("isEligible")
    val isEligible: Boolean? = null,

    @SerializedName("tirValue")
    val tirValue: Double? = null,

    @SerializedName("tbrValue")
    val tbrValue: Double? = null,

    @SerializedName("tarLevel1Value")
    val tarLevel1Value: Double? = null,

    @SerializedName("tarLevel2Value")
    val tarLevel2Value: Double? = null,

    @SerializedName("range")
    val range: TirRange? = null,

    @SerializedName("daysLogged")
    val daysLogged: Int? = null,

    @SerializedName("hypoEvents")
    val hypoEvents: Int? = null,

    @SerializedName("hyperEvents")
    val hyperEvents: Int? = null,

    @SerializedName("totalEntries")
    val totalEntries: Int? = null,

    @SerializedName("daysMissed")
    val daysMissed: Int? = null,

    @SerializedName("percentageConsistency")
    val percentageConsistency: Double? = null
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them. Kotlin evaluates arguments
     * left to right, so each flag read is followed by its value read. Reordering either side, or
     * adding a field to only one side, shifts every later read and corrupts the object.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else TirRange.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readDouble()
    ) {
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isEligible == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A Boolean is stored as a second int, so false writes 1 then 0 while null writes only
            // 0, which keeps the two states apart.
            dest.writeInt(if (isEligible) 1 else 0)
        }
        if (tirValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(tirValue)
        }
        if (tbrValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(tbrValue)
        }
        if (tarLevel1Value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(tarLevel1Value)
        }
        if (tarLevel2Value == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(tarLevel2Value)
        }
        if (range == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested range is written inline into the same parcel after its flag.
            // TirRange.CREATOR must consume exactly these bytes before daysLogged is read.
            range.writeToParcel(dest, flags)
        }
        if (daysLogged == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(daysLogged)
        }
        if (hypoEvents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hypoEvents)
        }
        if (hyperEvents == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hyperEvents)
        }
        if (totalEntries == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(totalEntries)
        }
        if (daysMissed == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(daysMissed)
        }
        if (percentageConsistency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(percentageConsistency)
        }
    }

    /**
     * Returning 0 reports that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unparcelling Metrics, for example
     * from a Bundle or Intent extra.
     */
    companion object CREATOR : Parcelable.Creator<Metrics> {
        override fun createFromParcel(parcel: Parcel): Metrics {
            return Metrics(parcel)
        }

        override fun newArray(size: Int): Array<Metrics?> {
            return arrayOfNulls(size)
        }
    }
}
