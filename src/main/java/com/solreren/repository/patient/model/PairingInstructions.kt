/*
 * Device pairing instructions (power-on steps, auto-sync steps and a manual image reference),
 * filled by Gson and passed between Android components as a Parcelable.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PairingInstructions(
    @SerializedName("turnOnInstructions") val turnOnInstructions: List<String>? = null,
    @SerializedName("autoSyncInstructions") var autoSyncInstructions: List<String>? = null,
    @SerializedName("userManualImage") var userManualImage: String? = null
) : Parcelable {
    /**
     * Reads both string lists and then the image string in the same order writeToParcel writes
     * them; changing either order would misalign every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeStringList marks a null list as null, so createStringArrayList gives back null
        // rather than an empty list.
        parcel.writeStringList(turnOnInstructions)
        parcel.writeStringList(autoSyncInstructions)
        parcel.writeString(userManualImage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PairingInstructions> {
        override fun createFromParcel(parcel: Parcel): PairingInstructions {
            return PairingInstructions(parcel)
        }

        override fun newArray(size: Int): Array<PairingInstructions?> {
            return arrayOfNulls(size)
        }
    }
}
