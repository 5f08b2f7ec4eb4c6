/*
 * Carries one test record whose properties map to JSON keys through Gson's SerializedName
 * annotations, and lets it cross Android Parcel boundaries. writeToParcel flattens the fields in a
 * fixed order, and Creator.createFromParcel reads them back in that same order, so the two methods
 * form one layout that must change together. The nested GlucometerTestDataDevice is written inline
 * by its own writeToParcel and rebuilt through its creator. CREATOR in the companion object is
 * what Android uses to rebuild instances.
 */
package com.solreren.repository.cgm.repository.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable and defaults to null, except dataSyncStatus, which defaults to true,
 * so an instance can be built empty and filled in field by field.
 */
data class GlucometerTestData(
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("patientId")
        var patientId: Long? = null,
        @SerializedName("patientHealthDeviceId")
        var patientHealthDeviceId: Long? = null,
        @SerializedName("glucoseConcentration")
        var glucoseConcentration: Long? = null,
        @SerializedName("sequenceNumber")
        var sequenceNumber: Int? = null,
        @SerializedName("timeStamp")
        var timeStamp: String? = null,
        @SerializedName("glucoseConcentrationUnits")
        var glucoseConcentrationUnits: String? = null,
        @SerializedName("bloodType")
        var bloodType: String? = null,
        @SerializedName("sampleLocation")
        var sampleLocation: String? = null,
        @SerializedName("mealContext")
        var mealContext: String? = null,
        @SerializedName("createdAt")
        var createdAt: String? = null,
        @SerializedName("updatedAt")
        var updatedAt: String? = null,
        @SerializedName("PatientHealthDevice")
        var patientHealthDevice: GlucometerTestDataDevice? = null,
        @SerializedName("timeOffsetInSec")
        var timeOffsetInSec: Int? = null,
        @SerializedName("dataSyncStatus")
        var dataSyncStatus: Boolean = true
) : Parcelable {

    // Nullable values are written as a presence flag (0/1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, id = 5 writes the int 1 and then the long 5, while id = null writes only
        // the int 0, so the reader must check the flag before reading a long.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        val patientId = this.patientId
        if (patientId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(patientId)
        }
        val patientHealthDeviceId = this.patientHealthDeviceId
        if (patientHealthDeviceId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(patientHealthDeviceId)
        }
        val glucoseConcentration = this.glucoseConcentration
        if (glucoseConcentration == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(glucoseConcentration)
        }
        val sequenceNumber = this.sequenceNumber
        if (sequenceNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sequenceNumber)
        }
        // writeString accepts null itself, so these seven strings need no presence flag and are
        // read back with readString in the same order.
        parcel.writeString(timeStamp)
        parcel.writeString(glucoseConcentrationUnits)
        parcel.writeString(bloodType)
        parcel.writeString(sampleLocation)
        parcel.writeString(mealContext)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
        // Only the device's own fields are written, with no class name, so the reader must already
        // know the type and rebuild it through GlucometerTestDataDevice's creator.
        val patientHealthDevice = this.patientHealthDevice
        if (patientHealthDevice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            patientHealthDevice.writeToParcel(parcel, flags)
        }
        val timeOffsetInSec = this.timeOffsetInSec
        if (timeOffsetInSec == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(timeOffsetInSec)
        }
        // The non-null Boolean is stored as an int, 1 for true and 0 for false, with no presence
        // flag.
        parcel.writeInt(if (dataSyncStatus) 1 else 0)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GlucometerTestData> {
        override fun createFromParcel(parcel: Parcel): GlucometerTestData {
            // Arguments are positional, so each read must line up with the matching write in
            // writeToParcel; a skipped or reordered read shifts every later value. The readInt()
            // != 0 test for timeOffsetInSec is the same flag check as the others, written the
            // other way round.
            return GlucometerTestData(
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<GlucometerTestDataDevice>().createFromParcel(parcel),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls for the framework to fill when unparcelling arrays.
         */
        override fun newArray(size: Int): Array<GlucometerTestData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Android finds the creator through a static field named CREATOR; JvmField exposes this
     * property as that field instead of a getter.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlucometerTestData> = Creator()
    }
}
