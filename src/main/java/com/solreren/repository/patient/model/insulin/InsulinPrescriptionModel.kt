/*
 * Carries a patient id, an enabled flag, a list of InsulinSchedule entries, timestamps, a
 * scheduler role, a Scheduler and a read status, with Gson names matching the JSON keys. It moves
 * all of them through an Android Parcel. writeToParcel writes the fields in declaration order,
 * puts a 0/1 presence flag before each nullable non-string value, and stores booleans as ints.
 * createFromParcel reads them back in that exact order and passes them to the constructor by
 * position. The defaults of -1 and false apply only when an argument is left out, so a parcelled
 * null stays null.
 */
package com.solreren.repository.patient.model.insulin

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InsulinPrescriptionModel(
    @SerializedName("patientId")
    val patientId: Long? = -1,
    @SerializedName("isEnabled")
    var isEnabled: Boolean? = false,
    @SerializedName("schedule")
    var schedule: ArrayList<InsulinSchedule>? = null,
    @SerializedName("createdAt")
    var createdAt: String? = null,
    @SerializedName("updatedAt")
    var updatedAt: String? = null,
    @SerializedName("schedulerRole")
    var schedulerRole: String? = null,
    @SerializedName("scheduler")
    var scheduler: Scheduler? = null,
    @SerializedName("readStatus")
    var readStatus: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag
        val patientId = this.patientId
        // A null id writes only flag 0, while -1 writes flag 1 and then -1, so the two values
        // survive a round trip as different values.
        if (patientId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(patientId)
        }
        val isEnabled = this.isEnabled
        if (isEnabled == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // A present boolean takes two ints, the flag and then 1 or 0. The reader treats any
            // nonzero second int as true.
            dest.writeInt(if (isEnabled) 1 else 0)
        }
        val schedule = this.schedule
        if (schedule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(schedule.size)
            for (item in schedule) {
                item.writeToParcel(dest, flags)
            }
        }
        // writeString records null by itself, so the strings need no separate presence flag.
        dest.writeString(createdAt)
        dest.writeString(updatedAt)
        dest.writeString(schedulerRole)
        val scheduler = this.scheduler
        if (scheduler == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Scheduler's own writeToParcel must write exactly what Scheduler.CREATOR reads, or
            // readStatus is read from the wrong position.
            scheduler.writeToParcel(dest, flags)
        }
        val readStatus = this.readStatus
        if (readStatus == null) {
            dest.writeInt(0)
            // readStatus is the last field, so nothing follows the early return.
            return
        }
        dest.writeInt(1)
        dest.writeInt(if (readStatus) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<InsulinPrescriptionModel> {
        override fun createFromParcel(parcel: Parcel): InsulinPrescriptionModel {
            // For example, ints 1 then long 42 give 42, while a leading 0 gives null and no long
            // is consumed.
            val patientId: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
            val isEnabled: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val schedule: ArrayList<InsulinSchedule>?
            if (parcel.readInt() == 0) {
                schedule = null
            } else {
                val size = parcel.readInt()
                schedule = ArrayList(size)
                for (i in 0 until size) {
                    schedule.add(InsulinSchedule.CREATOR.createFromParcel(parcel))
                }
            }
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            val schedulerRole = parcel.readString()
            // The flag is read first, so the nested creator only runs when a Scheduler was
            // written.
            val scheduler: Scheduler? =
                if (parcel.readInt() == 0) null else Scheduler.CREATOR.createFromParcel(parcel)
            val readStatus: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The arguments are positional, so their order must match the constructor's parameter
            // order.
            return InsulinPrescriptionModel(
                patientId,
                isEnabled,
                schedule,
                createdAt,
                updatedAt,
                schedulerRole,
                scheduler,
                readStatus
            )
        }

        override fun newArray(size: Int): Array<InsulinPrescriptionModel?> {
            return arrayOfNulls(size)
        }
    }
}
