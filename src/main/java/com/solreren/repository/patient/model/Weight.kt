/*
 * Holds one weight reading as received through Gson and carries it between Android components as a
 * Parcelable. The Parcel constructor reads fields in exactly the order writeToParcel writes them,
 * so a new field must be added at the same position in both. Strings go straight through
 * writeString and readString, while each nullable number or Boolean is written as an int presence
 * flag followed by the value only when present.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * date and weight have no defaults and must always be passed; every other field defaults to null.
 * weightMin, weightMax and height carry Expose with both directions off, which changes Gson's
 * handling only if its builder excludes fields lacking Expose.
 */
data class Weight(
    @SerializedName("date") val date: String?,
    @SerializedName("weight") var weight: Double?,
    @SerializedName("weightText") var weightText: String? = null,
    @SerializedName("unitText") var unitText: String? = null,
    @SerializedName("bmiValue") var bmiValue: String? = null,
    @SerializedName("isUpdated") val isUpdated: Boolean? = null,
    @SerializedName("updatedAt") val updatedAt: String? = null,
    @SerializedName("formattedTime") var formattedTime: String? = null,
    @SerializedName("id") val id: Long? = null,
    @SerializedName("formattedDate") var formattedDate: String? = null,
    @Expose(serialize = false, deserialize = false) var weightMin: Int? = null,
    @Expose(serialize = false, deserialize = false) var weightMax: Int? = null,
    @Expose(serialize = false, deserialize = false) var height: Double? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() != 0) parcel.readDouble() else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(date)
        // Copying the mutable property into a local lets Kotlin smart-cast it to non-null for
        // writeDouble.
        val weight = this.weight
        if (weight == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(weight)
        }
        parcel.writeString(weightText)
        parcel.writeString(unitText)
        parcel.writeString(bmiValue)
        val isUpdated = this.isUpdated
        if (isUpdated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean takes two ints here: isUpdated = false writes 1 then 0, and null writes
            // only 0.
            parcel.writeInt(if (isUpdated) 1 else 0)
        }
        parcel.writeString(updatedAt)
        parcel.writeString(formattedTime)
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(formattedDate)
        val weightMin = this.weightMin
        if (weightMin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weightMin)
        }
        val weightMax = this.weightMax
        if (weightMax == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(weightMax)
        }
        val height = this.height
        if (height == null) {
            parcel.writeInt(0)
            // height is written last, so the early return ends the record; the reader sees flag 0
            // and yields null.
            return
        }
        parcel.writeInt(1)
        parcel.writeDouble(height)
    }

    /**
     * Zero declares that the written contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes a companion named CREATOR as a static field, which is where Android looks for
     * a Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<Weight> {
        override fun createFromParcel(parcel: Parcel): Weight {
            return Weight(parcel)
        }

        override fun newArray(size: Int): Array<Weight?> {
            return arrayOfNulls(size)
        }
    }


}
