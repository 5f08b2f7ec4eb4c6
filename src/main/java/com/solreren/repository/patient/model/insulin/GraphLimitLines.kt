/*
 * Holds one graph limit line, made of an optional float value plus label and color strings, which
 * Gson fills from JSON by the serialized names and which moves between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must change together.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GraphLimitLines(
    @SerializedName("value") var value: Float? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("color") var color: String? = null
) : Parcelable {
    /**
     * Reads the presence flag first and reads a float only when the flag is nonzero. For example,
     * value 7.5 is written as 1 then 7.5, while a null value is written as a lone 0 and read back
     * as null.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nullable value follows
        value?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(label)
        parcel.writeString(color)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GraphLimitLines> {
        override fun createFromParcel(parcel: Parcel): GraphLimitLines {
            return GraphLimitLines(parcel)
        }

        override fun newArray(size: Int): Array<GraphLimitLines?> {
            return arrayOfNulls(size)
        }
    }

}
