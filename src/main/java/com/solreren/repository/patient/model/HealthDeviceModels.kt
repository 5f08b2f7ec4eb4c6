/*
 * Describes a health device model (name, maker, protocol, manual and icon links, pairing steps)
 * mapped from JSON by Gson and passed between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must stay in lock-step: the fields go in the same order, with the
 * same int markers before the nullable id and the pairing instructions.
 */
package com.solreren.repository.patient.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class HealthDeviceModels(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("model")
    var model: String? = null,

    @SerializedName("manufacturer")
    var manufacturer: String? = null,

    @SerializedName("userManualUrl")
    var userManualUrl: String? = null,

    @SerializedName("protocolName")
    var protocolName: String? = null,

    @SerializedName("iconUrl")
    var iconUrl: String? = null,

    @SerializedName("pairingInstructions")
    var pairingInstructions: PairingInstructions? = null

) : Parcelable {
    /**
     * An int marker of 0 means null; any other value means the real value follows. For example, id
     * 42 is read as marker 1 and then long 42.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) PairingInstructions.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(name)
        parcel.writeString(model)
        parcel.writeString(manufacturer)
        parcel.writeString(userManualUrl)
        parcel.writeString(protocolName)
        parcel.writeString(iconUrl)
        // Pairing instructions are written inline after a marker of 1 by their own writeToParcel,
        // so PairingInstructions.CREATOR can rebuild them from the same position.
        if (pairingInstructions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pairingInstructions!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HealthDeviceModels> {
        override fun createFromParcel(parcel: Parcel): HealthDeviceModels {
            return HealthDeviceModels(parcel)
        }

        override fun newArray(size: Int): Array<HealthDeviceModels?> {
            return arrayOfNulls(size)
        }
    }
}
