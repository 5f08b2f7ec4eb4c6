/*
 * Holds one device record that Gson maps to and from JSON using the names in each SerializedName
 * annotation, and that Android can pass between components as a Parcelable. writeToParcel and the
 * Parcel constructor are a matched pair that write and read the fields in declaration order, so
 * both must change together when a field is added, removed or reordered. Nullable Long, Int and
 * Boolean fields carry a presence flag, while strings rely on Parcel's own null handling. CREATOR
 * is the object Android uses to rebuild instances.
 */
package com.solreren.repository.cgm.repository.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DeviceDetails(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("macAddress")
    var macAddress: String? = null,
    @SerializedName("deviceType")
    var deviceType: String? = null,
    @SerializedName("deviceId")
    var deviceId: String? = null,
    @SerializedName("glucoseSequenceNumber")
    var glucoseSequenceNumber: Int? = null,
    @SerializedName("deviceName")
    var deviceName: String? = null,
    @SerializedName("deviceModel")
    var deviceModel: String? = null,
    @SerializedName("deviceModelName")
    var deviceModelName: String? = null,
    @SerializedName("deviceManufacturer")
    var deviceManufacturer: String? = null,
    @SerializedName("serialNumber")
    var serialNumber: String? = null,
    @SerializedName("order")
    var order: String? = null,
    @SerializedName("sync")
    var sync: String? = null,
    @SerializedName("isPaired")
    var isPaired: String? = null,
    @SerializedName("isConnected")
    var isConnected: Boolean? = false,
    @SerializedName("isPairedInCurrentDevice")
    var isPairedInCurrentDevice: Boolean? = false,
    @SerializedName("isLastItem")
    var isLastItem: Boolean? = false
) : Parcelable {
    // Nullable numbers and booleans are preceded by a presence flag (0 = null, 1 = value follows)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0
    ) {
    }

    /**
     * Writes the fields in constructor-parameter order. For example, id = 42 produces the int 1
     * followed by the long 42, while id = null produces only 0, so the reader knows whether a long
     * follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable properties are copied to locals because a var property cannot be smart cast to
        // non-null for the write calls.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        parcel.writeString(macAddress)
        parcel.writeString(deviceType)
        parcel.writeString(deviceId)
        val glucoseSequenceNumber = this.glucoseSequenceNumber
        if (glucoseSequenceNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(glucoseSequenceNumber)
        }
        parcel.writeString(deviceName)
        parcel.writeString(deviceModel)
        parcel.writeString(deviceModelName)
        parcel.writeString(deviceManufacturer)
        parcel.writeString(serialNumber)
        parcel.writeString(order)
        parcel.writeString(sync)
        parcel.writeString(isPaired)
        val isConnected = this.isConnected
        if (isConnected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Booleans are stored as an int after the flag, so true becomes 1, 1 and false becomes
            // 1, 0; the constructor reads any nonzero value back as true.
            parcel.writeInt(if (isConnected) 1 else 0)
        }
        val isPairedInCurrentDevice = this.isPairedInCurrentDevice
        if (isPairedInCurrentDevice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPairedInCurrentDevice) 1 else 0)
        }
        val isLastItem = this.isLastItem
        if (isLastItem == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isLastItem) 1 else 0)
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR to rebuild instances; newArray returns a
     * null-filled array of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<DeviceDetails> {
        override fun createFromParcel(parcel: Parcel): DeviceDetails {
            return DeviceDetails(parcel)
        }

        override fun newArray(size: Int): Array<DeviceDetails?> {
            return arrayOfNulls(size)
        }
    }
}
